/*
 * Shows two buttons from a data-bound layout and forwards their clicks to a single listener. init
 * inflates the layout and attaches both click handlers once. Because the handlers read mListener
 * on every click, the listener can be set or replaced at any time.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ViewTwinButtonBinding;

public class TwinButtonLayout extends RelativeLayout {

    ViewTwinButtonBinding mBinding;
    TwinButtonClickListener mListener;

    public TwinButtonLayout(Context context) {
        // Each constructor chains to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null, 0);
    }

    public TwinButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_twin_button, this, true);
        // Clicks that arrive while no listener is set are dropped.
        mBinding.leftButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onLeftButtonClick();
            }
        });
        mBinding.rightButton.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onRightButtonClick();
            }
        });
    }

    public void setLeftButtonText(String text) {
        mBinding.leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        mBinding.rightButton.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null silences both buttons.
     */
    public void setClickListener(TwinButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the owner to react to the left or right button separately.
     */
    public interface TwinButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}

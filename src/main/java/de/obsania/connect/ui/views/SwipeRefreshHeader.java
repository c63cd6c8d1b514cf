/*
 * Acts as the pull-to-refresh header, turning a loading indicator in step with the pull distance
 * and spinning it without end while a refresh runs. onStateChange reads the refresh state and pull
 * percent from its first argument. mIsRunning tracks whether the spin is attached, so it starts or
 * clears only once per change.
 */
package de.obsania.connect.ui.views;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ViewSwipeRefreshHeaderBinding;

public class SwipeRefreshHeader extends LinearLayout implements CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {

    /**
     * Names for refresh state codes 0 to 3; each constructor call puts the same four entries
     * again.
     */
    private static final SparseArray<String> STATE_MAP = new SparseArray<>();

    private ViewSwipeRefreshHeaderBinding mBinding;
    RotateAnimation mAnimation;
    private boolean mIsRunning;

    public SwipeRefreshHeader(Context context) {
        super(context);
        STATE_MAP.put(0, "STATE_NORMAL");
        STATE_MAP.put(1, "STATE_READY");
        STATE_MAP.put(2, "STATE_REFRESHING");
        STATE_MAP.put(3, "STATE_COMPLETE");
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_swipe_refresh_header, this, true);

        // One full turn about the indicator's center per second, at constant speed, repeated until
        // clearAnimation is called.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(context, android.R.anim.linear_interpolator);
        mAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onStateChange(CustomSwipeRefreshLayout.State state, CustomSwipeRefreshLayout.State state1) {
        float percent = state.getPercent();
        int refreshState = state.getRefreshState();
        // Only states 0 and 2 are handled; any other code leaves the indicator as it is.
        switch (refreshState) {
            case 0: // normal
                if (mIsRunning) {
                    mIsRunning = false;
                    mBinding.loadingIndicator.clearAnimation();
                }
                // Maps the second half of the pull to 0 to 180 degrees: percent 0.75 gives 90, 1.0
                // gives 180.
                if (percent > 0.5f) {
                    mBinding.loadingIndicator.setRotation((percent - 0.5f) * 180 / 0.5f);
                } else {
                    mBinding.loadingIndicator.setRotation(0);
                }
                break;
            case 2: // refreshing
                if (!mIsRunning) {
                    mIsRunning = true;
                    mBinding.loadingIndicator.startAnimation(mAnimation);
                }
                break;
        }
    }
}

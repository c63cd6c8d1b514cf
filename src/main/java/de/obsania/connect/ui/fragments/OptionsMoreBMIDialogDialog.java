/*
 * Shows OptionsMoreBMIFragment as a dialog by building a full-width frame in code and adding the
 * fragment to it as a child. A child lifecycle callback, registered before the content is added,
 * wires the content's back image to dismiss the dialog. Once started, the dialog window is widened
 * to full width and sized to its content.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.obsania.connect.R;

/**
 * The BMI explanation of the "more" screen as a dialog. Its content is {@link OptionsMoreBMIFragment};
 * the fragment's back image closes the dialog.
 */
public class OptionsMoreBMIDialogDialog extends DialogFragment {

    /**
     * The tag lets onViewCreated find a content fragment that the child fragment manager has
     * already restored.
     */
    private static final String TAG_CONTENT = "OptionsMoreBMIFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built in code instead of from a layout resource.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // A fixed id, so the content fragment finds its container again after a recreation.
        frame.setId(R.id.frame_layout);
        // Full width and content height, matching the window size set in onStart.
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the transaction commits means the content's view creation is seen;
        // false limits the callback to direct children of this dialog.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle state) {
                // The lookup is done on each child view created, and views without imgBack are
                // skipped.
                View back = v.findViewById(R.id.imgBack);
                if (back != null) {
                    back.setOnClickListener(b -> dismiss());
                }
            }
        }, false);
        // After a recreation the restored content is kept, so a second copy is not added.
        if (getChildFragmentManager().findFragmentByTag(TAG_CONTENT) == null) {
            // view.getId() is the frame's fixed id, so the content fragment is placed in the
            // frame.
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new OptionsMoreBMIFragment(), TAG_CONTENT)
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists once the dialog has started, so the layout is set here, and skipped
        // when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

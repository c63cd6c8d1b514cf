/*
 * Binding adapter that opens a SlidingUpPanel after 200 ms and closes it at once. Opens are posted
 * on a shared main-thread Handler with the panel as token, so closing cancels any open still
 * pending for that panel.
 */
package de.obsania.connect.utils.bindings;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.SlidingUpPanel;

@SuppressWarnings("unused")
public class SlidingLayoutBinding {

    /**
     * One main-looper Handler serves all panels; the panel passed as token keeps their callbacks
     * apart.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @BindingAdapter("setOpenState")
    public static void setPanelState(final SlidingUpPanel panelLayout, boolean state) {
        if (state) {
            // Example: an open bound at uptime 1000 runs at 1200 unless a close for the same panel
            // comes first.
            handler.postAtTime(() -> panelLayout.changeState(true), panelLayout,
                    SystemClock.uptimeMillis() + 200);
        } else {
            // Dropping pending opens before closing stops a delayed open from reopening a panel
            // that was just closed.
            handler.removeCallbacksAndMessages(panelLayout);
            panelLayout.changeState(false);
        }
    }
}

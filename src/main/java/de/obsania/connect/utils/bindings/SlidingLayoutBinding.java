package de.obsania.connect.utils.bindings;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.SlidingUpPanel;

@SuppressWarnings("unused")
public class SlidingLayoutBinding {

    @BindingAdapter("setOpenState")
    public static void setPanelState(final SlidingUpPanel panelLayout, boolean state) {
        // Opening waits 200 ms on the main looper, while closing applies at once.
        if (state) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> panelLayout.changeState(true), 200);
        } else {
            panelLayout.changeState(false);
        }
    }
}

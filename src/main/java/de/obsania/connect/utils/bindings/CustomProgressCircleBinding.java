/*
 * Binding adapters that pass an int progress value and an int main colour from layouts to a
 * CustomProgressCircle.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.CustomProgressCircle;

@SuppressWarnings("unused")
public class CustomProgressCircleBinding {

    @BindingAdapter({"onProgress"})
    public static void onProgress(CustomProgressCircle progressCircle, int progress) {
        progressCircle.setProgress(progress);
    }

    /**
     * The int goes straight to setMainColor with no resource lookup here, so the layout expression
     * must supply what that setter takes.
     */
    @BindingAdapter({"setMainColor"})
    public static void onMainColor(CustomProgressCircle progressCircle, int color) {
        progressCircle.setMainColor(color);
    }
}

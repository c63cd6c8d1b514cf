/*
 * Static helpers for TwinButtonLayout: two pass button text to the layout, and one, bound to the
 * "clickListener" attribute, sets its click listener.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.TwinButtonLayout;

@SuppressWarnings("unused")
public class TwinButtonBinding {

    /**
     * Carries no BindingAdapter annotation, so it is reached only by a direct call, not through a
     * layout attribute.
     */
    public static void setLeftButtonText(TwinButtonLayout twinButtonLayout,
                                         String leftText) {

        twinButtonLayout.setLeftButtonText(leftText);
    }

    public static void setRightButtonText(TwinButtonLayout twinButtonLayout,
                                         String rightText) {
        twinButtonLayout.setRightButtonText(rightText);
    }

    /**
     * The only method here that a layout can reach, through the "clickListener" attribute.
     */
    @BindingAdapter({"clickListener"})
    public static void setClickListener(TwinButtonLayout twinButtonLayout,
                                        TwinButtonLayout.TwinButtonClickListener clickListener) {
        twinButtonLayout.setClickListener(clickListener);
    }

}

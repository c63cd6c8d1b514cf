/*
 * Binding adapter that passes an int page count from the layout attribute "setPageCount" to a
 * PagerIndicator.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.PagerIndicator;

@SuppressWarnings("unused")
public class PagerIndicatorBinding {

    @BindingAdapter("setPageCount")
    public static void setItemCount(PagerIndicator indicator, int pageCount) {
        indicator.setPageCount(pageCount);
    }

}

package de.obsania.connect.utils.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class LayoutBindings {

    /**
     * Sets the weight of a view inside a LinearLayout. Views with other layout params are left as
     * they are.
     */
    @BindingAdapter("layout_weight")
    public static void setLayoutWeight(View view, float weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }
}

/*
 * Binding adapter that sets a Switch's checked-change listener; CompoundButton keeps one such
 * listener, so each binding replaces the last.
 */
package de.obsania.connect.utils.bindings;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class SwitchBinding {

    @BindingAdapter("onCheckedChanged")
    public static void setOnCheckedChangedListener(Switch view, CompoundButton.OnCheckedChangeListener listener){
        view.setOnCheckedChangeListener(listener);
    }

}

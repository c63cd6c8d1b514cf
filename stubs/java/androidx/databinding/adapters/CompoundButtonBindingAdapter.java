// Stand-in for the androidx data-binding adapters library (androidx.databinding:databinding-adapters),
// which no registry serves here: the CompoundButton setter the generated bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Changes the state only when it differs, so no checked-change listener fires for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}

// Stand-in for the androidx data-binding adapters library (androidx.databinding:databinding-adapters),
// which no registry serves here: the SeekBar setter the generated bindings call.
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    /** Changes the progress only when it differs, so no change listener fires for nothing. */
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}

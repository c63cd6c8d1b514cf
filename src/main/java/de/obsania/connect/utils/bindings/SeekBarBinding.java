/*
 * Binding adapter that sets a SeekBar's change listener; SeekBar keeps a single listener, so each
 * binding replaces the previous one.
 */
package de.obsania.connect.utils.bindings;

import android.widget.SeekBar;

import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class SeekBarBinding {

    @BindingAdapter("onSeekBarValueChange")
    public static void onSeekBarValueChange(SeekBar seekBar, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener){
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

}

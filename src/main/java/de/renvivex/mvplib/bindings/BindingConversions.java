package de.renvivex.mvplib.bindings;

import android.view.View;

import androidx.databinding.BindingConversion;

@SuppressWarnings("unused")
public class BindingConversions {

  /**
   * Lets a boolean stand where a visibility is expected: true shows the view, false removes it
   * from the layout (GONE, not INVISIBLE).
   */
  @BindingConversion
  public static int convertBooleanToVisibility(boolean visible) {
    return visible ? View.VISIBLE : View.GONE;
  }
}

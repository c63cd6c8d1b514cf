/*
 * Callback that receives a field's full current text as a String whenever it changes;
 * EditTextBindings calls it.
 */
package de.obsania.connect.utils.bindings;

public interface OnTextChangedListener {

    void onTextChanged(String text);
}

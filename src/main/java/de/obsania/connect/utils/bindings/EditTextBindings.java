/*
 * Binding adapters for EditText. One wraps an OnTextChangedListener in a TextWatcher that reports
 * the whole text as a String on each change. The other adds an InputFilter after dropping any
 * existing filter of exactly the same class, then rebuilds the array and sets it back.
 */
package de.obsania.connect.utils.bindings;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.utils.ObsaniaUtility;

@SuppressWarnings("unused")
public class EditTextBindings {

    private static final String TAG = EditTextBindings.class.getSimpleName();

    @BindingAdapter("onTextChangedListener")
    public static void setOnTextChangedListener(EditText editText, final OnTextChangedListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A null listener is tolerated: the watcher stays attached but does nothing.
                if (listener != null) {
                    // toString turns the current CharSequence into a String holding the field's
                    // full text, not just the changed range.
                    listener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @BindingAdapter({"addInputFilter"})
    public static void addInputFilter(EditText editText, InputFilter inputFilter) {
        // Replace any existing filter of the same class before appending the new one
        InputFilter[] oldFilters = ObsaniaUtility.removeElementsThatMatch(editText.getFilters(), InputFilter.class, filter -> filter.getClass() == inputFilter.getClass());
        // Example: with two filters, one of the same class as the new one, a single filter is
        // left, so newFilterCount is 2 and the new filter goes at index 1, last in the chain.
        // Subclasses don't match, since the test compares getClass exactly.
        int newFilterCount = oldFilters.length + 1;
        InputFilter[] newFilters = new InputFilter[newFilterCount];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[newFilterCount - 1] = inputFilter;
        editText.setFilters(newFilters);
    }
}

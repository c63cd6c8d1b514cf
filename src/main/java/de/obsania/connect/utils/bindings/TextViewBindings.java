/*
 * Binding adapters that set a TextView's movement method and set its text size from a dimension
 * resource.
 */
package de.obsania.connect.utils.bindings;

import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class TextViewBindings {

    private static final String TAG = TextViewBindings.class.getSimpleName();

    @BindingAdapter("movementMethod")
    public static void setMovementMethod(TextView textView, MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    @BindingAdapter({"setTextSize"})
    public static void setTextSize(TextView textView, @DimenRes int size) {
        // getDimension returns pixels already scaled, so COMPLEX_UNIT_PX keeps them from being
        // scaled again. With a scaled density of 2, a 16sp resource gives 32 px, applied as 32 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getContext().getResources().getDimension(size));
    }
}

/*
 * Binding adapter that passes the int bound to the layout attribute "webViewBackground" to the
 * WebView's setBackgroundColor.
 */
package de.obsania.connect.utils.bindings;

import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class WebViewBindings {

    private static final String TAG = WebViewBindings.class.getSimpleName();

    @BindingAdapter("webViewBackground")
    public static void setBackgroundColor(WebView view, int colorResId){
        view.setBackgroundColor(colorResId);
    }

}

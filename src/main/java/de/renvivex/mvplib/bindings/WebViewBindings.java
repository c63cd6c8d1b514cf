package de.renvivex.mvplib.bindings;

import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

@SuppressWarnings("unused")
public class WebViewBindings {

  /**
   * Loads the url into the web view. A null url leaves the page as it is.
   */
  @BindingAdapter("url")
  public static void loadUrl(WebView view, String url) {
    if(url != null) {
      view.loadUrl(url);
    }
  }
}

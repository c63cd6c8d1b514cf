/*
 * Binding adapters that fill an ImageView either from a URL through Glide, with an optional
 * placeholder resource, or from a Base64 string decoded into a bitmap.
 */
package de.renvivex.mvplib.bindings;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unused")
public class ImageViewBindings {
  /**
   * requireAll false lets either attribute trigger this adapter; an absent placeholder arrives as
   * null and Glide loads without one.
   */
  @BindingAdapter(value = {"image_url", "placeholder"}, requireAll = false)
  public static void setImageWithUrlString(ImageView view, String imageUrl, Integer placeholder) {
    RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(imageUrl);
    if(placeholder != null) {
      requestBuilder.apply(RequestOptions.placeholderOf(placeholder)).into(view);
    } else {
      requestBuilder.into(view);
    }
  }

  @BindingAdapter("image_base64")
  public static void setImageWithBase64String(ImageView view, String base64Image) {
    // A null string leaves the current image untouched; flag 0 is Base64.DEFAULT.
    if(base64Image != null) {
      byte[] decodedBytes = Base64.decode(base64Image.getBytes(), 0);
      view.setImageBitmap(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
    }
  }
}

/*
 * Binding adapter that tints an ImageView with a colour given as a resource id.
 */
package de.obsania.connect.utils.bindings;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import de.obsania.connect.app.ObsaniaApplication;

public class ImageViewBindings {

    @BindingAdapter("srcColor")
    public static void setColorFilter(ImageView imageView, int colorResId) {
        // The colour resource is resolved against the application context from ObsaniaApplication,
        // not the view's own context.
        imageView.setColorFilter(ContextCompat.getColor(ObsaniaApplication.getContext(), colorResId));
    }
}

// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker): picks an image through the system's intents; only what the app calls.
package com.github.dhaval2404.imagepicker.listener;

/** Told when the camera-or-gallery dialog goes away. */
public interface DismissListener {
    void onDismiss();
}

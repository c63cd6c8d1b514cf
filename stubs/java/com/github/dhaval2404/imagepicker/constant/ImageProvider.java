// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker): picks an image through the system's intents; only what the app calls.
package com.github.dhaval2404.imagepicker.constant;

/** Where the image comes from: the gallery, the camera, or the user's choice of both. */
public enum ImageProvider {
    GALLERY, CAMERA, BOTH
}

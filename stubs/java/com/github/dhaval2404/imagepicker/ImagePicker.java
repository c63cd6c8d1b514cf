// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker): picks an image through the system's intents; only what the app calls.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.DismissListener;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds an image pick and starts it for a result. The caller's onActivityResult gets RESULT_OK
 * with the picked image as a file Uri (getData, path also in EXTRA_FILE_PATH), RESULT_ERROR with a
 * message (getError), or RESULT_CANCELED.
 */
public class ImagePicker {

    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_FILE_PATH = "extra.file_path";
    public static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_IMAGE_PROVIDER = "extra.image_provider";
    static final String EXTRA_CROP_SQUARE = "extra.crop_square";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";

    /** Static members as Kotlin's companion object offers them. */
    public static final Companion Companion = new Companion();

    public static Builder with(Activity activity) {
        return Companion.with(activity);
    }

    public static Builder with(Fragment fragment) {
        return Companion.with(fragment);
    }

    public static String getError(Intent data) {
        return Companion.getError(data);
    }

    public static String getFilePath(Intent data) {
        return Companion.getFilePath(data);
    }

    public static File getFile(Intent data) {
        return Companion.getFile(data);
    }

    public static final class Companion {

        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity, null);
        }

        public Builder with(Fragment fragment) {
            return new Builder(fragment.requireActivity(), fragment);
        }

        public String getError(Intent data) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            return error != null ? error : "Unknown Error!";
        }

        public String getFilePath(Intent data) {
            return data == null ? null : data.getStringExtra(EXTRA_FILE_PATH);
        }

        public File getFile(Intent data) {
            String path = getFilePath(data);
            return path == null ? null : new File(path);
        }
    }

    public static class Builder {

        private final Activity mActivity;
        private final Fragment mFragment;
        private ImageProvider mImageProvider = ImageProvider.BOTH;
        private boolean mCropSquare;
        private int mMaxWidth;
        private int mMaxHeight;
        private Function1<? super ImageProvider, Unit> mInterceptor;
        private DismissListener mDismissListener;

        Builder(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        public Builder provider(ImageProvider imageProvider) {
            mImageProvider = imageProvider;
            return this;
        }

        public Builder galleryOnly() {
            return provider(ImageProvider.GALLERY);
        }

        public Builder cameraOnly() {
            return provider(ImageProvider.CAMERA);
        }

        /** The picked image is cut to a square around its centre. */
        public Builder cropSquare() {
            // The library opens a crop screen where the user places the square; this stub cuts the
            // centre square without asking.
            mCropSquare = true;
            return this;
        }

        /** The picked image is scaled down to fit width x height (0 keeps its size). */
        public Builder maxResultSize(int width, int height) {
            mMaxWidth = width;
            mMaxHeight = height;
            return this;
        }

        /** Told which provider the user chose. */
        public Builder setImageProviderInterceptor(Function1<? super ImageProvider, Unit> interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder setDismissListener(DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        /** With both providers the user is asked first; the result comes under requestCode. */
        public void start(int requestCode) {
            if (mImageProvider != ImageProvider.BOTH) {
                startPicker(mImageProvider, requestCode);
                return;
            }
            ImageProvider[] choices = {ImageProvider.CAMERA, ImageProvider.GALLERY};
            new AlertDialog.Builder(mActivity)
                    .setTitle("Choose Image")
                    .setItems(new CharSequence[]{"Camera", "Gallery"},
                            (dialog, which) -> startPicker(choices[which], requestCode))
                    .setOnDismissListener(dialog -> {
                        if (mDismissListener != null) {
                            mDismissListener.onDismiss();
                        }
                    })
                    .show();
        }

        private void startPicker(ImageProvider provider, int requestCode) {
            if (mInterceptor != null) {
                mInterceptor.invoke(provider);
            }
            Context context = mFragment != null ? mFragment.requireContext() : mActivity;
            Intent intent = new Intent(context, ImagePickerActivity.class)
                    .putExtra(EXTRA_IMAGE_PROVIDER, provider.name())
                    .putExtra(EXTRA_CROP_SQUARE, mCropSquare)
                    .putExtra(EXTRA_MAX_WIDTH, mMaxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, mMaxHeight);
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, requestCode);
            } else {
                mActivity.startActivityForResult(intent, requestCode);
            }
        }
    }
}

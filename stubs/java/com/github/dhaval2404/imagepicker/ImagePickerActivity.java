// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker): picks an image through the system's intents; only what the app calls.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Without a screen of its own: starts the system's gallery pick (image/*) or camera capture, then
 * crops and scales the image as asked, writes it as a JPEG to the cache directory and returns its
 * file Uri to the caller.
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_PICK = 4101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        ImageProvider provider = ImageProvider.valueOf(getIntent().getStringExtra(ImagePicker.EXTRA_IMAGE_PROVIDER));
        // The library hands the camera an output file through MediaStore.EXTRA_OUTPUT and so gets
        // a full-size photo; this stub passes none, so the camera result is only the small bitmap
        // the camera app returns in the "data" extra.
        Intent pick = provider == ImageProvider.CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            finishWithError("No app found to pick an image: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap bitmap = data.getData() != null ? decode(data.getData()) : (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) {
                finishWithError("Failed to read the image");
                return;
            }
            File file = save(resize(bitmap));
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file))
                    .putExtra(ImagePicker.EXTRA_FILE_PATH, file.getAbsolutePath()));
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError("Failed to read the image: " + e.getMessage());
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    private Bitmap resize(Bitmap bitmap) {
        Intent in = getIntent();
        if (in.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false)) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int maxWidth = in.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = in.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = (float) maxWidth / bitmap.getWidth();
        }
        if (maxHeight > 0 && bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private File save(Bitmap bitmap) throws IOException {
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void finishWithError(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }
}

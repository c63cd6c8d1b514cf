package de.obsania.connect.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import de.obsania.connect.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for creating, decoding, rotating and circle-cropping images. All Bitmap results
 * are new objects that the caller owns.
 */
public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * creates a new file in target folder
     *
     * @param c                Context
     * @param useInternalDir   true -> internal app storage, false -> gallery
     * @return prefixed png file
     */
    public static File createImageFile(Context c, boolean useInternalDir) {
        // Only builds the File path; nothing is created on disk. Two calls in the same millisecond
        // produce the same name.
        File dir;
        if (useInternalDir) {
            dir = c.getFilesDir();
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        String f_name = c.getPackageName() + "_" + System.currentTimeMillis() + ".png";
        return new File(dir, f_name);
    }

    /**
     * decode the file and rotate if necessary
     *
     * @param uri_path absolute file path
     * @param w        requested width for down sampling
     * @param h        requested height for down sampling
     * @param rotate   do rotate if true
     * @return Bitmap or null
     */
    public static Bitmap decodeFromFile(String uri_path, int w, int h, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options and allocates no pixels, so
        // the sample size can be chosen before any memory is spent.
        options.inJustDecodeBounds = true;

        // If the file cannot be read, the bounds stay unusable and calculateInSampleSize falls
        // back to 1.
        BitmapFactory.decodeFile(uri_path, options);
        // calculate sample
        options.inSampleSize = calculateInSampleSize(options, w, h);
        // This must be reset before the second decode, or that decode would again return no
        // bitmap.
        options.inJustDecodeBounds = false;

        // FULL decode
        Bitmap b = BitmapFactory.decodeFile(uri_path, options);
        if (b == null) {
            return null;
        }

        if (rotate) {
            // EXIF is read from the file path, not from the decoded pixels, because decoding drops
            // the orientation tag.
            String uriPath = Uri.fromFile(new File(uri_path)).getPath();
            return rotateImage(uriPath, b);
        }
        return b;
    }

    /**
     * decode the file and rotate if is necessary
     *
     * @param c      Context
     * @param uri    absolute content URI from MediaStore
     * @param w      requested width for down sampling
     * @param h      requested height for down sampling
     * @param rotate do rotate if true
     * @return Bitmap or null
     */
    public static Bitmap decodeFromStream(Context c, Uri uri, int w, int h, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap b = null;
        try {
            InputStream inputStream = c.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            BitmapFactory.decodeStream(inputStream, null, options);
            // calculate sample
            options.inSampleSize = calculateInSampleSize(options, w, h);
            options.inJustDecodeBounds = false;

            // The bounds pass consumed the stream, so it is closed and reopened for the real
            // decode.
            inputStream.close();
            inputStream = c.getContentResolver().openInputStream(uri);

            // FULL decode of sampled stream
            b = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "decodeFromStream: ", e);
        }

        if (b == null) {
            return null;
        }

        // The orientation is read from the MediaStore record of the URI, since the URI is not a
        // file path.
        if (!rotate) {
            return b;
        }
        float angle = getAngleFromContentResolver(c, uri);
        if (angle <= 0) {
            return b;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }

    /**
     * rotates decoded image based on its EXIF orientation
     *
     * @param uri  absolute file path
     * @param b    unrotated bitmap
     * @return custom rotated image if necessary
     */
    public static Bitmap rotateImage(String uri, Bitmap b) {
        // A value of -1 means there is no usable tag or the read failed. Both cases keep the
        // bitmap as it is.
        float angle = getAngleFromExifInterface(uri);
        if (angle <=0) {
            return b;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // create new rotated bitmap
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }

    /**
     * create a circle shaped image with the size the smaller side if the image has different width / height
     *
     * @param context  Context of the caller
     * @param rawImage Bitmap
     * @return the cropped image or null if image could not be cropped
     */
    public static Bitmap getCroppedBitmap(final Context context, final Bitmap rawImage) {
        if (!isValidBitmap(rawImage)) {
            return null;
        }
        /** Create new Bitmap and apply circle clip mask **/
        Bitmap mBitmap;
        float w = context.getResources().getDimension(R.dimen.image_circle_border);
        // Truncated to whole pixels for the canvas size, while the stroke below uses the unrounded
        // float.
        int r = (int) w; // width of border
        int d = rawImage.getWidth() + r;
        int h = rawImage.getHeight() + r;
        // new bitmap with size of original image plus border wth
        mBitmap = Bitmap.createBitmap(d, h, Bitmap.Config.ARGB_8888);
        // bitmap shader for setting the raw image into the brush
        BitmapShader bitmapShader = new BitmapShader(rawImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // create a new paint brush to color the circle and the border
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        // get a canvas, paint filled circle based on image and border size
        Canvas canvas = new Canvas(mBitmap);
        // The radius is half the smaller side, measured including the border. For example, a
        // 200x300 image with a 4 px border gives a 204x304 canvas and a radius of 102.
        float circle_radius = (d > h ? (float) h : d) / 2.0F;
        // The shader is not offset, so the image stays anchored at the top-left. CLAMP repeats the
        // edge pixels into the extra border area.
        canvas.drawCircle(d / 2, h / 2, circle_radius, paint);
        // to draw the border we change the brush setting an adjust the following parameters
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.default_bg));
        paint.setStrokeWidth(w);
        // finally draw the border on generated image
        canvas.drawCircle(d / 2, h / 2, circle_radius - w / 2, paint);
        return mBitmap;
    }

    /**
     * looks if bitmap is not null and not recycled
     *
     * @param bitmap Image
     * @return result of check
     */
    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Dynamically calculate inSampleSize -> image size will be reduced by this factor on decode
     *
     * @param opt      bitmap options
     * @param reqWidth desired target width
     * @param reqHight desire target height
     * @return factor
     */
    private static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHight) {
        final int w = opt.outWidth;
        final int h = opt.outHeight;
        // The result is always a power of two of at least 1. For example, 4000x3000 with a
        // 1000x750 request gives 4, which decodes to 1000x750.
        int inSampleSize = 1;
        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        if (h > reqHight || w > reqWidth) {
            final int halfHeight = h / 2;
            final int halfWidth = w / 2;
            // Halving stops before either side would fall below the request, so the decoded image
            // is never smaller than asked.
            while ((halfHeight / inSampleSize) >= reqHight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * @param p_uri source image path
     * @return rotation angle in degrees -> -1 = no rotate required
     */
    private static float getAngleFromExifInterface(String p_uri) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(p_uri);
        } catch (IOException e) {
            Log.e(TAG, "rotateImage: ", e);
            return -1;
        }

        float angle;
        int o = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (o) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            // Only plain 90/180/270 rotations are handled. Mirrored, transposed and undefined
            // orientations all return -1 and are left unrotated.
            default:
                return -1;
        }
        return angle;
    }

    /**
     * @param c Context
     * @param u media uri
     * @return rotation angle -1 = no rotate required
     */
    @SuppressWarnings("unused")
    private static float getAngleFromContentResolver(final Context c, final Uri u) {
        float degree = -1;
        Cursor cursor = c.getContentResolver().query(u, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor != null) {
            // Column 0 is ORIENTATION because the projection requests only that column. The value
            // is returned as stored.
            if (cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                degree = cursor.getInt(0);
            }
            cursor.close();
        }
        return degree;
    }
}

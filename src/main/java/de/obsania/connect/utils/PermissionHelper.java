/*
 * Wraps the AndroidX permission calls. The has methods ask ContextCompat whether one permission is
 * granted, and the request methods open the system permission dialog through ActivityCompat with a
 * request code. The answer arrives later in the activity's onRequestPermissionsResult, where the
 * code constants below tell the requests apart.
 */
package de.obsania.connect.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    /**
     * Request codes must differ from each other so a result can be matched to its request.
     * requestMultipleLocationPermission reuses LOCATION_PERMISSION_REQUEST, so its results arrive
     * under the same code as a location request.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 2;
    public static final int RECEIVE_MULTIPLE_REQUEST = 3;
    public static final int LOCATION_PERMISSION_REQUEST = 1;
    public static final int RECEIVE_BLUETOOTH_CONNECT_REQUEST = 4;

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Background location is a separate runtime permission from Android 10 on, so granting coarse
     * location does not grant it.
     */
    public static boolean hasAndroidQLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        // Storage permission is not checked; always reported as granted
        return true;
    }

    public static boolean hasReadSmsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadCallernamePermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteCallerNamePermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadCallLogPermission(Context context) {
       return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests write and read external storage together under STORAGE_PERMISSION_REQUEST. The call
     * returns at once and does not report the outcome.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                },
                STORAGE_PERMISSION_REQUEST
        );
    }

    public static void requestPermission(Activity activity, String[] permission, int requestCode) {
        ActivityCompat.requestPermissions(
                activity,
                permission,
                requestCode
        );
    }

    /**
     * Returns true when the system advises explaining why coarse location is needed, which follows
     * an earlier denial that did not block further prompts.
     */
    public static boolean locationPermissionShowRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    /**
     * Every set of permissions requested here reports under RECEIVE_MULTIPLE_REQUEST, so the
     * result handler has to check the returned permission names to tell them apart.
     */
    public static void requestMultiplePermission(Activity activity, String[] permission) {
        ActivityCompat.requestPermissions(activity, permission, RECEIVE_MULTIPLE_REQUEST);
    }

    public static void requestMultipleLocationPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, LOCATION_PERMISSION_REQUEST);
    }
}

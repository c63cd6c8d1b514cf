package de.obsania.connect.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.joda.time.DateTime;

/**
 * Version and installation details of this app, read from the package manager.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The version code as text, or "0" when the package cannot be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? String.valueOf(info.versionCode) : "0";
    }

    /**
     * The version name, for example "7.2.6", or null when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    /**
     * Version name and code, for example "7.2.6 (72)", or null when the package cannot be read.
     */
    public static String getVersionDetail(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName + " (" + info.versionCode + ")" : null;
    }

    /**
     * When the app was first installed, or null when unknown.
     */
    public static DateTime getInstallationDate(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.firstInstallTime > 0 ? new DateTime(info.firstInstallTime) : null;
    }
}

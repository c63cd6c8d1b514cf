/*
 * Application entry point that sets up process-wide services on start. It prepares Joda-Time, the
 * static context, the database singleton, the global RxJava error handler, a fixed light theme,
 * the native library LSSleepAnalyze, and App Center analytics and crash reporting. The static
 * helpers then resolve strings, drawables and colors through the stored context, so they work only
 * after onCreate has run.
 */
package de.obsania.connect.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.exceptions.BleGattException;

import de.obsania.connect.R;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

import net.danlew.android.joda.JodaTimeAndroid;

public class ObsaniaApplication extends MultiDexApplication {

    private static Context sContext;
    private static RxBleClient sRxBleClient;
    /**
     * Declared true but cleared in onCreate, so it reads false for the rest of the process unless
     * other code sets it.
     */
    public static boolean isAppguide = true;

    @Override
    public void onCreate() {
        super.onCreate();

        JodaTimeAndroid.init(this);

        // This must come before DbHelper.init, because opening the database can run
        // UpgradeHelper.updateDatabase, which reads preferences through getContext().
        sContext = getApplicationContext();

        isAppguide = false;

        DbHelper.init(sContext);

        // Installs the handler built in errorHandling for undelivered errors.
        errorHandling("ObsaniaApplication");

        try {
            // Pins the light theme regardless of the system setting; a failure is printed and
            // startup continues.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            // A missing or incompatible native library is only logged, so the app still starts
            // without it.
            System.loadLibrary("LSSleepAnalyze");
        } catch (UnsatisfiedLinkError e) {
            Log.e("Error", "Native code library failed to load.\n" + e);
        }

        AppCenter.start(this, "APPCENTER_APP_SECRET",
                Analytics.class, Crashes.class);
        AppCenter.setLogLevel(Log.VERBOSE);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    public static RxBleClient getRxBleClient(Context context) {
        // Builds a new client on each call and overwrites the stored one; it uses the context
        // argument, not sContext.
        sRxBleClient = RxBleClient.create(context);
        return sRxBleClient;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getStringFromRes(int stringRes) {
        return sContext.getResources().getString(stringRes);
    }

    public static Drawable getDrawableFromRes(int drawableRes) {
        // These two air icons are loaded as VectorDrawableCompat with no theme; every other
        // resource goes through ContextCompat.
        if (drawableRes == R.drawable.ic_air_icon_grey || drawableRes == R.drawable.ic_air_icon_white) {
            return VectorDrawableCompat.create(sContext.getResources(), drawableRes, null);
        } else {
            return ContextCompat.getDrawable(sContext, drawableRes);
        }
    }

    public static int getColorFromRes(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }

    /**
     * Creates generic error handling for the whole application
     *
     * @param tag unused
     */
    public static void errorHandling(String tag) {
        // Replaces any earlier global handler for errors that RxJava cannot deliver to a
        // subscriber. For example, an UndeliverableException wrapping an IOException is unwrapped
        // and then dropped.
        RxJavaPlugins.setErrorHandler(t -> {
            if (t instanceof UndeliverableException) {
                t = t.getCause();
            }

            // Network and BLE errors are ignored
            if (t instanceof IOException || t instanceof SocketException || t instanceof InterruptedException || t instanceof BleException || t instanceof BleGattException || t instanceof BleDisconnectedException) {
                return;
            }

            // NullPointerException, IllegalArgumentException, IllegalStateException,
            // OnErrorNotImplementedException and ProtocolViolationException all go straight to the
            // current thread's uncaught-exception handler, as a crash would. The three branches
            // behave the same.
            if ((t instanceof NullPointerException) || (t instanceof IllegalArgumentException)) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
                return;

            } else if (t instanceof IllegalStateException) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
                return;

            } else if ((t instanceof OnErrorNotImplementedException) || (t instanceof ProtocolViolationException)) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
                return;
            }

            // Print any other error
            t.printStackTrace();
        });
    }
}

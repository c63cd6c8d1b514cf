package de.obsania.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ObsaniaUtility;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import stubs.server.BackendServer;

/** Base of the app's tests: the replacement backend runs in-process and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("obsania.api.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app keeps these for the life of its process; each test is a new process. */
    private static final String[][] SINGLETONS = {
            {"de.obsania.connect.utils.Session", "sInstance"},
            {"de.obsania.connect.ui.activities.HomeActivity", "sInstance"},
            {"de.obsania.connect.ui.fragments.HomeFragment", "instance"},
            {"de.obsania.connect.ui.fragments.DashboardViewPagerFragment", "instance"},
            {"de.obsania.connect.ui.fragments.DashboardFragment", "instance"},
            {"de.obsania.connect.ui.fragments.MoreFragment", "instance"},
            {"de.obsania.connect.ui.fragments.OptionsDevicesFragment", "instance"}};

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        for (String[] singleton : SINGLETONS) {
            clearStatic(Class.forName(singleton[0]), singleton[1]);
        }
        for (Field dialog : DialogFactory.class.getDeclaredFields()) {   // the last dialog of each kind
            if (Dialog.class.isAssignableFrom(dialog.getType()) && Modifier.isStatic(dialog.getModifiers())) {
                clearStatic(DialogFactory.class, dialog.getName());
            }
        }
        for (Field f : ObsaniaUtility.class.getDeclaredFields()) {   // the shown date and period, the first-login flag, ...
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {   // as a new process has them
                f.setAccessible(true);
                f.set(null, f.getType().isPrimitive() ? Array.get(Array.newInstance(f.getType(), 1), 0)
                        : f.getName().matches("trackingList|mBPDataTracking|mPagerList|mData") ? new ArrayList<>()
                        : f.getName().equals("messageBeingDisplayed") ? "" : null);
            }
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");       // the provider's roots, under an earlier test's files dir
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // RxJava 1 (throttled clicks) asks the system class loader for android.os.Build, which
        // this host cannot initialise; its schedulers are given here.
        try {
            rx.plugins.RxJavaPlugins.getInstance().registerSchedulersHook(new rx.plugins.RxJavaSchedulersHook() {
                @Override
                public rx.Scheduler getComputationScheduler() {
                    return rx.schedulers.Schedulers.immediate();
                }

                @Override
                public rx.Scheduler getIOScheduler() {
                    return rx.schedulers.Schedulers.immediate();
                }

                @Override
                public rx.Scheduler getNewThreadScheduler() {
                    return rx.schedulers.Schedulers.immediate();
                }
            });
        } catch (IllegalStateException alreadySet) {
            // the sandbox keeps the hook of an earlier test
        }
    }

    protected static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by the given milliseconds. */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the given activity started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

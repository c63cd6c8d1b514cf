package de.obsania.connect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import de.obsania.connect.utils.Session;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

/** What the data-binding, MVP and resource tests share: a host that looks like a device's. */
public abstract class CoreTestSupport extends AppTest {

    protected Application app;

    @Before
    public void prepareHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // RxJava 1 asks the system class loader for android.os.Build, which this host cannot
        // initialise; its schedulers are given here.
        try {
            RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
                @Override
                public Scheduler getComputationScheduler() {
                    return Schedulers.immediate();
                }

                @Override
                public Scheduler getIOScheduler() {
                    return Schedulers.immediate();
                }

                @Override
                public Scheduler getNewThreadScheduler() {
                    return Schedulers.immediate();
                }
            });
        } catch (IllegalStateException alreadySet) {
            // the sandbox keeps the hook of an earlier test
        }
        // A real build's merged manifest carries the Play services version of its library.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.google.android.gms.version", 12451000);
        // The app keeps its session for the life of its process; each test is a new process.
        Field session = Session.class.getDeclaredField("sInstance");
        session.setAccessible(true);
        session.set(null, null);
    }

    protected Session session() {
        return Session.getInstance(app);
    }

    /** Runs the main looper until the condition holds; background work gets up to 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package de.obsania.connect;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 (used by rxbinding's throttled clicks on Home) probes android.os.Build through the system class loader;
 * there, under Robolectric, it finds android-all's uninstrumented Build, whose static init fails with an Error that
 * RxJava does not catch. Handing RxJava its schedulers through its plugin property keeps it from that probe.
 */
public class RxTestSchedulers extends RxJavaSchedulersHook {

    private static final Scheduler WORKER = Schedulers.from(Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "rx-test");
        thread.setDaemon(true);
        return thread;
    }));

    static void install() {
        System.setProperty("rxjava.plugin.RxJavaSchedulersHook.implementation", RxTestSchedulers.class.getName());
    }

    @Override
    public Scheduler getComputationScheduler() {
        return WORKER;
    }

    @Override
    public Scheduler getIOScheduler() {
        return WORKER;
    }

    @Override
    public Scheduler getNewThreadScheduler() {
        return WORKER;
    }
}

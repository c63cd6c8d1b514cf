package de.renvivex.mvplib.presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the presenters registered as event collectors.
 */
public class BusManager {

    private static BusManager sInstance;

    private final List<MVPEvents> mCollectors = new ArrayList<>();

    public static synchronized BusManager getInstance() {
        if (sInstance == null) {
            sInstance = new BusManager();
        }
        return sInstance;
    }

    /**
     * A collector is kept once, however often it is registered.
     */
    public synchronized void registerCollector(MVPEvents collector) {
        if (!mCollectors.contains(collector)) {
            mCollectors.add(collector);
        }
    }

    public synchronized void unregisterCollector(MVPEvents collector) {
        mCollectors.remove(collector);
    }
}

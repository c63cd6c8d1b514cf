/*
 * Abstract base for tracker devices: a factory picks the concrete tracker class from an integer
 * type code, and subclasses share one RxJava CompositeDisposable for their subscriptions. Call
 * prepareSubscriptionList before adding new subscriptions, because unsubscribe disposes the
 * container and a disposed CompositeDisposable disposes anything added to it later.
 */
package de.obsania.connect.logic.devices.tracker;

import android.util.Log;

import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.utils.LogHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseTracker extends BaseDevice implements IFeatureInitDevice {

    protected CompositeDisposable mSubscriptionList = new CompositeDisposable();
    public static final int MAMBO_WATCH = 0;
    public static final int W307 = 1;
    public static final int W311 = 2;


    @Retention(RetentionPolicy.SOURCE)
    @interface TrackerTypes {

    }

    /**
     * Returns null for any type other than the three constants.
     */
    public static BaseTracker getTrackerByType(@TrackerTypes int type, String mac){
        switch (type){
            case MAMBO_WATCH: return new MamboWatch(mac);
            case W307: return new W307(mac);
            case W311: return new W311(mac);

        }

        return null;
    }

    protected final LogHelper log = createLog();
    protected LogHelper createLog() {
        return new LogHelper(false);
    }


    BaseTracker(String s, String uuid) {
        super(s, uuid);
    }



    /**
     * Replaces the container only when it is null or disposed, so live subscriptions are kept.
     */
    void prepareSubscriptionList() {
        if(mSubscriptionList != null && !mSubscriptionList.isDisposed())
            return;

        mSubscriptionList = new CompositeDisposable();
    }

    void unsubscribe() {
        if(mSubscriptionList != null && !mSubscriptionList.isDisposed())
            mSubscriptionList.dispose();

        Log.d("BaseTracker", "unsubscribed all");
    }


}

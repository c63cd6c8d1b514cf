package de.renvivex.mvplib.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.BaseObservable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.async.AsyncOperationImpl;
import de.renvivex.mvplib.async.IAsyncCreator;
import de.renvivex.mvplib.util.bundler.InstanceStateBundler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base for presenters that can outlive their host. The host passes context, activity and loader
 * manager in init and clears them in onHostDestroyed; the presenter keeps its registered async
 * operations in between.
 */
public abstract class MVPPresenter extends BaseObservable {

    private Context mContext;
    private Handler mHandler;

    private LoaderManager mLoaderManager;
    /**
     * Keyed by loader id. Entries are added only in executeAsyncOperation and removed in
     * resultDelivered or destroyLoader. They survive onHostDestroyed so that initLoaders can
     * reattach them to the next host.
     */
    private SparseArrayCompat<AsyncOperation<?>> mActiveLoaders = new SparseArrayCompat<>();
    private boolean mIsRestored = false;
    private boolean mHostStopped = false;
    private Activity activity;

    private IAsyncCreator mAsyncCreator = new IAsyncCreator() {
        @Override
        public <T> AsyncOperation<T> create(int id, AsyncOperation.IDoInBackground<T> doInBackground) {
            return new AsyncOperationImpl<T>(id, MVPPresenter.this, doInBackground);
        }
    };

    /**
     * Presenters are initially created without context, activity and loader manager. These parameters are given after creation by
     * the host which should be done in the onCreate method.
     * @param context context of the hosting application/activity/fragment
     * @param activity activity of the host
     * @param loaderManager loader manager of the host
     */
    public void init(Context context, Activity activity, LoaderManager loaderManager) {
        mContext = context;
        this.activity = activity;
        mLoaderManager = loaderManager;
        // Runs after all host references are set, so subclasses can already use getContext,
        // getActivity and async operations here.
        onPresenterCreated();
    }

    /**
     * Init and reattach all loaders which are still registered as active.
     */
    public void initLoaders() {
        // With no loader manager (before init or after onHostDestroyed) nothing is attached, but
        // the registered operations are kept for a later call.
        if (mLoaderManager != null) {
            for (int i = 0; i < mActiveLoaders.size(); i++) {
                int key = mActiveLoaders.keyAt(i);
                AsyncOperation<?> operation = mActiveLoaders.get(key);
                // initLoader reuses an existing loader with this id and only swaps in the
                // callbacks, so running work is not restarted.
                mLoaderManager.initLoader(key, null, operation.getCallbacks());
            }
        }
    }

    /**
     * Host references are dropped, but active operations stay registered. Delayed runnables
     * already posted still run their wrapper and skip the task, because the context is now null.
     */
    public void onHostDestroyed() {
        mContext = null;
        mLoaderManager = null;
        mHandler = null;
        activity = null;
    }

    /**
     * Here you can implement things, which should be handled after presenter creation
     * e.g. Api call on startup
     */
    protected void onPresenterCreated() {
    }

    /**
     * Returns the active operation registered for the given id, or creates a new one.
     * @param id loader id of the operation
     * @param command the work to run in background
     * @return the existing or newly created operation
     */
    public <T> AsyncOperation<T> doInBackground(int id, AsyncOperation.IDoInBackground<T> command) {
        // Unchecked cast: each id must always be used with the same result type, or the mismatch
        // shows up later where the result is used.
        AsyncOperation<T> loader = (AsyncOperation<T>) mActiveLoaders.get(id);
        // A newly created operation is not registered here; it only enters mActiveLoaders once
        // executeAsyncOperation is called.
        if (loader == null) {
            loader = mAsyncCreator.create(id, command);
        }
        return loader;
    }

    /**
     * This method is only for testing.
     * It must be called after construction of this class. Otherwise no asynchronous logic of Presenter will be run.
     * To ensure this we make the reference package local.
     * @param asyncCreator creator object to be used for all AsyncCalls
     */
    final void setAsyncCreator(IAsyncCreator asyncCreator) {
        mAsyncCreator = asyncCreator;
    }

    /**
     * Run the given runable on the UI thread after the given delay in milliseconds.
     * Be careful: this kind of execution is not restart save. If app was restarted
     * during the delay time, this runable won't be executed although you may
     * expect it, after app was restored.
     * @param r The Runnable that will be executed.
     * @param delay Delay in milliseconds.
     */
    protected void runDelayed(final Runnable r, long delay) {
        // Created lazily on the main looper. onHostDestroyed drops it, so the next call creates a
        // new one, while runnables posted earlier stay queued on the main looper.
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the task when the host has been destroyed in the meantime.
                if (mContext != null)
                    r.run();
            }
        }, delay);
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() { return activity; }

    /**
     * If the presenter implements the MVPEvents iterface, we register it at the EventManager
     * to receive incoming events.
     */
    public final void registerOnEventManager() {
        // Only presenters implementing MVPEvents are registered; all others are ignored without
        // error.
        if (this instanceof MVPEvents)
            BusManager.getInstance().registerCollector((MVPEvents) this);
    }

    public final void unregisterFromEventManager() {
        if (this instanceof MVPEvents)
            BusManager.getInstance().unregisterCollector((MVPEvents) this);
    }

    public boolean isRestored() {
        return mIsRestored;
    }

    /**
     * The operation is registered before the loader manager is touched. Without a manager it is
     * still kept and gets attached by initLoaders. Destroying before restarting means the work
     * always runs on a fresh loader instead of a finished one.
     */
    public void executeAsyncOperation(AsyncOperation operation, LoaderManager.LoaderCallbacks<?> callbacks) {
        try {
            // Work started while the host stops (or once it is gone) runs without a loader, whose result would wait
            // for a start that may never come, and delivers on the main looper.
            if (mHostStopped) {
                if (mLoaderManager != null) {
                    mLoaderManager.destroyLoader(operation.getLoaderID());
                }
                mActiveLoaders.remove(operation.getLoaderID());
                ((AsyncOperationImpl<?>) operation).runDetached();
                return;
            }
            mActiveLoaders.put(operation.getLoaderID(), operation);
            if (mLoaderManager != null) {
                mLoaderManager.destroyLoader(operation.getLoaderID());
                mLoaderManager.restartLoader(operation.getLoaderID(), null, callbacks);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * This is called from the AsyncOperation after the Operation is completed and the LoaderCallback
     * got the result from the Operation. It destroys the loader and removes it from the active loaders.
     */
    public void resultDelivered(Loader<?> loader){
        // A null manager after onHostDestroyed ends up in the catch; the entry is removed either
        // way.
        try {
            mLoaderManager.destroyLoader(loader.getId());
        } catch(IllegalStateException | NullPointerException e){
            // loader manager may be missing or in an invalid state; the loader is still removed below
        }
        mActiveLoaders.remove(loader.getId());
    }

    /**
     * Without a loader manager, or with one in an invalid state, only the entry and the
     * operation are cleaned up.
     */
    public void destroyLoader(int id) {
        try {
            try {
                if (mLoaderManager != null) {
                    mLoaderManager.destroyLoader(id);
                }
            } catch (IllegalStateException e) {
                // loader manager may be in an invalid state; the operation is still removed below
            }
            AsyncOperation asyncOperation = mActiveLoaders.get(id);
            mActiveLoaders.remove(id);
            if (asyncOperation != null) {
                asyncOperation.destroy();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * saves all annotated members.
     * @param outState the bundle to save the fields to
     */
    public void onSaveInstanceState(Bundle outState){
        // getDeclaredFields sees only fields of the concrete subclass, not of its superclasses, so
        // annotated fields in intermediate base classes are not saved.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            // check if field is marked with @MVPIncludeToState
            if(field.isAnnotationPresent(MVPIncludeToState.class) && !Modifier.isStatic(field.getModifiers()))
                InstanceStateBundler.saveFieldToBundle(field, this, outState);
        }
    }

    /**
     * Restores all annotated members from the given bundle and marks the presenter as restored.
     * @param savedInstanceState The bundle generated by {@link #onSaveInstanceState(Bundle)}, may be null
     */
    public void onRestoreInstance(Bundle savedInstanceState){
        // A null bundle means a fresh start, so no fields are restored and isRestored reports
        // false.
        if(savedInstanceState != null) {
            // Set before the fields are restored, so isRestored is already true while restoring
            // and in onPresenterCreated.
            mIsRestored = true;

            // restore annotated fields
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                // check if field is marked with @MVPIncludeToState
                if(field.isAnnotationPresent(MVPIncludeToState.class) && !Modifier.isStatic(field.getModifiers()))
                    InstanceStateBundler.restoreFieldFromBundle(field, this, savedInstanceState);
            }

        } else
            mIsRestored = false;
    }


    public void onStart(){ mHostStopped = false; }
    public void onResume(){}
    public void onPause(){}
    public void onStop(){ mHostStopped = true; }

    /**
     * Should be called in case of activity shutdown or forever if the the user
     * removed the activity from the application-stack via back key or leave-button press.
     */
    public void onDestroy(){}

}

package de.renvivex.mvplib.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Runs its {@link AsyncOperation.IDoInBackground} in a loader of the presenter's host, so the
 * work survives a configuration change, and delivers success or error on the main thread.
 */
public class AsyncOperationImpl<T> extends AsyncOperation<T> {

    private final LoaderManager.LoaderCallbacks<AsyncResult<T>> mCallbacks =
            new LoaderManager.LoaderCallbacks<AsyncResult<T>>() {
                @NonNull
                @Override
                public Loader<AsyncResult<T>> onCreateLoader(int id, @Nullable Bundle args) {
                    return new BackgroundLoader<>(mParentPresenter.getContext(), mDoInBackground);
                }

                @Override
                public void onLoadFinished(@NonNull Loader<AsyncResult<T>> loader, AsyncResult<T> data) {
                    // The loader is released first, so a listener may execute this operation again
                    // without its new loader being destroyed afterwards.
                    mParentPresenter.resultDelivered(loader);
                    deliverResult(data);
                }

                @Override
                public void onLoaderReset(@NonNull Loader<AsyncResult<T>> loader) {
                }
            };

    public AsyncOperationImpl(int loaderID, MVPPresenter parentPresenter, IDoInBackground<T> doInBackground) {
        super(loaderID, parentPresenter, doInBackground);
    }

    @Override
    protected void doWork() {
        mLoading = true;
        mParentPresenter.executeAsyncOperation(this, mCallbacks);
    }

    @Override
    public LoaderManager.LoaderCallbacks<AsyncResult<T>> getCallbacks() {
        return mCallbacks;
    }

    /**
     * Runs the work without a loader, for a host that has stopped, and delivers on the main looper whether or
     * not the host starts again.
     */
    public void runDetached() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            AsyncResult<T> result = run(mDoInBackground);
            new Handler(Looper.getMainLooper()).post(() -> deliverResult(result));
        });
    }

    static <T> AsyncResult<T> run(IDoInBackground<T> doInBackground) {
        try {
            return new AsyncResult<>(doInBackground.doInBackground(), null);
        } catch (Exception e) {
            return new AsyncResult<>(null, e);
        }
    }

    /**
     * Hands the result to the success listeners, or its exception to the error listeners.
     * Listeners added while this runs are visited in the same pass.
     */
    void deliverResult(AsyncResult<T> result) {
        mLoading = false;
        if (result.getException() == null) {
            synchronized (mOnSuccessList) {
                mOnSuccessListIterator = mOnSuccessList.listIterator();
                while (mOnSuccessListIterator.hasNext()) {
                    mOnSuccessListIterator.next().onSuccess(result.getResult());
                }
                mOnSuccessListIterator = null;
            }
        } else {
            synchronized (mOnErrorList) {
                mOnErrorListIterator = mOnErrorList.listIterator();
                while (mOnErrorListIterator.hasNext()) {
                    mOnErrorListIterator.next().onError(result.getException());
                }
                mOnErrorListIterator = null;
            }
        }
    }

    /**
     * Keeps its result, so a host that reattaches after a configuration change receives it again.
     */
    static class BackgroundLoader<T> extends AsyncTaskLoader<AsyncResult<T>> {
        private final IDoInBackground<T> mDoInBackground;
        private AsyncResult<T> mResult;

        BackgroundLoader(Context context, IDoInBackground<T> doInBackground) {
            super(context);
            mDoInBackground = doInBackground;
        }

        @Override
        protected void onStartLoading() {
            if (mResult != null) {
                deliverResult(mResult);
            } else {
                forceLoad();
            }
        }

        @Override
        public AsyncResult<T> loadInBackground() {
            return run(mDoInBackground);
        }

        @Override
        public void deliverResult(AsyncResult<T> data) {
            mResult = data;
            super.deliverResult(data);
        }
    }
}

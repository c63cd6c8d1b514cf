/*
 * Base for a background job owned by a presenter. It keeps lists of success and error listeners
 * and guards against a double start through the loading flag. The actual work and the loader
 * callbacks are left to subclasses via doWork and getCallbacks. Listeners can be added before or
 * while the lists are being walked, and destroy empties both lists and resets the flag.
 */
package de.renvivex.mvplib.async;

import android.util.Log;

import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class AsyncOperation<T> {
  boolean mLoading = false;
  MVPPresenter mParentPresenter;
  ListIterator<IOnError> mOnErrorListIterator;
  ListIterator<IOnSuccess<T>> mOnSuccessListIterator;
  IDoInBackground<T> mDoInBackground;
  final List<IOnSuccess<T>> mOnSuccessList;
  final List<IOnError> mOnErrorList;
  private int mLoaderID;

  AsyncOperation(int loaderID, MVPPresenter parentPresenter, IDoInBackground<T> doInBackground) {
    mLoaderID = loaderID;
    mParentPresenter = parentPresenter;
    mDoInBackground = doInBackground;
    mOnSuccessList = new ArrayList<>();
    mOnErrorList = new ArrayList<>();
  }

  public AsyncOperation<T> addOnSuccess(IOnSuccess<T> iOnSuccess) {
    synchronized (mOnSuccessList) {
      if(mOnSuccessListIterator != null) {
        // listeners are being iterated: insert so the new one is visited next
        mOnSuccessListIterator.add(iOnSuccess);
        // ListIterator.add places the element before the cursor, so stepping back once makes the
        // following next() return it; without this step the new listener would be skipped in the
        // current pass.
        mOnSuccessListIterator.previous();
      } else {
        mOnSuccessList.add(iOnSuccess);
      }
    }

    return this;
  }

  public AsyncOperation<T> addOnError(IOnError iOnError) {
    if(mOnErrorListIterator != null) {
      // listeners are being iterated: insert so the new one is visited next
      mOnErrorListIterator.add(iOnError);
      mOnErrorListIterator.previous();
    } else {
      mOnErrorList.add(iOnError);
    }

    return this;
  }

  public int getLoaderID() {
    return mLoaderID;
  }

  public void restart() {
    execute(true);
  }

  private boolean execute(boolean restart) {
    boolean result;
    // result is true only when nothing is loading. Example: loading with restart false logs and
    // returns false; loading with restart true still runs doWork but returns false; not loading
    // runs doWork and returns true.
    if(!(result = !mLoading) && !restart) {
      Log.w(getClass().getSimpleName(),
          "Loader with ID '" + mLoaderID + "' from '" + mParentPresenter.getClass()
                                                                        .getCanonicalName() +
              "' is already started");
    } else {
      doWork();
    }

    return result;
  }

  public boolean execute() {
    return execute(false);
  }

  public boolean isLoading() {
    return mLoading;
  }

  public void destroy() {
    synchronized (mOnSuccessList) {
      mOnSuccessList.clear();
    }
    synchronized (mOnErrorList) {
      mOnErrorList.clear();
    }

    mLoading = false;
  }

  protected abstract void doWork();

  public abstract LoaderManager.LoaderCallbacks<AsyncResult<T>> getCallbacks();

  public interface IDoInBackground<T> {
    T doInBackground() throws Exception;
  }

  public interface IOnSuccess<T> {
    void onSuccess(T result);
  }

  public interface IOnError {
    void onError(Exception exception);
  }
}

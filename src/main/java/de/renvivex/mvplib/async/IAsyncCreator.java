package de.renvivex.mvplib.async;

/**
 * Creates the async operations of a presenter; tests swap in one that runs them synchronously.
 */
public interface IAsyncCreator {
    <T> AsyncOperation<T> create(int id, AsyncOperation.IDoInBackground<T> doInBackground);
}

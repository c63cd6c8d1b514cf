package de.renvivex.mvplib.async;

/**
 * Outcome of one background run: either the result or the exception it threw.
 */
public class AsyncResult<T> {
    private final T mResult;
    private final Exception mException;

    public AsyncResult(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public T getResult() {
        return mResult;
    }

    /**
     * @return the exception thrown in background, or null if the run succeeded
     */
    public Exception getException() {
        return mException;
    }
}

/*
 * Runs the Runnable given to the constructor on AsyncTask's background thread and returns no
 * result.
 */
package de.obsania.connect.utils;

import android.os.AsyncTask;

public class SimpleTask extends AsyncTask<Void, Void, Void> {

    private Runnable mFunc;

    public SimpleTask(Runnable func) {
        mFunc = func;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        mFunc.run();
        return null;
    }
}

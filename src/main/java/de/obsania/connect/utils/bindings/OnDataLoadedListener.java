package de.obsania.connect.utils.bindings;

/**
 * A single-method callback, so a lambda can implement it.
 */
public interface OnDataLoadedListener {

    /**
     * Callback method invoked when data has been loaded.
     *
     * @param loaded {@code true} if the data load is finished.
     */
    void onDataLoaded(boolean loaded);
}

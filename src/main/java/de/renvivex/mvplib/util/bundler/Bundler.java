package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

/**
 * Puts a value of one type into a {@link Bundle} and reads it back.
 *
 * @param <T> the type of the value
 */
public interface Bundler<T> {

    void put(String key, T value, Bundle bundle);

    /**
     * @return the stored value, or null if the bundle holds none under this key
     */
    T get(String key, Bundle bundle);
}

package de.renvivex.mvplib.util.bundler;

/**
 * A default bundler that tells which field types it can handle.
 */
interface TypeAwareBundlerInternal<T> extends Bundler<T> {

    /**
     * @param type        the declared type of the field
     * @param genericType the first type argument of the field, or null if it has none
     * @return true if this bundler can save and restore such a field
     */
    boolean isApplicableForType(Class<?> type, Class<?> genericType);
}

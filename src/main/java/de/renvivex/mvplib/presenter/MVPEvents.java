package de.renvivex.mvplib.presenter;

/**
 * Marks presenters that collect events of the {@link BusManager}. Such a presenter is registered
 * there while its host is started.
 */
public interface MVPEvents {
}

/*
 * Callbacks a home screen host implements: stop and refresh requests, device search clicks and
 * sync status changes.
 */
package de.obsania.connect.presenter.cards;

public interface HomeListener {
    void onStopRefresh();

    void onRefreshFragment();

    void onSearchDevicesClick();
    void onSyncingStatus(boolean status);
}

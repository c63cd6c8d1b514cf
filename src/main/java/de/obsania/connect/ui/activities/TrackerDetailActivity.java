/*
 * Shows TrackerDetailFragment for the device passed as the ARG_USER_DEVICE extra. getStartIntent
 * builds that intent, and SearchDeviceActivity uses it for trackers that are not yet bonded. The
 * toolbar buttons have no images and no actions.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.obsania.connect.R;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.TrackerDetailFragment;

public class TrackerDetailActivity extends ABaseToolbarActivity {

    public static final String ARG_USER_DEVICE = "arg.user.device";

    public static Intent getStartIntent(Context context, BluetoothDeviceItemPresenter deviceItem) {
        Intent intent = new Intent(context, TrackerDetailActivity.class);
        // The presenter is stored as a Parcelable extra and read back with getParcelable in
        // getFragment.
        intent.putExtra(ARG_USER_DEVICE, deviceItem);
        return intent;
    }

    @Override
    protected ABaseFragment getFragment() {
        // Started without any extras, getExtras returns null and this fails; with extras but no
        // device, the fragment receives null.
        return TrackerDetailFragment.getInstance((BluetoothDeviceItemPresenter) getIntent().getExtras().getParcelable(ARG_USER_DEVICE));
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }
}

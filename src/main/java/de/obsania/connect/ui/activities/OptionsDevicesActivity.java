/*
 * Menu-style activity for the device list. It shows OptionsDevicesFragment, reports the DEVICES
 * menu page and sets the toolbar title through the presenter. Each time the screen resumes, it
 * clears the stored "deviceType" option. The button and date callbacks do nothing.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.presenter.MenuPresenter;
import de.obsania.connect.ui.activities.base.ABaseMenuActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.OptionsDevicesFragment;
import de.obsania.connect.utils.Options;

public class OptionsDevicesActivity extends ABaseMenuActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Its value is "arg.device", the same key string that OptionsDeviceConfigActivity.ARG_VALUES
     * holds.
     */
    public static final String ARG_VALUES = "arg.device";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the base class's setup has already run when mPresenter is
        // read.
        mPresenter.mToolbarTitle.set(getResources().getString(R.string.devices_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so a device type stored
        // elsewhere is reset to null whenever this list is shown again.
        Options.setSerializable(this, "deviceType", null);
    }

    @Override
    protected MenuPresenter.MenuPage getMenuPage() {
        // Reports the DEVICES entry of MenuPresenter.MenuPage as this screen's page.
        return MenuPresenter.MenuPage.DEVICES;
    }

    @Override
    protected ABaseFragment getFragment() {
        return new OptionsDevicesFragment();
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
    protected boolean isLogoToolbar() {
        return false;
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    public void onPreviousDateClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onNextDateClick() {

    }

    @Override
    public void onCurrentDateClick() {

    }
}

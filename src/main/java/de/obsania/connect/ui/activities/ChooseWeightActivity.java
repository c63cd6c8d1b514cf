/*
 * Hosts the weight step and picks how the weight is entered. If the session's onboarding device is
 * a weight scale, a WeightFromScaleFragment reads the weight from the scale; otherwise a
 * ChooseWeightFragment takes it by hand. Back presses run the default handling first and are then
 * passed to the scale fragment, when one is attached under its tag.
 */
package de.obsania.connect.ui.activities;

import androidx.fragment.app.Fragment;

import de.obsania.connect.R;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.weightscales.BaseWeightScale;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseWeightFragment;
import de.obsania.connect.ui.fragments.WeightFromScaleFragment;
import de.obsania.connect.utils.Session;

@SuppressWarnings("unused")
public class ChooseWeightActivity extends ABaseToolbarActivity {

    @Override
    protected ABaseFragment getFragment() {

        // The choice is made each time the fragment is requested, from whatever onboarding device
        // the session holds at that moment; no device, or a device of another type, gives the
        // manual fragment.
        final Session session = Session.getInstance(ChooseWeightActivity.this);
        BaseDevice onboardingDevice = session.getOnboardingDevice();
        if (onboardingDevice != null && onboardingDevice instanceof BaseWeightScale) {
            return new WeightFromScaleFragment();
        }
        return new ChooseWeightFragment();
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.text_weight);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The tag is a string literal, so it must match the tag the scale fragment was added
        // under; if nothing matches, no fragment is notified.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("WeightFromScaleFragment");
        if (fragmentByTag != null && fragmentByTag instanceof WeightFromScaleFragment) {
            WeightFromScaleFragment frag = (WeightFromScaleFragment) fragmentByTag;
            frag.onBackPressed();
        }
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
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
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }
}

/*
 * Shows ChooseDeviceFragment under a toolbar whose title depends on the "isSubCategory" extra:
 * "choose your device" for a sub-category, "choose your device category" otherwise. It also shows
 * a scale app banner, but only on a sub-category screen for weight scales. Permission results are
 * reported with a toast when granted, or a location-permission dialog otherwise.
 */
package de.obsania.connect.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.ChooseDeviceFragment;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.StringUtils;

public class ChooseDeviceCategoryActivity extends ABaseToolbarActivity {
    private static final String TAG = ChooseDeviceCategoryActivity.class.getSimpleName();
    /**
     * Filled from the intent in onCreate after super.onCreate returns. Until then it is false, so
     * setToolBarTitle picks the category title.
     */
    boolean isSubCategory;

    @Override
    protected String setToolBarTitle() {
        if (isSubCategory) {
            return StringUtils.capitalizeWord(getString(R.string.choose_your_device));
        }
        return StringUtils.capitalizeWord(getString(R.string.choose_your_device_category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSubCategory = getIntent().getBooleanExtra("isSubCategory", false);

        // Sets the title again once the flag is known, using the same capitalized strings as
        // setToolBarTitle.
        if (isSubCategory) {
            setTitle(StringUtils.capitalizeWord(getString(R.string.choose_your_device)));
        } else {
            setTitle(StringUtils.capitalizeWord(getString(R.string.choose_your_device_category)));
        }
        boolean isScale = getIntent().getBooleanExtra("isWeightScale", false);
        // Both extras must be true, and each defaults to false, so the banner appears only for a
        // weight-scale sub-category.
        if(isSubCategory && isScale){
            showScaleAppBanner();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG," onRequestPermissionsResult : "+requestCode);
        // Every request code is handled the same way. If the first result is granted, a toast
        // confirms it. Empty results and denials show the location permission dialog.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "::::Permission response code : PERMISSION_GRANTED");
            Toast.makeText(this, "Location permission allowed.", Toast.LENGTH_SHORT).show();
        } else {
            DialogFactory.showLocationPermissionDialog(this, null);

        }
    }

    @Override
    protected ABaseFragment getFragment() {
        // Each call creates a new ChooseDeviceFragment without arguments.
        return new ChooseDeviceFragment();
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

/*
 * Drives a two-level device picker on one screen: the "isSubCategory" intent extra tells whether a
 * category or a device within it is being chosen. At the top level, a click maps clickType 0 to 4
 * onto a BluetoothDeviceType in Session and reopens ChooseDeviceCategoryActivity as a
 * sub-category. At the sub level, the chosen name goes into Options and the next screen depends on
 * the device type kept in Session. Before either, checkPermission needs location services on and,
 * from Android M, a location permission, and goToSubCategory needs checkForBluetooth to pass. The
 * Options keys "deviceType" and "selectedDevice" are cleared at several points so an earlier
 * choice does not leak into a new one.
 */
package de.obsania.connect.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ChooseDeviceFragmentBinding;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.ChooseDevicePresenter;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;
import de.obsania.connect.ui.activities.ActivityDegreeOfActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class ChooseDeviceFragment extends ABluetoothBaseFragment<ChooseDevicePresenter> implements ChooseDevicePresenter.UserSlotNavigator {

    BluetoothDeviceType deviceType;
    boolean isSubCategory;

    public ChooseDeviceFragment() {

    }

    @Override
    public ChooseDevicePresenter createPresenter() {
        return new ChooseDevicePresenter(this, deviceType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to false, which means the top level.
        isSubCategory = getActivity().getIntent().getBooleanExtra("isSubCategory", false);
        if (!isSubCategory) {
            // goToSubCategory's sub-category branch only navigates while this stored value is
            // non-null, so clearing it here resets any earlier pick.
            Options.setSerializable(getContext(), "deviceType", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so a device chosen on a screen the
        // user then left is forgotten.
        Options.setSerializable(getContext(), "selectedDevice", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChooseDeviceFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.choose_device_fragment, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    public void onBackPressed() {
    }

    /**
     * Shows the location dialog and returns false when the GPS provider is off; a null
     * LocationManager counts as enabled.
     */
    public boolean statusCheck() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DialogFactory.showLocationOnDialog(getContext(), null);
            return false;
        }
        return true;
    }

    /**
     * The dialog cannot be dismissed without the button, and it is only built while the activity
     * exists and is not finishing.
     */
    private void buildAlertMessageNoGps() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getActivity().getResources().getString(R.string.txt_access_location))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.allow), (dialog, id) -> redirect());
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onGoToDashboardClick() {
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
    }

    @Override
    public void onOpenSubCategory(int clickType, ChooseDeviceItemPresenter deviceCategoryItem) {
        // The identify list is reset before every category choice.
        ObsaniaUtility.setListOfIdentifyAgain(null);
        checkPermission(clickType, deviceCategoryItem);
    }

    public void checkPermission(int clickType, ChooseDeviceItemPresenter deviceCategoryItem) {
        // statusLocationCheck comes from the base class; if it fails, the dialog is shown and
        // nothing else happens.
        if (!statusLocationCheck()) {
            DialogFactory.showLocationOnDialog(getActivity(), null);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when neither permission is granted, so either one alone
            // lets the flow continue. After a request, no navigation happens here; the result with
            // request code 1 goes to the activity.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                goToSubCategory(clickType, deviceCategoryItem);
            }
        } else {
            // Below M, runtime permissions do not apply, so only the GPS provider state is
            // checked.
            if (statusCheck()) {
                goToSubCategory(clickType, deviceCategoryItem);
            }
        }
    }

    public void goToSubCategory(int clickType, ChooseDeviceItemPresenter deviceCategoryItem) {
        Session session = Session.getInstance(getContext());
        Intent intent;
        // If checkForBluetooth returns false, the method does nothing.
        if (checkForBluetooth()) {
            if (isSubCategory) {
                Options.setString(getContext(), "selectedDevice", deviceCategoryItem.getCategoryName());
                if (Options.getSerializable(getContext(), "deviceType", BluetoothDeviceType.class, null) != null) {
                    // The target comes from the type in Session, not from clickType; for example,
                    // WEIGHTSCALE with the SHAPE200 display name opens ActivityDegreeOfActivity,
                    // while any other scale, an AIRDEVICES device or any other type opens the
                    // search screen.
                    switch (session.getmBluetoothDeviceType()) {
                        case AIRDEVICES:
                            intent = SearchDeviceActivity.getStartIntent(getContext());
                            break;
                        case WEIGHTSCALE:
                            if (deviceCategoryItem.getCategoryName().equals(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())) {
                                intent = new Intent(getContext(), ActivityDegreeOfActivity.class);
                            } else {
                                intent = SearchDeviceActivity.getStartIntent(getContext());
                            }
                            break;
                        default:
                            intent = SearchDeviceActivity.getStartIntent(getContext());
                            break;
                    }
                    session.commit(getContext());
                    // The rescanning flag is reset to false before each search starts.
                    Options.setBoolean(getContext(), "bp.user.change.rescanning", false);
                    startActivity(intent);
                }
            } else {
                intent = new Intent(getContext(), ChooseDeviceCategoryActivity.class);
                intent.putExtra("isSubCategory", true);
                // For example, clickType 3 stores BPDEVICES. Only 0 adds "isWeightScale", and any
                // value outside 0 to 4 leaves the Session type as it was but still opens the
                // sub-category.
                switch (clickType) {
                    case 0:
                        session.setmBluetoothDeviceType(BluetoothDeviceType.WEIGHTSCALE);
                        intent.putExtra("isWeightScale", true);
                        break;
                    case 1:
                        session.setmBluetoothDeviceType(BluetoothDeviceType.TRACKER);
                        break;
                    case 2:
                        session.setmBluetoothDeviceType(BluetoothDeviceType.CHESTBAND);
                        break;
                    case 3:
                        session.setmBluetoothDeviceType(BluetoothDeviceType.BPDEVICES);
                        break;
                    case 4:
                        session.setmBluetoothDeviceType(BluetoothDeviceType.AIRDEVICES);
                        break;
                }
                session.commit(getContext());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onGoBack() {
        // The stored type is cleared before going back, so the previous level starts with no type
        // selected.
        Options.setSerializable(getContext(), "deviceType", null);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onChooseWeightClick() {
        startActivity(new Intent(getContext(), ChooseWeightActivity.class));
    }
}

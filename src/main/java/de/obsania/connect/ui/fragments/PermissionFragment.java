/*
 * Runs the step that asks for the SMS, phone state, call log and contacts permissions and then
 * moves the user on to the dashboard. The presenter calls onGetTrackerPermission through the
 * navigator interface, which requests only the permissions still missing. The answer returns
 * through onRequestPermissionsResult, which may call onGetTrackerPermission again. Once nothing is
 * missing, the Session is marked for new-device onboarding, committed, and HomeActivity is started
 * with "DASHBOARD". The stored "isPermissionRationale" option links the calls: it is false on the
 * first request and set true afterwards, which then allows the settings dialog.
 */
package de.obsania.connect.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentPermissionScreenBinding;
import de.obsania.connect.presenter.PermissionPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends ABaseFragment<PermissionPresenter> implements PermissionPresenter.PermissionNavigator {


    private static final int REQUEST_PERMISSION_SETTING = 11;

    @Override
    public PermissionPresenter createPresenter() {
        // The presenter is given this fragment as its navigator, so presenter actions end up in
        // onGetTrackerPermission and onGoToDashboardClick.
        return new PermissionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToParent false because the fragment manager attaches the
        // returned root itself; the presenter is handed to the layout for its bindings.
        FragmentPermissionScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission_screen, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results that arrive with request code 3 are evaluated; any other code is ignored.
        switch (requestCode) {
            case 3: {
                // All were granted only if this count ends equal to permissions.length. Empty
                // arrays mean the request was cancelled, so the dashboard branch is not taken.
                int passedPermissions = 0;
                // If request is cancelled, the result arrays are empty.
                for (int currentPermission = 0; currentPermission < permissions.length; currentPermission++) {
                    if (grantResults[currentPermission] == PackageManager.PERMISSION_GRANTED) {
                        passedPermissions++;
                    }else {
                        // Each denied entry sets the option, so the next onGetTrackerPermission
                        // call checks whether a permission is now blocked.
                        Options.setBoolean(getContext(), "isPermissionRationale", true);
                    }
                }

                // For example, four permissions with three granted gives 3 != 4, which takes the
                // else branch.
                if (permissions.length > 0 && passedPermissions == permissions.length) {
                    Log.d("PermissionFragment"," tracker onboard : ");
                    // The onboarding flag is set and committed before the dashboard starts; the
                    // same steps appear in onGetTrackerPermission when nothing is missing.
                    Session mSession = Session.getInstance(getContext());
                    mSession.setNewDeviceOnboarding(true);
                    mSession.commit(getContext());
                    startActivity(HomeActivity.getStartIntent(getActivity(), "DASHBOARD"));
                } else {
                    Options.setBoolean(getContext(), "isPermissionRationale", true);
                    // Asks again, but only for the permissions still missing, and only while this
                    // answer granted one or a denied permission can still be requested.
                    if (passedPermissions > 0 || canAskAgain(permissions, grantResults)) {
                        onGetTrackerPermission();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true at the first denied permission for which the system would still show a
     * rationale. For example, READ_SMS denied once gives true. If every denial was "don't ask
     * again", or the device is below API 23, it returns false and no new request is made from the
     * result handler.
     */
    private boolean canAskAgain(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getActivity().shouldShowRequestPermissionRationale(permissions[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetTrackerPermission() {
        // Read before the request because the option is set to true further down. On the very
        // first call it is false, so the blocked-permission dialog cannot appear then.
        final boolean isPermissionRatinale = Options.getBoolean(getContext(),"isPermissionRationale",false);
        // Only permissions not yet held go into the list, in a fixed order (SMS, phone state, call
        // log, contacts), so later calls request just the remainder.
        List<String> permissionsList = new ArrayList<String>();
        if (!PermissionHelper.hasReadSmsPermission(getContext()))
            permissionsList.add(Manifest.permission.READ_SMS);

        if (!PermissionHelper.hasPhoneStatePermission(getContext()))
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);

        if (!PermissionHelper.hasReadCallLogPermission(getContext()))
            permissionsList.add(Manifest.permission.READ_CALL_LOG);

        if (!PermissionHelper.hasReadCallernamePermission(getContext()))
            permissionsList.add(Manifest.permission.READ_CONTACTS);

        if (permissionsList.size() > 0) {
            // The array is presized to the list length, so toArray fills it and returns it instead
            // of allocating another.
            String [] permissionArray =  new String[permissionsList.size()];
            PermissionHelper.requestMultiplePermission(getActivity(), permissionsList.toArray(permissionArray));

            // Rationale checks exist only from API 23 (M), where permissions are requested at
            // runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isPermissionRatinale) {

                // The dialog opens if any missing one of the four returns false. The call returns
                // false for a permission blocked with "don't ask again", and also for one already
                // granted, so granted ones are skipped.
                if ((permissionsList.contains(Manifest.permission.READ_SMS) && !getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS))
                        || (permissionsList.contains(Manifest.permission.READ_PHONE_STATE) && !getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))
                        || (permissionsList.contains(Manifest.permission.READ_CALL_LOG) && !getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG))
                        || (permissionsList.contains(Manifest.permission.READ_CONTACTS) && !getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS))) {
                    // The dialog's click handler opens the system app details page for this
                    // package through a "package:" URI, where the user can grant blocked
                    // permissions by hand.
                    DialogFactory.showDevicePermissionDialog(getActivity(), (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    });
                }
            }
            // Set after every request, so the next call within this flow can show the settings
            // dialog.
            Options.setBoolean(getContext(), "isPermissionRationale", true);
        }else{
            // With nothing missing, the fragment goes straight to the dashboard through the same
            // onboarding steps used after a full grant.
            Log.d("PermissionFragment"," tracker onboard : ");
            Session mSession = Session.getInstance(getContext());
            mSession.setNewDeviceOnboarding(true);
            mSession.commit(getContext());
            startActivity(HomeActivity.getStartIntent(getActivity(), "DASHBOARD"));
        }
    }

    /**
     * Left empty; in this fragment navigation happens only through the permission flow.
     */
    @Override
    public void onGoToDashboardClick() {

    }
}

/*
 * Shows a two-column grid of Bluetooth devices, narrowed at construction to those whose display
 * name matches the name stored under "selectedDevice". The inherited scan callbacks are left empty
 * here, so the list changes only when onResume clears it at the session's request. Item taps go to
 * the navigator until onDestroy drops it.
 */
package de.obsania.connect.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.polidea.rxandroidble2.RxBleDevice;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;

/**
 * Presenter displaying a list of devices matching the selected device.
 *
 */
@SuppressWarnings("WeakerAccess")
public class DeviceListPresenter extends BluetoothScanPresenter {

    private static final String TAG = DeviceListPresenter.class.getSimpleName();
    private DeviceListNavigator mDeviceListNavigator;

    /**
     * The parameter shadows the inherited list. Entries are copied from the parameter into
     * this.mDeviceList only when the display name matches exactly. If no name is stored, the
     * lookup returns null and no entry matches.
     */
    public DeviceListPresenter(ArrayList<BluetoothDeviceItemPresenter> mDeviceList, DeviceListNavigator deviceListNavigator) {
        if (this.mDeviceList != null) {
            this.mDeviceList.clear();
        }
        // Clears the "isSearchDevice" option each time this presenter is built.
        Options.setBoolean(ObsaniaApplication.getContext(), "isSearchDevice", false);
        String selectedDeviceNameString = Options.getString(ObsaniaApplication.getContext(), "selectedDevice", null);
        for(BluetoothDeviceItemPresenter deviceItemPresenter : mDeviceList){
            if(deviceItemPresenter.getBluetoothDevice().getDisplayName().equals(selectedDeviceNameString))
                this.mDeviceList.add(deviceItemPresenter);
        }
        mDeviceListNavigator = deviceListNavigator;
    }

    @Override
    protected void onNewObsaniaDeviceFound() {

    }

    @Override
    protected void onDeviceFound(RxBleDevice rxBleDevice, int rssi) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDeviceListNavigator = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Session session = Session.getInstance(getContext());
        // The flag is reset and committed right after clearing, so the list is emptied once per
        // request rather than on every resume.
        if (session.isClearSearchDeviceList()) {
            mDeviceList.clear();
            session.setClearSearchDeviceList(false);
            session.commit(getContext());
        }
    }

    @Override
    public void onDeviceScanStateChanged(boolean scanning) {
    }

    public IRecyclerViewItemClickListener<BluetoothDeviceItemPresenter> onDeviceClick(){
        // The navigator field is read when the click happens, not when the listener is built, and
        // it is null after onDestroy.
        return (item, view, pos, adapter) -> mDeviceListNavigator.onDeviceClicked(item);
    }

    public int getDescription() {
        // Returns the onboarding wording until the session reports that onboarding is complete.
        if (Session.getInstance(getContext()).isOnboardingComplete())
            return R.string.devices_found_text;
        else
            return R.string.devices_found_text_onboarding;
    }

    public GridLayoutManager getLayoutManager(){
         // Two columns, vertical scrolling, not reversed.
         return new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false);
    }

    public interface DeviceListNavigator {

        void onDeviceClicked(BluetoothDeviceItemPresenter item);
    }
}

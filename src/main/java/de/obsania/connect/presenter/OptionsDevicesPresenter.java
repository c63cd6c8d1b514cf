/*
 * Drives the device options screen: one row per given device, two fixed icon grids of scale and
 * tracker measure types, and an action slider. The constructor fills every list and chooses
 * between the device list and the manual-add layout. Row presenters receive this presenter. The
 * slider's click listener picks editDevice or removeDevice by the chosen action's string resource
 * and then closes the slider. Navigation goes through the navigator, which onDestroy sets to null;
 * deleteConnectedDevice separately deletes a device on the server in the background.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.ChooseActionItemPresenter;
import de.obsania.connect.presenter.models.OptionsDevicesRowPresenter;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;
import de.obsania.connect.utils.DialogFactory;

import java.util.List;

import org.joda.time.DateTime;

public class OptionsDevicesPresenter extends MVPPresenter {

    private static final String TAG = "OptionsDevicesPresenter";

    private OptionsDevicesNavigator mNavigator;

    public ObservableArrayList<OptionsDevicesRowPresenter> mDevices = new ObservableArrayList<>();

    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistScales = new ObservableArrayList<>();
    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistTrackers = new ObservableArrayList<>();
    public ObservableArrayList<ChooseActionItemPresenter> mSelectableItems = new ObservableArrayList<>();

    /**
     * Collapsed by onSliderCloseClick, which also runs after each handled action click.
     */
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableString mSliderTitle = new ObservableString();
    /**
     * Exactly one of these two is true after construction: the manual-add layout when no devices
     * were passed, the scroll view otherwise.
     */
    public ObservableBoolean mAddManuallyLayout = new ObservableBoolean();
    public ObservableBoolean mScrollViewVisible = new ObservableBoolean();

    public interface OptionsDevicesNavigator {
        void onOpenAssortmentClick(String url);

        void onAddDeviceClick();

        void onEditDeviceClick(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter);

        void onChangeUserClick(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter);
    }

    public OptionsDevicesPresenter(List<BluetoothDeviceItemPresenter> items, OptionsDevicesNavigator navigator, Context context) {
        mNavigator = navigator;

        // Two devices, for example, give two rows built with this presenter as their owner, show
        // the scroll view and hide the manual layout; an empty list does the reverse. The list
        // itself must not be null.
        if (items.size() > 0) {
            for (BluetoothDeviceItemPresenter item : items) {
                mDevices.add(new OptionsDevicesRowPresenter(item, this));
            }

            mAddManuallyLayout.set(false);
            mScrollViewVisible.set(true);
        } else {

            mAddManuallyLayout.set(true);
            mScrollViewVisible.set(false);
        }

        // Six scale types here and four tracker types below; these counts become the column counts
        // of the two grid layout managers.
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.BODYFAT));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.WATER));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.WEIGHT));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.MUSCLE));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.BMI));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.METABOLICRATE));

        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.CALORIES));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.HEARTRATE));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.STEPS));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.SLEEP));

        // onItemClick tells these entries apart only by their text resource id.
        mSelectableItems.add(new ChooseActionItemPresenter(R.string.options_devices_delete_device, R.drawable.ic_delete_device, null));
        mSelectableItems.add(new ChooseActionItemPresenter(R.string.change_user, R.drawable.ic_change_user, null));
        mSelectableItems.add(new ChooseActionItemPresenter(R.string.options_devices_change_config_text, R.drawable.ic_device_settings, null));

        // The constructor's context is used only for the slider title; later calls go through
        // getContext().
        mSliderTitle.set(context.getString(R.string.options_devices_select_action));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }

    public void onClickAssortment() {
        // Does nothing without a context; the URL passed on is the link_product_overview string
        // resource.
        if (getContext() != null) {
            mNavigator.onOpenAssortmentClick(getContext().getString(R.string.link_product_overview));
        }
    }

    public void onClickAddDevice() {
        mNavigator.onAddDeviceClick();
    }

    public void onSliderCloseClick() {
        mSliderExpanded.set(false);
    }

    public IRecyclerViewItemClickListener<ChooseActionItemPresenter> onItemClick() {
        // Logged once when the listener is created, not on each click.
        Log.d(TAG, "called");
        return (parent, view, position, adapter) -> {
            // A null item is ignored, and the slider is then not closed either.
            if (parent != null) {
                OptionsDevicesRowPresenter parentPresenter = parent.getParentPresenter();
                // mText holds the item's string resource id and is compared with ==; both the
                // configure and the change user actions call editDevice, which chooses the path by
                // device type.
                int text = parent.mText;
                if (text == R.string.options_devices_change_config_text) {
                    Log.d(TAG, "edit device");
                    editDevice(parentPresenter);
                } else if (text == R.string.delete_tile_text) {
                    removeDevice(parent, parentPresenter);
                } else if (text == R.string.change_user) {
                    Log.d(TAG, "change user device");
                    editDevice(parentPresenter);
                }
                //now we can close slider
                runDelayed(this::onSliderCloseClick, 200L);
            }
        };
    }

    @ColorRes
    public int getAddDevicesIconColor() {
        return R.color.colorAccent_dark;
    }


    /**
     * A new manager is returned on every call, since a RecyclerView needs its own LayoutManager
     * instance.
     */
    public LinearLayoutManager getVerticalLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    public GridLayoutManager getHorizontalLayoutManagerTracker() {
        // The span count equals the tracker count, four here, so all tracker icons fit side by
        // side in one row.
        return new GridLayoutManager(getContext(), mIconlistTrackers.size());
    }

    public GridLayoutManager getHorizontalLayoutManagerScales() {
        // Likewise six spans for the six scale icons.
        return new GridLayoutManager(getContext(), mIconlistScales.size());
    }

    public ObservableArrayList<OptionsDevicesRowPresenter> getDevices() {
        return mDevices;
    }

    public void removeDevice(ChooseActionItemPresenter parent, OptionsDevicesRowPresenter presenter) {
        // The AC500 is recognised by its display name and gets its own delete dialog; every other
        // device gets a generic two-button confirmation.
        if (presenter.getBluetoothDeviceItemPresenter().getBluetoothDevice().getDisplayName().equals(ObsaniaBluetoothDevice.AC500.getDisplayName())) {
            DialogFactory.showDialogForDeleteAirDevice(getContext(), presenter);
        } else {
            // The message takes the name from parent's row presenter, which from onItemClick is
            // the same row as presenter; presenter is passed as both button listeners, so it
            // handles confirm and cancel itself.
            String dialogOkMessage = String.format(getContext().getResources().getString(R.string.options_devices_delete_device_hint), parent.getParentPresenter().getBluetoothDeviceItemPresenter().getDeviceName());
            DialogFactory.showTwoButtonDialog(getContext(),
                    getContext().getString(R.string.text_hint),
                    dialogOkMessage,
                    getContext().getString(R.string.dialog_ok), getContext().getString(R.string.dialog_cancel), presenter, presenter);
        }

    }

    public void editDevice(OptionsDevicesRowPresenter presenter) {
        // Weight scales need confirmation first: only OK navigates and cancel has no listener.
        // Blood pressure devices go to the change user screen, and every other type opens device
        // editing directly.
        if (presenter.getBluetoothDeviceItemPresenter().getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.WEIGHTSCALE) {
            DialogFactory.showTwoButtonDialog(getContext(),
                    R.string.scale_settings_hint_title,
                    R.string.scale_settings_hint_text,
                    R.string.dialog_ok, R.string.dialog_cancel, (dialogInterface, i) -> {
                        mNavigator.onEditDeviceClick(presenter.getBluetoothDeviceItemPresenter());
                    }, null);
        } else if (presenter.getBluetoothDeviceItemPresenter().getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.BPDEVICES) {
            mNavigator.onChangeUserClick(presenter.getBluetoothDeviceItemPresenter());
        } else {
            mNavigator.onEditDeviceClick(presenter.getBluetoothDeviceItemPresenter());
        }

    }

    public void deleteConnectedDevice(String serialNumber) {
        // Runs the REST delete in the background inside an authenticated call, stamped with the
        // current time; the result, true when the response reports success, is only logged and
        // errors are printed, so mDevices is not changed here.
        AuthStateManager.getInstance().doAuthenticated(null, doInBackground(0, () -> RestLogic.getInstance().deleteUserSpecificeDevice(serialNumber, DateTime.now()).isSuccessful())
                .addOnSuccess(response -> Log.d(TAG, "deleteUserSpecificeDevice: success ? " + String.valueOf(response)))
                .addOnError(Throwable::printStackTrace), null);
    }
}

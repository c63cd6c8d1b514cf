/*
 * Builds the grid of device choices for onboarding from the deviceType stored in Options. With no
 * stored type it shows five category tiles, and the add-later tile is visible when this is the
 * first onboarding. With a stored type it lists the models of that category. Item clicks and the
 * add-later action are passed to UserSlotNavigator.
 */
package de.obsania.connect.presenter;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;
import de.obsania.connect.utils.Options;

public class ChooseDevicePresenter extends ABluetoothBasePresenter {

	private static final String TAG = "ChooseDevicePresenter";
	public ObservableArrayList<ChooseDeviceItemPresenter> mItems = new ObservableArrayList<>();
	public ObservableBoolean isAddDeviceLaterVisible = new ObservableBoolean();
	public UserSlotNavigator mNavigator;
	BluetoothDeviceType bleType;

	public ChooseDevicePresenter(UserSlotNavigator navigator, BluetoothDeviceType bleType) {
		mNavigator = navigator;
		this.bleType = bleType;

	}

	/**
	 * Bluetooth state is ignored because this screen only lists choices and does not scan.
	 */
	@Override
	public void setBluetoothEnabled(boolean bluetoothEnabled) {

	}

	@Override
	protected void onPresenterCreated() {
		super.onPresenterCreated();

		setupDevicesData();
	}

	public void addLater() {
		mNavigator.onGoToDashboardClick();
	}

	private void setupDevicesData() {

		// The add-later option appears only on first onboarding before a category is chosen;
		// ChooseBirthdatePresenter sets this state.
		if ((boolean) Options.getBoolean(getContext(), "isFirstTimeOnboarding", false) && Options
				.getSerializable(getContext(), "deviceType", BluetoothDeviceType.class, null) == null) {
			isAddDeviceLaterVisible.set(true);
		} else {
			isAddDeviceLaterVisible.set(false);
		}

		if (Options.getSerializable(getContext(), "deviceType", BluetoothDeviceType.class, null) == null) {

			mItems.add(new ChooseDeviceItemPresenter(getContext().getResources().getString(R.string.txt_personal_scale), R.drawable.shape_sense_200,
					ObsaniaBluetoothDevice.SHAPE100.getBluetoothDeviceType(), mNavigator)
			);

			mItems.add(new ChooseDeviceItemPresenter(getContext().getResources().getString(R.string.txt_fitness_trackers), R.drawable.at300,
					ObsaniaBluetoothDevice.AT100.getBluetoothDeviceType(), mNavigator)
			);

			mItems.add(new ChooseDeviceItemPresenter(getContext().getResources().getString(R.string.txt_chest_beltes), R.drawable.chest_belt_connect_100,
					ObsaniaBluetoothDevice.CB100.getBluetoothDeviceType(), mNavigator)
			);

			mItems.add(new ChooseDeviceItemPresenter(getContext().getResources().getString(R.string.txt_bp_devices), R.drawable.systo_monitor_connect_400,
					ObsaniaBluetoothDevice.SM300.getBluetoothDeviceType(), mNavigator)
			);

			mItems.add(new ChooseDeviceItemPresenter(getContext().getResources().getString(R.string.air_devices), R.drawable.air_device,
					ObsaniaBluetoothDevice.AC500.getBluetoothDeviceType(), mNavigator)
			);
		} else {
			// This branch runs only when the stored type is non-null, so the switch cannot get
			// null; a type without a case leaves mItems empty.
			switch (Options.getSerializable(getContext(), "deviceType", BluetoothDeviceType.class, null)) {
				case AIRDEVICES:
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.AC500.getDisplayName(), R.drawable.air_device,
							ObsaniaBluetoothDevice.AC500.getBluetoothDeviceType(), mNavigator));
					break;

				case WEIGHTSCALE:
					// STYLE100 and SHAPE200 are listed with SHAPE100's device type, so they pass
					// through the navigator with that type.
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.STYLE100.getDisplayName(), R.drawable.style_sense_100,
							ObsaniaBluetoothDevice.SHAPE100.getBluetoothDeviceType(), mNavigator));

					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.SHAPE50.getDisplayName(), R.drawable.shape_sense_50,
							ObsaniaBluetoothDevice.SHAPE50.getBluetoothDeviceType(), mNavigator)
					);

					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.SHAPE100.getDisplayName(), R.drawable.shape_sense_100,
							ObsaniaBluetoothDevice.SHAPE100.getBluetoothDeviceType(), mNavigator)
					);

					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.SHAPE200.getDisplayName(), R.drawable.shape_sense_200,
							ObsaniaBluetoothDevice.SHAPE100.getBluetoothDeviceType(), mNavigator)
					);

					break;
				case TRACKER:
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.AT100.getDisplayName(), R.drawable.img_at100,
							ObsaniaBluetoothDevice.AT100.getBluetoothDeviceType(), mNavigator));

					// AT200 and AT300 carry AT100's device type in the same way.
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.AT200.getDisplayName(), R.drawable.img_at200,
							ObsaniaBluetoothDevice.AT100.getBluetoothDeviceType(), mNavigator));

					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.AT300.getDisplayName(), R.drawable.img_at300,
							ObsaniaBluetoothDevice.AT100.getBluetoothDeviceType(), mNavigator));
					break;

				case CHESTBAND:
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.CB100.getDisplayName(), R.drawable.chest_belt_connect_100,
							ObsaniaBluetoothDevice.CB100.getBluetoothDeviceType(), mNavigator));
					break;
				case BPDEVICES:
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.SM300.getDisplayName(), R.drawable.sysconnect300,
							ObsaniaBluetoothDevice.SM300.getBluetoothDeviceType(), mNavigator));
					mItems.add(new ChooseDeviceItemPresenter(ObsaniaBluetoothDevice.SM400.getDisplayName(), R.drawable.systo_monitor_connect_400,
							ObsaniaBluetoothDevice.SM400.getBluetoothDeviceType(), mNavigator));
					break;
			}

		}

	}

	public interface UserSlotNavigator {

		void onChooseWeightClick();

		void onOpenSubCategory(int pos, ChooseDeviceItemPresenter presenter);

		void onGoBack();

		void onGoToDashboardClick();
	}

	/**
	 * pos indexes mItems directly, so the adapter must show mItems in the same order.
	 */
	public IRecyclerViewItemClickListener<ChooseDeviceItemPresenter> onItemClick() {
		return (presenter, view, pos, adapter) -> mNavigator.onOpenSubCategory(pos, mItems.get(pos));
	}

	/**
	 * Returns a new two-column vertical grid on every call.
	 */
	public GridLayoutManager getLayoutManager() {
		return new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
	}

}

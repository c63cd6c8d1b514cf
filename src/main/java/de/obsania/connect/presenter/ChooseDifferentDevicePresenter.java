/*
 * Shows the screen for when the scan found a device other than the one the user selected. The
 * header formats the stored selectedDevice name into a resource string, and the footer and found
 * image come from the scanned item. Yes continues onboarding with that item, and No returns to the
 * category screen.
 */
package de.obsania.connect.presenter;

import android.graphics.drawable.Drawable;

import androidx.databinding.Bindable;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.ObsaniaUtility;

public class ChooseDifferentDevicePresenter extends ABluetoothBasePresenter {

	private final UserSlotNavigator mNavigator;
	private String headerTxt;
	private String footerTxt;
	private BluetoothDeviceItemPresenter bleItem;
	private Drawable foundImg;
	private Drawable notFoundImg;

	public ChooseDifferentDevicePresenter(BluetoothDeviceItemPresenter bleItem, UserSlotNavigator navigator) {
		mNavigator = navigator;

		// An exception here leaves later fields null, for example the images and footer when
		// bleItem is null, while the header stays set.
		try {
			this.bleItem = bleItem;
			// selectedDevice is the same display name that BluetoothScanPresenter uses as its
			// filter; if it is absent, String.format prints null into the header.
			this.headerTxt = String.format(ObsaniaApplication.getStringFromRes(R.string.device_not_found_header_txt), Options
					.getString(ObsaniaApplication.getContext(), "selectedDevice", null));

			this.footerTxt = this.bleItem.getDeviceName();

			this.foundImg = ObsaniaUtility.getDrawableImage(this.bleItem.getDeviceName());
			this.notFoundImg = ObsaniaUtility.getDrawableImage(Options
					.getString(ObsaniaApplication.getContext(), "selectedDevice", null));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void onClickYes() {
		// Passes the scanned device, not the selected one, so onboarding continues with the device
		// that was actually found.
		mNavigator.onContinueOnBoarding(bleItem);
	}

	public void onClickNo() {
		mNavigator.onGoToCategoryScreen();
	}

	@Override
	public void setBluetoothEnabled(boolean bluetoothEnabled) {
	}

	public interface UserSlotNavigator {

		void onOpenSubCategory(int pos, ChooseDeviceItemPresenter presenter);

		void onGoBack();

		void onGoToDashboardClick();

		void onGoToCategoryScreen();

		void onContinueOnBoarding(BluetoothDeviceItemPresenter bleItem);
	}

	public Drawable getNotFoundImg() {
		return notFoundImg;
	}

	public Drawable getFoundImg() {
		return foundImg;
	}

	@Bindable
	public String getHeaderTxt() {
		return headerTxt;
	}

	@Bindable
	public String getFooterTxt() {
		return footerTxt;
	}


}

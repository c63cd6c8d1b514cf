/*
 * Drives the screen where the user checks that a found Bluetooth device is blinking fast, cycling
 * an image between two drawables every 200 ms and forwarding the not-my-device button to the
 * navigator. The isIdentified flag given at construction decides whether the note and that button
 * are visible. The blink loop starts when the presenter is created and stops when its host is
 * destroyed. initTracker reads the device firmware and runs device initialisation through a shared
 * callback that marks the device's settings as initialisation pending on failure.
 */
package de.obsania.connect.presenter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.callbacks.IStringValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureFirmware;
import de.obsania.connect.logic.devices.features.IFeatureInitDevice;
import de.obsania.connect.network.models.DeviceSettings;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.Session;

import java.util.ArrayList;

public class AirDevicePresenter extends ABluetoothBasePresenter {
  private static final String TAG = "AirDevicePresenter";
  private String note;
  private Drawable image;
  private BluetoothDeviceItemPresenter mUserDevice;
  private AirDeviceNavigator mNavigator;
  private Handler mAC500TimeHandler;
  private String header;
  /**
   * Blink phase flipped on each tick; it starts true while the first image shown is the on
   * drawable.
   */
  private boolean isOn = true;
  private Runnable runnable;
  private boolean isIdentified = false;


  //NOT_MY_DEVICE_BUTTON
  public ObservableInt mIsNotMyDevice = new ObservableInt();
  public ObservableBoolean mNote = new ObservableBoolean();
  public ObservableInt mNoteInt = new ObservableInt();


  public AirDevicePresenter(BluetoothDeviceItemPresenter userDevice, AirDeviceNavigator navigator,boolean isIdentified) {
    mNavigator = navigator;
    mUserDevice = userDevice;
    this.isIdentified=isIdentified;

  }

  @Override
  protected void onPresenterCreated() {
    super.onPresenterCreated();

    note = ObsaniaApplication.getContext().getString(R.string.note_not_my_device);
    // The HTML in the string resource is parsed and then turned back into plain text, so the
    // markup itself never reaches the UI.
    header = String.valueOf(Html.fromHtml(ObsaniaApplication.getContext().getString(R.string.bluetooth_blinking_fast)));
    if (isIdentified) {
      mNoteInt.set(View.VISIBLE);
      mIsNotMyDevice.set(View.VISIBLE);
    } else {
      mNoteInt.set(View.INVISIBLE);
      mIsNotMyDevice.set(View.INVISIBLE);
    }

    toggleImage();

  }

  private void toggleImage() {
    // The handler is created on the calling thread's looper, so each tick runs there.
    mAC500TimeHandler = new Handler();

    image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.fast_blinking_on);
    notifyPropertyChanged(53);
    runnable = () -> {
      // Because isOn starts true, the first tick at 200 ms sets the on image again; the off image
      // first appears at 400 ms and the image then alternates every 200 ms.
      isOn = !isOn;

      if (!isOn)
        image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.fast_blinking_on);
      else
        image = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.fast_blinking_off);
      notifyPropertyChanged(53);

      // The tick reposts only while the handler field is set, so nulling it in onHostDestroyed
      // ends the loop.
      if (mAC500TimeHandler != null) {
        mAC500TimeHandler.postDelayed(runnable, 200);
      }
    };
    mAC500TimeHandler.postDelayed(runnable, 200);
  }


  /**
   * The blinking is started again by onPresenterCreated when the next host calls init.
   */
  @Override
  public void onHostDestroyed() {
    super.onHostDestroyed();
    // Removing the queued tick before dropping the handler stops the image from changing after the
    // host is gone.
    mAC500TimeHandler.removeCallbacks(runnable);
    mAC500TimeHandler = null;
  }

  public interface AirDeviceNavigator {
    void onChooseWeightClick();

    void onGoBack();

    void notMyDeviceBtn();

    void onGoToDashboardClick();

    void onContinueClicked(BluetoothDeviceItemPresenter userDevice, ArrayList<BPDataTracking> readings);

  }

  @Override
  public void setBluetoothEnabled(boolean isEnabled) {

  }

  public void onButtonClick() {
    mNavigator.notMyDeviceBtn();
  }


  private void initTracker() {
    Session session = Session.getInstance(getContext());
    BaseDevice device = session.createBaseDevice(mUserDevice);
    if (device != null) {
      // The same callback serves both the firmware read and device initialisation, so a failure in
      // either marks the device as still needing initialisation.
      IStringValueCallback callback = new IStringValueCallback() {
        @Override
        public void onValueReady(String value) {
          Log.d(TAG, "onValueReady: firmware: " + value);
          mUserDevice.setFirmware(value);
        }

        @Override
        public void onFailure(Throwable e) {
          Log.e(TAG, "onFailure: ", e);

          // The changed settings are written back under the device's MAC address and committed so
          // the pending flag persists.
          DeviceSettings settings = Session.getInstance(getContext()).getSettingsForDevice(mUserDevice.getMacAddress());
          settings.setInitializationPending(true);
          Session.getInstance(getContext()).setDeviceSettings(mUserDevice.getMacAddress(), settings);
          Session.getInstance(getContext()).commit(ObsaniaApplication.getContext());
        }
      };

      if (device.isFeatureSupport(IFeatureFirmware.class)) {
        device.getFeature(IFeatureFirmware.class).getFirmware(getContext(), callback);
      }

      if (device.isFeatureSupport(IFeatureInitDevice.class)) {
        device.getFeature(IFeatureInitDevice.class).initDevice(getContext(), callback);
      }
    }

  }

  @Bindable
  public Drawable getImage() {
    return image;
  }

  @Bindable
  public String getNote() {
    return note;
  }

  @Bindable
  public String getHeader() {
    return header;
  }
}

/*
 * Runs the scale onboarding screen. When Bluetooth is reported and the session holds an onboarding
 * device, it starts the device's live-data feature with the user's profile and shows the incoming
 * weight through data-binding fields. Device callbacks fill mWeight, mBodyComposition and
 * mBatteryLevel, which finish() reads once the user presses continue. Continue forces a
 * disconnect, stops live data, registers the device in the session and local database, stores the
 * positive body values as tracking entries and opens the dashboard. Separate helpers read the
 * device's current-time characteristic, warn when it differs from the phone clock by 15 minutes or
 * more, and write the phone's time back.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.polidea.rxandroidble2.RxBleConnection;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.IBodyCompositionCallback;
import de.obsania.connect.logic.devices.callbacks.IFloatValueCallback;
import de.obsania.connect.logic.devices.callbacks.IIntValueCallback;
import de.obsania.connect.logic.devices.features.IFeatureBatteryLevel;
import de.obsania.connect.logic.devices.features.IFeatureLiveData;
import de.obsania.connect.logic.models.BodyComposition;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.UUIDHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class WeightFromScalePresenter extends ABluetoothBasePresenter {

    private static final String TAG = WeightFromScalePresenter.class.getSimpleName();

    /**
     * Prefix and suffix bracket a four-character id in constructCustomUUID; the joined string must
     * be valid for UUID.fromString, or the static fields below fail while the class loads.
     */
    private static final String CUSTOM_BASE_UUID_PREFIX = "352E";
    private static final String CUSTOM_BASE_UUID_SUFFIX = "-28E9-40B8-A361-6DB4CCA4147C";
    /**
     * Both characteristic UUIDs are built once at class load and differ only in their
     * four-character id.
     */
    private static final UUID UUID_TX_DATA = constructCustomUUID("3001");
    static final UUID UUID_RX_DATA = constructCustomUUID("3002");

    /**
     * Collects the notification subscriptions that setupNotification creates.
     */
    private CompositeDisposable mSubscriptionList = new CompositeDisposable();
    private static final int LOADER_ID_UPLOAD_USER = 0;
    /**
     * Set to true only in the body-composition callback, once a complete measurement has arrived.
     */
    public ObservableBoolean mWeightMeasureFinished = new ObservableBoolean();

    /**
     * True from onPresenterCreated until the completion runnable passed to getLiveData clears it.
     */
    public ObservableBoolean mWeightSetupLoading = new ObservableBoolean();
    public ObservableString mDescription = new ObservableString();
    public ObservableString mHint = new ObservableString();
    /**
     * Stays null until the device delivers a body composition; while null, finish() stores no
     * tracking values.
     */
    private BodyComposition mBodyComposition;

    private WeightFromScaleNavigator mNavigator;
    private BaseDevice mOnboardingDevice;
    /**
     * Zero until the battery callback runs; finish() treats zero as no reading and skips storing
     * it.
     */
    private int mBatteryLevel;
    /**
     * Written by both the live weight callback and the body-composition callback; zero is shown as
     * "?".
     */
    private float mWeight;

    public interface WeightFromScaleNavigator{

        void onGoToDashboard();

    }


    public WeightFromScalePresenter(WeightFromScaleNavigator navigator) {
        mNavigator = navigator;
    }

    /**
     * Joins prefix, id and suffix, so "3001" becomes the prefix, then 3001, then the suffix,
     * parsed as one UUID.
     */
    private static UUID constructCustomUUID(String id) {
        return UUID.fromString(CUSTOM_BASE_UUID_PREFIX + id + CUSTOM_BASE_UUID_SUFFIX);
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // The device is taken from the session once; setBluetoothEnabled checks it for null, while
        // onContinueButtonClick and stopLiveData require it to be set.
        mOnboardingDevice = Session.getInstance(getContext()).getOnboardingDevice();
        mDescription.set("");
        // The loading state lasts until live-data setup reports completion in readLiveWeight.
        mWeightSetupLoading.set(true);
        mHint.set(getContext().getString(R.string.ob_update_text));
    }

    /**
     * Turns the connection into a stream of notification byte arrays for the given characteristic,
     * delivered on a new thread; errors go to RxErrorHandler.
     */
    private void setupNotification(Observable<RxBleConnection> connectionObservable, final UUID characteristicUuid) {
        mSubscriptionList.add(connectionObservable
                .flatMap(rxBleConnection -> rxBleConnection.setupNotification(characteristicUuid))
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(Schedulers.newThread())
                .subscribe(
                        bytes -> {

                        },
                        throwable -> RxErrorHandler.errorHandling(TAG)
                ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the navigator cleared, goToDashboard's null check keeps a late callback from
        // reaching a destroyed view.
        mNavigator = null;
    }



    @Bindable
    public String getWeight(){
        // Zero means no weight has arrived yet.
        if (mWeight != 0)
            return StringUtils.getFormattedNumber(mWeight);
        else
            return "?";
    }

    @Bindable
    public String getSelectedSlot() {
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        // Without a session or device the label is empty; otherwise it is "P" plus the stored slot
        // index, so index 2 shows "P2".
        if (session != null && mOnboardingDevice != null)
            return MessageFormat.format("P{0}", session.getSettingsForDevice(mOnboardingDevice.getMac()).getUserSlotIndex());
        else
            return "";
    }

    public void onContinueButtonClick() {
        // Disconnects first, then stops live data with force, then finish() persists everything
        // and navigates.
        BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(mOnboardingDevice.getMac());
        stopLiveData(true);
        finish();
    }

    private void readLiveWeight(){
        User user = Session.getInstance(getContext()).getUser();
        // Reading needs a user in the session and a device with the live-data feature; otherwise
        // nothing starts and the loading state stays on.
        if (user != null && mOnboardingDevice.isFeatureSupport(IFeatureLiveData.class)) {
            IFeatureLiveData feature = mOnboardingDevice.getFeature(IFeatureLiveData.class);
            // Age is the whole years from birth date to now, so a user one day before their 34th
            // birthday is sent as 33; the four callbacks deliver int values, weight, body
            // composition and setup completion.
            feature.getLiveData(getContext(), user.getAthleticState(), Years.yearsBetween(user.getBirthDate(), DateTime.now()).getYears(), user.isMale(), user.getHeightInCm(), new IIntValueCallback() {
                @Override
                public void onValueReady(Integer value) {
                }

                @Override
                public void onFailure(Throwable e) {
                    RxErrorHandler.errorHandling(TAG);
                    handleError();
                }
            }, new IFloatValueCallback() {
                @Override
                public void onValueReady(Float weight) {
                    // Each live weight replaces the previous one and the bound text refreshes.
                    mWeight = weight;
                    // binding id of the weight property
                    notifyPropertyChanged(155);
                }

                @Override
                public void onFailure(Throwable e) {
                    RxErrorHandler.errorHandling(TAG);
                    handleError();
                }
            }, new IBodyCompositionCallback() {
                @Override
                public void onValueReady(BodyComposition compositionData) {
                    // A body composition ends the measurement: it is kept for finish() and its
                    // weight replaces the live value.
                    mBodyComposition = compositionData;
                    mWeight = compositionData.getWeight();
                    // binding id of the weight property
                    notifyPropertyChanged(155);
                    mWeightMeasureFinished.set(true);
                }

                @Override
                public void onFailure(Throwable e) {
                    RxErrorHandler.errorHandling(TAG);
                    handleError();
                }
            }, () -> {

                // Runs once setup completes; the battery level is read only when the device offers
                // that feature.
                if(mOnboardingDevice.isFeatureSupport(IFeatureBatteryLevel.class)) {
                    IFeatureBatteryLevel feature1 = mOnboardingDevice.getFeature(IFeatureBatteryLevel.class);
                    feature1.getBatteryLevel(new IIntValueCallback() {
                        @Override
                        public void onValueReady(Integer value) {
                            // Kept locally for finish() and also written to the session and
                            // committed at once.
                            mBatteryLevel = value;
                            Session.getInstance(getContext()).addCurrentBatteryLevel(mOnboardingDevice, value);
                            Session.getInstance(getContext()).commit(getContext());
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            RxErrorHandler.errorHandling(TAG);
                            handleError();
                        }
                    });
                }
                // Runs whether or not a battery read was started, so the prompt appears and
                // loading ends in both cases.
                mDescription.set(ObsaniaApplication.getStringFromRes(R.string.ob_weight_ask));;
                mWeightSetupLoading.set(false);
            });
        }
    }

    public void stopLiveData(boolean force) {
        if (mOnboardingDevice.isFeatureSupport(IFeatureLiveData.class)) {
            IFeatureLiveData feature = mOnboardingDevice.getFeature(IFeatureLiveData.class);
            // The force flag is passed through unchanged to the device feature.
            feature.stopLiveData(getContext(),force);
        }
    }

    private void finish() {
        Session session = Session.getInstance(getContext());
        session.getUser();
        // WelcomePresenter jumps to the dashboard when isOnboardingComplete holds and the user is
        // logged in.
        session.setOnboardingComplete(true);
        BluetoothDeviceItemPresenter device = session.createItemPresenter(this.mOnboardingDevice);
        session.addDevice(device);
        if (this.mBatteryLevel != 0)
            session.addCurrentBatteryLevel(this.mOnboardingDevice, this.mBatteryLevel);
        // The returned local id ties every tracking row below to this device.
        long localDeviceId = DeviceHelper.getInstance().insertFromTemplate(device);
        if (mBodyComposition != null) {
            List<Tracking> bodyValues = new ArrayList<>();
            // Only positive values are stored; a reading of weight 80.5 with fat 0 yields one
            // WEIGHT entry and sets the user's weight to 80.5.
            if(mBodyComposition.getWeight() > 0) {
                session.getUser().setWeight(mBodyComposition.getWeight());;
                bodyValues.add(new Tracking(mBodyComposition.getDateTime(), MeasureType.WEIGHT,  mBodyComposition.getWeight(), localDeviceId));
            }
            if(mBodyComposition.getFatPercent() > 0) {
                bodyValues.add(new Tracking(mBodyComposition.getDateTime(), MeasureType.BODYFAT, mBodyComposition.getFatPercent(), localDeviceId));
            }
            if(mBodyComposition.getWaterPercent() > 0) {
                bodyValues.add(new Tracking(mBodyComposition.getDateTime(), MeasureType.WATER, mBodyComposition.getWaterPercent(), localDeviceId));
            }
            if(mBodyComposition.getMusclePercent() > 0) {
                bodyValues.add(new Tracking(mBodyComposition.getDateTime(), MeasureType.MUSCLE, mBodyComposition.getMusclePercent(), localDeviceId));
            }
            if(mBodyComposition.getmMetabolicPercent() > 0) {
                bodyValues.add(new Tracking(mBodyComposition.getDateTime(), MeasureType.METABOLICRATE, mBodyComposition.getmMetabolicPercent(), localDeviceId));
            }
            // The list goes out in one call and is empty when every value was zero or less.
            TrackingHelper.getInstance().persist(bodyValues);
        }

        // The device becomes the session's onboarding device before the commit, so goToDashboard's
        // toast can read its name.
        session.setOnboardingDevice(device);
        session.commit(ObsaniaApplication.getContext());
        // False is stored through setRefreshBackendUser before navigating.
        goToDashboard(false);
    }

    private void goToDashboard(boolean gcmRegisterOnly) {
        Session session = Session.getInstance(getContext());
        session.setRefreshBackendUser(gcmRegisterOnly);
        session.commit(getContext());
        Toast.makeText(getContext(), String.format(ObsaniaApplication.getStringFromRes(R.string.new_device_added), session.getOnboardingDevice().getName()), Toast.LENGTH_SHORT).show();
        if (mNavigator != null)
            mNavigator.onGoToDashboard();
    }

    private void handleError(){

        // Device callbacks may arrive off the main thread, so the toast is posted to the main
        // looper; with no context nothing is shown.
        if (getContext() != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(getContext(), getContext().getString(R.string.ob_weightscale_general_error), Toast.LENGTH_SHORT).show();

            });
        }

    }

    @Override
    public void setBluetoothEnabled(boolean isEnabled) {
        // Any call starts live reading while a device is held; the isEnabled value itself is not
        // read.
        if(mOnboardingDevice != null ) {
            readLiveWeight();
        }
    }

    /**
     * Reads the current-time characteristic once over the existing connection; without a
     * connection nothing happens.
     */
    private void readDateTime(Context context, BaseDevice item) {
        Observable<RxBleConnection> connection = BleConnectionManager.getInstance(context).getConnection(item.getMac());
        if (connection != null) {
            connection
                    .flatMapSingle(rxBleConnection -> rxBleConnection.readCharacteristic(UUIDHelper.getCurrentTimeUUID()))
                    .subscribe(
                            bytes -> {
                                DateTime measureDateTime = Utility.getDateTimeFromBytes(bytes);

                                System.out.println(" : " + ", Read characterstic BP Date is: " + DateUtils.getDateString(measureDateTime, DateUtils.PATTERN_DMYHM));
                                System.out.println(" : " + ", device characterstic BP Date is: " + DateUtils.getDateString(DateTime.now(), DateUtils.PATTERN_DMYHM));

                                // The device time goes in as the first argument and the phone's
                                // current time as the second.
                                getDateTimeDifference(measureDateTime.getMillis(), DateTime.now().getMillis(),context,item);

                            },
                            throwable -> RxErrorHandler.errorHandling(TAG)
                    );
        }
    }

    private void getDateTimeDifference(long deviceAppTime, long deviceDateTime, Context context, BaseDevice item) {
        // Difference is phone minus device; a device at 10:00 and phone at 10:20 gives 1,200,000
        // ms, which is at least 900,000, so the warning shows; Math.abs makes the sign irrelevant.
        long diff = deviceDateTime - deviceAppTime;
        //if difference of device and app time is at least 15 min
        if (Math.abs(diff) >= 15 * 1000 * 60) {

            if (context != null) {
                new Handler(Looper.getMainLooper()).post(() -> ShareHelper.showDeviceDateTimeWarning(context, null));
            }
        }
        // The phone's time is written back whether or not the warning appeared.
        writeDateTime(context, item);
    }

    /**
     * Encodes the phone's current time with Utility and writes it to the current-time
     * characteristic; this needs both a context and a live connection.
     */
    private void writeDateTime(Context context, BaseDevice item) {
        if (context != null) {
            Observable<RxBleConnection> connection = BleConnectionManager.getInstance(context).getConnection(item.getMac());
            if (connection != null) {
                if(connection != null) {
                    connection.flatMapSingle(rxBleConnection -> rxBleConnection.writeCharacteristic(UUIDHelper.getCurrentTimeUUID(),
                            Utility.getTimeInBytes(DateTime.now())))
                            .subscribe(bytes -> {
                                        System.out.println("Jordan: , Current Date write to scale" + Utility.getDateTimeFromBytes(bytes));
                                    },
                                    throwable -> {
                                        RxErrorHandler.errorHandling(TAG);
                                    });
                }
            }
        }
    }

}

/*
 * Backs a tracker settings screen whose six watch-screen switches (calorie, emoticons, alarm,
 * movement distance, movement time, progress) are shown, stored in Options and sent to the watch.
 * The constructor loads each switch's saved state, defaulting to enabled, and picks a red or black
 * icon to match. Each checked-change listener updates its flag, swaps the icon, writes the
 * preference and calls setupCommands. On a failed command, setupCommands stores the old preference
 * again and flips the flag back, recording that flip in mRevertedSwitch and mRevertedState so the
 * change it causes is not sent again. Separate toggle flags open and close info panels and are
 * never persisted.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.devices.tracker.W3XX;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.ui.fragments.ManageTrackerFragment;
import de.obsania.connect.utils.Options;

import io.reactivex.Observable;

/**
 * getContext, notifyPropertyChanged and onDestroy come from the base class; the presenter keeps no
 * connection of its own and looks one up by MAC on every command.
 */
public class ManageTrackerPresenter extends ABluetoothBasePresenter {

    private final static String TAG = "SplashPresenter";
    /**
     * Read once in the constructor from the "currentMac" preference, so a tracker chosen later is
     * only picked up by a new presenter.
     */
    String macAddress;
    //Drawables
    private Drawable plus;
    private Drawable minus;
    private Drawable achievementRed;
    private Drawable achievementBlack;

    /**
     * Per-screen icons, red when the screen is enabled and black when it is not; each listener
     * replaces its field with a new drawable on every change.
     */
    private Drawable calorie;
    private Drawable alarm;
    private Drawable emoticons;
    private Drawable movementdistance;
    private Drawable movementtime;
    private Drawable progress;
    private static ManageTrackerFragment manageTrackerFragment;

    /**
     * Host callbacks for navigation; cleared in onDestroy.
     */
    private ManageScreensNavigator mNavigator;

    // The switch being flipped back after a failed command, and its restored state; the listener
    // that this fires sends nothing.
    private ObservableBoolean mRevertedSwitch;
    private boolean mRevertedState;
    /**
     * Live switch states, one per watch screen; each is the object passed to setupCommands, which
     * compares it by identity against mRevertedSwitch.
     */
    public ObservableBoolean mIsCalorieChecked = new ObservableBoolean();
    public ObservableBoolean mIsEmoticonsChecked = new ObservableBoolean();
    public ObservableBoolean mIsAlarmChecked = new ObservableBoolean();
    public ObservableBoolean mIsMovementDistanceChecked = new ObservableBoolean();
    public ObservableBoolean mIsProgressChecked = new ObservableBoolean();
    public ObservableBoolean mIsMovementTimeChecked = new ObservableBoolean();
    /**
     * Info-panel visibility flags toggled by the on...InfoClicked methods; they always start false
     * and are not saved.
     */
    public ObservableBoolean toggleCalorieChecked = new ObservableBoolean();
    public ObservableBoolean toggleEmoticonsChecked = new ObservableBoolean();
    public ObservableBoolean toggleAlarmChecked = new ObservableBoolean();
    public ObservableBoolean toggleMovementDistanceChecked = new ObservableBoolean();
    public ObservableBoolean toggleProgressChecked = new ObservableBoolean();
    public ObservableBoolean toggleMovementTimeChecked = new ObservableBoolean();
    /**
     * Toggled by onAcheivementTimeInfoClicked, so it works like the toggle flags above.
     */
    public ObservableBoolean showTilesIcon = new ObservableBoolean();

    public ManageTrackerPresenter(ManageScreensNavigator navigator) {
        mNavigator = navigator;
        // Every Options key below defaults to true, so a screen with no stored choice starts
        // enabled with a red icon.
        macAddress = Options.getString(ObsaniaApplication.getContext(), "currentMac", "");
        mIsCalorieChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", true));
        mIsEmoticonsChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", true));
        mIsAlarmChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", true));
        mIsMovementDistanceChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", true));
        mIsProgressChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", true));
        mIsMovementTimeChecked.set(Options.getBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", true));
        // Info panels start closed on every construction, whatever was open before.
        toggleAlarmChecked.set(false);
        toggleCalorieChecked.set(false);
        toggleEmoticonsChecked.set(false);
        toggleMovementDistanceChecked.set(false);
        toggleProgressChecked.set(false);
        toggleMovementTimeChecked.set(false);
        showTilesIcon.set(false);
        // Each drawable is built from the application context's resources, so the presenter needs
        // no Activity context to load icons.
        plus = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                R.drawable.ic_plus, null);
        minus = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                R.drawable.ic_minus, null);
        achievementRed = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                R.drawable.ic_achieve_red, null);
        achievementBlack = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                R.drawable.ic_achieve_black, null);
        //Load icons for screen
        if (Options.getBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", true)) {
            // The stored preference is read again instead of the flag set above; both come from
            // the same key and default, so icon and switch agree.
            this.calorie = setVectorDrawableImage(R.drawable.ic_cal_red);
        } else {
            this.calorie = setVectorDrawableImage(R.drawable.ic_cal_black);
        }

        if (Options.getBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", true)) {
            this.alarm = setVectorDrawableImage(R.drawable.ic_alarm_red);
        } else {
            this.alarm = setVectorDrawableImage(R.drawable.ic_alarm_black_24dp);
        }

        if (Options.getBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", true)) {
            this.emoticons = setVectorDrawableImage(R.drawable.ic_emotion_red);
        } else {
            this.emoticons = setVectorDrawableImage(R.drawable.ic_emotion_black);
        }

        if (Options.getBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", true)) {
            this.movementdistance = setVectorDrawableImage(R.drawable.ic_distance_covered_red);
        } else {
            this.movementdistance = setVectorDrawableImage(R.drawable.ic_distance_covered_black);
        }

        if (Options.getBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", true)) {
            this.movementtime = setVectorDrawableImage(R.drawable.ic_movement_red);
        } else {
            this.movementtime = setVectorDrawableImage(R.drawable.ic_movement_black);
        }

        if (Options.getBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", true)) {
            this.progress = setVectorDrawableImage(R.drawable.ic_target_percentage_red);
        } else {
            this.progress = setVectorDrawableImage(R.drawable.ic_target_percentage);
        }
    }

    /**
     * Creates a new drawable on every call, so a listener that fires repeatedly allocates a new
     * icon each time.
     */
    public Drawable setVectorDrawableImage(int id) {
        return VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(),
                id, null);
    }

    /**
     * Each info handler just inverts its flag; two clicks bring the panel back to its starting
     * state.
     */
    public void onCalorieInfoClicked() {
        toggleCalorieChecked.set(!toggleCalorieChecked.get());
    }

    public void onEmoticonsInfoClicked() {
        toggleEmoticonsChecked.set(!toggleEmoticonsChecked.get());
    }

    public void onMovementDistanceInfoClicked() {
        toggleMovementDistanceChecked.set(!toggleMovementDistanceChecked.get());
    }

    public void onMovementTimeInfoClicked() {
        toggleMovementTimeChecked.set(!toggleMovementTimeChecked.get());
    }

    public void onAcheivementTimeInfoClicked() {
        showTilesIcon.set(!showTilesIcon.get());
    }

    public void onProgressInfoClicked() {
        toggleProgressChecked.set(!toggleProgressChecked.get());
    }

    public void onAlarmInfoClicked() {
        toggleAlarmChecked.set(!toggleAlarmChecked.get());
    }

    /**
     * The screen icon getters return whatever drawable the matching listener last assigned, so the
     * view sees a new icon only after notifyPropertyChanged.
     */
    @Bindable
    public Drawable getCalorie() {
        return calorie;
    }

    @Bindable
    public Drawable getEmoticons() {
        return emoticons;
    }

    @Bindable
    public Drawable getAlarm() {
        return alarm;
    }

    @Bindable
    public Drawable getMovementdistance() {
        return movementdistance;
    }

    @Bindable
    public Drawable getMovementtime() {
        return movementtime;
    }

    @Bindable
    public Drawable getProgress() {
        return progress;
    }

    @Bindable
    public Drawable getPlus() {
        return plus;
    }

    @Bindable
    public Drawable getMinus() {
        return minus;
    }

    @Bindable
    public Drawable getAchievementRed() {
        return achievementRed;
    }

    @Bindable
    public Drawable getAchievementBlack() {
        return achievementBlack;
    }

    /**
     * Asks BleConnectionManager for the connection tied to the stored MAC; callers treat a null
     * result as having no connection.
     */
    Observable<RxBleConnection> getConnectionObservable(Context ctx) {
        Observable<RxBleConnection> connectionObservable = BleConnectionManager.getInstance(ctx).getConnectionObservable(macAddress);
        if (connectionObservable != null) {
            return connectionObservable;
        } else {
            return null;
        }
    }

    /**
     * Leaves the screen by sending the host to the dashboard.
     */
    private void finish() {
        mNavigator.onGoToDashboardClick();
    }

    /**
     * Changes in Bluetooth state are ignored by this screen.
     */
    @Override
    public void setBluetoothEnabled(boolean enabled) {
    }

    /**
     * Implemented by the host; within this presenter only onGoToDashboardClick is called, from
     * finish.
     */
    public interface ManageScreensNavigator {
        void onFinishClick();

        void onGoToDashboardClick();

        void onGoToWelcomeClick();
    }

    /**
     * Sends the screen configuration for one switch. type is the switch's live flag and screenType
     * picks which preference key is restored if the send fails.
     */
    public void setupCommands(final ObservableBoolean type, final String screenType) {
        // Example: a failed send of Calorie=true sets mRevertedSwitch to mIsCalorieChecked and
        // mRevertedState to false, then sets the flag to false. When that change comes back here,
        // the guard clears mRevertedSwitch and returns because false equals mRevertedState. If the
        // state differs, the marker is still cleared and a command is sent normally.
        if (type == mRevertedSwitch) {
            mRevertedSwitch = null;
            if (type.get() == mRevertedState) {
                return;
            }
        }
        // Captures the state being sent so the failure callback can tell whether the user has
        // flipped the switch again while the command was in flight.
        final boolean sent = type.get();
        // The connection is looked up again for the actual call below; when none exists only a
        // toast is shown and the switch and preference keep the new value.
        if (getConnectionObservable(getContext()) == null) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        } else {
            // Only the connection and a callback are passed; the switch states reach the watch
            // through whatever W3XX reads, not through arguments here. Success needs no action
            // because the flag and preference already hold the new state.
            W3XX.configureWatchScreensNew(getConnectionObservable(getContext()), new ISuccessCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(Throwable e) {
                    //Show a toast
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    // A switch changed again since this command keeps its newer state.
                    if (type.get() != sent) {
                        return;
                    }
                    //Store the failed screen's previous switch state
                    switch (screenType) {
                        // The flag still holds the failed value, so its negation is the previous
                        // one: with mIsCalorieChecked true after a failed enable,
                        // "isCalorieEnabled" is written back as false. An unknown screenType
                        // matches no case and leaves every preference as it is.
                        case "Calorie":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", !mIsCalorieChecked.get());
                            break;
                        case "Emoticons":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", !mIsEmoticonsChecked.get());
                            break;
                        case "Alarm":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", !mIsAlarmChecked.get());
                            break;
                        case "MovementDistance":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", !mIsMovementDistanceChecked.get());
                            break;
                        case "MovementTime":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", !mIsMovementTimeChecked.get());
                            break;
                        case "Progress":
                            Options.setBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", !mIsProgressChecked.get());
                            break;
                    }
                    // Recorded before the flip below so the guard at the top of setupCommands is
                    // already armed when the change comes back.
                    mRevertedSwitch = type;
                    mRevertedState = !sent;
                    // Equivalent to setting !sent, since the check above guarantees type.get()
                    // still equals sent.
                    type.set(!type.get());
                }
            });
        }
    }

    /**
     * Runs the base-class teardown first, then drops the navigator reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, finish would have no navigator to call.
        mNavigator = null;
    }

    /**
     * Listener for the calorie switch; the getter builds a new lambda each time the binding reads
     * it.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnCalorieCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsCalorieChecked.set(true);
                this.calorie = setVectorDrawableImage(R.drawable.ic_cal_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", true);
            } else {
                mIsCalorieChecked.set(false);
                this.calorie = setVectorDrawableImage(R.drawable.ic_cal_black);
                Options.setBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", false);
            }
            // Unlike the other five listeners, calorie notifies before sending the command instead
            // of after.
            notifyPropertyChanged(13);
            // The preference is already written at this point, so the new choice stays stored even
            // when no connection exists; a failed write stores the previous choice back.
            setupCommands(mIsCalorieChecked, "Calorie");
        };
    }

    /**
     * Same steps as the calorie listener for the emoticons screen, except that the command is sent
     * before the property change is notified.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnEmoticonsCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsEmoticonsChecked.set(true);
                this.emoticons = setVectorDrawableImage(R.drawable.ic_emotion_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", true);
            } else {
                mIsEmoticonsChecked.set(false);
                this.emoticons = setVectorDrawableImage(R.drawable.ic_emotion_black);
                Options.setBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", false);
            }
            // The preference and flag already hold the new value here, which is what the failure
            // path negates to restore the old one.
            setupCommands(mIsEmoticonsChecked, "Emoticons");
            notifyPropertyChanged(33);
        };
    }

    /**
     * Alarm switch listener; the black icon comes from the alarm_black_24dp resource, unlike the
     * naming of the other black icons.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnAlarmCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsAlarmChecked.set(true);
                this.alarm = setVectorDrawableImage(R.drawable.ic_alarm_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", true);
            } else {
                mIsAlarmChecked.set(false);
                this.alarm = setVectorDrawableImage(R.drawable.ic_alarm_black_24dp);
                Options.setBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", false);
            }
            setupCommands(mIsAlarmChecked, "Alarm");
            notifyPropertyChanged(6);
        };
    }

    /**
     * Movement-time switch listener, following the emoticons order: update flag, icon and
     * preference, send, then notify.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnMovementTimeCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsMovementTimeChecked.set(true);
                this.movementtime = setVectorDrawableImage(R.drawable.ic_movement_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", true);
            } else {
                mIsMovementTimeChecked.set(false);
                this.movementtime = setVectorDrawableImage(R.drawable.ic_movement_black);
                Options.setBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", false);
            }
            setupCommands(mIsMovementTimeChecked, "MovementTime");
            notifyPropertyChanged(83);
        };
    }

    /**
     * Movement-distance switch listener; a failed send restores "isMovementDistanceEnabled"
     * through the "MovementDistance" case.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnMovementDistanceCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsMovementDistanceChecked.set(true);
                this.movementdistance = setVectorDrawableImage(R.drawable.ic_distance_covered_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", true);
            } else {
                mIsMovementDistanceChecked.set(false);
                this.movementdistance = setVectorDrawableImage(R.drawable.ic_distance_covered_black);
                Options.setBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", false);
            }
            setupCommands(mIsMovementDistanceChecked, "MovementDistance");
            notifyPropertyChanged(82);
        };
    }

    /**
     * Progress switch listener; the disabled icon is ic_target_percentage, with no black suffix,
     * matching the constructor's choice.
     */
    @Bindable
    public CompoundButton.OnCheckedChangeListener getOnProgressCheckedChangeListener() {
        return (buttonView, isChecked) -> {
            if (isChecked) {
                mIsProgressChecked.set(true);
                this.progress = setVectorDrawableImage(R.drawable.ic_target_percentage_red);
                Options.setBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", true);
            } else {
                mIsProgressChecked.set(false);
                this.progress = setVectorDrawableImage(R.drawable.ic_target_percentage);
                Options.setBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", false);
            }
            setupCommands(mIsProgressChecked, "Progress");
            notifyPropertyChanged(113);
        };
    }
}

/*
 * Drives the account options screen: it turns the session user into three bindable row lists,
 * opens a slider editor when a row is tapped, and writes the confirmed value back into the session
 * user before rebuilding the rows. A row tap goes through OnItemClickListener, which records the
 * option type and fills mEnteredText, mChooserItems or mPendingDate. onOkButtonClick or the
 * chooser listener then reads that state and commits the session. For a logged-in user the profile
 * is fetched in onPresenterCreated and uploaded on stop and on logout, and a local image is
 * uploaded after the profile. When opened from a scale, the logout button instead writes age,
 * gender, height and activity level to the device over BLE, and those Rx subscriptions are
 * disposed on pause and stop.
 */
package de.obsania.connect.presenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.polidea.rxandroidble2.RxBleConnection;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.OptionsAccountRowPresenter;
import de.obsania.connect.presenter.models.SelectableItemPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.templates.DecimalPlacesInputFilter;
import de.obsania.connect.ui.views.CustomDatePicker;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ImageUtils;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.UUIDHelper;
import de.obsania.connect.utils.UserConstantsC;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.swagger.client.model.ProfileModel;
import io.swagger.client.model.ValidateAccountModel;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * <h1>OptionsAccountPresenter</h1>
 * Presenter class which handles the account options screen.
 */
public class OptionsAccountPresenter extends MVPPresenter {

    /**
     * -> Constants
     */

    private static final String TAG = "OptionsAccountPresenter";

    /**
     * Requested size of the profile bitmap, passed to user.getProfileImage in setUserImage.
     */
    private static final int PROFILE_IMAGE_WIDTH  = 200;
    private static final int PROFILE_IMAGE_HEIGHT = 200;
    /**
     * Static, so it is shared by every instance; onPresenterCreated resets it to 0 and nothing
     * else in this class reads or changes it.
     */
    public static int count;

    /**
     * Distinct ids handed to doInBackground, one for each kind of background job: profile fetch,
     * profile upload, image load, image upload and data push.
     */
    private static final int LOADER_ID_USER_GET           = 0;
    private static final int LOADER_ID_USER_POST          = 1;
    private static final int LOADER_ID_PROFILE_IMAGE_GET  = 2;
    private static final int LOADER_ID_PROFILE_IMAGE_POST = 3;
    private static final int LOADER_ID_PUSH_DATA          = 4;

    /**
     * Option types: each is passed as the row type to OptionsAccountRowPresenter, comes back
     * through OnItemClickListener.onClick, and selects the slider editor and the branch taken in
     * onOkButtonClick. The gender chooser reuses WEIGHT (7) as the id of the female item, so these
     * numbers also meet the id rule in onChooserItemClick.
     */
    private static final int NAME                         = 1;
    private static final int SIZE                         = 2;
    private static final int STEP_SIZE                    = 3;
    public static final int ACTIVITY_LEVEL                = 4;
    private static final int GENDER                       = 5;
    private static final int BIRTHDAY                     = 6;
    private static final int WEIGHT                       = 7;
    public static final int EMAIL                         = 8;

    /*******************************************************************************************/
    /**
     * -> Common Variables
     */
    private final UUID             UUID_RX_DATA             = constructCustomUUID("3002");
    /**
     * UUID_RX_DATA is declared above these two fields but is built from them. This works because
     * final String fields set from literals are constant variables whose uses are inlined, so
     * constructCustomUUID sees their values during field initialization. Joined with "3002" they
     * give 352E3002-28E9-40B8-A361-6DB4CCA4147C.
     */
    private final String           CUSTOM_BASE_UUID_PREFIX  = "352E";
    private final String           CUSTOM_BASE_UUID_SUFFIX  = "-28E9-40B8-A361-6DB4CCA4147C";
    /*******************************************************************************************/

    private OnProfileChangeListener        mListener;
    /**
     * Host callbacks set by the constructor and set to null in onDestroy. mNavigator and mListener
     * are called without a null check, so those calls must not happen after onDestroy.
     */
    private OptionsAccountNavigator        mNavigator;
    private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;
    /*******************************************************************************************/
    /**
     * -> Data Binding
     */

    public ObservableArrayList<OptionsAccountRowPresenter> mItemsPerson = new ObservableArrayList<>();
    /**
     * Bound rows for the person, body and activity boxes. setUserItems clears and refills all
     * three lists, so every rebuild replaces every row.
     */
    public ObservableArrayList<OptionsAccountRowPresenter> mItemsBody = new ObservableArrayList<>();
    public ObservableArrayList<OptionsAccountRowPresenter> mItemsActivity = new ObservableArrayList<>();
    /**
     * Path or URI of the profile image. setUserImage copies it into the session user before
     * loading, and requestUser refreshes it from the backend.
     */
    public ObservableString  mUserImagePath     = new ObservableString();
    /**
     * True while no image drawable is loaded; updateCameraIcon keeps it in step.
     */
    public ObservableBoolean mCameraIconVisible = new ObservableBoolean();
    public ObservableBoolean mLastSyncTimeVisible = new ObservableBoolean();
    public ObservableBoolean mUpdateButtonVisible = new ObservableBoolean();
    public ObservableBoolean mConfirmOTPVisible = new ObservableBoolean();

    //Chooser
    public ObservableArrayList<SelectableItemPresenter> mChooserItems = new ObservableArrayList<>();
    /**
     * Slider state. For each type it handles, setSliderItemsVisibility turns on exactly one of the
     * four *Active flags. mEnteredText carries the value of the text or number editor, and
     * mSliderExpanded opens or closes the panel.
     */
    public ObservableString  mSliderTitle        = new ObservableString();
    public ObservableBoolean mSliderExpanded     = new ObservableBoolean();
    public ObservableBoolean mTextFieldActive    = new ObservableBoolean();
    public ObservableBoolean mNumberFieldActive  = new ObservableBoolean();
    public ObservableBoolean mChooserActive      = new ObservableBoolean();
    public ObservableBoolean mCalendarActive     = new ObservableBoolean();
    public ObservableString  mEnteredText        = new ObservableString();
    /**
     * Shown while the profile is fetched and while user data is written to the scale.
     */
    public ObservableBoolean mProgressVisible    = new ObservableBoolean();

    /*******************************************************************************************/
    /**
     * -> Normal Variables
     */

    private Drawable mUserImage;
    /**
     * Read once in onPresenterCreated. When set, the logout button shows the OK label and writes
     * user data to the scale instead of logging out.
     */
    private boolean  mIsFromScale;
    /**
     * Backend "updated" value of the last profile applied locally; requestUser applies a fetched
     * profile only when its value is greater.
     */
    private long     mLastModified;
    /**
     * Last backend download time taken from the session; 0 means no download yet and hides the
     * last sync row.
     */
    private long     mLastSyncTime;
    /**
     * Option type of the open slider. OnItemClickListener.onClick sets it, and onOkButtonClick and
     * getInputFilter read it.
     */
    private int      mCurrentOptionsType;
    /**
     * Birthday chosen in the calendar but not yet confirmed. It is preloaded when the birthday
     * slider opens and applied in onOkButtonClick.
     */
    private  DateTime mPendingDate  = new DateTime();
    /**
     * Rx subscriptions that unsubscribeAll disposes; only writeUserDataCommand adds to this list.
     */
    List<Disposable> mSubList       = new ArrayList<Disposable>();
    private String                         editableParams;
    /**
     * Counts taps on the last sync row; see onLastSyncClick.
     */
    private int                            clickCounter                    = 0;

    /**
     * Builds the rows and the image path from the session user at once, so the lists are filled
     * before onPresenterCreated runs. mUserImage is still null here, so the camera icon starts out
     * visible.
     */
    public OptionsAccountPresenter(Context context, OnProfileChangeListener listener, ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener, OptionsAccountNavigator navigator) {

        Session session = Session.getInstance(context);

        mListener = listener;
        mOnKeyboardCloseListener = onKeyboardCloseListener;
        mNavigator = navigator;
        mLastModified = session.getUser().getLastModified();

        setUserItems(context, session.getUser());
        mUserImagePath.set(session.getUser().getImageUri());
        updateCameraIcon();

    }

    /**
     * Does the setup that needs getContext(): scale mode, sync row visibility, the OTP prompt and
     * the profile load. The OTP button shows only when the registered flag is set and the validate
     * model reports an email that exists but is not confirmed; a null model hides the button. A
     * logged-in user triggers requestUser, which loads the image itself. A guest's image is loaded
     * straight from the local path.
     */
    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();

        mIsFromScale = ObsaniaUtility.isIsFromScale();

        mLastSyncTime = Session.getInstance(getContext()).getLastBackendDataDownload();
        count = 0;
        mUpdateButtonVisible.set(false);

        ValidateAccountModel validateAccountModel = ObsaniaUtility.getAccountValidateModel();
        if(Options.getBoolean(getContext(), "prefs.registered", false) && validateAccountModel != null && validateAccountModel.getEmailexist() && !validateAccountModel.getEmailconfirmed()) {
            mConfirmOTPVisible.set(true);
        } else {
            mConfirmOTPVisible.set(false);
        }

        User user = Session.getInstance(getContext()).getUser();
        if (user.isLoggedIn()) {

            if (mLastSyncTime == 0) {
                mLastSyncTimeVisible.set(false);
            } else {
                mLastSyncTimeVisible.set(true);
            }
            requestUser();

        } else {
            mLastSyncTimeVisible.set(false);
            setUserImage(getContext());
        }
    }

    /**
     * Disposes the subscriptions first, then uploads the session user if one is logged in, so
     * edits made on this screen are sent when the screen stops.
     */
    @Override public void onStop() {
        super.onStop();
        unsubscribeAll();

        User user = Session.getInstance(getContext()).getUser();
        if (user != null && user.isLoggedIn()) {
            uploadUser(user);
        }
    }

    /**
     * Drops the host callbacks; any later callback that reaches mNavigator or mListener finds
     * null.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        mListener = null;
        mOnKeyboardCloseListener = null;
        mNavigator = null;
    }


    /**
     * Getter
     */

    @Bindable
    public String getLoginOrLogoutText() {
        // In scale mode the button only confirms and writes data to the device, so it reads OK
        // whatever the login state.
        if (mIsFromScale) {
            return ObsaniaApplication.getStringFromRes(R.string.button_ok);
        }
        if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
            return ObsaniaApplication.getStringFromRes(R.string.menu_logout);
        } else {
            return ObsaniaApplication.getStringFromRes(R.string.button_login);
        }
    }

    /**
     * Passes 1 to DecimalPlacesInputFilter for WEIGHT and 0 for every other type; the filter
     * follows mCurrentOptionsType.
     */
    @Bindable
    public InputFilter getInputFilter() {
        if (mCurrentOptionsType == OptionsAccountPresenter.WEIGHT) {
            return new DecimalPlacesInputFilter(1);
        } else {
            return new DecimalPlacesInputFilter(0);
        }
    }

    /**
     * Click Listeners
     */

    public IRecyclerViewItemClickListener<SelectableItemPresenter> onChooserItemClick() {
        // Chooser ids below 6 are activity levels (1 to 5); any other id sets the gender, and 6
        // means male. Example: the female item carries id 7 (WEIGHT), 7 < 6 is false, and 7 == 6
        // is false, so isMale becomes false. The change is committed and the rows rebuilt at once,
        // without the OK button.
        return (item, itemView, position, adapter) -> {

            Session session = Session.getInstance(getContext());
            if (item.getId() < 6) {
                session.getUser().setAthleticState(item.getId());
            } else {
                session.getUser().setIsMale(item.getId() == 6);
            }

            session.commit(getContext());

            setUserItems(getContext(), session.getUser());
            mSliderExpanded.set(false);
        };
    }


    /**
     * Calls onKeyboardClose on the host listener if there is one, then collapses the slider;
     * onOkButtonClick also ends with this method.
     */
    public void onSliderCloseClick() {

        if (mOnKeyboardCloseListener != null) {
            mOnKeyboardCloseListener.onKeyboardClose();
        }

        mSliderExpanded.set(false);

    }

    /**
     * Calls mNavigator.onLastSyncBtnClick only on the seventh tap, then resets the counter to 0.
     * Taps are counted for as long as this presenter lives, not per visit.
     */
    public void onLastSyncClick() {
        clickCounter++;
        if(clickCounter == 7) {
            clickCounter = 0;
            mNavigator.onLastSyncBtnClick();
        }
    }

    /**
     * Despite its name this only builds text. It is the label plus the last upload time in
     * SYNC_PATTERN_DMYHM format, or the label followed by " 0" when the stored upload time is 0 or
     * less.
     */
    public String setLastSyncTime() {
        String lastSync = "";

        if (Session.getInstance(getContext()).getLastBackendDataUpload() > 0) {
            lastSync = getContext().getResources().getString(R.string.last_sync_time)
                    + " " + DateUtils.getDateString(
                    new DateTime(Session.getInstance(getContext()).getLastBackendDataUpload()), DateUtils.SYNC_PATTERN_DMYHM);
        } else {
            lastSync = getContext().getResources().getString(R.string.last_sync_time)
                    + " " + 0;
        }

        return lastSync;
    }

    /**
     * Applies the slider value to the session user for the type in mCurrentOptionsType. A
     * logged-in user who is offline gets a dialog, nothing is saved and the slider stays open.
     * Numeric types parse mEnteredText; text that does not parse leaves newValue at 0. Each value
     * is stored only if it lies inside its MIN/MAX range and is otherwise dropped without a
     * message. Height and step size are truncated, so "175.9" stores 175.
     */
    public void onOkButtonClick() {

        if (Session.getInstance(getContext()).getUser().isLoggedIn() && !ObsaniaUtility.isInternetAvailable(getContext())) {
            DialogFactory.showOneButtonDialog(
                    getContext(),
                    R.string.error_no_internet_title,
                    R.string.error_no_internet_message,
                    R.string.dialog_ok,
                    null);

            return;
        }

        Session session = Session.getInstance(getContext());

        if ((mEnteredText.get() != null) && (mEnteredText.get().length() > 0)) {

            double newValue = 0;
            if (mCurrentOptionsType == SIZE || mCurrentOptionsType == WEIGHT || mCurrentOptionsType == STEP_SIZE) {
                try {
                    newValue = Double.valueOf(mEnteredText.get());
                } catch (NumberFormatException e) {
                    //ignore
                }
            }
            switch (mCurrentOptionsType) {

                case NAME:
                    // StringUtils.splitString divides the full text into first and last name; only
                    // a NAME edit notifies mListener.
                    Pair<String, String> names = StringUtils.splitString(mEnteredText.get());

                    session.getUser().setFirstName(names.first);
                    session.getUser().setLastName(names.second);
                    mListener.onNameChanged();
                    break;
                case SIZE:
                    if ((newValue >= UserConstantsC.MIN_HEIGHT_CM) && (newValue <= UserConstantsC.MAX_HEIGHT_CM)) {
                        session.getUser().setHeightInCm((int) newValue);
                    }
                    break;
                case STEP_SIZE:
                    if ((newValue >= UserConstantsC.MIN_STEPSIZE_CM) && (newValue <= UserConstantsC.MAX_STEPSIZE_CM)) {
                        session.getUser().setStepsize((int) newValue);
                           }
                    break;
                case WEIGHT:
                    if ((newValue >= UserConstantsC.MIN_WEIGHT_KG) && (newValue <= UserConstantsC.MAX_WEIGHT_KG)) {
                        session.getUser().setWeight(newValue);

                        // A confirmed weight is also saved as a tracking entry stamped with the
                        // current time, and the dashboard is flagged for refresh.
                        TrackingHelper.getInstance()
                                .persist(Arrays.asList(new Tracking(DateTime.now(), MeasureType.WEIGHT,
                                        newValue)));
                        session.setRefreshDashboard(true);
                    }
                    break;

                default:
                    break;
            }
        }
        // Birthday is applied outside the text check because the calendar does not fill
        // mEnteredText. If the picker never reported a change, mPendingDate still holds the
        // date the picker showed when the slider opened.
        if (mCurrentOptionsType == BIRTHDAY && mPendingDate != null) {
            session.getUser().setBirthDate(mPendingDate);
        }

        float newBodyHeightToFloat;

        // Runs for every confirmed type, not only step size, so the stored derived height always
        // follows the current step size before the commit.
        newBodyHeightToFloat = calculateNewHeightToTracker(session);

        setNewUserHeight(session, newBodyHeightToFloat);
        session.commit(getContext());
        setUserItems(getContext(), session.getUser());
        onSliderCloseClick();
    }

    /**
     * Derives a height value from the step size as (stepsize * 10 - 5) / 4 and also prints it to
     * standard output. With a step size of 70 this is 695 / 4, which is 173.75 in floating-point
     * arithmetic. If getStepsize returns an integer type, Java integer division gives 173 before
     * the result is widened to float.
     */
    public float calculateNewHeightToTracker(Session session){
        float newBodyHeightToFloat;
        System.out.println(" Option account calculateNewHeightToTracker: "+(session.getUser().getStepsize()*10 - 5 )/4);
        newBodyHeightToFloat = (session.getUser().getStepsize()*10 - 5 )/4;
        return newBodyHeightToFloat;
    }

    /**
     * Stores the derived value on the user through setNewUserHeight; the commit that follows in
     * onOkButtonClick persists it.
     */
    private void setNewUserHeight(Session session, float newBodyHeightToFloat) {
        session.getUser().setNewUserHeight(newBodyHeightToFloat);
    }

    /**
     * In scale mode it writes user data to the device and returns without logging out. Otherwise
     * it resets the pager list. A logged-in user then gets an upload and a chain of confirmation
     * dialogs, while a guest goes straight to login.
     */
    public void onLogoutClick() {

        Session session = Session.getInstance(getContext());
        if (mIsFromScale) {
            if(getContext() != null) {
                writeUserDataCommand();
                return;
            }else {
                return;
            }
        }
        ObsaniaUtility.setmPagerList(new ArrayList<>());

        if (session.getUser().isLoggedIn()) {
            // The upload starts before the dialog appears, so the latest profile is sent whichever
            // answer follows.
            uploadUser(session.getUser());
            DialogFactory.showTwoButtonDialog(
                    getContext(),
                    R.string.text_hint,
                    R.string.account_alert_logout,
                    R.string.options_delete_devices_yes,
                    R.string.button_not_no,
                    (dialog, which) -> onLogoutKeepUserData(),
                    null);
        } else {
            goToLogin();
        }
    }

    /**
     * use for logged in user
     */
    private void onLogoutKeepUserData() {
        // Second question, asked after the logout is confirmed. The listener on the yes button
        // runs onUserDataForGuestLogout. The listener on the no button runs performLogout, which
        // wipes the session, the cache and the database.
        DialogFactory.showTwoButtonDialog(
                getContext(),
                R.string.text_hint,
                R.string.delete_user_data_while_logout,
                R.string.options_delete_devices_yes,
                R.string.button_not_no,
                (dialog, which) -> onUserDataForGuestLogout(),
                (dialog, which) -> performLogout());
    }

    /**
     * Keeps all local data: it only clears the logged-in flag on the session user and goes home.
     * This method commits nothing itself.
     */
    private void onUserDataForGuestLogout() {
        User user = Session.getInstance(getContext()).getUser();
        user.setLoggedIn(false);
        mNavigator.onGoToHomeClick();
    }

    /**
     * Deletes the app cache directory recursively. Any exception is logged and swallowed, so the
     * logout carries on.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            Log.d(TAG, "delete cache of the app");
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete. Children are removed first because File.delete removes only empty
     * directories. The first child that fails to delete stops the walk and returns false, leaving
     * the rest in place. A null path, or one that is neither a file nor a directory, returns
     * false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Writes age, gender, height and activity level of the user to the connected scale.
     */
    private void writeUserDataCommand() {
        // The progress indicator is switched on before the device check; the subscribe callbacks
        // below switch it off.
        mProgressVisible.set(true);
        User user = Session.getInstance(getContext()).getUser();
        BaseDevice baseDevice = ObsaniaUtility.getBaseDevice();
        if(baseDevice != null) {
            Observable<RxBleConnection> rxBleConnection = BleConnectionManager.getInstance(getContext()).getConnection(baseDevice.getMac());

            // The four characteristic writes are chained with flatMap, so each starts only after
            // the previous one succeeds, and the first error ends the chain. They are: age as one
            // byte, gender as 0 for male and 1 for female, height as two bytes passed through
            // Utility.switchOrder, then the activity command to UUID_RX_DATA. The Disposable goes
            // into mSubList, so onPause and onStop cancel it.
            mSubList.add(rxBleConnection.flatMapSingle(bleConnection ->
                    bleConnection.writeCharacteristic(UUIDHelper.getAgeUUID(), Utility.intToBytes(user.getAge(), 1))
                            .flatMap(bytes -> bleConnection.writeCharacteristic(
                                    UUIDHelper.getGenderUUID(), (user.isMale() ? new byte[] { 0x0 } : new byte[] { 0x1 })))
                            .flatMap(bytes -> bleConnection.writeCharacteristic(
                                    UUIDHelper.getHeightUUID(), Utility.switchOrder(Utility.intToBytes(user.getHeightInCm(), 2))))
                            .flatMap(bytes -> bleConnection.writeCharacteristic(
                                    UUID_RX_DATA, getActivityLevelCmd(ObsaniaUtility.getUserID(), ObsaniaUtility.getActivityLevel())))).subscribe(
                    characteristicValue -> {
                        // The subscription has no observeOn, so this callback runs on whatever
                        // thread emits the result. The bound flag is therefore posted to the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(() -> mProgressVisible.set(false));
                        Log.d(TAG, "::Write user data success " + Arrays.toString(characteristicValue));
                        // When the last write succeeds, the home activity opens on the dashboard.
                        getContext().startActivity(
                                HomeActivity.getStartIntent(getContext(), "DASHBOARD"));
                    }, throwable -> {
                        // A failure in any of the writes ends up here. The progress indicator is
                        // hidden and a toast is shown, both through the main looper.
                        RxErrorHandler.errorHandling(TAG);
                        Log.e(TAG, "::Write User Data Cmd Error: " + throwable);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            mProgressVisible.set(false);
                            Toast.makeText(getContext(), R.string.ob_weightscale_general_error, Toast.LENGTH_SHORT).show();
                        });
                    }));
        }
    }

    /**
     * Pending BLE writes are cancelled whenever the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        unsubscribeAll();
    }

    /**
     * Disposes every stored subscription and empties the list, so running it on pause and again on
     * stop does no harm.
     */
    private void unsubscribeAll() {
        Log.d(TAG, "unsubscribeAll");
        if (mSubList.size() > 0) {
            for (Disposable disposable : mSubList) {
                disposable.dispose();
            }
            mSubList.clear();
        }
    }

    /**
     * Builds the activity level command: the 0x12 prefix, then the user id and the level, each
     * converted by Utility.intToBytes with a length of one, joined by Utility.concatBytes.
     * Example: user id 1 and level 3 request the bytes 0x12, 0x01, 0x03.
     */
    byte[] getActivityLevelCmd(int mUserId, int activityLevel) {

        byte[] prefix = new byte[] { 0x12 }; //Activity Level Prefix
        byte[] userID = Utility.intToBytes(mUserId, 1);
        byte[] value = Utility.intToBytes(activityLevel, 1);
        byte[] cmd = Utility.concatBytes(prefix, userID, value);

        return cmd;
    }

    /**
     * @param val A 4 character hex value of BLE UUID
     * @return one BLE UUID
     */
    private UUID constructCustomUUID(String val) {
        // UUID.fromString throws IllegalArgumentException if val makes the string malformed, so
        // val must be four hex digits.
        return UUID.fromString(CUSTOM_BASE_UUID_PREFIX + val + CUSTOM_BASE_UUID_SUFFIX);
    }

    /**
     * Gives the picker a method reference to the private onDateChanged, which only buffers the
     * date until OK.
     */
    public CustomDatePicker.OnDateChangedListener onDateChanged() {
        return this::onDateChanged;
    }

    /**
     * The current instant in milliseconds, read fresh on every call.
     */
    public long getMaxDateMillis() {
        return DateTime.now().getMillis();
    }

    /**
     * A birth date at epoch millis 0 counts as unset, and today's date is returned instead. Both
     * the binding and the birthday slider (to preload mPendingDate) use this.
     */
    @Bindable
    public DateTime getCurrentDate() {
        Log.d(TAG, "getCurrentDate");
        DateTime birthDate = Session.getInstance(getContext()).getUser().getBirthDate();
        if (birthDate.getMillis() == 0) {
            return DateTime.now();
        } else {
            Log.d(TAG, "getCurrentDate: returning: " + birthDate);
            return birthDate;
        }
    }

    /**
     * Rebuilds the person, body and activity rows from the given user.
     * @param context
     * @param user
     */

    @SuppressLint("DefaultLocale")
    private void setUserItems(Context context, User user) {

        // A null user leaves the current rows untouched. Otherwise all three lists are cleared and
        // refilled, so the row order is fixed by this method. The name row passes 1, the value of
        // NAME.
        if (user != null) {
            mItemsPerson.clear();
            mItemsBody.clear();
            mItemsActivity.clear();

            /**
             * Person Box
             */
            mItemsPerson.add(new OptionsAccountRowPresenter(context.getString(R.string.account_name),
                    new SpannableString(user.getFullName()), 1, new OnItemClickListener()));
            // The email row appears only for a non-null, non-empty address. Tapping it records the
            // type EMAIL in onClick but opens no slider.
            if (user.getEmailAddress() != null && !user.getEmailAddress().equalsIgnoreCase("")) {
                mItemsPerson.add(new OptionsAccountRowPresenter(context.getString(R.string.login_email),
                        new SpannableString(user.getEmailAddress()), EMAIL, new OnItemClickListener()));
            }
            mItemsPerson.add(new OptionsAccountRowPresenter(context.getString(R.string.account_gender), new SpannableString(ObsaniaApplication
                    .getStringFromRes(user.isMale() ? R.string.ob_gender_male : R.string.ob_gender_female)), GENDER, new OnItemClickListener()));
            // The birthday is shown in dd.MM.yyyy format, so 5 March 1990 appears as 05.03.1990.
            mItemsPerson.add(new OptionsAccountRowPresenter(context.getString(R.string.account_birthday),
                    new SpannableString(user.getBirthDate().toString(DateTimeFormat.forPattern("dd.MM.yyyy"))), BIRTHDAY, new OnItemClickListener()));

            /**
             * Body Box
             */
            mItemsBody.add(new OptionsAccountRowPresenter(context.getString(R.string.account_size),
                    new SpannableString(String.format("%d " + context.getString(R.string.text_cm), user.getHeightInCm())), SIZE,
                    new OnItemClickListener()));


            // The stored step size is divided by 100 and shown with two decimals, so 70 appears as
            // 0.70. %.2f uses the default locale, so the decimal separator may be a comma.
            mItemsBody.add(new OptionsAccountRowPresenter(context.getString(R.string.account_step_size),
                    new SpannableString(
                            String.format("%.2f " + context.getString(R.string.unit_distance), user.getStepsize() / 100.f)), STEP_SIZE, new OnItemClickListener()));

            /**
             * Activity Box
             */
            mItemsActivity.add(new OptionsAccountRowPresenter(context.getString(R.string.account_activity_degree),
                    new SpannableString(user.getAthleticAsString()), ACTIVITY_LEVEL, new OnItemClickListener()));

        }
    }

    /**
     * Returns the placeholder drawable while no profile image is loaded.
     */
    @Bindable
    public Drawable getUserImage() {
        if (mUserImage == null) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ico_onboarding_placeholder_photo);
        } else {
            return mUserImage;
        }
    }

    /**
     * Copies the current path into the session user, then loads the bitmap at 200 by 200 in the
     * background; showImage handles the result. Errors are only printed, and the previous image
     * stays.
     */
    public void setUserImage(Context context) {
        Log.d(TAG, "setUserImage: " + mUserImagePath.get());
        User user = Session.getInstance(context).getUser();
        user.setImageUri(mUserImagePath.get());

        doInBackground(LOADER_ID_PROFILE_IMAGE_GET, () -> user.getProfileImage(PROFILE_IMAGE_WIDTH, PROFILE_IMAGE_HEIGHT))
                .addOnSuccess(bitmap -> showImage(context, bitmap))
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    private void showImage(Context context, Bitmap bitmap) {
        Log.d(TAG, "showImage");
        Drawable image = null;
        // A bitmap that fails ImageUtils.isValidBitmap leaves image null. That clears mUserImage
        // and brings back the placeholder and the camera icon.
        if (ImageUtils.isValidBitmap(bitmap)) {
            Log.d(TAG, "showImage: image received");
            image = new BitmapDrawable(context.getResources(), bitmap);
        }

        // Commits the session, which also persists the image URI that setUserImage wrote into the
        // user.
        Session.getInstance(context).commit(context);

        mUserImage = image;
        updateCameraIcon();
        notifyPropertyChanged(149);
        mListener.onProfileImageChanged();
    }

    private void updateCameraIcon() {
        mCameraIconVisible.set(mUserImage == null);
        // notifyChange forces a notification even when set found the value unchanged, so observers
        // refresh anyway.
        mCameraIconVisible.notifyChange();
    }

    /**
     * Set Slider item visibilities accordingly
     * @param type
     */

    @SuppressLint("SwitchIntDef")
    private void setSliderItemsVisibility(@OptionsType int type) {
        // Each handled type turns exactly one editor on and the other three off. EMAIL has no case
        // and leaves the flags as they were.
        switch (type) {
            case NAME:
                mCalendarActive.set(false);
                mChooserActive.set(false);
                mNumberFieldActive.set(false);
                mTextFieldActive.set(true);
                break;

            case WEIGHT:
            case SIZE:
            case STEP_SIZE:
                mCalendarActive.set(false);
                mChooserActive.set(false);
                mTextFieldActive.set(false);
                mNumberFieldActive.set(true);
                break;

            case GENDER:
            case ACTIVITY_LEVEL:
                mCalendarActive.set(false);
                mTextFieldActive.set(false);
                mNumberFieldActive.set(false);
                mChooserActive.set(true);
                break;

            case BIRTHDAY:
                mTextFieldActive.set(false);
                mChooserActive.set(false);
                mNumberFieldActive.set(false);
                mCalendarActive.set(true);
                break;
        }
    }

    /**
     * Stores the picked date until it is confirmed.
     */
    private void onDateChanged(int year, int month, int day) {
        // Joda takes a 1-based month, so month must already be in 1 to 12. The time is set to
        // midnight in the default zone.
        mPendingDate = new DateTime(year, month, day, 0, 0);
        Log.d(TAG, "onDateChanged: " + mPendingDate);
    }

    /**
     * Full logout: resets the stored sync time, deletes the cache, clears and restores the
     * session, and deletes every database record on a SimpleTask. The deletion is started but not
     * awaited before the welcome screen is shown.
     */
    private void performLogout() {
        Options.setLong(getContext(), "last_sync_time", 0);
        try {
            deleteCache(getContext());
        } catch (Exception e) {
            Log.d(TAG, "delete cache of the app");
        }
        Session.getInstance(getContext()).clearAllAndRestore(getContext());
        new SimpleTask(() -> DbHelper.getInstance().deleteAll()).execute();
        goToWelcomeScreen();
    }


    private void goToWelcomeScreen() {
        mNavigator.onGoToWelcomeClick();
    }

    private void goToLogin() {
        mNavigator.onGoToLoginClick();
    }

    /**
     * Fetches the profile with authentication and merges it into the session user only when the
     * backend copy is newer.
     */
    private void requestUser() {
        Log.d(TAG, "requestUser");

        mProgressVisible.set(true);

        // doAuthenticated receives the prepared task and, as its last argument, a callback that
        // hides the progress indicator.
        AuthStateManager.getInstance().doAuthenticated(
                getContext(),
                doInBackground(LOADER_ID_USER_GET, () -> RestLogic.getInstance().getProfile())
                        .addOnSuccess(response -> {
                            mProgressVisible.set(false);
                            // A maintenance response shows a dialog and returns, which also skips
                            // the image load below.
                            if (response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                                DialogFactory.showOneButtonDialog(
                                        getContext(),
                                        R.string.attention_error,
                                        R.string.server_maintenance_error,
                                        R.string.button_ok,
                                        null);
                                return;
                            }

                            ProfileModel profileModel = response.body();
                            // Example: with a local mLastModified of 1000 and a backend value of
                            // 1500, the backend profile is applied and 1500 is stored. An equal or
                            // older value keeps the local data, and an unsuccessful response skips
                            // the merge.
                            if (response.isSuccessful() && profileModel.getUpdated() > mLastModified) {
                                Log.d(TAG, "requestUser: backend user is more recent -> updating local user");
                                User user = Session.getInstance(getContext()).getUser();
                                user.applyFromBackend(profileModel);
                                mLastModified = profileModel.getUpdated();
                                mUserImagePath.set(user.getImageUri());
                                setUserItems(getContext(), user);
                            }
                            // Runs whether or not the profile was merged, so every response except
                            // maintenance reloads the image.
                            setUserImage(getContext());
                        })
                        .addOnError(throwable -> {
                            throwable.printStackTrace();
                            mProgressVisible.set(false);
                        }),
                error -> mProgressVisible.set(false));
    }

    /**
     * Sends the profile, then the image if needed. The session's refresh backend user flag is set
     * when the upload is unsuccessful, fails or cannot authenticate, and it is cleared after a
     * successful upload. A maintenance response leaves the flag unchanged.
     */
    private void uploadUser(final User user) {
        Log.d(TAG, "uploadUser");

        // Unlike requestUser, this passes a null context to doAuthenticated.
        AuthStateManager.getInstance().doAuthenticated(
                null,
                doInBackground(LOADER_ID_USER_POST, () -> RestLogic.getInstance().sendProfile(user, getContext()))
                        .addOnSuccess(response -> {

                            if (response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                                DialogFactory.showOneButtonDialog(
                                        getContext(),
                                        R.string.attention_error,
                                        R.string.server_maintenance_error,
                                        R.string.button_ok,
                                        null);
                                return;
                            }

                            setRefreshBackendUser(!response.isSuccessful());

                            // The image upload follows any non-maintenance profile response,
                            // successful or not. Empty paths and web URIs are skipped.
                            if ((user.getImageUri() != null) && !ObsaniaUtility.isWebUri(user.getImageUri()) && !user.getImageUri().isEmpty()) {
                                uploadImage(user);
                            } else {
                                Log.d(TAG, "user image uploaded skipped");
                            }
                        })
                        .addOnError(throwable -> {
                            throwable.printStackTrace();
                            setRefreshBackendUser(true);
                        }),
                error -> {
                    setRefreshBackendUser(true);
                });
    }

    private void uploadImage(User user) {
        doInBackground(LOADER_ID_PROFILE_IMAGE_POST, () -> {
            // Glide requires clearDiskCache to run off the main thread, so it runs inside the
            // background job before the upload.
            Glide.get(ObsaniaApplication.getContext()).clearDiskCache();
            return RestLogic.getInstance().sendProfileImage(user);
        })
                .addOnSuccess(response -> {
                    Log.d(TAG, "uploadImage: success");
                    // Clears Glide's memory cache after a successful upload.
                    Glide.get(ObsaniaApplication.getContext()).clearMemory();
                })
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Stores the flag in the session and commits it at once.
     */
    private void setRefreshBackendUser(boolean refresh) {
        Session session = Session.getInstance(getContext());
        session.setRefreshBackendUser(refresh);
        session.commit(getContext());
    }

    public void onConfirmOTPClick() {
        mNavigator.onGoToOTPVerificationScreen();
    }

    /**
     * Pushes the tracking entries recorded between the last backend download time and now. When
     * offline it only hides the update button. For a guest, or when there is nothing to send, a
     * toast says the data is already synced. Every path ends with mUpdateButtonVisible false.
     */
    public void onForcefullUpdateClick() {
        List<Tracking> trackingDataForSelectedDateTime;
        if (ObsaniaUtility.isInternetAvailable(getContext())) {
            Session session = Session.getInstance(getContext());
            long startDate = session.getLastBackendDataDownload();
            DateTime startTime = new DateTime(startDate);
            DateTime endTime = DateTime.now();
            trackingDataForSelectedDateTime = TrackingHelper.getInstance().getTrackingDataForSelectedDateTime(startTime, endTime);
            // The blocking dialog is kept in finalProgressDialog so that each callback can dismiss
            // it and set it back to null.
            if (session.getUser().isLoggedIn() && trackingDataForSelectedDateTime.size() > 0) {
                finalProgressDialog = new ProgressDialog(getContext());
                finalProgressDialog.setMessage(getContext().getResources().getString(R.string.please_wait));
                finalProgressDialog.setCancelable(false);
                finalProgressDialog.show();
                AuthStateManager.getInstance().doAuthenticated(
                        getContext(),
                        doInBackground(LOADER_ID_PUSH_DATA, () -> RestLogic.getInstance().setDataPoints(trackingDataForSelectedDateTime, DateTime.now()))
                                .addOnSuccess(response -> {
                                    mUpdateButtonVisible.set(false);
                                    if (response.isSuccessful()) {
                                        Toast.makeText(getContext(), "Data pushed successfully.", Toast.LENGTH_SHORT).show();
                                        Log.d(TAG, "pushData count: " + trackingDataForSelectedDateTime.size());
                                        // Only a successful push records the upload time, which
                                        // setLastSyncTime then shows.
                                        session.setLastBackendDataUpload(DateTime.now().getMillis());
                                        session.commit(getContext());
                                    }
                                    if(finalProgressDialog != null && finalProgressDialog.isShowing()) {
                                        finalProgressDialog.dismiss();
                                        finalProgressDialog.hide();
                                        finalProgressDialog = null;
                                    }
                                })
                                .addOnError(throwable -> {
                                    throwable.printStackTrace();
                                    mUpdateButtonVisible.set(false);
                                    if(finalProgressDialog != null && finalProgressDialog.isShowing()) {
                                        finalProgressDialog.dismiss();
                                        finalProgressDialog.hide();
                                        finalProgressDialog = null;
                                    }
                                }),
                        error -> {
                            mUpdateButtonVisible.set(false);
                            if(finalProgressDialog != null && finalProgressDialog.isShowing()) {
                                finalProgressDialog.dismiss();
                                finalProgressDialog = null;
                            }
                        });
            } else {
                Toast.makeText(getContext(), "Data is already synced with server.", Toast.LENGTH_SHORT).show();
                mUpdateButtonVisible.set(false);
            }
        } else {

            mUpdateButtonVisible.set(false);
        }

    }
    /**
     * Progress dialog of the data push in progress; null when none is shown.
     */
    ProgressDialog finalProgressDialog;
    /**
     * -> Custom interface and classes
     */

    @IntDef( {NAME, SIZE, STEP_SIZE, GENDER, BIRTHDAY, EMAIL, WEIGHT, ACTIVITY_LEVEL })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionsType {
    }

    /**
     * OptionsAccountRowPresenter.OnChangeValueClickListener Listener interface
     */

    private class OnItemClickListener implements OptionsAccountRowPresenter.OnChangeValueClickListener {

        /**
         * Opens the slider for the clicked option.
         *
         * @param optionType One of the choosen OptionsType constants
         */
        @Override
        public void onClick(int optionType) {

            // A logged-in user who is offline gets the no-internet dialog and no slider; guests
            // can still edit offline.
            if (Session.getInstance(getContext()).getUser().isLoggedIn() && !ObsaniaUtility.isInternetAvailable(getContext())) {
                DialogFactory.showOneButtonDialog(getContext(), R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
                return;
            }

            setSliderItemsVisibility(optionType);

            // Stored for onOkButtonClick and getInputFilter, which act on this type after the user
            // confirms.
            mCurrentOptionsType = optionType;
            User user = Session.getInstance(getContext()).getUser();
            notifyPropertyChanged(56);
            switch (optionType) {
                case NAME:
                    mEnteredText.set(user.getFirstName() + " " + user.getLastName());
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.account_name)));
                    break;
                case SIZE:
                    mEnteredText.set(String.valueOf(user.getHeightInCm()));
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.account_size)));
                    break;
                case STEP_SIZE:
                    mEnteredText.set(String.valueOf(user.getStepsize()));
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.account_step_size)));
                    break;
                case ACTIVITY_LEVEL:
                    final int athleticState = user.getAthleticState();
                    // Chooser ids 1 to 5 match the athletic state values, and the current state is
                    // preselected.
                    mChooserItems.clear();
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.account_athlethic_1), 1, athleticState == 1));
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.account_athlethic_2), 2, athleticState == 2));
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.account_athlethic_3), 3, athleticState == 3));
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.account_athlethic_4), 4, athleticState == 4));
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.account_athlethic_5), 5, athleticState == 5));
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.account_activity_degree)));
                    break;
                case GENDER:
                    final boolean male = user.isMale();
                    mChooserItems.clear();
                    // Gender items use id 6 for male and WEIGHT (7) for female; onChooserItemClick
                    // maps them back by testing id == 6.
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.ob_gender_male), 6, male));
                    mChooserItems.add(new SelectableItemPresenter(getContext().getString(R.string.ob_gender_female), WEIGHT, !male));
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.account_gender)));
                    break;
                case BIRTHDAY:
                    // Preloads mPendingDate from getCurrentDate, so an unset birth date becomes
                    // today.
                    mPendingDate = getCurrentDate();
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.settings_birthdate)));
                    break;
                case WEIGHT:
                    mEnteredText.set(String.valueOf(user.getWeight()));
                    mSliderTitle.set(String.format(getContext().getString(R.string.settings_dialog_header), getContext().getString(R.string.text_weight)));
                    break;
                default:
                    break;
            }
            // For EMAIL the click only records the type; every other type opens the slider.
            if (optionType != EMAIL) {
                mSliderExpanded.set(true);
            }
        }
    }

    /**
     * Custom Navigator interface
     */
    public interface OptionsAccountNavigator {
        /**
         * Navigation targets that the host implements; each is called from exactly one place in
         * this presenter.
         */
        void onGoToWelcomeClick();

        void onGoToLoginClick();

        void onGoToHomeClick();

        void onGoToOTPVerificationScreen();

        void onLastSyncBtnClick();
    }

    /**
     * Listener for changing the user profile infos
     */
    public interface OnProfileChangeListener {
        /**
         * onNameChanged fires after a NAME edit in onOkButtonClick. onProfileImageChanged fires
         * after every showImage, even when no valid image arrived.
         */
        void onNameChanged();

        void onProfileImageChanged();
    }
}

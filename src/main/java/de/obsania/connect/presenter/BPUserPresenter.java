/*
 * Lets the user pick which of two monitor user slots the transferred readings belong to, then
 * stores them and uploads them when logged in. onUserOne and onUserTwo set choosenUser, swap the
 * two button drawables and enable continue. onContinueClick registers the onboarding device, saves
 * the choice as prefs.bpuser, keeps the ObsaniaUtility readings whose userNo matches and the
 * Tracking entries dated like them, persists both and uploads the trackings. When prefs.bpUser is
 * set the screen works as an update: it preselects the saved user and offers to delete all BP data
 * of the other slot, locally and on the backend. Otherwise a user dialog follows directly.
 */
package de.obsania.connect.presenter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPDataTrackingDao;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BPUserPresenter extends ABluetoothBasePresenter {

    public interface BPUserNavigator
    {
        void onOkClick();

        void onGoBack();

        void onGoToDashboardClick();

        void onChooseWeightClick();
        void onMyDeviceFragment(BluetoothDeviceItemPresenter itemPresenter);
    }

    private static final String TAG = BPUserPresenter.class.getSimpleName();
    /**
     * Loader id for the upload task given to doInBackground.
     */
    private static final int LOADER_ID_UPLOAD_DATA = 2;
    public ObservableBoolean mCanContinue = new ObservableBoolean();
    private final BPUserNavigator mNavigator;
    public ObservableBoolean mConBtnVisibility = new ObservableBoolean();
    public ObservableString mDeviceTitle = new ObservableString();
    public ObservableString mButtonTitle = new ObservableString();
    private BluetoothDeviceItemPresenter mUserDevice;

    /**
     * Drawables for the two user buttons; the selected one shows img_user_sel, the other
     * img_user_def.
     */
    private Drawable userone,usertwo;
    /**
     * Set only by onUserOne and onUserTwo to the user_1 or user_2 string; continue compares it to
     * user_1 ignoring case.
     */
    private String choosenUser;

    public BPUserPresenter(BluetoothDeviceItemPresenter itemPresenter, BPUserNavigator navigator) {
        mNavigator = navigator;
        mUserDevice = itemPresenter;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        userone = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_def);
        usertwo = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_def);

        // Defaults for a first choice, replaced below when a choice was saved before.
        mDeviceTitle.set(String.format(ObsaniaApplication.getContext().getString(R.string.choose_user_text), mUserDevice.getDeviceName()));
        mButtonTitle.set(ObsaniaApplication.getContext().getString(R.string.button_continue));
        // Update mode: a saved 0 preselects user one and 1 user two; any other value, including
        // the default -1, selects nothing.
        if(Options.getBoolean(ObsaniaApplication.getContext(), "prefs.bpUser",false)) {

            if ( Options.getInteger(getContext(), "prefs.bpuser",-1)==0){

                onUserOne();

            }else if(Options.getInteger(getContext(), "prefs.bpuser",-1)==1){

                onUserTwo();
            }
            // Runs after the preselection, which had enabled continue, so in update mode the
            // button is visible but starts disabled until a user is tapped again.
            mCanContinue.set(false);
            mDeviceTitle.set(ObsaniaApplication.getContext().getString(R.string.choose_user_text1));
            mButtonTitle.set(ObsaniaApplication.getContext().getString(R.string.btn_update));

        }

    }

    @Bindable
    public Drawable getUserone() {
        return userone;
    }

    @Bindable
    public Drawable getUsertwo() {
        return usertwo;
    }

    public void onContinueClick() {
        Options.setBoolean(ObsaniaApplication.getContext(), "prefs.isBPOnboardingCompleted", true);
        Session session = Session.getInstance(getContext());
        BluetoothDeviceItemPresenter onboardingDevice = null;
        // The onboarding device is added to the session and database only if one is set; commit
        // writes the session either way.
        if (session.getOnboardingDevice() != null) {
            onboardingDevice = session.createItemPresenter(session.getOnboardingDevice());
            session.addDevice(onboardingDevice);
            DeviceHelper.getInstance().insertFromTemplate(onboardingDevice);

        }
        session.commit(getContext());
        // user_1 maps to 0 and anything else to 1, the same numbering used below to filter
        // readings by userNo.
        if (choosenUser.equalsIgnoreCase(ObsaniaApplication.getContext().getResources().getString(R.string.user_1))) {
            Options.setInteger(getContext(), "prefs.bpuser", 0);
        } else {
            Options.setInteger(getContext(), "prefs.bpuser", 1);
        }

        List<BPDataTracking> mTrackeList = ObsaniaUtility.getmBPDataTracking();
        final List<BPDataTracking> mListtest = new ArrayList<>();
        // Null entries are skipped. If nothing matches, nothing is persisted and the Tracking step
        // below is skipped too.
        if (mTrackeList != null && mTrackeList.size() > 0) {
            for (BPDataTracking bpDataTracking : mTrackeList) {
                if (bpDataTracking != null) {
                    if (choosenUser.equalsIgnoreCase(ObsaniaApplication.getContext().getResources().getString(R.string.user_1))) {
                        if (bpDataTracking.getUserNo() == 0) {
                            mListtest.add(bpDataTracking);
                        }
                    } else if (bpDataTracking.getUserNo() == 1) {
                        mListtest.add(bpDataTracking);
                    }
                }
            }
            if (mListtest.size() > 0) {
                BPHelper.getInstance().persist(mListtest);
            }
        }

        List<Tracking> mTrackingList = ObsaniaUtility.getTrackingList();
        List<Tracking> mTrackingListTest = new ArrayList<>();
        if (mTrackingList != null && mTrackingList.size() > 0 && mListtest.size() > 0) {
            for (Tracking tracking : mTrackingList) {
                for (BPDataTracking bpDataTracking : mListtest) {
                    // A Tracking is kept when its date millis equals a kept reading's date, which
                    // links the five values created with that reading's DateTime.
                    if (tracking != null && bpDataTracking != null && bpDataTracking.getDate().equals(tracking.getDate().getMillis())) {
                        mTrackingListTest.add(tracking);
                    }
                }
            }

            if (mTrackingListTest.size() > 0) {
                TrackingHelper.getInstance().persist(mTrackingListTest);
                // Local storage happens in any case; the upload only for a logged-in user.
                if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
                    uploadDataBp(mTrackingListTest);
                }
            }
        }
       DeviceHelper.getInstance().insertFromTemplate(mUserDevice);
        // Posted to the main looper so the dialog runs on the UI thread. Its yes handler reads
        // back prefs.bpuser, written above, and deletes the other slot's data; the second button
        // has no handler.
        if(Options.getBoolean(ObsaniaApplication.getContext(),"prefs.bpUser",false)){
            if(getContext() != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        DialogFactory.showTwoButtonDialog(getContext(), "",
                                getContext().getResources().getString(R.string.alert_bp_data_delete_msg),
                                getContext().getResources().getString(R.string.options_delete_devices_yes),
                                getContext().getResources().getString(R.string.button_not_no), (dialog, which) -> {
                                    if (Options.getInteger(getContext(), "prefs.bpuser", -1) == 0){
                                        deleteAllBPDataForUser(1);
                                    }
                                    else if (Options.getInteger(getContext(), "prefs.bpuser", -1) == 1) {
                                        deleteAllBPDataForUser(0);
                                    }

                                } ,null));
            }
        }
        else {
            // First choice: no deletion is offered, the user dialog follows directly with no
            // device passed.
            new Handler(Looper.getMainLooper()).post(() -> DialogFactory.showDialogForBPUser(getContext(), mNavigator, choosenUser, null));

        }
        Log.d(TAG, mUserDevice.toString());
    }

    /**
     * bpList is filtered by userNo, and trackingList holds the stored values of the five BP types
     * whose dates match bpList.
     */
    public void deleteAllBPDataForUser(int user) {
        BPDataTrackingDao bpDataTrackingDao = DbHelper.getInstance().getBPDataTrackingDao();
        // Sorted by date ascending so deleteDataBackend can take the first and last entries as its
        // range.
        List<BPDataTracking> bpList = bpDataTrackingDao.queryBuilder()
                .where(BPDataTrackingDao.Properties.UserNo.eq(user))
                .orderAsc(BPDataTrackingDao.Properties.Date)
                .list();
        List<Tracking> allTracking = ValueCardLogic.getAllData(true, MeasureType.SYSTOLIC, MeasureType.DIASTOLIC, MeasureType.IRREGULARHEARTBEAT, MeasureType.PULSERATE, MeasureType.MOVEMENTINDICATOR);
        List<Tracking> trackingList = new ArrayList<>();
        if (allTracking != null && bpList != null) {
            for (Tracking tracking : allTracking) {
                for (BPDataTracking bpDataTracking : bpList) {
                    if (tracking != null && bpDataTracking != null && bpDataTracking.getDate().equals(tracking.getDate().getMillis())) {
                        trackingList.add(tracking);
                        // Stops at the first matching reading, so each Tracking is added at most
                        // once.
                        break;
                    }
                }
            }
        }
        deleteMeasurement(bpList,trackingList);
    }

    private void deleteMeasurement(List<BPDataTracking> mdelSelectedData, List<Tracking> mtrackingListForDelete) {
        // Runs when logged out (local delete only) or online; a logged-in user without internet
        // gets the no-internet dialog and nothing is deleted.
        if (!Session.getInstance(getContext()).getUser().isLoggedIn() || ObsaniaUtility.isInternetAvailable(getContext())) {

            if (Session.getInstance(getContext()).getUser().isLoggedIn() && mdelSelectedData!=null && mdelSelectedData.size()>0) {
                // The backend request runs in the background; local rows are deleted below without
                // waiting for its result.
                deleteDataBackend(mdelSelectedData);
            }

            if(mdelSelectedData!=null && mdelSelectedData.size()>0) {
                for (BPDataTracking bpDataTracking : mdelSelectedData) {
                    DbHelper.getInstance().getBPDataTrackingDao().delete(bpDataTracking);
                }
            }

            if(mtrackingListForDelete!=null && mtrackingListForDelete.size()>0) {
                TrackingHelper.getInstance().deleteTrackingList(mtrackingListForDelete);
            }

            // Shown after the local delete, also when both lists were empty.
            DialogFactory.showDialogForBPUser(getContext(),mNavigator,choosenUser, mUserDevice);

        } else {
            DialogFactory.showOneButtonDialog(getContext(), R.string.error_no_internet_title,
                    R.string.error_no_internet_message, R.string.dialog_ok, null);
        }
    }

    private static final int LOADER_ID_DELETE_MEASUREMENTS_BACKEND = 3;

    /**
     * Requests deletion of the five BP types between the first and last entry's date, so the list
     * must be non-empty and sorted ascending, as deleteAllBPDataForUser provides. The result is
     * only logged.
     */
    private void deleteDataBackend(List<BPDataTracking> mdelSelectedData) {
        List<MeasureType> measureTypeList = new ArrayList<>();
        measureTypeList.add(MeasureType.DIASTOLIC);
        measureTypeList.add(MeasureType.SYSTOLIC);
        measureTypeList.add(MeasureType.IRREGULARHEARTBEAT);
        measureTypeList.add(MeasureType.PULSERATE);
        measureTypeList.add(MeasureType.MOVEMENTINDICATOR);
        AuthStateManager.getInstance().doAuthenticated(null,
                doInBackground(LOADER_ID_DELETE_MEASUREMENTS_BACKEND, () -> RestLogic.getInstance()
                        .deleteDataInRange(new DateTime(mdelSelectedData.get(0).getDate()), new DateTime(mdelSelectedData.get(mdelSelectedData.size() - 1).getDate()), measureTypeList).isSuccessful())
                        .addOnSuccess(deletedFromBackend -> {
                                    Log.d(TAG, "deleteDataBackend: success ? " + String.valueOf(deletedFromBackend));

                                }
                        ).addOnError(Throwable::printStackTrace), null
        );
    }

    /**
     * Sends the trackings with the current time. Only a successful response stores and commits the
     * upload time in the session; any response code is logged, and errors only print their stack
     * trace.
     */
    private void uploadDataBp(List<Tracking> trackingList) {
        AuthStateManager.getInstance().doAuthenticated(getContext(),
                doInBackground(
                        LOADER_ID_UPLOAD_DATA, () -> RestLogic.getInstance().setDataPoints(trackingList, DateTime.now())
                )
                        .addOnSuccess(
                                response -> {
                                    if (response.isSuccessful()) {
                                        Session session = Session.getInstance(getContext());
                                        session.setLastBackendDataUpload(DateTime.now().getMillis());
                                        session.commit(getContext());
                                    }
                                    Log.d(TAG, "pushData: " + response.code());
                                }
                        ).addOnError(
                        Throwable::printStackTrace
                )
                , null
        );
    }

    public void onUserOne() {
        choosenUser = ObsaniaApplication.getContext().getResources().getString(R.string.user_1);
        userone = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_sel);
        usertwo = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_def);
        // data binding ids of userone and usertwo
        notifyPropertyChanged(151);
        notifyPropertyChanged(152);
        // Picking a user shows and enables continue.
        mConBtnVisibility.set(true);
        mCanContinue.set(true);
    }

    public void onUserTwo() {
        choosenUser = ObsaniaApplication.getContext().getResources().getString(R.string.user_2);

        userone = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_def);
        usertwo = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.img_user_sel);
        // data binding ids of userone and usertwo
        notifyPropertyChanged(151);
        notifyPropertyChanged(152);
        mConBtnVisibility.set(true);
        mCanContinue.set(true);
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, before the base cleanup, whether or not continue was used.
        ObsaniaUtility.clearTracking();
        super.onDestroy();
    }

    @Override
    public void setBluetoothEnabled(boolean isEnabled) {

    }
}

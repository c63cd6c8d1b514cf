/*
 * Reads the user's weight from a text field limited to one decimal place and enables continuing
 * only inside the allowed range. On next it closes the keyboard, registers a pending onboarding
 * device if there is one, saves the weight, marks onboarding complete and stores the weight as a
 * tracking entry. Then it finishes onboarding. A logged-in user's profile is uploaded while a
 * progress indicator shows, and the dashboard is opened with a flag to refresh the backend user if
 * the upload did not succeed. Otherwise the stored device type decides between the tracker
 * permission step, the dashboard, or no navigation.
 */
package de.obsania.connect.presenter;

import android.text.InputFilter;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.templates.DecimalPlacesInputFilter;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.UserConstantsC;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.util.Collections;

import org.joda.time.DateTime;

public class ChooseWeightPresenter extends OnboardingPresenter {

    // region Constants

    private static final String TAG = "ChooseWeightPresenter";

    /**
     * Identifies the background task that uploads the profile.
     */
    private static final int LOADER_ID_UPLOAD_PROFILE = 0;

    // endregion

    // region Variables

    public ObservableBoolean mCanContinue = new ObservableBoolean();
    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;

    /**
     * The last valid parsed weight in kg, or 0 after empty or unparsable input.
     */
    private double mWeight = 0;

    // endregion

    // region Constructor

    public ChooseWeightPresenter(OnboardingNavigator onboardingNavigator, ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener) {
        super(onboardingNavigator);
        mOnKeyboardCloseListener = onKeyboardCloseListener;
    }

    // endregion

    // region ABasePresenter Implementation

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropped so the presenter holds no reference to the view after it is destroyed.
        mOnKeyboardCloseListener = null;
    }

    // endregion

    // region Bindable Properties

    @Bindable
    public OnTextChangedListener getOnWeightChangedListener() {
        return s -> {
            try {
                // Empty or unparsable input becomes 0, which fails the range check.
                mWeight = TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
                // For example "72.5" passes if it lies between MIN_WEIGHT_KG and MAX_WEIGHT_KG,
                // while 0 from empty input always fails.
                mCanContinue.set(mWeight >= UserConstantsC.MIN_WEIGHT_KG && mWeight <= UserConstantsC.MAX_WEIGHT_KG);
            } catch (NumberFormatException e) {
                mWeight = 0;
                mCanContinue.set(false);
            }
        };
    }

    @Bindable
    public InputFilter getInputFilter() {
        // Limits input to one digit after the decimal point, as in "72.5".
        return new DecimalPlacesInputFilter(1);
    }

    // endregion

    // region OnboardingPresenter Implementation

    public void onNextClick() {
        if (mOnKeyboardCloseListener != null) {
            mOnKeyboardCloseListener.onKeyboardClose();
        }

        Session session = Session.getInstance(getContext());
        // A device chosen during onboarding is turned into an item presenter, added to the
        // session's devices and stored via DeviceHelper.
        if (session.getOnboardingDevice() != null) {
            BluetoothDeviceItemPresenter viewModel = session.createItemPresenter(session.getOnboardingDevice());
            session.addDevice(viewModel);
            DeviceHelper.getInstance().insertFromTemplate(viewModel);
        }

        session.getUser().setWeight(mWeight);
        session.setOnboardingComplete(true);
        session.commit(getContext());

        // Records the entered weight as a measurement at the current time, so it appears in the
        // tracking history.
        Tracking tracking = new Tracking(DateTime.now(), MeasureType.WEIGHT, mWeight);
        TrackingHelper.getInstance().persist(Collections.singletonList(tracking));

        // Runs after the commit, so the upload and navigation see the completed session.
        finishOnboarding();
    }

    // endregion

    // region Logic

    private void finishOnboarding() {
        User userDb = Session.getInstance(getContext()).getUser();
        if (userDb.isLoggedIn()) {
            uploadUser(userDb);
        } else {
            // user is not logged in, just proceed
            BluetoothDeviceType deviceType = Options.getSerializable(ObsaniaApplication.getContext(), "deviceType", BluetoothDeviceType.class, null);
            // Without a stored device type, no navigation happens and the screen stays open.
            if (deviceType == null) return;

            // A tracker leads to the tracker permission step; any other type goes straight to the
            // dashboard without a backend refresh.
            if (deviceType == BluetoothDeviceType.TRACKER) {
                // force a check for tracker permission in this case
                mNavigator.onTrackerPermissionClick();
            } else {
                goToDashboard(false);
            }
        }
    }

    private void uploadUser(User user) {
        mProgressVisible.set(true);
        // The upload runs in the background only after authentication. Each outcome ends on the
        // dashboard: an unsuccessful response, a thrown error or an authentication failure all set
        // the refresh flag.
        AuthStateManager.getInstance().doAuthenticated(getContext(), doInBackground(
                LOADER_ID_UPLOAD_PROFILE,
                () -> RestLogic.getInstance().sendProfile(user, getContext()))

                // do on success
                .addOnSuccess(result -> {
                    boolean success = result.isSuccessful();

                    // For example, a response that is not successful gives goToDashboard(true).
                    goToDashboard(!success);
                })

                // do on error
                .addOnError(throwable -> {
                    throwable.printStackTrace();

                    goToDashboard(true);
                }),

        (error) -> {
            goToDashboard(true);
        });
    }

    private void goToDashboard(boolean refreshBackendUser) {
        // Hides the progress indicator, which only the upload path showed.
        mProgressVisible.set(false);
        Session session = Session.getInstance(getContext());
        // Saved in the session so it is still set after the navigation.
        session.setRefreshBackendUser(refreshBackendUser);
        session.commit(getContext());

        mNavigator.onGoToDashboardClick();
    }

    // endregion
}

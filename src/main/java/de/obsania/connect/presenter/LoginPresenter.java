/*
 * Drives the login screen: it checks the entered mail and password, authenticates through
 * AuthStateManager, and then chains background requests. These requests load the backend profile,
 * may push the local profile, and fetch the user's device types before the user is stored and the
 * dashboard opens. When a step of that chain fails, it falls back to finishLogin, so an
 * authenticated login still ends on the dashboard. Authentication result -1 starts an account
 * check that can lead to resending the confirmation mail and OTP verification, and a separate
 * slider flow sends a password-reset mail. Shared state lives in the Session singleton and in
 * Options.
 */
package de.obsania.connect.presenter;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import io.swagger.client.model.EmailOtpModel;
import io.swagger.client.model.ProfileModel;
import io.swagger.client.model.RegisterResponseModel;
import io.swagger.client.model.UserSpecificDeviceModel;
import io.swagger.client.model.ValidateAccountModel;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * Presenter (MVVM pattern) for the login of a user.
 */
public class LoginPresenter extends ABaseCredentialsPresenter {

    /**
     * Callbacks through which the presenter hands navigation and keyboard events to the view
     * layer; the presenter drops its reference in onDestroy.
     */
    public interface LoginNavigator {

        /**
         * Called first in onLoginClicked, before any input or session check runs.
         */
        void onKeyboardClose();

        /**
         * Receives the mail currently entered, so the registration screen can start with it.
         */
        void onRegisterClick(String mail);

        void onPrepareSearchClick();

        /**
         * Called from nextScreen once finishLogin has stored the user.
         */
        void onGoToDashboardClick();

        /**
         * Called only after the server body reports that a new confirmation code was sent to the
         * given mail.
         */
        void onGoToOTPVerificationClick(String email);
    }

    /**
     * Checks on a background thread whether the mail belongs to an account and whether that
     * account is confirmed; it runs after authentication reports result -1, and its reply decides
     * which dialog follows.
     */
    public class EmailVerificationTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled by doInBackground and read in onPostExecute on the main thread; AsyncTask runs
         * the two in that order.
         */
        Response<ValidateAccountModel> response;
        String email;

        EmailVerificationTask(String email){
            this.email=email;
        }
        @Override
        protected Void doInBackground(Void... params) {
            response = RestLogic.getInstance().getValidateAccount(email);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(response.isSuccessful()){
                DateTime dateTime = new DateTime(response.body().getRegistrationtimestamp());
                // The backend registration time is stored only when no time has been saved yet,
                // with 0 acting as the empty marker; onResendEmailConfirmation overwrites it later
                // when the user confirms a resend.
                if(getContext()!=null && Options.getLong(getContext(), "prefs.registered.time", 0L)==0) {
                    Options.setLong(getContext(), "prefs.registered.time", dateTime.getMillis());
                }
                // Three outcomes: an existing but unconfirmed mail leads to the
                // resend-confirmation dialog, an unknown mail shows user_not_exist, and an
                // existing confirmed mail shows invalid_login_attempt.
                if(response.body().getEmailexist() && !response.body().getEmailconfirmed()){
                    isEmailVerified(email);
                }else if(!response.body().getEmailexist()){
                    showErrorDialog(R.string.user_not_exist);
                }else{
                    showErrorDialog(R.string.invalid_login_attempt);
                }
                System.out.println("::::::::::::isRegistered:::::::::::::;"+response.body().getEmail());
            }else{
                showErrorDialog(R.string.alert_general_error);
            }
        }
    }
    /**
     * TAG for logging
     */
    private static final String TAG = "LoginPresenter";

    /**
     * Ids handed to doInBackground to tell this presenter's background jobs apart.
     */
    private static final int LOADER_ID_RESET_PASSWORD = 0;
    private static final int LOADER_ID_GET_PROFILE = 1;
    private static final int LOADER_ID_PUSH_PROFILE = 2;
    private static final int LOADER_ID_PUSH_DATA = 3;
    private static final int LOADER_ID_PUSH_GOALS = 4;
    private static final int LOADER_ID_DOWNLOAD_DATA = 5;




    // Bindings
    private String mResetMail;
    /**
     * Bound to the visibility of the reset-password slider: set by the forgot-password button,
     * cleared by the slider's left button and by confirming the reset-success dialog.
     */
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();

    /**
     * Receives navigation events; null after onDestroy.
     */
    private LoginNavigator mNavigator;

    /**
     * Constructor
     *
     * @param navigator navigator receiving the navigation events
     */
    public LoginPresenter(LoginNavigator navigator) {
        super(false);
        mNavigator = navigator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter keeps no reference to the destroyed
        // view.
        mNavigator = null;
    }

    /**
     * Returns the current mail, which can be changed via mail-input. Needed to get the user's current
     * mail when checking the registration.
     */
    @Bindable
    public String getCurrentMail() {
        return getMail();
    }

    /**
     * Called when 'login'-button is clicked
     */
    public void onLoginClicked() {

        // close keyboard
        mNavigator.onKeyboardClose();

        // check if other user was logged in before
        Session session = Session.getInstance(getContext());
        // A pending account creation under a different mail must be confirmed before login;
        // String.equals is case-sensitive here, so a mail differing only in case also triggers the
        // dialog.
        if (session.ismIsAccountCreation() && !session.getUser().getEmailAddress().equals(getMail())) {
            showDiffUserDialog(session.getUser().getEmailAddress(), getMail());
        } else {
            // check entries
            if (checkInput() == 0 && getContext() != null) {
                // Connectivity is checked before any request, so an offline device gets the
                // no-internet dialog instead of a failed login attempt.
                if (ObsaniaUtility.isInternetAvailable(getContext())) {
                    login();
                } else {
                    DialogFactory.showOneButtonDialog(getContext(), R.string.error_no_internet_title,
                            R.string.error_no_internet_message, R.string.dialog_ok, null);
                }
            }
        }
    }

    /**
     * Called when 'noaccount'-button is clicked
     */
    public void onNoAccountClicked() {
        mNavigator.onRegisterClick(getMail());
    }

    /**
     * Called when 'forgot password'-button is clicked
     */
    public void onPasswordForgottenClicked() {

        // change layout visibility by binding
        mSliderExpanded.set(true);
        notifyPropertyChanged(21);
    }

    /**
     * Returns the {@link TwinButtonLayout.TwinButtonClickListener} which is needed to bind the buttons
     * from {@link de.obsania.connect.ui.views.TwinButtonLayout}
     */
    @Bindable
    public TwinButtonLayout.TwinButtonClickListener getOnTwinButtonClickListener() {

        // A new listener is built on every call; both callbacks act on the slider state and on
        // mResetMail held by the presenter.
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                mSliderExpanded.set(false);
            }

            @Override
            public void onRightButtonClick() {
                // The reset request starts only when the slider mail passes
                // StringUtils.allStringsValid and matches MAIL_PATTERN; otherwise an invalid-mail
                // dialog is shown and no request is sent.
                if (StringUtils.allStringsValid(mResetMail) &&
                        MAIL_PATTERN.matcher(mResetMail).matches()) {
                    resetPassword();
                } else {
                    showErrorDialog(R.string.register_alert_invalid_mail);
                }
            }
        };
    }

    /**
     * Returns the {@link OnTextChangedListener} which is needed to bind the reset mail input 'onTextChanged' layout.
     */
    @Bindable
    public OnTextChangedListener getOnResetMailChangedListener() {
        // Keeps mResetMail in step with every text change of the reset input, which the right
        // slider button then validates.
        return text -> mResetMail = text;
    }

    // --------------------------------------------------------------------------------------------------------------
    // Logic
    // --------------------------------------------------------------------------------------------------------------

    /**
     * Authenticates the given mail and password within backend
     */
    private void login() {
        // Only shows progress and hands off to onLoginAuth; showDiffUserDialog also enters here
        // after its confirmation, without the input and internet checks of onLoginClicked.
        Log.d(TAG, "login");

        mProgressVisible.set(true);

        onLoginAuth();
    }


    /**
     * Authenticates with the entered mail and password and branches on the integer result: 0 is
     * success, -1 goes to the account check, and any other value shows an error dialog.
     */
    private void onLoginAuth() {

        AuthStateManager.getInstance().login(
                getMail(),
                getPassword(),
                result -> {
                    // Progress is hidden for every result; requestUserData shows it again on the
                    // success path.
                    mProgressVisible.set(false);
                    if (result == 0) {
                        // update version details
                        new ObsaniaUtility.UpdateVersionDetailTask()
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        Session session = Session.getInstance(getContext());
                        Options.setBoolean(getContext(), "prefs.registered", false);
                        String pendingMail = session.getUser().getEmailAddress();
                        session.getUser().setEmailAddress(getMail());
                        // The registration date is reset to epoch 0 here and replaced by the
                        // backend value once the profile reply arrives.
                        session.getUser().setDateRegistered(new DateTime(0L));
                        session.getUser().setLoggedIn(true);
                        session.setmUserOnboardingComplete(true);
                        session.setPendingRegistrationMillis(0L);
                        session.setmAppVersionName("7.2.6");
                        session.setmAppVersionCode(2017110188);
                        session.setInValidToken(true);
                        // The committed session already marks the user as logged in and onboarded,
                        // even if the later profile chain falls back.
                        session.commit(getContext());


                        // now fetch profile
                        requestUserData(pendingMail);
                    }  else if(result == -1){
                       // Result -1 does not show an error directly; EmailVerificationTask chooses
                       // the dialog from the account state.
                       new  EmailVerificationTask(getMail()).execute();
                        Log.d(TAG, "login: ERROR_WRONG_CREDENTIALS");
                    }else {
                        // Any other result checks connectivity first, so offline devices see
                        // login_no_connection instead of the general error; the codes -2, -4 and
                        // -5 are only logged before the general error dialog.
                        if (getContext() != null && !ObsaniaUtility.isInternetAvailable(getContext())) {
                            // offline mode
                            showErrorDialog(R.string.login_no_connection);
                            return;
                        }
                        if (result == -2) {
                            Log.d(TAG, "login: ERROR_INVALID_REFRESH_TOKEN");
                        }
                        if (result == -4) {
                            Log.d(TAG, "login: ERROR_NOT_LOGGED_IN");
                        }
                        if (result == -5) {
                            Log.d(TAG, "login: ERROR_UNKNOWN");
                        }

                        showErrorDialog(R.string.alert_general_error);
                    }

                }
        );
    }

    /**
     * Sends request to server to reset password
     */
    private void resetPassword() {

        mProgressVisible.set(true);

        doInBackground(LOADER_ID_RESET_PASSWORD, () -> RestLogic.getInstance().forgotPassword(mResetMail))
                .addOnSuccess(response -> {

                    // hide progress
                    mProgressVisible.set(false);

                    // handle response
                    if (response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                        // The maintenance status is tested before isSuccessful, so it always gets
                        // its own dialog.
                        DialogFactory.showOneButtonDialog(getContext(), R.string.attention_error,
                                R.string.server_maintenance_error, R.string.button_ok, null);
                    } else if (response.isSuccessful()) {
                        // A 2xx reply still counts as a failure unless the body reports success
                        // with an empty error code; otherwise errorCodeMessage maps the code to a
                        // message. Confirming the success dialog closes the slider.
                        if (response.body().isSuccess() && response.body().getErrorCode().length() == 0) {
                            DialogFactory.showOneButtonDialog(getContext(), R.string.text_hint,
                                    R.string.login_hint_password_sent, R.string.button_ok, (dialog, which) -> mSliderExpanded.set(false));
                        } else {
                            errorCodeMessage(response.body().getErrorCode());
                        }
                    } else {


                        // A non-2xx reply is shown as a missing connection when the device is
                        // offline, otherwise as a general error.
                        if (!ObsaniaUtility.isInternetAvailable(getContext())) {
                            showErrorDialog(R.string.register_no_connection);
                        } else {
                            showErrorDialog(R.string.alert_general_error);
                        }
                    }

                })
                .addOnError(error -> {
                    // An exception hides progress and shows the general error; the slider stays
                    // open so the mail can be sent again.
                    mProgressVisible.set(false);
                    error.printStackTrace();
                    showErrorDialog(R.string.alert_general_error);
                })
                .execute();
    }


    /**
     * Requests user data from server after successful login
     */
    private void requestUserData(String pendingMail) {
        // Loads the backend profile with an authenticated request. The captured user is the
        // session's own user object, so changes made here also reach finishLogin through the
        // fallback.
        Log.d(TAG, "requestUserData");

        // show progress
        mProgressVisible.set(true);

        // get user
        Session session = Session.getInstance(getContext());
        User user = session.getUser();

        // Read before the request; it chooses between pushing the local profile and adopting the
        // backend one.
        boolean isAccountCreation = session.ismIsAccountCreation();

        // create fallback
        Runnable fallback = () -> finishLogin(user);
        Log.d(TAG, "::::::::::isAccountCreation:::::::"+isAccountCreation);
        AuthStateManager.getInstance()
                .doAuthenticated(
                        getContext(),

                        doInBackground(LOADER_ID_GET_PROFILE, () -> RestLogic.getInstance().getProfile())
                                .addOnSuccess(response -> {
                                    if (response.isSuccessful()) {
                                        Log.d(TAG, "requestUserData: received user data");
                                        // Registration and terms-accepted times are copied onto
                                        // the user before the branch below, so both paths keep
                                        // them.
                                        user.setDateRegistered(new DateTime(response.body().getRegistered()));
                                        user.setGtcApprovedMillis(new DateTime(response.body().getGtcAcceptedTimestamp()).getMillis());
                                        // Onboarding counts as complete only for a height other
                                        // than null, 0 and 100; for example, 175 sets it to true,
                                        // while 100 or a missing height sets it to false.
                                        if (response.body().getHeight() == null) {
                                            session.setOnboardingComplete(false);
                                        } else {
                                            if ((response.body().getHeight() != 0) && (response.body().getHeight() != 100)) {
                                                session.setOnboardingComplete(true);
                                            } else {
                                                session.setOnboardingComplete(false);
                                            }

                                        }


                                        // The local profile is pushed only during account creation
                                        // and when the login mail matches the pre-login session
                                        // mail, ignoring case; otherwise the backend profile
                                        // replaces the local fields and the device types are
                                        // fetched.
                                        if (isAccountCreation && getMail().equalsIgnoreCase(pendingMail)) {
                                            pushUserData(user);
                                        } else {
                                            user.applyFromBackend(response.body());
                                            getUserSpecificDevice(user);
                                        }


                                    } else {
                                        // try to use locally stored user and finish up
                                        fallback.run();
                                    }
                                })
                                .addOnError(error1 -> finishLogin(Session.getInstance(getContext()).getUser())),
                        result -> fallback.run()
                );

    }





        /**
         * Displays a dialog telling that a different user was logged in before. On confirmation
         * the guest data is flagged for posting and the login continues.
         *
         * @param oldMail mail of the previously logged in user
         * @param newMail mail entered for login
         */
    private void showDiffUserDialog(String oldMail, String newMail) {
        // Confirming sets the guest-data-post flag, commits it and calls login directly; the
        // second button passes no listener.
        DialogFactory.showTwoButtonDialog(getContext(),
                getContext().getResources().getString(R.string.text_error),
                String.format(getContext().getResources().getString(R.string.error_diff_user_login),
                        oldMail, newMail),
                getContext().getResources().getString(R.string.dialog_ok),
                getContext().getResources().getString(R.string.button_not_no),
                (dialog, which) -> {
                    Session session = Session.getInstance(getContext());
                    session.setmGuestUserDataPost(true);
                    session.commit(getContext());
                    login();
                },
                null);
    }

    /**
     * Sends the locally kept profile during account creation. Both a successful and an
     * unsuccessful HTTP reply continue to the device request, but only success clears the
     * refresh-backend-user flag; an exception or the doAuthenticated result callback falls back to
     * finishLogin.
     */
    private void pushUserData(User user) {

        // show progress
        mProgressVisible.set(true);

        // create fallback
        Runnable fallback = () -> finishLogin(user);

        AuthStateManager.getInstance()
                .doAuthenticated(
                        getContext(),
                        doInBackground(LOADER_ID_PUSH_PROFILE, () -> RestLogic.getInstance().sendProfile(user, getContext()))
                                .addOnSuccess(response -> {
                                    if (response.isSuccessful()) {
                                        Log.d(TAG, "pushUserData: sent user data successfully");
                                        Session session = Session.getInstance(getContext());
                                        session.setRefreshBackendUser(false);
                                        session.commit(getContext());

                                    } else {
                                        // continue anyway when the profile could not be sent
                                        Log.d(TAG, "pushUserData: sent user data not successful");
                                    }
                                    getUserSpecificDevice(user);
                                })
                                .addOnError(error -> {
                                    error.printStackTrace();
                                    fallback.run();
                                })
                        , result -> fallback.run());
    }

    /**
     * Fetches which device categories the user has and stores their labels as the session's device
     * array; success, error and the doAuthenticated result callback all end in finishLogin.
     */
    private void getUserSpecificDevice(User user){
        // Captured by the background lambda and read again in the success log; it is cleared
        // before filling, so only the current reply's categories remain.
        ArrayList<String> deviceArrayList = new ArrayList<>();
        AuthStateManager.getInstance().doAuthenticated(
                getContext(),
                doInBackground(6, () -> {
                    Response<UserSpecificDeviceModel> response =
                            RestLogic.getInstance().getUserSpecificDevice(0);
                    Log.e(TAG, "User specific APIs Response : " + response.code());
                    Log.d(TAG, "User specific device data " + response.body() +
                            " results from server");
                    if (response.isSuccessful()) {
                        Log.d(TAG, "User specific device data " + response.body() +
                                " results from server");
                        UserSpecificDeviceModel model = response
                                .body();
                        // A successful reply clears the server-down flag before the body is
                        // inspected.
                        Session.getInstance(getContext()).setServerDown(false);

                        if (deviceArrayList.size() > 0) {
                            deviceArrayList.clear();
                        }

                        // One label is added per true flag, in a fixed order; a model with fitness
                        // tracker and BP devices set yields [Fitness Tracker, BP Devices]. A null
                        // body leaves the stored device array unchanged.
                        if (model != null) {

                            if (model.isFitnessTracker()) {
                                deviceArrayList.add("Fitness Tracker");
                            }

                            if (model.isPersonelScales()) {
                                deviceArrayList.add("Personal Scales");
                            }

                            if (model.isChestBelts()) {
                                deviceArrayList.add("Chest Belts");
                            }

                            if (model.isBpDevices()) {
                                deviceArrayList.add("BP Devices");
                            }

                            if (model.isAirDevices()) {
                                deviceArrayList.add("Air Devices");
                            }

                            Session session = Session.getInstance(getContext());
                            session.setDeviceArray(deviceArrayList);
                            session.commit(getContext());
                        }
                    }
                    // The success flag, not the list, is the result passed to addOnSuccess.
                    return response.isSuccessful();
                }).addOnSuccess(result -> {
                    Log.d(TAG, "UserSpecificDeviceModel: success ? " + result + " and " +
                            "size of array = " + deviceArrayList.size());
                    finishLogin(user);

                })
                .addOnError(error -> {
                    error.printStackTrace();
                    finishLogin(user);
                }), result -> finishLogin(user));

    }

    /**
     * Stores user and finishes login process (navigate to dashboard)
     *
     * @param user user to store
     */
    private void finishLogin(User user) {

        // reset last-sync-time, so disconnect/reconnect will pull all data
        Options.setLong(getContext(), "last_sync_time", 0L);
        // mark this as a first-time login
        ObsaniaUtility.setIsFromFirstTimeLogin(true);

        // clear account creation flag and persist user
        Session session = Session.getInstance(getContext());
        // Stores the user object that the login chain changed and clears the account-creation
        // flag, so a later login no longer takes the profile-push path.
        session.setUser(user);
        session.setmIsAccountCreation(false);
        session.commit(getContext());

        // go to next screen
        nextScreen();
    }

    public void isEmailVerified(String email){
        DateTime previousTimestamp = new DateTime(Options.getLong(getContext(), "prefs.registered.time", 0L));
        DateTime currentDateTime = DateTime.now();
        // Elapsed time is split into whole days and leftover hours; 50 hours since the stored time
        // gives days 2 and hours 2, and a remaining value of 72 - (2 + 48) = 22. With no stored
        // time the base is epoch 0.
        final long mills = currentDateTime.getMillis() - previousTimestamp.getMillis();
        final long days = mills / (1000 * 60 * 60 * 24);
        final long hours = (mills % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        System.out.printf(":: %d days, %d hours", days, hours);
        Integer remainingTime = (int) ( 72 - (hours + (days * 24)));
        System.out.println("::::::::::::remainingHours:::::::::::::;"+remainingTime);
        onResendEmailConfirmation(email, currentDateTime.getMillis());
    }

    /**
     * Offers to resend the confirmation code. Confirming stores the given timestamp as the
     * registration time, requests an email OTP in the background and opens OTP verification when
     * the body reports success; a body without success or an exception shows the general error.
     */
    void onResendEmailConfirmation(String emailID, long timestamp) {

        DialogFactory.showResendEmailDialog(getContext(),
                MessageFormat.format("{0}{1}", getContext().getString(R.string.resend_email), emailID),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Options.setLong(getContext(), "prefs.registered.time", timestamp);

                        doInBackground(0, () -> {
                            return RestLogic.getInstance().getEmailOTP(emailID);
                        }).addOnSuccess(emailOtpModelResponse -> {

                            // The dialog is dismissed only once the OTP request has returned.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (emailOtpModelResponse != null && emailOtpModelResponse.body() != null) {

                                System.out.println("::::::::::::success:::::::::::::;" + emailOtpModelResponse.body().isSuccess());
                                if (emailOtpModelResponse.body().isSuccess()) {
                                    mNavigator.onGoToOTPVerificationClick(emailID);
                                } else {
                                    showErrorDialog(R.string.alert_general_error);
                                }
                            }

                        })
                                .addOnError(error -> {
                                    error.printStackTrace();
                                    showErrorDialog(R.string.alert_general_error);
                                })
                                .execute();
                    }
                }, null);
    }

    /**
     * Hides progress and navigates to dashboard
     */
    private void nextScreen() {
        mProgressVisible.set(false);
        mNavigator.onGoToDashboardClick();
    }
}

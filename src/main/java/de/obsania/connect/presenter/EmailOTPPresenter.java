/*
 * Drives the email one-time-code screen. The user types a code, and onVerifyClicked sends it with
 * the email for checking. On success, a login, a profile fetch, an optional profile push and a
 * device-category fetch run in sequence before finishLogin and nextScreen hand off to the
 * navigator. A one-minute timer reveals a skip button; skipping writes a registered but logged-out
 * user into Session and options instead. Resending the code uses a separate AsyncTask. Session is
 * the shared state that every path writes to and commits.
 */
package de.obsania.connect.presenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.microsoft.appcenter.utils.HandlerUtils;
import com.scottyab.aescrypt.AESCrypt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import io.swagger.client.model.EmailOtpModel;
import io.swagger.client.model.UserSpecificDeviceModel;
import io.swagger.client.model.ValidateAccountModel;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;

import retrofit2.Response;

public class EmailOTPPresenter extends ABaseCredentialsPresenter {

    private static final String TAG = EmailOTPPresenter.class.getName();
    private OTPNavigator mNavigator;
    /**
     * mEmail is the address being verified. mOTP is a code passed in by the caller and is used
     * only when the observable typed code holds null.
     */
    private String mEmail, mOTP;
    /**
     * Ids passed to doInBackground to tag the verify, profile-fetch and profile-push requests.
     */
    private static final int LOADER_ID_REGISTRATION = 0;
    private static final int LOADER_ID_GET_PROFILE = 1;
    private static final int LOADER_ID_PUSH_PROFILE = 2;
    private static final int LOADER_ID_RESEND = 3;
    /**
     * Shown while a request runs; the error paths and nextScreen hide it again.
     */
    public ObservableBoolean mProgressBarVisible = new ObservableBoolean();
    public ObservableBoolean mSkipButtonVisible = new ObservableBoolean();
    /**
     * Holds the trimmed text the user typed; verifyEmailOTP prefers it over mOTP.
     */
    private ObservableString mEmailOTP = new ObservableString();
    /**
     * Delay before the skip button appears: 60 * 1000 ms, one minute.
     */
    int delayMillis = 60 * 1000;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        mProgressBarVisible.set(false);
        mSkipButtonVisible.set(false);
        // A one-shot timer: its task cancels the timer, then posts the visibility change to the UI
        // thread, since the task itself runs on the Timer's own thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                HandlerUtils.runOnUiThread(() -> mSkipButtonVisible.set(true));
            }
        };
        timer.schedule(timerTask, delayMillis);
    }

    public EmailOTPPresenter(String authMail, String OTP, OTPNavigator OTPNavigator) {
        super(false);
        mEmail = authMail;
        mOTP = OTP;
        mNavigator = OTPNavigator;
        setmEmail(mEmail);
        setmOTP(mOTP);
    }

    /**
     * Never returns null: falls back to an empty string when no code was passed in.
     */
    public String mTextOtp() {
        if (getmOTP() != null) {
            return getmOTP();
        } else {
            return "";
        }
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmEmail() {
        return mEmail;
    }

    public String getmOTP() {
        return mOTP;
    }

    public void setmOTP(String mOTP) {
        this.mOTP = mOTP;
    }

    @Bindable
    public OnTextChangedListener getOTPChangedListener() {
        // Trims each edit, so leading or trailing spaces never reach the verify request.
        return s -> mEmailOTP.set(s.trim());
    }

    public Spanned mTextVerifyEmail() {
        // From API 24 (N) onward, fromHtml takes a mode flag; older versions use the one-argument
        // form. Both wrap the email in bold tags after the label text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(ObsaniaApplication.getContext().getString(R.string.text_lebel_otp) + "\n<b>" + getmEmail() + "</b>", Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(ObsaniaApplication.getContext().getString(R.string.text_lebel_otp) + "\n<b>" + getmEmail() + "</b>");
    }

    public Spanned mTextResend() {
        return getResendText();
    }

    private SpannableString getResendText() {

        SpannableString spannableString = new SpannableString(getContext().getString(R.string.text_lebel_resent_otp));
        // Start index of the colour span. For English locales it begins at character 20, so the
        // leading part keeps the default colour; in other languages the whole string is coloured.
        int offset = 0;
        if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            offset = 20;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent));
        // The span runs to the end of the string, exclusive on both sides, so text inserted at
        // either edge does not take the colour.
        spannableString.setSpan(foregroundColorSpan, offset, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void onSkipClicked() {
        SkipRegistration();
    }

    /**
     * call when user click on skip otp screen
     */

    private void SkipRegistration() {

        // Fills a model that marks the email as existing but not confirmed.
        ValidateAccountModel validateAccountModel = new ValidateAccountModel();
        validateAccountModel.setEmail(getmEmail());
        validateAccountModel.setEmailexist(true);
        validateAccountModel.setEmailconfirmed(false);

        //Reset Last sync time
        Options.setLong(getContext(), "last_sync_time", 0L);
        // Records a registered but logged-out user: registration date at epoch 0, onboarding
        // complete, no pending registration, the token flagged invalid and fixed app version
        // values.
        Options.setBoolean(ObsaniaApplication.getContext(), "prefs.registered", true);
        Session session = Session.getInstance(getContext());
        session.getUser().setEmailAddress(getmEmail());
        session.getUser().setDateRegistered(new DateTime(0L));
        session.getUser().setLoggedIn(false);
        session.setmUserOnboardingComplete(true);
        session.setPendingRegistrationMillis(0L);
        session.setmAppVersionName("7.2.6");
        session.setmAppVersionCode(2017110188);
        session.setInValidToken(true);

        ObsaniaUtility.setIsFromFirstTimeLogin(true);

        // The account-creation flag stays true on this path, unlike finishLogin, which clears it.
        // The commit persists all session changes before navigation.
        session.setmIsAccountCreation(true);
        session.commit(getContext());

        nextScreen();
    }

    public void onVerifyClicked() {
        // Checks connectivity before any request, so the offline case shows a dialog instead of
        // starting a background call.
        if (ObsaniaUtility.isInternetAvailable(getContext())) {
            verifyEmailOTP();
        } else {
            DialogFactory.showOneButtonDialog(
                    getContext(), R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
        }
    }

    public void onResendClicked() {
        if (ObsaniaUtility.isInternetAvailable(getContext())) {
            resendOTP();
        } else {
            DialogFactory.showOneButtonDialog(
                    getContext(), R.string.error_no_internet_title, R.string.error_no_internet_message, R.string.dialog_ok, null);
        }
    }

    private void verifyEmailOTP() {
        mProgressBarVisible.set(true);
        // Typed text takes priority over the code passed to the constructor. The fallback to
        // mTextOtp applies only while the observable holds null.
        String otp = "";
        if (mEmailOTP != null && mEmailOTP.get() != null) {
            otp = mEmailOTP.get();
        } else {
            otp = mTextOtp();
        }
        // Copied into an effectively final variable so the background lambda can capture it.
        String finalOtp = otp;
        doInBackground(LOADER_ID_REGISTRATION, () -> {
            return RestLogic.getInstance().getVerifyEmailOTP(getmEmail(),
                    finalOtp);
        })
                .addOnSuccess((Response<EmailOtpModel> response) -> {
                    // The screen may be gone when the response arrives; in that case nothing is
                    // shown.
                    if (getContext() == null) {
                        return;
                    }
                    // The maintenance status is checked before isSuccessful, so it gets its own
                    // dialog rather than the general error.
                    if (response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                        mProgressBarVisible.set(false);
                        DialogFactory.showOneButtonDialog(getContext(), R.string.attention_error, R.string.server_maintenance_error, R.string.button_ok, null);
                        return;
                    }

                    if (!response.isSuccessful()) {
                        // A failed response is put down to lost connectivity only if the device is
                        // offline at this moment; otherwise a general error is shown.
                        if (!ObsaniaUtility.isInternetAvailable(getContext())) {
                            mProgressBarVisible.set(false);
                            showErrorDialog(R.string.register_no_connection);
                            return;
                        }
                        mProgressBarVisible.set(false);
                        showErrorDialog(R.string.alert_general_error);
                        return;
                    }
                    if (response.body() != null) {
                        System.out.println("::::::::::::success:::::::::::::;" + response.body().isSuccess());
                        if (response.body().isSuccess()) {
                            // Reads back the email and encrypted password stored earlier in
                            // options. If decryption throws, the password stays null and the login
                            // below receives null.
                            String email = Options.getString(getContext(), "user_email", "");
                            String password = Options.getString(getContext(), "user_password", "");
                            String decryptedPassword = null;
                            try {
                                 decryptedPassword = AESCrypt.decrypt("password", password);
                            } catch (GeneralSecurityException e) {
                                Log.e(TAG, "Exception " + e.getMessage());
                            }

                            // A direct login is possible only when the stored email is the one
                            // being verified. Otherwise LoginActivity opens in a fresh task with
                            // "no_account" set, and the flags clear the existing back stack.
                            if (email.equals(getmEmail())) {
                                AuthStateManager.getInstance().login(mEmail, decryptedPassword, result -> {
                                    // A result of 0 is the success branch. The session is filled
                                    // as a logged-in, onboarded user and committed before
                                    // requestUserData continues the chain.
                                    if (result == 0) {
                                        Session session = Session.getInstance(getContext());
                                        // Set to false here, the opposite of the skip path, which
                                        // sets it to true.
                                        Options.setBoolean(getContext(), "prefs.registered", false);
                                        session.getUser().setEmailAddress(getmEmail());
                                        session.getUser().setDateRegistered(new DateTime(0L));
                                        session.getUser().setLoggedIn(true);
                                        session.setmUserOnboardingComplete(true);
                                        session.setPendingRegistrationMillis(0L);
                                        session.setmAppVersionName("7.2.6");
                                        session.setmAppVersionCode(2017110188);
                                        session.setInValidToken(true);
                                        session.commit(getContext());
                                        requestUserData();
                                    } else {
                                        // Offline is checked first, so for any non-zero result the
                                        // connectivity message takes priority over the generic
                                        // error.
                                        if (getContext() != null && !ObsaniaUtility.isInternetAvailable(getContext())) {
                                            mProgressBarVisible.set(false);
                                            showErrorDialog(R.string.login_no_connection);
                                            return;
                                        }
                                        // The negative codes are only logged; every non-zero
                                        // result that reaches this point ends in the same general
                                        // error dialog.
                                        if (result == -2)
                                            Log.d(TAG, "login: ERROR_INVALID_REFRESH_TOKEN");
                                        if (result == -4)
                                            Log.d(TAG, "login: ERROR_NOT_LOGGED_IN");
                                        if (result == -5)
                                            Log.d(TAG, "login: ERROR_UNKNOWN");

                                        mProgressBarVisible.set(false);
                                        showErrorDialog(R.string.alert_general_error);
                                    }
                                });
                            } else {
                                mProgressBarVisible.set(false);
                                Toast.makeText(getContext(), getContext().getString(R.string.user_confirmed_account), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("no_account", true);
                                getContext().startActivity(intent);
                            }
                        } else {
                            mProgressBarVisible.set(false);
                            showErrorDialog(R.string.invalid_otp);
                        }
                    }
                })
                .addOnError(error -> {
                    // Any failure of the verify request itself hides progress and shows the
                    // general error.
                    mProgressBarVisible.set(false);
                    error.printStackTrace();
                    showErrorDialog(R.string.alert_general_error);
                })
                .execute();
    }

    /**
     * Runs on the shared thread pool rather than the default serial executor, so it does not queue
     * behind other AsyncTasks.
     */
    private void resendOTP() {
        ResendEmailOtpAsyncTask resendEmailOtpAsyncTask = new ResendEmailOtpAsyncTask();
        resendEmailOtpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class ResendEmailOtpAsyncTask extends AsyncTask<Void, Void, Response<EmailOtpModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the request starts, so the progress bar
            // appears at once.
            mProgressBarVisible.set(true);
        }

        @Override
        protected Response<EmailOtpModel> doInBackground(Void... voids) {
            try {
                // Any exception is swallowed and turned into a null response, which onPostExecute
                // treats as a failure.
                return RestLogic.getInstance().getEmailOTP(mEmail);
            } catch (Exception je) {
                je.getStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Response<EmailOtpModel> response) {
            super.onPostExecute(response);
            // Progress is hidden before the context check, so it is cleared even when the screen
            // has gone.
            mProgressBarVisible.set(false);
            if (getContext() == null) {
                return;
            }
            if (response != null && response.code() == HTTPConstants.HTTP_SERVER_MAINTENANCE_ERROR) {
                DialogFactory.showOneButtonDialog(getContext(), R.string.attention_error, R.string.server_maintenance_error, R.string.button_ok, null);
                return;
            }
            // a null response means the request failed with an exception
            if (response == null || !response.isSuccessful()) {
                // Covers both the exception case and any non-success status other than
                // maintenance.
                Toast.makeText(getContext(), getContext().getString(R.string.alert_general_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.otp_send_successfully), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestUserData() {
        Log.d(TAG, "requestUserData");
        // Blanks the stored email and password now that login has succeeded; the verify path reads
        // them only before this point.
        Options.setString(getContext(), "user_password", "");
        Options.setString(getContext(), "user_email", "");

        Session session = Session.getInstance(getContext());
        User user = session.getUser();

        // Read once before the request starts; finishLogin later resets it to false.
        boolean isAccountCreation = session.ismIsAccountCreation();
        Log.d(TAG, "::::::::::isAccountCreation:::::::" + isAccountCreation);
        // doAuthenticated receives the prepared request and a fallback. The fallback, the error
        // handler and an unsuccessful response all go straight to finishLogin, skipping the device
        // fetch.
        AuthStateManager.getInstance().doAuthenticated(
                getContext(),
                doInBackground(LOADER_ID_GET_PROFILE, () -> RestLogic.getInstance().getProfile())
                        .addOnSuccess(response -> {
                            mProgressBarVisible.set(false);
                            if (response.isSuccessful()) {
                                Log.d(TAG, "requestUserData: received user data");
                                // update the user data with data from the backend
                                user.setDateRegistered(new DateTime(response.body().getRegistered()));
                                user.setGtcApprovedMillis(new DateTime(response.body().getGtcAcceptedTimestamp()).getMillis());

                                // A height of null, 0 or 100 counts as onboarding not complete.
                                // For example, a height of 180 marks onboarding complete.
                                if (response.body().getHeight() == null || response.body().getHeight().intValue() == 0
                                        || response.body().getHeight().intValue() == 100) {
                                    session.setOnboardingComplete(false);
                                } else {
                                    session.setOnboardingComplete(true);
                                }
                                // During account creation, if the local user is the one being
                                // verified (compared ignoring case), the local profile is pushed
                                // to the backend. Otherwise backend data overwrites the local
                                // user. Both branches lead to getUserSpecificDevice.
                                if (isAccountCreation && user.getEmailAddress().equalsIgnoreCase(mEmail)) {
                                    pushUserData(user);
                                } else {
                                    user.applyFromBackend(response.body());
                                    getUserSpecificDevice(user);
                                }
                            } else {
                                finishLogin(user);
                            }
                        })
                        .addOnError(throwable -> finishLogin(Session.getInstance(getContext()).getUser())),
                resultCode -> finishLogin(user));
    }

    private void pushUserData(User user) {
        AuthStateManager.getInstance().doAuthenticated(
                getContext(),
                doInBackground(LOADER_ID_PUSH_PROFILE, () -> RestLogic.getInstance().sendProfile(user, getContext()))
                        .addOnSuccess(response -> {
                            // Device categories are fetched next whether or not the push
                            // succeeded; only success clears the refresh flag.
                            if (response.isSuccessful()) {
                                Log.d(TAG, "pushUserData: sent user data successfully");
                                Session session = Session.getInstance(getContext());
                                session.setRefreshBackendUser(false);
                                session.commit(getContext());
                            } else {
                                Log.d(TAG, "pushUserData: sent user data not successful");
                            }
                            getUserSpecificDevice(user);
                        })
                        .addOnError(throwable -> {
                            // A thrown error skips the device fetch and ends the login with the
                            // local user.
                            throwable.printStackTrace();
                            finishLogin(user);
                        }),
                resultCode -> finishLogin(user));
    }

    private void getUserSpecificDevice(User user) {
        // Filled inside the background task and read afterwards in the success callback for
        // logging.
        ArrayList<String> userSpecificDevices = new ArrayList<>();
        AuthStateManager.getInstance().doAuthenticated(getContext(), doInBackground(6, () -> {
            Response<UserSpecificDeviceModel> result = RestLogic.getInstance().getUserSpecificDevice(0);
            Log.e(TAG, "User specific APIs Response : " + result.code());
            Log.d(TAG, "User specific device data " + result.body() + " results from server");
            // Only a successful response marks the server as reachable and can update the stored
            // device list.
            if (result.isSuccessful()) {
                Log.d(TAG, "User specific device data " + result.body() + " results from server");
                UserSpecificDeviceModel userSpecificDeviceModel = result.body();
                Session.getInstance(getContext()).setServerDown(false);
                if (userSpecificDevices.size() > 0)
                    userSpecificDevices.clear();
                // Each flag that is true in the model adds one fixed label. For example, tracker
                // and scales set gives "Fitness Tracker", "Personal Scales". The list is stored in
                // Session only when the body is non-null.
                if (userSpecificDeviceModel != null) {
                    if (userSpecificDeviceModel.isFitnessTracker())
                        userSpecificDevices.add("Fitness Tracker");
                    if (userSpecificDeviceModel.isPersonelScales())
                        userSpecificDevices.add("Personal Scales");
                    if (userSpecificDeviceModel.isChestBelts())
                        userSpecificDevices.add("Chest Belts");
                    if (userSpecificDeviceModel.isBpDevices())
                        userSpecificDevices.add("BP Devices");
                    if (userSpecificDeviceModel.isAirDevices())
                        userSpecificDevices.add("Air Devices");

                    Session session = Session.getInstance(getContext());
                    session.setDeviceArray(userSpecificDevices);
                    session.commit(getContext());
                }
            }
            // The boolean is only logged; success, error and the auth fallback all lead to
            // finishLogin.
            return result.isSuccessful();
        })
                .addOnSuccess(isSuccess -> {
                    Log.d(TAG, "UserSpecificDeviceModel: success ? " + String.valueOf(isSuccess) + " and size of array = " + userSpecificDevices.size());
                    finishLogin(user);
                })
                .addOnError(throwable -> {
                    throwable.printStackTrace();
                    finishLogin(user);
                }), resultCode -> finishLogin(user));
    }

    /**
     * Common end of every login path: resets the last sync time, marks the first-time login,
     * stores the user, clears the account-creation flag and commits before navigating.
     */
    private void finishLogin(User user) {
        Options.setLong(getContext(), "last_sync_time", 0L);
        ObsaniaUtility.setIsFromFirstTimeLogin(true);
        Session session = Session.getInstance(getContext());
        session.setUser(user);
        session.setmIsAccountCreation(false);
        session.commit(getContext());
        nextScreen();
    }

    private void nextScreen() {
        // Hides progress before handing control to the navigator; the skip path and every login
        // path reach the next screen through here.
        mProgressBarVisible.set(false);
        mNavigator.onGoToNextScreen();
    }

    public interface OTPNavigator {

        public void onKeyboardClose();

        public void onGoToNextScreen();

        public void onGoToLoginScreen();
    }
}

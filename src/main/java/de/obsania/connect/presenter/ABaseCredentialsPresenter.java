/*
 * Shared base for login and registration presenters. Bound text listeners store trimmed field
 * values, and checkInput validates them in a fixed order, shows an error dialog for the first
 * failure and returns its code. The constructor flag decides whether the name, gender, date of
 * birth, password confirmation and terms checks take part. errorCodeMessage maps status strings
 * from the backend to dialog messages. mPrivacyChecked and mProgressVisible are observable flags
 * the layout binds to.
 */
package de.obsania.connect.presenter;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.util.Patterns;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.HtmlAssetHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;

public class ABaseCredentialsPresenter extends MVPPresenter {

    private static final String TAG = ABaseCredentialsPresenter.class.getSimpleName();

    /**
     * The minimum is enforced in getErrorCode. The maximum is only exposed to the layout through
     * getMaxPasswordLength and is not checked here.
     */
    private static final int MIN_PASSWORD_LENGTH = 8;
    private static final int MAX_PASSWORD_LENGTH = 100;
    /**
     * Status strings that errorCodeMessage compares with exact equality. Any other status shows
     * the general error message.
     */
    static final String email_exist = "11";
    static final String email_exist_not_confirmed = "12";
    static final String user_not_exist = "13";
    static final String user_confirmed_account = "14";
    static final String user_must_confirmed_email = "15";
    static final String invalid_login_attempt = "16";

    static final Pattern MAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    /**
     * Return values of getErrorCode. NO_ERROR is 0 and every failure is negative.
     */
    static final int NO_ERROR = 0;
    static final int ERROR_EMPTY_FIELDS = -1;
    static final int ERROR_INVALID_MAIL = -2;
    static final int ERROR_PASSWORD_SHORT = -3;
    static final int ERROR_PASSWORDS_NO_MATCH = -4;
    static final int ERROR_AGB_NOT_CONFIRMED = -5;

    public ObservableBoolean mPrivacyChecked = new ObservableBoolean();
    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    private String mGivenName;
    private String mGender;
    private String mDOB;
    private String mMail;
    private String mPassword;
    private String mPasswordConfirm;
    private boolean mIsRegistration;

    /**
     * Marker for the validation code ints. With source retention it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RegistrationValidationCode {
    }

    @Bindable
    public OnTextChangedListener getOnMailChangedListener() {
        return text -> setMail(text.trim());
    }

    @Bindable
    public OnTextChangedListener getOnPasswordChangedListener() {
        return text -> setPassword(text.trim());
    }

    @Bindable
    public OnTextChangedListener getOnPasswordConfirmChangedListener() {
        return text -> setPasswordConfirm(text.trim());
    }

    @Bindable
    public OnTextChangedListener getDOBChangedListener() {
        return text -> setDOB(text.trim());
    }

    /**
     * Builds the terms hint with two clickable links that open the terms and privacy asset pages
     * in a web view. The links only respond to taps when the view also uses the movement method
     * from getMovementMethod.
     */
    @Bindable
    public SpannableString getAgbAndPrivacyConfirmationSpannable() {
        String agbTitle = getContext().getString(R.string.menu_agb);
        String privacyTitle = getContext().getString(R.string.menu_data_security);

        return StringUtils.getTwoLinksSpannable(
                getContext(),
                R.string.register_agb_hint,
                R.string.register_agb_link,
                R.string.register_privacy_link,
                () -> WebViewToolbarActivity.start(getContext(), agbTitle, HtmlAssetHelper.getUrl("gtc.html"), 0),
                () -> WebViewToolbarActivity.start(getContext(), privacyTitle, HtmlAssetHelper.getUrl("privacy.html"), 0));
    }

    @Bindable
    public MovementMethod getMovementMethod() {
        return LinkMovementMethod.getInstance();
    }

    ABaseCredentialsPresenter(boolean isRegistration) {
        mIsRegistration = isRegistration;
    }

    public void onPrivacyToggleClick() {
        mPrivacyChecked.set(!mPrivacyChecked.get());
    }

    /**
     * Validates the fields and shows the matching dialog. Codes without their own case, such as
     * ERROR_PASSWORD_SHORT, show the generic registration message. The code is returned, so
     * callers can stop on any non-zero value.
     */
    int checkInput() {

        int errorCode = this.getErrorCode();

        Log.d(TAG, "checkInput: error code: " + errorCode);

        switch (errorCode) {
            case NO_ERROR:
                break;
            case ERROR_EMPTY_FIELDS:
                showErrorDialog(R.string.register_alert_incomplete_input);
                break;
            case ERROR_INVALID_MAIL:
                showErrorDialog(R.string.register_alert_invalid_mail);
                break;
            case ERROR_PASSWORDS_NO_MATCH:
                showErrorDialog(R.string.register_alert_password_no_match);
                break;
            case ERROR_AGB_NOT_CONFIRMED:
                showErrorDialog(R.string.register_agb_not_accepted);
                break;
            default:
                showErrorDialog(R.string.registration_error_message);
                break;
        }

        return errorCode;
    }

    /**
     * True once the stored user has a non-zero terms approval time.
     */
    boolean isGtcApproved() {
        return Session.getInstance(getContext()).getUser().getGtcApprovedMillis() != 0;
    }

    void showErrorDialog(int messageResource) {
        showErrorDialog(ObsaniaApplication.getStringFromRes(messageResource));
    }

    /**
     * Without an attached context no dialog is shown, and the message is dropped.
     */
    private void showErrorDialog(String message) {
        String title = ObsaniaApplication.getStringFromRes(R.string.text_error);
        String okButton = ObsaniaApplication.getStringFromRes(R.string.button_ok);
        if (getContext() != null) {
            DialogFactory.showOneButtonDialog(getContext(), title, message, okButton, null);
        }
    }


    String getMail() {
        return mMail;
    }

    void setMail(String mail) {
        mMail = mail;
    }

    String getDoB() {
        return mDOB;
    }

    void setDOB(String doB) {
        mDOB = doB;
    }

    public String getmGivenName() {
        return mGivenName;
    }

    public void setmGivenName(String FirstName) {
        mGivenName = FirstName;
    }

    String getPassword() {
        return mPassword;
    }

    @Bindable
    public int getMaxPasswordLength() {
        return MAX_PASSWORD_LENGTH;
    }

    void setPassword(String password) {
        mPassword = password;
    }

    String getPasswordConfirm() {
        return mPasswordConfirm;
    }

    private void setPasswordConfirm(String passwordConfirm) {
        mPasswordConfirm = passwordConfirm;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String gender) {
        mGender = gender;
    }


    /**
     * Checks run in order and the first failure wins: empty fields, mail format, password length,
     * confirmation match, then terms. For example, registering with password "abc" and
     * confirmation "xyz" returns ERROR_PASSWORD_SHORT, not the mismatch code, because length is
     * tested first.
     */
    @RegistrationValidationCode
    private int getErrorCode() {
        boolean validInput;
        if (mIsRegistration) {
            // Registration needs all six values, login only mail and password. StringUtils decides
            // what counts as valid.
            validInput = StringUtils.allStringsValid(mGivenName, mMail, mGender, mDOB, mPassword, mPasswordConfirm);
        } else {
            validInput = StringUtils.allStringsValid(mMail, mPassword);
        }
        if (!validInput) {
            return ERROR_EMPTY_FIELDS;
        }

        // Uses Android's email address pattern, which must match the whole trimmed string.
        if (!MAIL_PATTERN.matcher(mMail).matches()) {
            return ERROR_INVALID_MAIL;
        }

        // Length counts the trimmed password, so "  abcdefg " has length 7 and fails.
        if (mPassword.length() < MIN_PASSWORD_LENGTH) {
            return ERROR_PASSWORD_SHORT;
        }

        if (mIsRegistration && !mPassword.equals(mPasswordConfirm)) {
            return ERROR_PASSWORDS_NO_MATCH;
        }

        // Passes if the user approved the terms earlier or ticks the checkbox now. It fails only
        // when both are missing.
        if (mIsRegistration && !isGtcApproved() && !mPrivacyChecked.get()) {
            return ERROR_AGB_NOT_CONFIRMED;
        }

        return NO_ERROR;
    }


    /**
     * Uses exact string equality against the status constants, so a null status throws
     * NullPointerException. Unknown statuses fall back to the general error message.
     */
    public void errorCodeMessage(String status) {
        int emailError = R.string.alert_general_error;

        if (status.equals(email_exist)) {
            emailError = R.string.email_exist;
        } else if (status.equals(email_exist_not_confirmed)) {
            emailError = R.string.email_exist_not_confirmed;
        } else if (status.equals(user_not_exist)) {
            emailError = R.string.user_does_not_exist;
        } else if (status.equals(user_confirmed_account)) {
            emailError = R.string.user_confirmed_account;
        } else if (status.equals(user_must_confirmed_email)) {
            emailError = R.string.user_must_confirmed_email;
        } else if (status.equals(invalid_login_attempt)) {
            emailError = R.string.invalid_login_attempt;
        }

        showErrorDialog(emailError);
    }


}

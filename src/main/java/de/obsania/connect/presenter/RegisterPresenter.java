/*
 * Drives the registration screen. It gathers name, gender, birthday, photo and consent through
 * data-bound observables and listeners, then submits mail and password to the backend.
 * onRegisterClicked validates the input before register runs the request on a background loader,
 * and the success callback branches on the HTTP status and the body's error code. After a
 * confirmed success, finishRegistration writes the collected profile into the shared Session and
 * Options store, then either opens the dashboard or starts email OTP verification. Gender and
 * birthday choices are committed to Session as soon as they are made, independently of whether
 * registration later succeeds.
 */
package de.obsania.connect.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.SpannableString;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.scottyab.aescrypt.AESCrypt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.views.CustomDatePicker;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ImageUtils;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class RegisterPresenter extends ABaseCredentialsPresenter {

    private static final String TAG = RegisterPresenter.class.getSimpleName();
    private static final int LOADER_ID_REGISTRATION = 0;

    public ObservableString mUserImagePath = new ObservableString();
    public ObservableBoolean mCameraIconVisible = new ObservableBoolean();
    public ObservableBoolean mPrivacyVisible = new ObservableBoolean();
    public ObservableInt femaleColor = new ObservableInt();
    public ObservableInt maleColor = new ObservableInt();
    public ObservableString birthdayDate = new ObservableString();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableBoolean mCalendarActive = new ObservableBoolean();
    public ObservableBoolean mChooserActive = new ObservableBoolean();

    private RegisterNavigator mNavigator;

    private Drawable mUserImage;

    private ObservableString mFirstName = new ObservableString();
    private ObservableString mLastName = new ObservableString();
    private String mPendingMail;
    private Drawable female;
    private Drawable male;
    /**
     * The picker state starts at the start date, so pressing OK without touching the picker stores
     * 1 January 2004 as the birthday.
     */
    private int mYear = getStartDate().getYear();
    private int mMonth = getStartDate().getMonthOfYear();
    private int mDay = getStartDate().getDayOfMonth();


    /**
     * The passed mail is kept separately in mPendingMail so getPendingMail can fall back to it.
     * updateCameraIcon runs here so the camera icon shows, because no user image exists yet.
     */
    public RegisterPresenter(String mail, RegisterNavigator navigator) {
        super(true);
        mNavigator = navigator;
        mPendingMail = mail;
        setMail(mail);
        updateCameraIcon();
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Loads the unselected drawables and grey colours for both genders, so neither appears
        // chosen until onFemale or onMale runs.
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female_def);
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male_def);
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        mSliderExpanded.set(false);
    }

    @Override
    public void onPrivacyToggleClick() {
        mPrivacyChecked.set(!mPrivacyChecked.get());
        mNavigator.onKeyboardClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every later path that calls mNavigator needs a live navigator, so none of them may run
        // after onDestroy.
        mNavigator = null;
    }

    @Bindable
    public String getPendingMail() {
        // Prefers the base class mail when StringUtils accepts it and otherwise shows the mail
        // given to the constructor.
        return StringUtils.allStringsValid(getMail()) ? getMail() : mPendingMail;
    }

    @Bindable
    public boolean isGtcVisible() {
        boolean isGtcVisible;
        if (isGtcApproved()) {
            isGtcVisible = false;
        } else {
            isGtcVisible = true;
        }
        return isGtcVisible;
    }

    @Bindable
    public Drawable getFemale() {
        return female;
    }

    @Bindable
    public Drawable getMale() {
        return male;
    }

    @Bindable
    public Drawable getUserImage() {
        // Falls back to a fresh placeholder drawable on each call while no photo has been set
        // through setUserImage.
        return (mUserImage == null) ?
                ContextCompat.getDrawable(ObsaniaApplication.getContext(), R.drawable.ico_onboarding_placeholder_photo) : mUserImage;
    }

    @Bindable
    public OnTextChangedListener getOnUserNameChangedListener() {
        // On every text change, the two parts from StringUtils.splitString become first and last
        // name, and the trimmed full text becomes the given name. finishRegistration later reads
        // the first and last name.
        return name -> {
            Pair<String, String> pair = StringUtils.splitString(name);
            mFirstName.set(pair.first);
            mLastName.set(pair.second);
            setmGivenName(name.trim());
        };
    }

    public void onRegisterClicked() {
        // Only a zero result from checkInput continues. The password rule is then checked
        // separately, and only input that passes both reaches register.
        int errorResId = checkInput();

        if (errorResId == 0) {
            if (ObsaniaUtility.isValidPassword(getPassword())) {
                register();
            } else {
                showErrorDialog(R.string.registration_error_message);
            }
        }
    }

    /**
     * The start date is local midnight on 1 January 2004 in the device's default zone, moved one
     * hour later when that local time does not exist.
     */
    @Bindable
    public DateTime getStartDate() {
        DateTimeZone timeZone = DateTimeZone.getDefault();
        LocalDateTime dateTime = new LocalDateTime("2004-01-01", timeZone);

        // midnight may not exist in zones with a DST switch at that time
        if (timeZone.isLocalDateTimeGap(dateTime)) {
            dateTime = dateTime.plusHours(1);
        }
        return (dateTime.toDateTime());
    }


    /**
     * Marks female as selected by swapping colours and drawables and notifying both bindable
     * properties. The choice is then written to Session right away and passed to the base class as
     * "FEMALE".
     */
    public void onFemale() {
        mNavigator.onKeyboardClose();
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.default_font_color));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female);
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male_def);
        notifyPropertyChanged(37);
        notifyPropertyChanged(65);

        Session session = Session.getInstance(getContext());
        session.getUser().setIsMale(false);
        session.commit(ObsaniaApplication.getContext());
        setmGender("FEMALE");
    }

    /**
     * Mirror of onFemale: male is shown as selected, Session stores isMale true, and the base
     * class receives "MALE".
     */
    public void onMale() {
        mNavigator.onKeyboardClose();
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.default_font_color));
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male);
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female_def);
        notifyPropertyChanged(65);
        notifyPropertyChanged(37);

        Session session = Session.getInstance(getContext());
        session.getUser().setIsMale(true);
        session.commit(ObsaniaApplication.getContext());
        setmGender("MALE");
    }

    /**
     * Opens the slider in calendar mode rather than chooser mode. Nothing is stored until
     * onOkButtonClick.
     */
    public void onBirthday() {
        mNavigator.onKeyboardClose();
        mSliderExpanded.set(true);
        mChooserActive.set(false);
        mCalendarActive.set(true);

    }

    public CustomDatePicker.OnDateChangedListener onDateChanged() {
        // Only records the picked values. They are applied to Session in setUserData when OK is
        // pressed.
        return (year, monthOfYear, dayOfMonth) -> {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
        };
    }

    public void onOkButtonClick() {
        mNavigator.onKeyboardClose();
        // setUserData runs before the slider closes, so birthdayDate is already updated when the
        // slider collapses.
        setUserData();
        onSliderCloseClick();
    }

    public void onSliderCloseClick() {
        mSliderExpanded.set(false);
    }

    private void setUserData() {
        // Sets the onboarding flag and clears the stored device type, the same two writes
        // finishRegistration makes.
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
        Options.setSerializable(getContext(), "deviceType", null);

        Session session = Session.getInstance(getContext());
        // withDate replaces only the date and keeps the current time of day and zone. For example,
        // picking 1990-05-17 at 14:30 stores 1990-05-17T14:30, which the pattern below renders as
        // "17.05.1990".
        session.getUser().setBirthDate(DateTime.now().withDate(mYear, mMonth, mDay));
        session.commit(getContext());
        SpannableString str = new SpannableString(session.getUser().getBirthDate().toString(DateTimeFormat.forPattern("dd.MM.yyyy")));
        birthdayDate.set(str.toString());
    }

    public void setUserImage() {
        // Decodes the file at mUserImagePath and takes a 160×160 centre thumbnail. Rotation is
        // applied only when a thumbnail came back, and the cropped bitmap becomes the drawable.
        // The camera icon is then hidden and the image binding refreshed.
        Bitmap image = BitmapFactory.decodeFile(mUserImagePath.get());
        Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(image, 160, 160);
        if (ThumbImage != null) {
            ThumbImage = ImageUtils.rotateImage(mUserImagePath.get(), ThumbImage);
        }
        mUserImage = new BitmapDrawable(getContext().getResources(), ImageUtils.getCroppedBitmap(ObsaniaApplication.getContext(), ThumbImage));
        updateCameraIcon();
        notifyPropertyChanged(149);
    }


    private void updateCameraIcon() {
        // The camera icon is visible exactly while no user image exists. notifyChange forces the
        // view to refresh even when the value did not change.
        mCameraIconVisible.set(mUserImage == null);
        mCameraIconVisible.notifyChange();
    }

    private void register() {
        mProgressVisible.set(true);
        // A previously stored GTC approval time is reused if it is non-zero; otherwise the current
        // time is used. The same choice is repeated when finishRegistration is called, so backend
        // and Session get the same value.
        final long originalGtcTimeMillis = Session.getInstance(getContext()).getUser().getGtcApprovedMillis();
        final long gtcTimeMillis = DateTime.now().getMillis();
        doInBackground(LOADER_ID_REGISTRATION,
                () -> RestLogic.getInstance().registerUser(getMail(),
                        getPassword(), (originalGtcTimeMillis == 0) ? gtcTimeMillis : originalGtcTimeMillis))
                .addOnSuccess(response -> {
                    mProgressVisible.set(false);
                    // Status 403 is checked first and shown as a maintenance message instead of
                    // the general error.
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        DialogFactory.showOneButtonDialog(getContext(), R.string.attention_error,
                                R.string.server_maintenance_error, R.string.button_ok, null);
                    } else if (response.isSuccessful()) {
                        // Success requires both the body's success flag and an empty error code.
                        // Registration is finished only when the user taps OK on the confirmation
                        // dialog.
                        if (response.body().isSuccess() && response.body().getErrorCode().length() == 0) {
                                DialogFactory.showOneButtonDialog(getContext(), R.string.text_hint, R.string.register_alert_hint_confirmation, R.string.button_ok, (dialog, id) -> {
                                    finishRegistration((originalGtcTimeMillis == 0) ? gtcTimeMillis : originalGtcTimeMillis);
                                });
                        } else if (response.body().getErrorCode().equals("12")) {
                                // For this error code, a short toast is followed by a resend
                                // dialog. Tapping resend stores the current time under
                                // prefs.registered.time and starts the resend task, which is given
                                // the dialog.
                                Toast.makeText(getContext(), getContext().getString(R.string.email_exist_not_confirmed), Toast.LENGTH_SHORT).show();
                                DialogFactory.showResendEmailDialog(getContext(), MessageFormat.format("{0}{1}", getContext().getString(R.string.resend_email), getMail()),
                                        (dialogInterface, i) -> {
                                            Options.setLong(getContext(), "prefs.registered.time", DateTime.now().getMillis());
                                            new ObsaniaUtility.ResendEmailConfirmationTask(getContext(), getMail(), dialogInterface).execute();
                                        }, null);
                        } else {
                            // Every other error code is turned into a message by errorCodeMessage.
                            errorCodeMessage(response.body().getErrorCode());
                        }
                    } else {
                        // For other unsuccessful responses, a connectivity check decides between
                        // the no-connection message and the general error.
                        if (!ObsaniaUtility.isInternetAvailable(getContext())) {
                            showErrorDialog(R.string.register_no_connection);
                        } else {
                            showErrorDialog(R.string.alert_general_error);
                        }
                    }
                }).addOnError(throwable -> {
            // Failures also hide the progress indicator before showing the general error.
            mProgressVisible.set(false);
            throwable.printStackTrace();
            showErrorDialog(R.string.alert_general_error);
        }).execute();
    }

    private void finishRegistration(long gtcTime) {
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
        Options.setSerializable(getContext(), "deviceType", null);
        Options.setBoolean(ObsaniaApplication.getContext(), "prefs.registered", true);
        // Setting prefs.registered.time to 0 overwrites any time stored by the resend flow.
        Options.setLong(ObsaniaApplication.getContext(), "prefs.registered.time", 0);
        long currentTime = DateTime.now().getMillis();

        Session session = Session.getInstance(getContext());
        session.setmIsAccountCreation(true);
        // This reads isOnboardingComplete before setmUserOnboardingComplete(true) is called below,
        // so the refresh flag reflects the state from before this registration.
        session.setRefreshBackendUser(session.isOnboardingComplete());
        session.setPendingRegistrationMillis(currentTime);
        session.getUser().setGtcApprovedMillis(gtcTime);
        // The registration card is toggled only when it is inactive, so it always ends active and
        // is never switched off here.
        if (!session.isFeedbackCardActive(FeedbackCardType.REGISTRATION)) {
            session.toggleFeedbackCard(FeedbackCardType.REGISTRATION);
        }
        session.getUser().setFirstName(mFirstName.get());
        session.getUser().setLastName(mLastName.get());
        session.getUser().setImageUri(mUserImagePath.get());
        session.getUser().setEmailAddress(getMail());
        session.setmUserOnboardingComplete(true);
        session.commit(getContext());

        if (mPrivacyVisible.get()) {
            session.getUser().setGtcApprovedMillis(DateTime.now().getMillis());
        }

        if (session.isOnboardingComplete()) {
            mNavigator.onGoToDashboardClick();
        } else {

            // If encryption throws, the error is logged and null is stored under user_password.
            String encryptedPwd = null;
            try {
                encryptedPwd = AESCrypt.encrypt("password", getPassword());
            } catch (GeneralSecurityException e) {
                Log.e(TAG, "Exception " + e.getMessage());
            }
            Options.setString(getContext(), "user_password", encryptedPwd);
            Options.setString(getContext(), "user_email", getMail());

            // Starts OTP verification with the registered mail passed as "arg.email".
            Intent intent = new Intent(getContext(), ActivityVerifyEmailOtp.class);
            intent.putExtra("arg.email", getMail());
            getContext().startActivity(intent);

        }
    }

    /**
     * Callbacks into the hosting view. onKeyboardClose is called before most user-driven state
     * changes.
     */
    public interface RegisterNavigator {
        void onKeyboardClose();

        void onPrepareSearchClick();

        void onGoToDashboardClick();
    }
}

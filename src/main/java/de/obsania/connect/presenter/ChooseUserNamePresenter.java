/*
 * Runs a combined onboarding step that collects name, gender, birthday, profile photo and
 * agreement to the terms. Four flags (name, gender, birthday, terms) are combined by checkContinue
 * into mCanContinue, and each handler that changes one of them calls it again. Gender and birthday
 * go into the session as soon as they are chosen. Name, image path and the terms timestamp are
 * written only in onNextClick, which also resets some stored options, marks user onboarding
 * complete and opens the device choice. Interactions first ask the optional OptionsNavigator to
 * close the keyboard.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.views.CustomDatePicker;
import de.obsania.connect.utils.HtmlAssetHelper;
import de.obsania.connect.utils.ImageUtils;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class ChooseUserNamePresenter extends OnboardingPresenter {

    // - Constants ---------------------------------------------------------------------------------

    private static final String TAG = "ChooseUserNamePresenter";

    // - Variables ---------------------------------------------------------------------------------

    public ObservableBoolean mCanContinue = new ObservableBoolean(false);
    /**
     * Null until setUserImage runs; while null, the placeholder is shown and the camera icon stays
     * visible.
     */
    private Drawable mUserImage;
    private ObservableString mFirstName = new ObservableString();
    private ObservableString mLastName = new ObservableString();
    public ObservableString mUserImagePath = new ObservableString();
    public ObservableBoolean mCameraIconVisible = new ObservableBoolean();

    /**
     * Shown only when no terms approval is stored; onNextClick also uses it to decide whether to
     * stamp a new approval time.
     */
    public ObservableBoolean mPrivacyVisible = new ObservableBoolean();
    /**
     * Starts true for users who already approved, so they need not tap the toggle again to
     * continue.
     */
    private boolean mGtcAndPrivacyConfirmed;
    private boolean mNameGiven;
    private boolean mGenderGiven;
    private boolean mDOBGiven;

    private OptionsNavigator optionsNavigator;
    private Drawable female;
    private Drawable male;

    /**
     * Hold the birthday picker's current choice, seeded from getStartDate so confirming without
     * moving the picker stores 2004-01-01.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public ObservableInt femaleColor = new ObservableInt();

    public ObservableInt maleColor = new ObservableInt();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableBoolean mCalendarActive = new ObservableBoolean();
    public ObservableBoolean mChooserActive = new ObservableBoolean();

    // - Constructor -------------------------------------------------------------------------------
    public ChooseUserNamePresenter(OnboardingNavigator onboardingNavigator, OptionsNavigator optionsNavigator) {
        super(onboardingNavigator);
        // May be null; every use checks for null before closing the keyboard.
        this.optionsNavigator = optionsNavigator;
        mYear = getStartDate().getYear();
        mMonth = getStartDate().getMonthOfYear();
        mDay = getStartDate().getDayOfMonth();

        // Update the icon visibility to visible
        this.updateCameraIcon();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // A stored approval time above 0 counts as approved earlier.
        mGtcAndPrivacyConfirmed = Session.getInstance(getContext()).getUser().getGtcApprovedMillis() > 0;
        mPrivacyVisible.set(!mGtcAndPrivacyConfirmed);
        // Both gender icons start in their default look and both labels grey; mGenderGiven stays
        // false until the user taps one, even if the session already holds a gender.
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female_def);
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male_def);
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        mSliderExpanded.set(false);
    }

    @Bindable
    public Drawable getFemale() {
        return this.female;
    }

    @Bindable
    public Drawable getMale() {
        return this.male;
    }

    @Bindable
    public Drawable getUserImage() {
        Context context = ObsaniaApplication.getContext();

        // Falls back to the placeholder photo until an image has been set.
        return mUserImage != null ? mUserImage : ContextCompat.getDrawable(context, R.drawable.ico_onboarding_placeholder_photo);
    }

    @Bindable
    public OnTextChangedListener getOnUserNameChangedListener() {
        return newString -> {
            // The whole input is split into a first and second part, which are kept for
            // onNextClick.
            Pair<String, String> names = StringUtils.splitString(newString);

            mFirstName.set(names.first);
            mLastName.set(names.second);

            // Whitespace-only input such as "  " counts as no name.
            mNameGiven = !newString.trim().isEmpty();
            checkContinue();
        };
    }

    @Bindable
    public MovementMethod getMovementMethod() {
        // LinkMovementMethod lets the clickable spans in the terms text react to taps.
        return LinkMovementMethod.getInstance();
    }

    @Bindable
    public SpannableString getAgbAndPrivacyConfirmationSpannable() {
        String termTitle = getContext().getString(R.string.menu_agb);
        String privacyTitle = getContext().getString(R.string.menu_data_security);

        // Builds the hint text with two links: one opens gtc.html under the terms title, the other
        // privacy.html under the privacy title, both in WebViewToolbarActivity.
        return StringUtils.getTwoLinksSpannable(getContext(), R.string.register_agb_hint, R.string.register_agb_link, R.string.register_privacy_link,
                () -> WebViewToolbarActivity.start(getContext(), termTitle, HtmlAssetHelper.getUrl("gtc.html"), 0),
                () -> WebViewToolbarActivity.start(getContext(), privacyTitle, HtmlAssetHelper.getUrl("privacy.html"), 0));
    }

    public void onPrivacyToggleClick() {
        if (optionsNavigator != null) {
            optionsNavigator.onKeyboardClose();
        }

        // Flips from the value set in onPresenterCreated, so for a returning user the first tap
        // turns the approval off.
        mGtcAndPrivacyConfirmed = !mGtcAndPrivacyConfirmed;
        checkContinue();
    }

    @Bindable
    public DateTime getStartDate() {
        DateTimeZone zone = DateTimeZone.getDefault();
        // Midnight of 2004-01-01 in the device's default zone.
        LocalDateTime startDate = new LocalDateTime("2004-01-01", zone);

        // fix potential DST problems
        if (zone.isLocalDateTimeGap(startDate)) {
            // In a zone where that midnight is skipped by a clock change, Joda's toDateTime would
            // throw, so the time is moved one hour forward into a valid instant.
            startDate = startDate.plusHours(1);
        }

        return startDate.toDateTime();
    }

    public void onFemale() {
        if (optionsNavigator != null) {
            optionsNavigator.onKeyboardClose();
        }
        // Highlights the female label and icon and resets the male ones, then notifies both
        // drawable ids so the binding reloads them.
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.default_font_color));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female);
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male_def);
        // data binding property ids of the female and male drawables
        notifyPropertyChanged(37);
        notifyPropertyChanged(65);

        Session session = Session.getInstance(getContext());
        // Saved and committed at once, so the session holds the gender before the other fields are
        // confirmed.
        session.getUser().setIsMale(false);
        session.commit(ObsaniaApplication.getContext());

        mGenderGiven = true;
        checkContinue();
    }

    public void onMale() {
        if (optionsNavigator != null) {
            optionsNavigator.onKeyboardClose();
        }
        femaleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.color_grey));
        maleColor.set(ObsaniaApplication.getContext().getResources().getColor(R.color.default_font_color));
        male = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_male);
        female = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_female_def);
        // data binding property ids of the male and female drawables
        notifyPropertyChanged(65);
        notifyPropertyChanged(37);

        Session session = Session.getInstance(getContext());
        session.getUser().setIsMale(true);
        session.commit(ObsaniaApplication.getContext());

        mGenderGiven = true;
        checkContinue();
    }

    /**
     * Opens the slider in calendar mode and deactivates the other chooser mode.
     */
    public void onBirthday() {
        if (optionsNavigator != null) {
            optionsNavigator.onKeyboardClose();
        }
        mSliderExpanded.set(true);
        mChooserActive.set(false);
        mCalendarActive.set(true);
    }

    public CustomDatePicker.OnDateChangedListener onDateChanged() {
        // Only remembers the picked values; nothing is saved until onOkButtonClick.
        return (year, month, day) -> {
            mYear = year;
            mMonth = month;
            mDay = day;
        };
    }

    public void onOkButtonClick() {
        if (optionsNavigator != null) {
            optionsNavigator.onKeyboardClose();
        }
        // Saves the date before closing the slider, so the birthday flag is updated by the time
        // the slider disappears.
        setUserData();
        onSliderCloseClick();

    }

    public void onSliderCloseClick() {
        mSliderExpanded.set(false);
    }

    private void setUserData() {

        // These options are reset here as well as in onNextClick, so they are cleared as soon as a
        // birthday is confirmed.
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
        Options.setSerializable(getContext(), "deviceType", null);

        Session session = Session.getInstance(getContext());
        // Keeps the current time of day and replaces only the date, with the month 1-based as
        // Joda's withDate expects and as the constructor's seed values are.
        DateTime selectedDate = DateTime.now().withDate(mYear, mMonth, mDay);
        session.getUser().setBirthDate(selectedDate);
        session.commit(getContext());

        // Shown to the user as dd.MM.yyyy, for example 2004-01-01 becomes "01.01.2004".
        birthdayDate.set(new SpannableString(session.getUser().getBirthDate()
                .toString(DateTimeFormat.forPattern("dd.MM.yyyy"))).toString());

        // The formatted date is never empty, so confirming any date marks the birthday as given.
        if (birthdayDate.get().length() > 0) {
            mDOBGiven = true;
        }
        checkContinue();
    }

    /**
     * Empty until the first confirmed birthday.
     */
    public ObservableString birthdayDate = new ObservableString();

    /**
     * Lets the hosting view close the soft keyboard before selections and toggles.
     */
    public interface OptionsNavigator {
        void onKeyboardClose();
    }

    public void setUserImage() {
        // Reads the image from the path the view has already stored in mUserImagePath.
        Bitmap originalBitmap = BitmapFactory.decodeFile(mUserImagePath.get());
        // ThumbnailUtils scales and center-crops the image to 160 by 160 pixels.
        Bitmap imageBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, 160, 160);
        // Rotation is applied only when a thumbnail exists.
        if(imageBitmap != null) {
            imageBitmap = ImageUtils.rotateImage(mUserImagePath.get(), imageBitmap);
        }
        // The cropped bitmap replaces the placeholder; after this the camera icon is hidden.
        mUserImage = new BitmapDrawable(getContext().getResources(), ImageUtils.getCroppedBitmap(ObsaniaApplication.getContext(), imageBitmap));
        // Update the icon visibility
        this.updateCameraIcon();
        // data binding property id of the user image
        notifyPropertyChanged(149);
    }

    private void updateCameraIcon(){
        // notifyChange forces listeners to update even when the value did not change, for example
        // on the first call from the constructor.
        mCameraIconVisible.set(mUserImage == null);
        mCameraIconVisible.notifyChange();
    }

    // - OnboardingPresenter Implementation --------------------------------------------------------

    public void onNextClick() {
        // Clears the last sync time and resets the onboarding and device type options before the
        // user data is saved.
        Options.setLong(getContext(), "last_sync_time", 0);
        Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
        Options.setSerializable(getContext(), "deviceType", null);
        Options.setBoolean(ObsaniaApplication.getContext(), "prefs.registered", false);

        Session session = Session.getInstance(getContext());
        session.getUser().setFirstName(mFirstName.get());
        session.getUser().setLastName(mLastName.get());
        session.getUser().setImageUri(mUserImagePath.get());

        // Stamps the approval time only when the terms row was shown, so an earlier approval time
        // is kept.
        if (mPrivacyVisible.get()) {
            session.getUser().setGtcApprovedMillis(DateTime.now().getMillis());
        }

        // Marked before the single commit, so completion and the user fields are saved together.
        session.setmUserOnboardingComplete(true);
        session.commit(getContext());

        mNavigator.onChooseDeviceClick();
    }

    private void checkContinue() {
        // All four conditions are needed; for example, a name, gender and birthday without
        // approved terms still blocks continuing.
        mCanContinue.set(mNameGiven && mGenderGiven && mDOBGiven && mGtcAndPrivacyConfirmed);
    }
}

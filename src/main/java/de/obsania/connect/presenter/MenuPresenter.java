/*
 * Backs a navigation menu and toolbar. It fills observable name, email and version text from the
 * session user, loads the profile image in the background, and draws each menu entry as selected
 * or not by comparing it with the page chosen at construction. Click handlers forward date-button
 * presses to an OnDateClickListener and menu entries to a MenuNavigator; both are dropped in
 * onDestroy, so clicks must arrive before then. Two debug actions collect stored sleep records, or
 * Bluetooth debug frames from a connected MamboWatch, and hand them to ShareHelper as mail
 * content.
 */
package de.obsania.connect.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.devices.tracker.MamboWatch;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.DateSerializer;
import de.obsania.connect.persistence.MamboRawSleep;
import de.obsania.connect.persistence.MamboRawSleepDao;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.ImageUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.StringUtils;

import java.util.List;

import org.joda.time.DateTime;

public class MenuPresenter extends AToolbarButtonPresenter {

    private static final String TAG = MenuPresenter.class.getSimpleName();

    /**
     * Each page carries the drawable ids for its selected and unselected menu icon; getMenuIcon
     * chooses between them by comparing the page with mCurrentSelectedPage.
     */
    public enum MenuPage {
        START(R.drawable.ico_menu_home_activ, R.drawable.ico_menu_home_inactiv),
        DEVICES(R.drawable.ico_menu_devices_activ, R.drawable.ico_menu_devices_inactiv),
        ACCOUNT(R.drawable.ico_menu_account_activ, R.drawable.ico_menu_account_inactiv),
        RECORDS(R.drawable.ico_menu_record_activ, R.drawable.ico_menu_record_inactiv),
        SETTINGS(R.drawable.ico_menu_settings_activ, R.drawable.ico_menu_settings_inactiv),
        AGB(R.drawable.ico_menu_agb_active, R.drawable.ico_menu_agb_inactive),
        MORE(R.drawable.ico_menu_more_active, R.drawable.ico_menu_more_inactive),
        NEWSLETTER(R.drawable.ic_news_letter_sel, R.drawable.ic_news_letter),
        IMPRINT(R.drawable.ico_menu_account_activ, R.drawable.ico_menu_account_inactiv),
        DATAPRIVACY(R.drawable.ico_menu_data_privacy_active, R.drawable.ico_menu_data_privacy_inactive),
        INTENDEDUSE(R.drawable.intended_use_icon_active, R.drawable.intended_use_icon_iactive),
        ;

        private int mIconActiveResId;
        private int mIconInactiveResId;

        MenuPage(int iconActiveResId, int iconInactiveResId) {
            mIconActiveResId = iconActiveResId;
            mIconInactiveResId = iconInactiveResId;
        }
    }

    /**
     * Receives the toolbar's previous, next and title presses, which the three date button
     * handlers below forward one to one.
     */
    public interface OnDateClickListener {

        void onPreviousDateClick();
        void onNextDateClick();
        void onCurrentDateClick();
    }

    /**
     * Screen changes triggered by the menu entries; each onXxxClick handler below calls exactly
     * one of these.
     */
    public interface MenuNavigator {
        void navigateToStartPage();
        void navigateToMyDevices();
        void navigateToMyAccount();
        void navigateToRecords();
        void navigateToSettings();
        void navigateToMore();
        void navigateToNewsLetter();
        void navigateToImprint();
        void navigateToAgb();
        void navigateToPrivacy();
        void navigateToIntendedUse();
        void navigateToGenerateData();
    }

    /**
     * Id under which updateProfileIcon starts the profile image load with doInBackground.
     */
    private static final int LOADER_ID_GET_IMAGE = 0;

    public ObservableString mUserName = new ObservableString();
    public ObservableString mEmailAddress = new ObservableString();
    public ObservableString mToolbarTitle = new ObservableString();
    public ObservableBoolean mPreviousEnabled = new ObservableBoolean();
    public ObservableBoolean mNextEnabled = new ObservableBoolean();
    public ObservableString mVersionString = new ObservableString();
    /**
     * Fixed at construction; decides which entry getMenuColor, getSubMenuColor and getMenuIcon
     * draw as selected.
     */
    private MenuPage mCurrentSelectedPage;
    private OnDateClickListener mListener;
    private MenuNavigator mNavigator;
    /**
     * Null until the first load succeeds, which forces updateProfileIcon to load even when the URI
     * is unchanged.
     */
    private Drawable mUserImage;
    /**
     * URI of the image currently held in mUserImage; updateProfileIcon compares it
     * case-insensitively to skip repeated loads.
     */
    private String mLastImageUri;

    public MenuPresenter(OnDateClickListener listener, OnToolbarButtonClickListener toolbarButtonListener, MenuNavigator navigator, MenuPage currentSelectedPage) {
        super(toolbarButtonListener);
        mListener = listener;
        mCurrentSelectedPage = currentSelectedPage;
        mNavigator = navigator;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        // Without a session user, the name and email fields keep whatever value they already had.
        User user = Session.getInstance(getContext()).getUser();
        if (user != null) {
            mUserName.set(user.getFullName());
            // An empty or missing email shows as a dash, so the bound text is never blank.
            mEmailAddress.set(TextUtils.isEmpty(user.getEmailAddress()) ? "-" : user.getEmailAddress());
        }

        mVersionString.set("Version: 7.2.6");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the name each time the screen resumes, then reloads the image if its URI
        // changed; unlike onPresenterCreated this dereferences the session user without a check,
        // so a user must be in the session here.
        mUserName.set(Session.getInstance(getContext()).getUser().getFullName());
        updateProfileIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both callbacks releases the host; the click handlers dereference them without a
        // check, so they must not run after this point.
        mListener = null;
        mNavigator = null;
    }

    /*
    Getters for binding
     */

    @Bindable
    public Drawable getProfileIcon() {
        return mUserImage;
    }

    /**
     * Constant false for the binding layer; onGenerateDataClick itself can still be called.
     */
    @Bindable
    public boolean isGenerateDataVisible() {
        return false;
    }

    /**
     * Likewise a constant false for the binding layer.
     */
    @Bindable
    public boolean isMamboSleepVisible() {

        return false;

    }

    /*
    Methods
     */

    public void updateProfileIcon() {
        final User user = Session.getInstance(getContext()).getUser();
        final String imageUri = user.getImageUri();
        Log.d(TAG, "updateProfileIcon: " + imageUri);
        // Skips the reload only when the URI matches the last applied one and an image is already
        // loaded; for example, the same URI after a failed first load still triggers a new load.
        if (StringUtils.equalIgnoreCase(imageUri, mLastImageUri) && mUserImage != null) {
            return;
        }
        // The bitmap is requested at 200 by 200 off the main thread. On success applyUserImage
        // stores it together with the URI captured before the load; errors are only printed, and
        // the old image stays in place.
        doInBackground(LOADER_ID_GET_IMAGE, () -> user.getProfileImage(200, 200))
                .addOnSuccess(result -> applyUserImage(imageUri, result))
                .addOnError(Throwable::printStackTrace)
                .execute();
    }

    /**
     * Returns the accent color for the selected page and the default font color otherwise.
     */
    public int getMenuColor(MenuPage menuPage) {
        if (mCurrentSelectedPage == menuPage) {
            return ContextCompat.getColor(getContext(), R.color.colorAccent);
        } else {
            return ContextCompat.getColor(getContext(), R.color.default_font_color);
        }
    }

    /**
     * Uses the same selection test as getMenuColor, but unselected sub entries are grey.
     */
    public int getSubMenuColor(MenuPage menuPage) {
        if (mCurrentSelectedPage == menuPage) {
            return ContextCompat.getColor(getContext(), R.color.colorAccent);
        } else {
            return ContextCompat.getColor(getContext(), R.color.color_grey);
        }
    }

    public Drawable getMenuIcon(MenuPage menuPage) {
        if (mCurrentSelectedPage == menuPage) {
            return ContextCompat.getDrawable(getContext(), menuPage.mIconActiveResId);
        } else {
            return ContextCompat.getDrawable(getContext(), menuPage.mIconInactiveResId);
        }
    }

    public void onPreviousDateButtonClick() {
        mListener.onPreviousDateClick();
    }

    public void onNextDateButtonClick() {
        mListener.onNextDateClick();
    }

    public void onTitleClick() {
        mListener.onCurrentDateClick();
    }

    public void onStartPageClick() {
        mNavigator.navigateToStartPage();
    }

    public void onMyDevicesClick() {
        mNavigator.navigateToMyDevices();
    }

    public void onMyAccountClick() {
        mNavigator.navigateToMyAccount();
    }

    public void onRecordsClick() {
        mNavigator.navigateToRecords();
    }

    public void onSettingsClick() {
        mNavigator.navigateToSettings();
    }

    public void onMoreClick() {
        mNavigator.navigateToMore();
    }

    public void onNewsLetterClick() {
        mNavigator.navigateToNewsLetter();
    }

    public void onImprintClick() {
        mNavigator.navigateToImprint();
    }

    public void onAGBClick() {
        mNavigator.navigateToAgb();
    }

    public void onDataPrivacyClick() {
        mNavigator.navigateToPrivacy();
    }

    public void onIntendedUseClick() {
        mNavigator.navigateToIntendedUse();
    }

    public void onGenerateDataClick() {
        mNavigator.navigateToGenerateData();
    }

    public void onSendMamboSleepClick() {


        // The window runs from yesterday at hour 18 to today at hour 14, both bounds passed
        // through DateUtils.setToStartOfHour. Pressed on any day, it covers the previous evening
        // up to early afternoon, about 20 hours.
        long from = DateUtils.setToStartOfHour(DateTime.now().minusDays(1).withHourOfDay(18)).getMillis();
        long to = DateUtils.setToStartOfHour(DateTime.now().withHourOfDay(14)).getMillis();
        // Loads the stored raw sleep rows whose Date lies between the two millisecond bounds,
        // using the DAO's query builder.
        List<MamboRawSleep> rawSleeps = DbHelper.getInstance().getMamboRawSleepDao().queryBuilder().where(MamboRawSleepDao.Properties.Date.between(from, to)).list();
        // DateSerializer is registered for DateTime so those fields are written by it, rather than
        // by Gson's default field-by-field reflection.
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateSerializer()).create();
        // The TypeToken supplies the generic list type, which Gson cannot recover at runtime from
        // the erased List.
        String jsonString = gson.toJson(rawSleeps, new TypeToken<List<MamboRawSleep>>() {
        }.getType());
        ShareHelper.sendMamboSleepMail(getContext(), jsonString);
    }

    public void onSendMamboBytesClick() {

        Session session = Session.getInstance(getContext());
        // Only the first connected device whose created base device is a MamboWatch is reported;
        // the break stops after it, and no mail is sent when no device matches.
        for(BluetoothDeviceItemPresenter connectedDevice : session.getConnectedDevices()) {
            if(session.createBaseDevice(connectedDevice) instanceof MamboWatch) {
                // Frames are read from the session under two fixed keys, one list for data frames
                // and one for hour frames.
                List<String> dataFrames = session.getDebugFrames("MAMBO_DATA_FRAMES");
                List<String> hourFrames = session.getDebugFrames("MAMBO_HOUR_FRAMES");
                String content = "DATA FRAMES\n";

                // the data frames are repeated 100 times
                for(int i = 0; i < 100; i++){
                    for(String responseString : dataFrames ){
                        content = content + responseString + "\n";
                    }
                }



                // For two data frames and one hour frame, the text is a DATA FRAMES header, the
                // two lines repeated to 200 lines, an HOUR FRAMES header and one line.
                content += "HOUR FRAMES\n";
                for(String responseString : hourFrames ){
                    content = content + responseString + "\n";
                }

                ShareHelper.sendMamboFramesMail(getContext(), content);

                break;
            }
        }
    }

    /*
    Private helper
     */

    private void applyUserImage(String url, Bitmap bitMap) {
        Log.d(TAG, "applyUserImage");
        // The URI is recorded here, only after a load succeeded, which lets updateProfileIcon skip
        // later loads of the same image.
        mLastImageUri = url;
        // A bitmap rejected by ImageUtils.isValidBitmap is replaced by the placeholder photo
        // drawable.
        mUserImage = ImageUtils.isValidBitmap(bitMap) ? new BitmapDrawable(getContext().getResources(), bitMap) : ContextCompat.getDrawable(getContext(), R.drawable.ico_onboarding_placeholder_photo);
        // Tells the data binding layer to re-read the bound property so the new drawable is shown.
        notifyPropertyChanged(112);
    }
}

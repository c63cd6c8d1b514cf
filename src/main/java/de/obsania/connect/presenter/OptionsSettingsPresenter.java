/*
 * Backs a settings screen that is built once in onPresenterCreated, without clearing the lists
 * first. It fills icon grids of measure types for scales, trackers and blood pressure, plus one
 * air-treatment icon per stored room tracking. It also builds a slider of device actions,
 * notification and comment setting rows, and a newsletter row. Three booleans expand or collapse
 * sections. mIsSettingActive mirrors a live heart rate tutorial flag kept in SharedPreferences.
 * Action clicks are dispatched on the item's text resource id, and the slider is closed 200 ms
 * later.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.ChooseActionItemPresenter;
import de.obsania.connect.presenter.models.OptionsDevicesRowPresenter;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;
import de.obsania.connect.presenter.models.SettingsItemPresenter;
import de.obsania.connect.ui.activities.OptionsDeviceConfigActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OptionsSettingsPresenter extends MVPPresenter {

    /**
     * Created in onPresenterCreated and exposed through the bindable getters; they are null before
     * that.
     */
    private Drawable plus;
    private Drawable minus;

    private BluetoothDeviceItemPresenter mDevice;

    /**
     * Section lists bound to the view; each is appended to once in onPresenterCreated.
     */
    public ObservableArrayList<SettingsItemPresenter> mItemsNotifications = new ObservableArrayList<>();
    public ObservableArrayList<SettingsItemPresenter> mItemsComments = new ObservableArrayList<>();
    public ObservableArrayList<SettingsItemPresenter> mTrackings = new ObservableArrayList<>();
    public ObservableArrayList<SettingsItemPresenter> mElse = new ObservableArrayList<>();

    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistScales = new ObservableArrayList<>();
    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistTrackers = new ObservableArrayList<>();
    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistBloodPressure = new ObservableArrayList<>();
    public ObservableArrayList<OptionsTypeIconsPresenter> mIconlistAirTreatment = new ObservableArrayList<>();
    /**
     * Section expansion flags: tiles start expanded and notifications and comments start
     * collapsed. Each flag is flipped by its own click handler.
     */
    public ObservableBoolean showTilesIcon = new ObservableBoolean();
    public ObservableBoolean showNotificationIcon = new ObservableBoolean();
    public ObservableBoolean showCommentsIcon = new ObservableBoolean();
    /**
     * True only when at least one room tracking exists, so the air-treatment section has content.
     */
    public ObservableBoolean mItemActive = new ObservableBoolean();
    /**
     * Kept in step with the "isTutorialTurnOn" preference by onCheckBoxClicked.
     */
    public ObservableBoolean mIsSettingActive = new ObservableBoolean();

    /**
     * Actions for the device slider. onItemClick dispatches on their text resource ids, so an id
     * changed here must be changed there as well.
     */
    public ObservableArrayList<ChooseActionItemPresenter> mSelectableItems = new ObservableArrayList<>();

    public ObservableBoolean mSliderExpanded = new ObservableBoolean();
    public ObservableString mSliderTitle = new ObservableString();

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        plus = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(), R.drawable.ic_plus, null);
        minus = VectorDrawableCompat.create(ObsaniaApplication.getContext().getResources(), R.drawable.ic_minus, null);

        showTilesIcon.set(true);
        showNotificationIcon.set(false);
        showCommentsIcon.set(false);

        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.BODYFAT));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.WATER));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.WEIGHT));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.MUSCLE));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.BMI));
        mIconlistScales.add(new OptionsTypeIconsPresenter(MeasureType.METABOLICRATE));

        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.CALORIES));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.HEARTRATE));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.STEPS));
        mIconlistTrackers.add(new OptionsTypeIconsPresenter(MeasureType.SLEEP));

        mIconlistBloodPressure.add(new OptionsTypeIconsPresenter(MeasureType.BP));

        // A null result from the helper is treated like an empty list.
        final List<RoomModelTracking> itemsList = ATHelper.getInstance().getRoomModelTrackingList();
        if (itemsList != null) {
            for (RoomModelTracking item : itemsList) {
                mIconlistAirTreatment.add(new OptionsTypeIconsPresenter(MeasureType.AC, item));
            }
        }
        // For example, two stored room trackings give two AC icons and mItemActive true; none
        // gives false.
        if(mIconlistAirTreatment.size() > 0) {
            mItemActive.set(true);
        } else {
            mItemActive.set(false);
        }

        mSelectableItems.add(new ChooseActionItemPresenter(R.string.delete_tile_text, R.drawable.ic_delete_device, null));
        mSelectableItems.add(new ChooseActionItemPresenter(R.string.change_user, R.drawable.ic_change_user, null));
        mSelectableItems.add(new ChooseActionItemPresenter(R.string.options_devices_change_config_text, R.drawable.ic_device_settings, null));

        // When reset is true, the DEVICE_RECOMMEND feedback visibility is reset for every
        // MeasureType. In both cases, today's date in yyyy-MM-dd form (default time zone) is
        // stored under the recommendation date key.
        mItemsNotifications.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.systemcard_assortment_title), SettingsType.DEVICE_RECOMMEND, reset -> {
            if(reset) {
                for (MeasureType measureType : MeasureType.values()) {
                    Session.getInstance(getContext()).resetMeasurementFeedbackVisibility(measureType, FeedbackCardType.DEVICE_RECOMMEND);
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateAsString = sdf.format(new Date());
            SharedPrefUtils.setString(getContext(),"app.devicerecommendation.date", dateAsString);
        }));
        // Same pattern as the recommendation row, but for DEVICE_NOTIFICATION feedback and the
        // notification date key.
        mItemsNotifications.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_notifications), SettingsType.DEVICE_NOTIFICATION, reset -> {
            if(reset) {
                for (MeasureType measureType : MeasureType.values()) {
                    Session.getInstance(getContext()).resetMeasurementFeedbackVisibility(measureType, FeedbackCardType.DEVICE_NOTIFICATION);
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateAsString = sdf.format(new Date());
            SharedPrefUtils.setString(getContext(),"app.devicenotification.date", dateAsString);
        }));

        // Comment rows are created without a reset callback.
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_weight), SettingsType.COMMENT_WEIGHT));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_water), SettingsType.COMMENT_WATER));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_muscle), SettingsType.COMMENT_MUSCLE));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_fat), SettingsType.COMMENT_FAT));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_bmi), SettingsType.COMMENT_BMI));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_steps), SettingsType.COMMENT_STEPS));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_sleep), SettingsType.COMMENT_SLEEP));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_calories), SettingsType.COMMENT_CALORIES));
        mItemsComments.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.text_heart), SettingsType.COMMENT_HEARTRATE));

        mElse.add(new SettingsItemPresenter(getContext(), getContext().getString(R.string.settings_newsletter), SettingsType.NEWSLETTER));

        mSliderExpanded.set(false);


        // The preference defaults to true, so on first run the setting shows as active.
        if(getSharedPrefForLiveHeartRateTutorial(getContext())) {
            mIsSettingActive.set(true);
        } else {
            mIsSettingActive.set(false);
        }
    }

    @Bindable
    public Drawable getPlus() {
        return plus;
    }

    @Bindable
    public Drawable getMinus() {
        return minus;
    }

    public void onShowTileClicked() {
        showTilesIcon.set(!showTilesIcon.get());
    }

    public void onShowCommentsClicked() {
        showCommentsIcon.set(!showCommentsIcon.get());
    }

    public void onShowNotificationClicked() {
        showNotificationIcon.set(!showNotificationIcon.get());
    }

    public void onSliderCloseClick(){
        mSliderExpanded.set(false);
    }

    /**
     * Opens the newsletter URL taken from a string resource in the in-app web view.
     */
    public void onSubscribeNewsletterClick(){
        WebViewActivity.start(getContext(), getContext().getResources().getString(R.string.newsletter_url), 0);
    }

    /**
     * Flips the stored flag and the bound boolean together, reading and writing preferences
     * through the passed context rather than getContext().
     */
    public void onCheckBoxClicked(Context context){
        if (getSharedPrefForLiveHeartRateTutorial(context)){
            mIsSettingActive.set(false);
            setSharedPrefForLiveHeartRateTutorial(context,false);
        } else {
            mIsSettingActive.set(true);
            setSharedPrefForLiveHeartRateTutorial(context,true);
        }
    }

    public IRecyclerViewItemClickListener<ChooseActionItemPresenter> onItemClick() {
        return (presenter, view, position, adapter) -> {
            // Each action item holds the device row it was opened from, which supplies the device
            // to edit or delete.
            OptionsDevicesRowPresenter optionsDevicesRowPresenter = presenter.getParentPresenter();
            int id = presenter.mText;
            // Dispatch uses the string resource id shown on the item. An id that matches no branch
            // only closes the slider.
            if (id == R.string.options_devices_change_config_text) {
                //edit device,
                Log.d("OptionsSettingsPresente", "edit device");
                Intent intent = OptionsDeviceConfigActivity.getStartIntent(getContext(),
                        optionsDevicesRowPresenter.getBluetoothDeviceItemPresenter());
                getContext().startActivity(intent);
            }
            else if (id == R.string.delete_tile_text) {
                //delete device,
                Log.d("OptionsSettingsPresente", "delete device");
                // The row presenter is both button listeners, so it must tell the buttons apart
                // itself; the message includes the device name.
                new AlertDialog.Builder(getContext())
                        .setMessage(String.format(getContext().getResources().getString(R.string.options_devices_delete_device_hint), presenter.getParentPresenter().getBluetoothDeviceItemPresenter().getDeviceName()))
                        .setPositiveButton(R.string.options_delete_devices_yes, optionsDevicesRowPresenter)
                        .setNegativeButton(R.string.options_delete_devices_no, optionsDevicesRowPresenter)
                        .show();
            }
            else if (id == R.string.change_user) {
                //change user,
                Log.d("OptionsSettingsPresente", "change user device");
            }
            // Runs for every branch, including change user, which only logs; the 200 ms delay
            // closes the slider after the tap.
            runDelayed(this::onSliderCloseClick, 200);
        };
    }

    public int getAddDevicesIconColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.colorAccent_dark;
    }

    public LinearLayoutManager getVerticalLayoutManager() {
        // A new manager is returned on every call because a layout manager can serve only one
        // RecyclerView.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    public GridLayoutManager getHorizontalLayoutManagerTracker() {
        // Vertical grid with five columns: the six scale icons fill one row of five plus one icon
        // on a second row.
        return new GridLayoutManager(getContext(),5);
    }

    public GridLayoutManager getHorizontalLayoutManagerScales() {
        return new GridLayoutManager(getContext(),5);
    }

    public GridLayoutManager getHorizontalLayoutManagerBloodPressure() {
        return new GridLayoutManager(getContext(),5);
    }

    public GridLayoutManager getHorizontalLayoutManagerAirTreatment() {
        return new GridLayoutManager(getContext(),5);
    }

    private boolean getSharedPrefForLiveHeartRateTutorial(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("LiveHeartRateTutorial", Context.MODE_PRIVATE);
        // Reads the "isTutorialTurnOn" flag from the private "LiveHeartRateTutorial" file,
        // defaulting to true when it is absent.
        return prefs.getBoolean("isTutorialTurnOn", true);
    }

    private void setSharedPrefForLiveHeartRateTutorial(final Context context, boolean turn_ON){
        final SharedPreferences prefs = context.getSharedPreferences("LiveHeartRateTutorial", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTutorialTurnOn", turn_ON);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
}

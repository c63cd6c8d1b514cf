/*
 * Builds the system cards of the dashboard and appends them to a list the caller owns.
 * addSystemCards adds record and goal cards (gated by settings and active feedback card types),
 * then the rating card, then the device range card. The other public add methods are called on
 * their own. State is shared through the Session singleton and SharedPrefUtils: feedback-card
 * toggles, the rating card's last-shown time and the device-recommendation dates and setting.
 * addRatingCard and the device recommendation check write that state while deciding, so each call
 * can change what the next call shows.
 */
package de.obsania.connect.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.features.IFeatureLiveHeartRate;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.TutorialCardType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter;
import de.obsania.connect.presenter.cards.DeviceRangeItemPresenter;
import de.obsania.connect.presenter.cards.FeedbackCardItemPresenter;
import de.obsania.connect.presenter.cards.GoalReachedCardItemPresenter;
import de.obsania.connect.presenter.cards.GoalReminderCardItemPresenter;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;
import de.obsania.connect.presenter.cards.ITutorialCardClickListener;
import de.obsania.connect.presenter.cards.LiveHeartRateCardItemPresenter;
import de.obsania.connect.presenter.cards.LowBatteryCardItemPresenter;
import de.obsania.connect.presenter.cards.RatingCardItemPresenter;
import de.obsania.connect.presenter.cards.RecordCardItemPresenter;
import de.obsania.connect.presenter.cards.TutorialCardItemPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.SystemUtils;
import de.obsania.connect.utils.TutorialCardHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class SystemCardLogic {
    private static final String TAG = SystemCardLogic.class.getSimpleName();

    public static final int FULL_BATTERY = 60;
    public static final int DIM_BATTERY = 20;

    /**
     * Inclusive upper bound: battery levels from 0 to 10 raise the low-battery card; negative
     * levels never do.
     */
    public static final int LOW_BATTERY_WARNING_THRESHOLD = 10;


    /**
     * Adds system cards to the given list.
     *
     * @param context App-Context.
     * @param dashboardItemPresenters The list the system cards get added to.
     * @param date Date for which system cards should be added.
     * @param currentValue Data needed for some system cards.
     * @param listener Click-Listener for system card's
     * @return The given list with the added system cards.
     */
    public static List<IDashboardCard> addSystemCards(Context context, List<IDashboardCard> dashboardItemPresenters, DateTime date, double currentValue, IFeedbackCardClickListener listener) {
        // The order of these calls is the order of the cards in the list.
        addMeasureTypeAlignedCards(context, dashboardItemPresenters, date, currentValue, listener);
        addRatingCard(context, dashboardItemPresenters, listener);
        addDeviceRangeCard(context, dashboardItemPresenters, listener);
        return dashboardItemPresenters;
    }

    /**
     * Both steps can add a card in one call: the first tutorial type while the server is down, and
     * then a random showable type, which may be that same type.
     */
    public static void addTutorialCard(Context context, List<IDashboardCard> dashboardItemPresenters, ITutorialCardClickListener listener) {
        // add the first tutorial card type while the server is down
        if(Session.getInstance(context).isServerDown()) {
            dashboardItemPresenters.add(new TutorialCardItemPresenter(context, TutorialCardType.values()[0], listener));
        }

        List<TutorialCardType> showableTypes = TutorialCardHelper.getShowableTypes(context);
        if(!showableTypes.isEmpty()) {
            // show a random tutorial card
            TutorialCardType type = showableTypes.get(new Random().nextInt(showableTypes.size()));
            dashboardItemPresenters.add(new TutorialCardItemPresenter(context, type, listener));
        }
    }

    public static void addRegistrationCard(Context context, List<IDashboardCard> dashboardItemPresenters, IFeedbackCardClickListener listener) {
        Session session = Session.getInstance(context);
        // The card needs the REGISTRATION feedback type active and a pending-registration time
        // above 0.
        if(session.isFeedbackCardActive(FeedbackCardType.REGISTRATION) && session.getPendingRegistrationMillis() > 0) {
            dashboardItemPresenters.add(new FeedbackCardItemPresenter(context.getString(R.string.systemcard_verification_title), context.getString(R.string.systemcard_verification_countdown), 0, FeedbackCardType.REGISTRATION, false, listener));
        }
    }

    public static void addLowBatteryCards(Context context, List<IDashboardCard> dashboardItemPresenters, IFeedbackCardClickListener listener) {
        Session session = Session.getInstance(context);
        if(session.isFeedbackCardActive(FeedbackCardType.LOWBATTERY)) {
            for(BluetoothDeviceItemPresenter device : session.getConnectedDevices()) {
                // Adds one card for each connected device whose battery lies in
                // 0..LOW_BATTERY_WARNING_THRESHOLD. Four device models are skipped by a
                // case-insensitive name match.
                Integer battery = session.getBatteryLevel(device.getMacAddress());

                if((battery >= 0 && battery <= LOW_BATTERY_WARNING_THRESHOLD)
                        // devices excluded from the low battery warning
                        && !device.getDeviceName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE100.getDisplayName())
                        && !device.getDeviceName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE200.getDisplayName())
                        && !device.getDeviceName().equalsIgnoreCase(ObsaniaBluetoothDevice.STYLE100.getDisplayName())
                        && !device.getDeviceName().equalsIgnoreCase(ObsaniaBluetoothDevice.SHAPE50.getDisplayName())) {

                    dashboardItemPresenters.add(new LowBatteryCardItemPresenter(context, device.getDeviceName(), battery, listener));
                }
            }
        }
    }

    public static void addLiveHeartRateCard(Context context, List<IDashboardCard> dashboardItemPresenters, IFeedbackCardClickListener listener) {
        Session session = Session.getInstance(context);
        for(BluetoothDeviceItemPresenter device : session.getConnectedDevices()) {
            // The break after the first supporting device limits this to at most one live heart
            // rate card, however many devices qualify.
            if(session.createBaseDevice(device).isFeatureSupport(IFeatureLiveHeartRate.class)) {
                // as long as one connected device supports Live Heart Rate monitor we can toggle the Live Heart Rate Card
                dashboardItemPresenters.add(new LiveHeartRateCardItemPresenter(context, listener));
                break;
            }
        }

    }

    /**
     * The RECORD setting gates record cards. The GOAL setting gates both goal card kinds, and each
     * kind also needs its own feedback card type to be active.
     */
    private static void addMeasureTypeAlignedCards(Context context, List<IDashboardCard> dashboardItemPresenters, DateTime date, double currentValue, IFeedbackCardClickListener listener) {
        Session session = Session.getInstance(context);

        if(Session.getSetting(context, SettingsType.RECORD)) {
            // add RecordCards
            dashboardItemPresenters.addAll(getRecordCardsForType(context, date, listener));
        }


        if(Session.getSetting(context, SettingsType.GOAL)) {
            // add GoalReminderCards
            if (session.isFeedbackCardActive(FeedbackCardType.GOALREMINDER)) {
                dashboardItemPresenters.addAll(getGoalReminderCards(context, date, currentValue, listener));
            }

            // add GoalReachedCards
            if (session.isFeedbackCardActive(FeedbackCardType.GOALREACHED)) {
                dashboardItemPresenters.addAll(getGoalReachedCards(context, date, listener));
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string as midnight in the default time zone and returns the whole days
     * from then to now. If parsing fails, the stored date stays as the current time, so the result
     * is 0.
     */
    public static int compareNoOfDays(String oldDate) {

        Date newStoredDate = new Date();
        try {
            newStoredDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date currentDate = new Date();
        long diff = currentDate.getTime() - newStoredDate.getTime();
        // The division truncates toward zero: 2 days and 15 hours gives 2. A date in the future
        // gives 0 or a negative count. The day length 86,400,000 ms fits in an int.
        int days = (int)(diff/(1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * Works in two stages. First, when the installed version's major part is "5" and no version
     * name has been stored yet, it stores today as the update date, stores the version, clears the
     * last-recommendation date and turns DEVICE_RECOMMEND on. Second, unless the stored
     * last-recommendation date equals today, it recomputes DEVICE_RECOMMEND from the day count and
     * the update date. When the stored date equals today, the setting is left as it is.
     */
    private static void deviceRecommendtion(Context context){

        try {
            PackageInfo pInfo = ObsaniaApplication.getContext().getPackageManager().getPackageInfo(ObsaniaApplication.getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            // split takes a regular expression, so the dot is escaped: "5.2.1" gives parts[0] =
            // "5".
            String[] parts = version.split("\\.");
            if ((parts[0].equalsIgnoreCase("5")) && TextUtils.isEmpty(SharedPrefUtils.getString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.versionname", ""))) {
                String todaysDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.date", todaysDate);
                SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.update.devicerecommendation.versionname", version);
                SharedPrefUtils.setString(ObsaniaApplication.getContext(), "app.devicerecommendation.date", "");
                Session.setSetting(ObsaniaApplication.getContext(), SettingsType.DEVICE_RECOMMEND, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        String oldDeviceRecommend=SharedPrefUtils.getString(context, "app.devicerecommendation.date", "");
        String updateOldDevice=SharedPrefUtils.getString(context, "app.update.devicerecommendation.date", "");
        String todaysDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int days = 0;
        try {
            if (TextUtils.isEmpty(oldDeviceRecommend) || oldDeviceRecommend.equalsIgnoreCase("") || !todaysDate.equalsIgnoreCase(oldDeviceRecommend)) {
                // An empty last-recommendation date leaves days at 0, which enables the card only
                // if no update date is stored.
                if (!oldDeviceRecommend.equalsIgnoreCase("")) {
                    days = compareNoOfDays(oldDeviceRecommend);
                }
                // Enables the recommendation when more than 30 days have passed since the last
                // recommendation date, on the day the version update was recorded, or when no
                // update date is stored and days is 0. A last date 31 days back gives 31 > 30, so
                // it is shown. In all other cases it is disabled.
                if (days > 30 || (todaysDate.equals(updateOldDevice) || (updateOldDevice.equalsIgnoreCase("") && days == 0))) {
                    Session.setSetting(context, SettingsType.DEVICE_RECOMMEND, true);
                }else{
                  Session.setSetting(context, SettingsType.DEVICE_RECOMMEND, false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the DEVICE_RECOMMEND setting first, because the card is added only while that
     * setting is on.
     */
    private static void addDeviceRangeCard(Context context, List<IDashboardCard> dashboardItemPresenters, IFeedbackCardClickListener listenerDeviceRangeCard){

        Session session = Session.getInstance(context);
        deviceRecommendtion(context);

        if(Session.getSetting(context, SettingsType.DEVICE_RECOMMEND)) {
            List<DeviceRangeItemPresenter> supportedDeviceList = new ArrayList<>();
            List<BluetoothDeviceItemPresenter> connectedDeviceList = session.getConnectedDevices();
            // Walks the device enum from its last constant to its first, so the card lists devices
            // in reverse declaration order. A device is listed only when it has a URL and is not
            // among the connected devices. The card is added even when no device is left.
            for (int i = ObsaniaBluetoothDevice.values().length-1; i >= 0; i--) {
                ObsaniaBluetoothDevice device = ObsaniaBluetoothDevice.values()[i];
                if(device.getUrl()!= null) {
                    boolean addItem = true;
                    for (BluetoothDeviceItemPresenter connectedDevice : connectedDeviceList) {
                        // Compares enum constants by identity. One connected match is enough to
                        // leave the device out, and the loop keeps running without changing the
                        // result.
                        if (connectedDevice.getBluetoothDevice() == device)
                            addItem = false;
                    }

                    if (addItem) {
                        supportedDeviceList.add(new DeviceRangeItemPresenter(device.getDeviceImage(), device.getDisplayName(), device.getUrl()));
                    }
                }
            }

            dashboardItemPresenters.add(new DeviceRangeCardItemPresenter(context, supportedDeviceList, listenerDeviceRangeCard));
        }
    }

    /**
     * Returns at once when the app is rated. With a stored last-shown time, the card is only
     * switched on, after more than two weeks. Without one, the installation date decides, and the
     * card is switched on or off. While the card is active it is added and the last-shown time is
     * set to now, so in the branch with a stored time the card appears on every call and that time
     * moves forward.
     */
    private static void addRatingCard(Context context, List<IDashboardCard> dashboardItemPresenters, IFeedbackCardClickListener listener) {
        Session session = Session.getInstance(context);
        if(session.isAppRated()) {
            // do nothing
            return;
        }

        DateTime now = DateTime.now();
        long lastShownMillis = session.getRatingCardLastShown();

        // create a dateTime for Installation or an old Date if no Installation data exists
        DateTime installed = null;
        if (lastShownMillis != 0) {
            installed = new DateTime(lastShownMillis);

            // isAfter is strict, so exactly two weeks since the last showing is not enough; a
            // moment more is.
            if(DateTime.now().minusWeeks(2).isAfter(installed)) {
                if(!session.isFeedbackCardActive(FeedbackCardType.RATING)) {
                    session.toggleFeedbackCard(FeedbackCardType.RATING);
                }
            }
        } else {
            installed = SystemUtils.getInstallationDate(context);
            // With no installation date, the fallback is one second earlier than two weeks ago, so
            // the check below is true: now minus two weeks is after now minus two weeks minus 1 s,
            // and the card is switched on.
            installed = installed == null ? now.minusWeeks(2).minusSeconds(1) : installed;

            // lastShownMillis was not set so we show the card
            // if it is at least 2 weeks after Installation date
            if (now.minusWeeks(2).isAfter(installed)) {
                if(!session.isFeedbackCardActive(FeedbackCardType.RATING)) {
                    session.toggleFeedbackCard(FeedbackCardType.RATING);
                }
            } else {
                if(session.isFeedbackCardActive(FeedbackCardType.RATING)) {
                    session.toggleFeedbackCard(FeedbackCardType.RATING);
                }
            }
        }

        if(session.isFeedbackCardActive(FeedbackCardType.RATING)) {
            // remember when the card was last shown
            session.setRatingCardLastShown(now.getMillis());
            dashboardItemPresenters.add(new RatingCardItemPresenter(context, listener));
        }
        // Commits on every call that gets past the rated check, so toggles made above persist even
        // when no card is added.
        session.commit(context);
    }

    /**
     * Creates list of records for the currently logged user
     * @param context app's Context
     * @param date selected date
     * @return list of available records
     */
    private static List<RecordCardItemPresenter> getRecordCardsForType(Context context, DateTime date, IFeedbackCardClickListener listener) {
        List<RecordCardItemPresenter> trackingRecords = new ArrayList<>();
        Session session = Session.getInstance(context);

        // A max or min value of 0 or below means there is no record for that type on the date.
        // Each type can add up to two cards, one for its maximum and one for its minimum, each
        // skipped when that record kind is closed.
        for (MeasureType type : MeasureType.values()) {
            double maxValue = session.getRecordValueForDay(type, date, true);
            double minValue = session.getRecordValueForDay(type, date, false);

            if (maxValue > 0 && !session.isRecordClosed(type, true)) {
                trackingRecords.add(new RecordCardItemPresenter(context, maxValue, type, true, listener));
            }
            if (minValue > 0 && !session.isRecordClosed(type, false)) {
                trackingRecords.add(new RecordCardItemPresenter(context, minValue, type, false, listener));
            }
        }

        return trackingRecords;
    }

    /**
     * Gets cards for all active GoalReached system cards
     * @param context app's Context
     * @param date selected date
     * @return list of GoalReachedCardItemPresenter
     */
    private static List<GoalReachedCardItemPresenter> getGoalReachedCards(Context context, DateTime date, IFeedbackCardClickListener listener) {
        List<GoalReachedCardItemPresenter> reachedPresenterList = new ArrayList<>();
        Session session = Session.getInstance(context);

        // Uses goal type 2 for goals running over a period and 1 for daily goals, as the branches
        // below show. A type needs both GOALREACHED feedback active and a stored goal.
        for (MeasureType measureType : MeasureType.values()) {
            if (session.isMeasurementFeedbackActive(measureType, FeedbackCardType.GOALREACHED)) {
                Goal goal = session.getGoalForType(measureType);
                if (goal != null) {
                    // goals running over a period: reached card if the goal was reached at or
                    // after the given date, missed card once the end date has passed unreached
                    if(measureType.getGoalType() == 2) {
                        // The reached date is compared with the exact millis of date, not its
                        // start of day. The number passed is the days from reaching the goal to
                        // its end date: a goal reached 5 days before its end gives 5. An unreached
                        // goal has reached date 0, which never passes this check for a positive
                        // date, so it falls through to the missed check.
                        if (goal.getGoalReachedDate() >= date.getMillis()) {
                            reachedPresenterList.add(new GoalReachedCardItemPresenter(context, false, (int)goal.getValue(), Days.daysBetween(new DateTime(goal.getGoalReachedDate()), new DateTime(goal.getEndDate())).getDays(), measureType, listener));
                        } else if (date.withTimeAtStartOfDay().isAfter(new DateTime(goal.getEndDate()).withTimeAtStartOfDay()) && goal.getGoalReachedDate() == 0){
                            // goal is missed
                            reachedPresenterList.add(new GoalReachedCardItemPresenter(context, true, (int)goal.getValue(), 0, measureType, listener));
                        }
                    }

                    // daily goals only show on the day they were reached
                    if (measureType.getGoalType() == 1) {
                        // reached
                        if (DateUtils.isSameDay(new DateTime(goal.getGoalReachedDate()), date)) {
                            // A daily goal's card appears only when the selected date falls on the
                            // same day the goal was reached.
                            reachedPresenterList.add(new GoalReachedCardItemPresenter(context, false, (int)goal.getValue(), 0, measureType, listener));
                        }
                    }
                }
            }
        }

        return reachedPresenterList;
    }

    /**
     * Creates list of goalReminders for the currently logged user
     * @param context app's Context
     * @param date selected date
     * @param value current value
     * @return list of available goalReminders
     */
    private static List<GoalReminderCardItemPresenter> getGoalReminderCards(Context context, DateTime date, double value, IFeedbackCardClickListener listener) {
        List<GoalReminderCardItemPresenter> reminderList = new ArrayList<>();
        Session session = Session.getInstance(context);

        // Only goal type 2 produces reminders, and only when GOALREMINDER feedback is active for
        // that type.
        for (MeasureType type : MeasureType.values()) {
            if (session.isMeasurementFeedbackActive(type, FeedbackCardType.GOALREMINDER)) {
                if (type.getGoalType() == 2) {
                    Goal goal = session.getGoalForType(type);
                    DateTime normalizedCurrentDate = date.withTimeAtStartOfDay();

                    // check if we want to show the reminder card
                    if (goal != null) {
                        // The card shows only from the goal's start day on, while the goal is
                        // unreached, and only when the selected day is exactly 1 year, 100 days,
                        // 50 days, 1 month, 1 week, 3 days or 1 day before the target day.
                        // Example: with the target on day D and day D-7 selected, the weekly
                        // reminder appears with 7 days left.
                        DateTime targetDate = new DateTime(goal.getEndDate()).withTimeAtStartOfDay();

                        // show card from the start date on, unless the goal has already been reached
                        boolean showCard = goal.getGoalReachedDate() == 0
                                && (normalizedCurrentDate.isAfter(new DateTime(goal.getStartDate()).withTimeAtStartOfDay())
                                    || normalizedCurrentDate.isEqual(new DateTime(goal.getStartDate()).withTimeAtStartOfDay()));

                        // show card if we have a reminder that matches selected day relative to targetDate
                        showCard = showCard && (targetDate.minusYears(1).isEqual(normalizedCurrentDate)
                                || targetDate.minusDays(100).isEqual(normalizedCurrentDate)
                                || targetDate.minusDays(50).isEqual(normalizedCurrentDate)
                                || targetDate.minusMonths(1).isEqual(normalizedCurrentDate)
                                || targetDate.minusWeeks(1).isEqual(normalizedCurrentDate)
                                || targetDate.minusDays(3).isEqual(normalizedCurrentDate)
                                || targetDate.minusDays(1).isEqual(normalizedCurrentDate));

                        if (showCard) {
                            // Absolute difference between goal and current value: goal 10000 with
                            // 7500 gives 2500, and 12000 also gives 2000 rather than a negative
                            // amount.
                            double missing = Math.abs(goal.getValue() - value);

                            // Both dates are at start of day, so the count is whole calendar days
                            // to the target, matching the reminder offsets above.
                            reminderList.add(new GoalReminderCardItemPresenter(context, goal.getValue(), missing, Days.daysBetween(normalizedCurrentDate, targetDate).getDays(), type, listener));
                        }
                    }
                }
            }
        }

        return reminderList;
    }

}

/*
 * Backs one dashboard tile that shows a day's value for a measurement type, with data binding
 * reading its observable flags and getter methods to decide which layout, texts, icons and goal
 * progress to show. The constructor does the work: it takes the day's tracking value, an optional
 * goal and a comparison value, sets the layout flags for blood pressure, air quality or other
 * types, and then picks one of three goal renderings. Those steps fill shared fields (comparison
 * value, days left, trend direction) that getRightValue, getRightText and getTrendIcon later read.
 * Blood pressure and air values are looked up on demand through the persistence helpers. Click
 * handlers store the MAC address and room ID in ObsaniaUtility before calling the listener or
 * starting the air detail screen, and the remote handler first authenticates over Bluetooth with a
 * timeout.
 */
package de.obsania.connect.presenter.cards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.devices.airconnect.AirConnectHelper;
import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.MeasureTypeFormatter;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class ValueDayCardItemPresenter extends BaseObservable implements IDashboardCard, Parcelable {

    private static final String TAG = ValueDayCardItemPresenter.class.getSimpleName();
    private static final String DATE_FORMAT_DMY = "dd. MMMM yyyy";

    private CompositeDisposable mSubscriptionList = new CompositeDisposable();

    //Visibility flags
    public ObservableBoolean mAddMeasurementVisible = new ObservableBoolean();
    /**
     * True only when the day's value is greater than zero, so a zero or negative value counts as
     * no measurement.
     */
    public ObservableBoolean mTodayValueVisible = new ObservableBoolean();
    public ObservableBoolean mSetGoalVisible = new ObservableBoolean();
    /**
     * Set when there is no value and the type does not allow manual entry; it and
     * mAddMeasurementVisible are never true together.
     */
    public ObservableBoolean mGreyIconVisible = new ObservableBoolean();
    public ObservableBoolean mTrendVisible = new ObservableBoolean();
    //Text size
    public ObservableInt mRightTextSize = new ObservableInt(R.dimen.font_size_text_small);

    //Goal
    public ObservableInt mGoalProgress = new ObservableInt();
    /**
     * Takes the measure type's colour so the progress bar matches the tile.
     */
    public ObservableInt mGoalProgressColor = new ObservableInt();
    public ObservableBoolean mGoalProgressVisible = new ObservableBoolean();

    /**
     * Updated as a side effect of setBPData, depending on whether a blood pressure reading exists
     * for the day.
     */
    public ObservableBoolean mIsBPValueAvailable = new ObservableBoolean();

    //TileLayout type
    public ObservableBoolean mIsBPLayoutVisible = new ObservableBoolean();
    public ObservableBoolean mIsAirLayoutVisible = new ObservableBoolean();
    /**
     * Generic value and goal layout, used for every type that is neither blood pressure nor air
     * quality.
     */
    public ObservableBoolean mIsTagetLayoutVisible = new ObservableBoolean();
    /**
     * For air tiles setPMValueData switches between these two: Air1 is shown when no particulate
     * value is found, Air2 when one is.
     */
    public ObservableBoolean mIsAir1LayoutVisible = new ObservableBoolean();
    public ObservableBoolean mIsAir2LayoutVisible = new ObservableBoolean();

    /**
     * Only the air quality branch of the constructor can set this true, when the room record is
     * missing or marked deleted.
     */
    public ObservableBoolean mDeleteTileVisible = new ObservableBoolean();

    public ObservableBoolean mShareVisible = new ObservableBoolean();
    public ObservableBoolean mExportVisible = new ObservableBoolean();
    /**
     * Holds the last string built by getRightValue, even when the set-goal text hides it on the
     * tile.
     */
    public String targetGoalValue = "";

    /**
     * Systolic trend arrow set by setLastValueDifference; null means the value did not change or
     * there is nothing to compare.
     */
    Drawable leftArrow;
    /**
     * Diastolic trend arrow, set by the same comparison as leftArrow.
     */
    Drawable rightArrow;

    public MeasureType mMeasureType;

    private double mTodayValue;

    /**
     * Start-of-day millis of the tracked date, compared with today's start of day in getTodayText
     * and passed on when starting a new measurement.
     */
    private long mTodayMillis;
    /**
     * Full timestamp of the tracked value, used as the reference day for the blood pressure
     * lookups and the date label.
     */
    private DateTime todayDatetime;
    private BPDataTracking dataTrackingBP;
    private String macAddress;
    /**
     * A room ID of zero makes the air value getters skip the lookup and show "-".
     */
    private long roomID;
    IDialogValueCardInterface iValueCardInterface;

    //Goal calculated values
    private double mComparisonValue;
    /**
     * Whole days from the tracked date to the goal end date; getRightText turns it into a days or
     * weeks label.
     */
    private int mGoalDateDays;
    /**
     * Read by getTrendIcon: true selects the "down" drawable, false the "up" one.
     */
    private boolean mTrendPositive;

    private IValueDayCardClickListener mListener;

    private DataPeriod dataPeriod;

    /**
     * Derives all display state once, so a changed goal or value needs a new presenter. The
     * todayValue argument must be non-null because its value and date are read at once; the goal
     * may be null, which shows "set goal".
     */
    public ValueDayCardItemPresenter(MeasureType measureType, Goal goal, Tracking todayValue, double comparisonValue,BPDataTracking bpDataTracking,
                                     IValueDayCardClickListener listener, DataPeriod dataPeriod, String macAddress, long roomID, IDialogValueCardInterface iDialogValueCardInterface) {
        iValueCardInterface = iDialogValueCardInterface;
        dataTrackingBP = bpDataTracking;
        mTodayValue = todayValue.getValue();
        // Stored at start of day so a same-day equality test against
        // DateTime.now().withTimeAtStartOfDay() works regardless of the time the value was taken.
        mTodayMillis = todayValue.getDate().withTimeAtStartOfDay().getMillis();
        mMeasureType = measureType;
        mListener = listener;
        this.dataPeriod = dataPeriod;
        this.macAddress = macAddress;
        this.roomID = roomID;
        todayDatetime = todayValue.getDate();
        mTodayValueVisible.set(todayValue.getValue() > 0 ? true : false);
        // The add-measurement button appears only when there is no value and the type allows
        // manual entry.
        mAddMeasurementVisible.set(!mTodayValueVisible.get() && measureType.isAllowManualMeasurement());


        mIsBPValueAvailable.set(false);

        // The type names are resource IDs, so comparing them picks the branch by type: blood
        // pressure, then air quality, then everything else.
        if (mMeasureType.getTypeName() == MeasureType.BP.getTypeName()) {
            mIsBPLayoutVisible.set(true);
            mIsAirLayoutVisible.set(false);
            mIsTagetLayoutVisible.set(false);
            mIsAir1LayoutVisible.set(false);
            mIsAir2LayoutVisible.set(false);
            mDeleteTileVisible.set(false);
            mExportVisible.set(true);
            mShareVisible.set(true);
        } else if (mMeasureType.getTypeName() == MeasureType.AC.getTypeName()) {
            mIsAirLayoutVisible.set(true);
            mIsBPLayoutVisible.set(false);
            mIsTagetLayoutVisible.set(false);
            mIsAir1LayoutVisible.set(false);
            mIsAir2LayoutVisible.set(true);
            mExportVisible.set(true);
            mShareVisible.set(true);

            // An air tile whose room no longer exists or is marked deleted offers a delete button
            // instead of relying on the room.
            RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingFromRoomID(this.roomID);
            if (roomModelTracking == null || roomModelTracking.getIsDeleted()) {
                mDeleteTileVisible.set(true);
            } else {
                mDeleteTileVisible.set(false);
            }

        } else {
            mIsBPLayoutVisible.set(false);
            mIsAirLayoutVisible.set(false);
            mIsAir1LayoutVisible.set(false);
            mIsAir2LayoutVisible.set(false);
            mIsTagetLayoutVisible.set(true);
            mDeleteTileVisible.set(false);
            mExportVisible.set(true);
            // In the generic branch only weight, sleep and steps tiles get a share button; export
            // is shown for every branch.
            if (mMeasureType.getTypeName() == MeasureType.WEIGHT.getTypeName() || mMeasureType.getTypeName() == MeasureType.SLEEP.getTypeName() || mMeasureType.getTypeName() == MeasureType.STEPS.getTypeName()) {
                mShareVisible.set(true);
            } else {
                mShareVisible.set(false);
            }
        }


        mGoalProgressColor.set(measureType.getColor());

        // If there is no measurement and manual entry isn't allowed then show the grey icon
        mGreyIconVisible.set(!mTodayValueVisible.get() && !measureType.isAllowManualMeasurement());
        // A missing goal hides progress and shows "set goal" here; the goal renderers below may
        // change both flags again.
        if (goal == null) {
            mGoalProgressVisible.set(false);
            mSetGoalVisible.set(true);
        } else {
            mSetGoalVisible.set(false);
        }
        int typeNumber = mMeasureType.getGoalType();

        // Goal type: 0 = none, 1 = daily goal, 2 = date goal
        switch (typeNumber) {
            case 0:
                showNoneGoalCard(todayValue.getValue(), comparisonValue);
                break;
            case 1:
                showDaylyGoalCard(goal, todayValue.getValue());
                break;
            case 2:
                // The date goal compares the day's value when there is one, otherwise the
                // comparison value, while the raw day value still decides which reached-date rule
                // applies. Any goal type other than 0, 1 or 2 leaves the goal fields untouched.
                showDateGoalCard(goal, todayValue.getValue() > 0 ? todayValue.getValue() : comparisonValue,
                        todayValue.getDate(), todayValue.getValue());
                break;
        }

        // These values are handed to ObsaniaUtility on every construction, so each newly built
        // tile passes its own type, period and day.
        ObsaniaUtility.setSaveMeasureType(mMeasureType);
        ObsaniaUtility.setSavePeriod(this.dataPeriod);
        ObsaniaUtility.setSavecurrentDateMillis(mTodayMillis);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change in one needs the same
     * change in the other. Fields not in the parcel keep their initializer values.
     */
    protected ValueDayCardItemPresenter(Parcel in) {
        mAddMeasurementVisible = in.readParcelable(ObservableBoolean.class.getClassLoader());
        mSetGoalVisible = in.readParcelable(ObservableBoolean.class.getClassLoader());
        int tmpMMeasureType = in.readInt();
        // The ordinal -1 marks a null type; any other number indexes MeasureType.values(), so
        // reordering the enum would change which type is restored.
        mMeasureType = tmpMMeasureType == -1 ? null : MeasureType.values()[tmpMMeasureType];
        mTodayValue = in.readDouble();
        mTodayMillis = in.readLong();
        mComparisonValue = in.readDouble();
        mGoalDateDays = in.readInt();
        mTrendPositive = in.readByte() != 0;
    }


    /**
     * Bound to the remote button image; getTypeName refreshes it through setRemoteSrc each time an
     * air tile's title is read.
     */
    @Bindable
    public Drawable getRemoteBtn() {
        return remoteBtn;
    }

    private Drawable remoteBtn;

    /**
     * For air tiles, reading the title also updates the remote button drawable as a side effect
     * and returns the room name with the night mode label; other types return their localized type
     * name.
     */
    public SpannableString getTypeName() {

        if (mMeasureType.equals(MeasureType.AC)) {
            setRemoteSrc();
            return NightMode();
        } else {
            return SpannableString.valueOf(ObsaniaApplication.getContext().getResources().getString(mMeasureType.getTypeName()));
        }
    }

    /**
     * Builds "room name" plus padding, then "Night mode : ON" when the room is active and the
     * per-device option is set, or extra padding for a deleted room. Returns null when the room or
     * its name is missing.
     */
    private SpannableString NightMode() {
        SpannableString spannableString;
        int color = 0;
        StringBuilder stringBuilder = new StringBuilder();

        RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingList(roomID);
        if (roomModelTracking != null && roomModelTracking.getRoomName() != null) {
            stringBuilder.append(roomModelTracking.getRoomName() + "      ");
            // The night mode option is stored per device under "NMODE_MAC-" followed by the MAC
            // address and defaults to off.
            boolean isNightModOn = Options.getBoolean(ObsaniaApplication.getContext(), "NMODE_MAC-" + macAddress, false);
            if (!roomModelTracking.getIsDeleted()) {
                if (isNightModOn) {
                    stringBuilder.append("Night mode : ON");
                    color = ObsaniaApplication.getContext().getResources().getColor(R.color.color_high_normal);
                }
            } else {
                stringBuilder.append("      ");
            }

            spannableString = new SpannableString(stringBuilder);
            // Colours only the last three characters. With night mode on that is " ON" in the
            // highlight colour; otherwise the colour stays 0, a fully transparent ARGB value, over
            // padding spaces.
            spannableString.setSpan(new ForegroundColorSpan(color),spannableString.length()-3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return null;

        }
    }

    /**
     * Uses the disabled remote drawable when the room is missing or deleted, and in either case
     * notifies binding so getRemoteBtn is read again.
     */
    private void setRemoteSrc() {
        RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingFromRoomID(roomID);
        if (roomModelTracking == null || roomModelTracking.getIsDeleted()) {
            remoteBtn = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_big_remote_dis);
            notifyPropertyChanged(117);
        } else {
            remoteBtn = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.ic_big_remote);
            notifyPropertyChanged(117);
        }
    }

    /**
     * Compares the day's last blood pressure reading with the one before it. It sets the two arrow
     * drawables, notifies their bindings and returns the absolute differences. Example: 130/85
     * against 125/88 gives an up arrow for systolic, a down arrow for diastolic, and "5/3".
     */
    public String setLastValueDifference() {
        BPDataTracking todayLastValue = BPHelper.getInstance().getTodayLastValue(todayDatetime);
        BPDataTracking previousLastValue = BPHelper.getInstance().getSecondLastValue(todayDatetime);
        if (todayLastValue != null && previousLastValue != null) {

            if (todayLastValue.getSystolic() > previousLastValue.getSystolic()) {
                leftArrow = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.arrow_up);

            } else if (todayLastValue.getSystolic() < previousLastValue.getSystolic()) {
                leftArrow = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.arrow_down);

            } else {
                leftArrow = null;
            }

            if (todayLastValue.getDisystolic() > previousLastValue.getDisystolic()) {
                rightArrow = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.arrow_up);
            } else if (todayLastValue.getDisystolic() < previousLastValue.getDisystolic()) {
                rightArrow = ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.arrow_down);

            } else {

                rightArrow = null;

            }
            notifyPropertyChanged(60);
            notifyPropertyChanged(118);
            // Differences are cast to int after subtracting, so fractions are cut off toward zero
            // before Math.abs.
            int differenceSystolic = (int) (todayLastValue.getSystolic() - previousLastValue.getSystolic());
            int differenceDisystolic = (int) (todayLastValue.getDisystolic() - previousLastValue.getDisystolic());

            return MessageFormat.format("{0}/{1}", String.valueOf(Math.abs(differenceSystolic)), String.valueOf(Math.abs(differenceDisystolic)));

        } else {
            leftArrow = null;
            rightArrow = null;
            notifyPropertyChanged(60);
            notifyPropertyChanged(118);
            return "-/-";
        }

    }

    @Bindable
    public Drawable getLeftArrow() {
        return leftArrow;
    }

    @Bindable
    public Drawable getRightArrow() {
        return rightArrow;
    }

    /**
     * Returns the day's last reading as "systolic/diastolic" with values truncated, e.g.
     * 128.7/84.2 becomes "128/84", and updates mIsBPValueAvailable to match; "-/-" when there is
     * no reading.
     */
    public String setBPData() {
        BPDataTracking dataTracking = BPHelper.getInstance().getTodayLastValue(todayDatetime);
        if (dataTracking != null) {
            int systolic = (int) dataTracking.getSystolic();
            int disystolic = (int) dataTracking.getDisystolic();

            mIsBPValueAvailable.set(true);
            return MessageFormat.format("{0}/{1}", String.valueOf(systolic), String.valueOf(disystolic));
        } else {
            mIsBPValueAvailable.set(false);
            return "-/-";
        }

    }

    /**
     * Fetches daily particulate averages for the room over the tile's period and shows the first
     * entry. It also switches between the Air1 (no data) and Air2 (data) layouts, so the result
     * decides which air layout the view shows.
     */
    public String setPMValueData() {
        Map<MeasureType, List<Tracking>> measurements;
        MeasureType[] measureTypeArr = {MeasureType.PM};

        if (roomID != 0) {

            measurements = ValueCardLogic.getDayAveragesForAT(dataPeriod.getStartDate(), dataPeriod.getEndDate(),
                    PeriodType.DAY, Arrays.asList(measureTypeArr), roomID);

            if (measurements.size() > 0) {
                List<Tracking> ATTrackingList = measurements.get(MeasureType.PM);
                if (ATTrackingList.size() > 0) {
                    mIsAir1LayoutVisible.set(false);
                    mIsAir2LayoutVisible.set(true);
                    // Takes element 0 of the returned list as the value to display.
                    double checkLatestValue = ATTrackingList.get(0).getValue();


                    // String.format uses the default locale, so 12.34 shows as "12.3" or "12,3"
                    // depending on the device.
                    return MessageFormat.format("{0}", String.format("%.1f", checkLatestValue));
                }
            }
        }
        mIsAir1LayoutVisible.set(true);
        mIsAir2LayoutVisible.set(false);
        return "-";
    }

    /**
     * Same lookup as setPMValueData for temperature, but without touching the layout flags; "-"
     * when roomID is 0 or no value is found.
     */
    public String setTempratureValueData() {
        Map<MeasureType, List<Tracking>> measurements;
        MeasureType[] measureTypeArr = {MeasureType.TEMPERATURE};

        if (roomID != 0) {

            measurements = ValueCardLogic.getDayAveragesForAT(dataPeriod.getStartDate(), dataPeriod.getEndDate(),
                    PeriodType.DAY, Arrays.asList(measureTypeArr), roomID);

            if (measurements.size() > 0) {
                List<Tracking> ATTrackingList = measurements.get(MeasureType.TEMPERATURE);
                if (ATTrackingList.size() > 0) {
                    double checkLatestValue = ATTrackingList.get(0).getValue();
                    return MessageFormat.format("{0}", String.format("%.1f", checkLatestValue));
                }
            }
        }
        return "-";
    }

    public String setTodayTxtValue() {
        String getTodayTime = todayDatetime.toString(DATE_FORMAT_DMY);
        // Treats the tracked date as today when year and day of year match the current date; the
        // day-of-month and weekday checks follow from those two.
        if ((todayDatetime.getYear() == DateTime.now().getYear()) &&
                (todayDatetime.getDayOfYear() == DateTime.now().getDayOfYear()) &&
                (todayDatetime.getDayOfMonth() == DateTime.now().getDayOfMonth()) &&
                (todayDatetime.getDayOfWeek() == DateTime.now().getDayOfWeek())) {
            // On other days the label is "Ø", the temperature string and the date in
            // DATE_FORMAT_DMY.
            return MessageFormat.format("{0}", ObsaniaApplication.getContext().getResources().getString(R.string.text_today));
        } else
            return MessageFormat.format("{0}", "Ø " + ObsaniaApplication.getContext().getResources().getString(R.string.air_quality_temperature) + " " + getTodayTime);
    }

    /**
     * Renders a goal with a target date. It stores the distance to the target and the days left,
     * then sets progress and the set-goal flag from where the tracked date falls in the goal
     * period and whether the goal was already reached.
     */
    private void showDateGoalCard(Goal goal, double checkValue, DateTime trackedDate, double measuredValue) {
        double startValue = 0;
        // A missing or non-positive start value stays 0, which then acts as the lower bound in
        // getPercentValue.
        if (goal != null && goal.getStartValue() > 0) {
            startValue = goal.getStartValue();
        }
        if (goal == null) {
            mSetGoalVisible.set(true);
            mGoalProgressVisible.set(false);
            return;
        }
        // Example: check 78, target 75 gives 3, so the trend is positive and 3 is shown as the
        // remaining distance.
        double fixedComparisonValue = checkValue - goal.getValue();
        mTrendPositive = fixedComparisonValue >= 0;
        mComparisonValue = Math.abs(fixedComparisonValue);
        mTrendVisible.set(true);
        DateTime goalEndDate = new DateTime(goal.getEndDate());
        // Days.daysBetween counts whole days, so a tracked time later in the day than the end
        // date's time can lower the count by one; a date past the end gives a negative number.
        mGoalDateDays = Days.daysBetween(trackedDate, goalEndDate).getDays();

        // The goal counts as rising when the target is above the start, e.g. start 5000 and target
        // 8000.
        boolean goalTrackingUp = startValue < goal.getValue();

        // Check if date is within the goal period. If not show "Set goal"
        Interval goalPeriod = new Interval(new DateTime(goal.getStartDate()).withTimeAtStartOfDay(), DateUtils.setToEndOfDay(new DateTime(goal.getEndDate())));
        // The period runs from the start day's midnight to the end of the end day, so values taken
        // on the last day still count.
        if (goalPeriod.contains(trackedDate)) {

            // Without a day value or a start value, progress is 100 only when the tracked date is
            // after the stored reached date; a reached date of 0 means not reached.
            if (measuredValue == 0 || startValue == 0) {
                if (goal.getGoalReachedDate() != 0 && trackedDate.isAfter(goal.getGoalReachedDate())) {
                    mGoalProgressVisible.set(true);
                    mGoalProgress.set(100);
                    mSetGoalVisible.set(true);
                } else {
                    mGoalProgressVisible.set(true);
                    mGoalProgress.set(getPercentValue(startValue, goal.getValue(), checkValue, goalTrackingUp));
                    mSetGoalVisible.set(false);
                }
            } else {
                if (goal.getGoalReachedDate() != 0) {
                    DateTime goalReachedDate = new DateTime(goal.getGoalReachedDate());
                    // With both values present, the goal counts as reached on the reached day
                    // itself as well as after it. In that case "set goal" shows next to a full
                    // bar.
                    if (DateUtils.isSameDay(trackedDate, goalReachedDate) || trackedDate.isAfter(goal.getGoalReachedDate())) {
                        mSetGoalVisible.set(true);
                        mGoalProgress.set(100);
                        mGoalProgressVisible.set(true);
                    } else {
                        mGoalProgress.set(getPercentValue(startValue, goal.getValue(), checkValue, goalTrackingUp));
                        mGoalProgressVisible.set(true);
                        mSetGoalVisible.set(false);
                    }
                } else {
                    mGoalProgress.set(getPercentValue(startValue, goal.getValue(), checkValue, goalTrackingUp));
                    mGoalProgressVisible.set(true);
                    mSetGoalVisible.set(false);
                }
            }
        } else {
            // Outside the period both cases hide progress and offer "set goal"; the later-date
            // branch only adds a log line.
            if (trackedDate.isBefore(new DateTime(goal.getStartDate()).withTimeAtStartOfDay())) {
                mGoalProgressVisible.set(false);
                mSetGoalVisible.set(true);
            } else {
                Log.d(TAG, "showDateGoalCard: " + trackedDate + " is after end date " + new DateTime(goal.getEndDate()));
                mGoalProgressVisible.set(false);
                mSetGoalVisible.set(true);
            }
        }
    }

    /**
     * Renders a daily goal: progress is the day's value as a share of the target, and the
     * comparison is what is still missing.
     */
    private void showDaylyGoalCard(Goal goal, double checkValue) {
        mSetGoalVisible.set(goal == null);
        mGoalProgressVisible.set(goal != null);
        if (goal != null) {
            double fixedComparisonValue = checkValue - goal.getValue();
            mTrendPositive = fixedComparisonValue >= 0;
            // Nothing is left once the target is passed. Example: target 10000 and 7500 steps
            // gives 2500 remaining and 75 %; 12000 steps gives 0 remaining and 120 %.
            mComparisonValue = fixedComparisonValue > 0 ? 0 : Math.abs(fixedComparisonValue);
            Log.d(TAG, "showDaylyGoalCard: " + getPercentForDayly(goal.getValue(), checkValue));
            mGoalProgress.set(getPercentForDayly(goal.getValue(), checkValue));
        }
    }

    /**
     * Renders a tile without a goal: the comparison is the change against the earlier value, or
     * the earlier value itself when there is no value today.
     */
    private void showNoneGoalCard(double checkValue, double comparisonValue) {
        mSetGoalVisible.set(false);
        // A comparison value of 0 is taken as "no earlier value", so the difference is 0 and no
        // trend is shown.
        double difference = comparisonValue == 0 ? 0 : comparisonValue - checkValue;
        // Example: earlier 80, today 78 gives difference 2, so 2 is shown and the trend is
        // positive, which selects the down icon. With no value today, the earlier value itself is
        // shown.
        mComparisonValue = mAddMeasurementVisible.get() ? comparisonValue : Math.abs(difference);
        // Heart rate never shows a trend, and neither does a tile still waiting for a measurement.
        mTrendVisible.set(!mAddMeasurementVisible.get() && difference != 0 && mMeasureType != MeasureType.HEARTRATE);
        mTrendPositive = difference >= 0;
        mGoalProgressVisible.set(false);
    }

    /**
     * goalRises is true when the goal tracks upwards (start below target). Otherwise the percentage is
     * inverted so that moving toward a lower target still counts up. When there is no start value,
     * startValue is 0 and becomes the lower bound.
     */
    private int getPercentValue(double startValue, double targetValue, double checkValue, boolean goalRises) {
        // Example: start 80, target 70, check 72 gives min 70, max 80 and round(2 × 100 / 10) =
        // 20, which is inverted to 80 because the goal falls. Start 0, target 10000, check 2500
        // gives 25. Values beyond the range give results below 0 or above 100.
        double min = Math.min(targetValue, startValue),
                max = Math.max(targetValue, startValue);
        int percent = (int) Math.round(((checkValue - min) * 100) / (max - min));
        return goalRises ? percent : 100 - percent;
    }

    /**
     * Integer truncation of the share of the target, e.g. 7499 of 10000 gives 74; there is no
     * upper cap.
     */
    private int getPercentForDayly(double goalValue, double trackedValue) {
        return (int) ((trackedValue * 100) / goalValue);
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, mMeasureType.getWhiteIcon());
    }

    /**
     * Both drawables are loaded first; the "bar" variants are used for date goals. Daily goals get
     * no trend icon, and a positive trend selects the down drawable.
     */
    public Drawable getTrendIcon(Context context) {
        Drawable drawableBarDown, drawableBar;
        drawableBarDown = mMeasureType.getGoalType() == 2 ? ContextCompat.getDrawable(context, R.drawable.ico_tendendy_down_bar)
                : ContextCompat.getDrawable(context, R.drawable.ico_tendency_down);
        drawableBar = mMeasureType.getGoalType() == 2 ? ContextCompat.getDrawable(context, R.drawable.ico_tendency_up_bar)
                : ContextCompat.getDrawable(context, R.drawable.ico_tendency_up);

        if (mMeasureType.getGoalType() == 1) {
            return null;
        } else if (mTrendPositive) {
            return drawableBarDown;
        } else {
            return drawableBar;
        }

    }

    public Drawable getGreyIcon(Context context) {
        return ContextCompat.getDrawable(context, mMeasureType.getGreyIcon());
    }

    /**
     * Formats the comparison value for the right side. Heart rate returns null. Calories and steps
     * use integer formatting, and several other types show "-" for zero or below. The unit is
     * added only to a real number.
     */
    public SpannableString getRightValue(Context context) {

        if (mMeasureType == MeasureType.HEARTRATE) {
            return null;
        }

        String value;
        if (mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.STEPS) {
            value = mComparisonValue != 0 ? StringUtils.toFormattedInteger(mComparisonValue) : "-";
        } else if (mMeasureType == MeasureType.WATER || mMeasureType == MeasureType.BODYFAT ||
                mMeasureType == MeasureType.MUSCLE || mMeasureType == MeasureType.BMI
                || mMeasureType == MeasureType.BP || mMeasureType == MeasureType.METABOLICRATE) {
            value = mComparisonValue > 0 ? StringUtils.getFormattedNumber(mComparisonValue) : "-";
        } else {
            value = StringUtils.getFormattedNumber(mComparisonValue);
        }
        // Stored before the set-goal check so targetGoalValue stays current even when the tile
        // shows empty text.
        targetGoalValue = value;
        if (mSetGoalVisible.get()) {
            return new SpannableString("");
        }
        String unit = value.equals("-") ? "" : mMeasureType.getUnit();

        return StringUtils.getSizeableTexts(context, value, R.dimen.font_size_measure_number, unit, R.dimen.font_size_measure_unit);
    }

    /**
     * Chooses the caption under the right value. Heart rate has none, a missing goal shows the
     * set-goal prompt, and otherwise the caption depends on the goal type.
     */
    public String getRightText(Context context) {

        if (mMeasureType == MeasureType.HEARTRATE) {
            return null;
        }
        if (mSetGoalVisible.get()) {
            return context.getResources().getString(R.string.valuecard_set_goal);
        }

        switch (mMeasureType.getGoalType()) {
            case 0:
                // For goal-less tiles a positive comparison reads as "last measurement" when there
                // is no value today, otherwise "since last measurement"; zero reads as no
                // measurement.
                return mComparisonValue > 0 ? context.getResources().getString(
                        mAddMeasurementVisible.get() ? R.string.valuecard_day_last_measurement : R.string.valuecard_day_since_last_measurement) : context.getResources().getString(R.string.valuecard_no_measurement);
            case 1:
                return context.getResources().getString(R.string.valuecard_goal_difference);
            case 2:
                // Fewer than 15 days are shown as days, including 0 and negative counts; exactly 1
                // uses the singular string.
                if (mGoalDateDays < 15) {
                    if(mGoalDateDays==1){
                        return ObsaniaApplication.getContext().getString(R.string.valuecard_goal_one_day_left);
                    }else {
                        return String.format(context.getResources().getString(R.string.valuecard_goal_days_left), mGoalDateDays);
                    }
                } else {
                    // Rounds to the nearest week, e.g. 20 days gives round(2.857) = 3 weeks and 15
                    // days gives 2; 70 or more days reach 10 weeks and switch to the smallest
                    // font.
                    int weeks = Math.round(mGoalDateDays / 7f);
                    if (weeks == 1) {
                        return context.getResources().getString(R.string.valuecard_goal_one_week_left);
                    } else {
                        if (weeks >= 10)
                            mRightTextSize.set(R.dimen.font_size_text_smallest);
                        return String.format(context.getResources().getString(R.string.valuecard_goal_weeks_left), weeks);
                    }
                }
        }
        return "";
    }

    @Override
    public int getCardType() {
        return 1;
    }

    /**
     * Empty while the add-measurement button is shown; otherwise the formatter builds the value,
     * with integer formatting for calories and steps.
     */
    public SpannableString getTodayValue(Context context) {
        if (mAddMeasurementVisible.get()) {
            return new SpannableString("");
        } else {
            MeasureTypeFormatter measureTyoeFormmater = new MeasureTypeFormatter(mMeasureType);
            return measureTyoeFormmater.constructSpannable(mTodayValue, mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.STEPS);
        }
    }

    public String getTodayText(Context context) {
        if (mMeasureType == MeasureType.BP) {
            // For blood pressure the label depends on whether a reading exists for the tracked
            // day, not on mTodayValue.
            BPDataTracking dataTrackingBP = BPHelper.getInstance().getTodayLastValue(todayDatetime);
            return dataTrackingBP != null ? context.getResources().getString(R.string.text_today) : context.getResources().getString(R.string.valuecard_no_measurement);

        } else {
            // Without a value, calories and heart rate say "no measurement" and other types invite
            // adding one. With a value, the label is "today" when the stored start-of-day matches
            // today's, otherwise the measurement label with the formatted date.
            return !mTodayValueVisible.get() ? context.getResources().getString(mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.HEARTRATE
                    ? R.string.valuecard_no_measurement : R.string.valuecard_add_measurement) :
                    "".concat(DateTime.now().withTimeAtStartOfDay().getMillis() == mTodayMillis
                            ? context.getResources().getString(R.string.valuecard_day_today)
                            : context.getResources().getString(R.string.valuecard_day_measurement) +
                            " " +
                            StringUtils.getFormattedDate(new DateTime(mTodayMillis), true));
        }

    }

    /**
     * The MAC address and room ID are stored before calling the listener so the screen it opens
     * can read them from ObsaniaUtility.
     */
    public void onMoreClick() {
        ObsaniaUtility.saveMacAddress(macAddress);
        ObsaniaUtility.setRoomID(roomID);
        mListener.onMoreClick(mMeasureType);
    }

    public void onDayFrontLayout() {
        Log.d(TAG, "onDayFrontLayout: ");
        mListener.onFrontLayout(mMeasureType);
    }

    /**
     * Posts the reorder dialog to the main looper and returns false, so the long click is not
     * consumed. Nothing happens when there is no dashboard context.
     */
    public boolean onDayFrontLongClickLayout(View view) {
        Log.d(TAG, "onDayFrontLongClickLayout: ");
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(() -> {
            if (ObsaniaUtility.getDashboardContext() != null) {
                Session session = Session.getInstance(ObsaniaUtility.getDashboardContext());
                List<DragValues> measureTypeActiveList = session.getReorderedActiveMeasureTypes();

                DialogFactory.showDialogForDragDropDashboardItems(ObsaniaUtility.getDashboardContext(), measureTypeActiveList, (which) -> {
                    Log.d(TAG, "onDayFrontLongClickLayout: which : " + which.size());
                    // The active list is cleared and rebuilt in the order chosen in the dialog,
                    // then committed, then the host is told through iValueCardInterface so it can
                    // redraw.
                    session.clearMesaureTypeActive();
                    for (int position = 0; position < which.size(); position++) {
                        session.setCardMesaureTypeActive(which.get(position).second);
                    }
                    session.commit(ObsaniaUtility.getDashboardContext());
                    iValueCardInterface.OnClickListener();
                }, null);

            }
        });
        return false;
    }

    /**
     * Shared by delete, share and export so each handler finds this tile's device and room in
     * ObsaniaUtility.
     */
    private void detailSave() {
        ObsaniaUtility.saveMacAddress(macAddress);
        ObsaniaUtility.setRoomID(roomID);
    }

    public void onDeleteClick() {
        detailSave();
        mListener.onDeleteTile();
    }

    public void onShareClick() {
        detailSave();
        mListener.onShareClick(mMeasureType);
    }

    public void onExportClick() {
        detailSave();
        mListener.onExportClick(mMeasureType);
    }

    /**
     * Passes the start-of-day millis so the new measurement is tied to this tile's day.
     */
    public void onAddMeasurementClick() {
        mListener.startNewMeasurement(mMeasureType, mTodayMillis);
    }

    private Handler handlerProgress;

    private ProgressDialog finalProgressDialog;

    /**
     * Needs a non-null dashboard context, which is why onRemoteClick checks it before calling.
     */
    private void showProgressBar() {
        finalProgressDialog = new ProgressDialog(ObsaniaUtility.getDashboardContext());
        finalProgressDialog.setMessage(ObsaniaUtility.getDashboardContext().getResources().getString(R.string.check_connection));
        finalProgressDialog.setCancelable(false);
        finalProgressDialog.show();
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public void hideProgress() {
        if (finalProgressDialog != null) {
            finalProgressDialog.dismiss();
            finalProgressDialog.hide();
            finalProgressDialog = null;
        }
    }


    /**
     * Opens the air detail screen in static mode (IS_STATIC_DETAIL true) with this tile's device
     * and room, without any Bluetooth step.
     */
    public void onDetailClick() {

        if (ObsaniaUtility.getDashboardContext() != null) {
            Intent intent = new Intent(ObsaniaUtility.getDashboardContext(), AirDetailActivityMVC.class);
            // The new-task flag lets the start work even when the stored context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("IS_STATIC_DETAIL", true);
            intent.putExtra("macAddress", macAddress);
            intent.putExtra("roomID", roomID);
            ObsaniaUtility.getDashboardContext().startActivity(intent);
        }


    }

    /**
     * Opens the live air detail screen after authenticating with the device. It does nothing for a
     * missing or deleted room. Without a Bluetooth connection it shows a popup; with night mode on
     * it asks for confirmation first.
     */
    public void onRemoteClick() {
        RoomModelTracking roomModelTracking = ATHelper.getInstance().getRoomModelTrackingFromRoomID(this.roomID);
        if (!(roomModelTracking == null || roomModelTracking.getIsDeleted())) {
            if (ObsaniaUtility.isBluetoothConnected()) {
                boolean isNightModOn = Options.getBoolean(ObsaniaApplication.getContext(), "NMODE_MAC-" + macAddress, false);
                // With night mode off it arms a 7 second timeout, shows progress and sends the
                // auth command. Whichever of timeout and success comes first clears
                // handlerProgress, and the other then does nothing.
                if (!isNightModOn) {


                    // Give up waiting for the device after 7 seconds
                    handlerProgress = new Handler(Looper.getMainLooper());
                    // When the timeout fires it nulls the handler first, so a late success or
                    // failure callback does not open the screen or show a second dialog.
                    handlerProgress.postDelayed(() -> {
                        handlerProgress = null;
                        hideProgress();
                        if (ObsaniaUtility.getDashboardContext() != null)
                            DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(), null);

                    }, 7000L);
                    finalProgressDialog = null;

                    if (ObsaniaUtility.getDashboardContext() != null) {
                        finalProgressDialog = new ProgressDialog(ObsaniaUtility.getDashboardContext());
                        showProgressBar();
                    }

                    // The connection is looked up by MAC address through BleConnectionManager and
                    // passed to AirConnectHelper with the result callback.
                    AirConnectHelper.writeAuthCommand(BleConnectionManager.getInstance(ObsaniaApplication.getContext()).getConnection(macAddress), new ISuccessCallback() {
                        @Override
                        public void onSuccess() {
                            // A null handler means the timeout already fired and showed the error,
                            // so a late success is dropped.
                            if (handlerProgress == null) {
                                return;
                            }
                            handlerProgress.removeCallbacksAndMessages(null);
                            handlerProgress = null;

                            // Dismissal is posted to the main looper so the dialog is touched on
                            // the UI thread whatever thread runs the callback.
                            Handler uiHandler = new Handler(Looper.getMainLooper());
                            uiHandler.post(() -> {
                                hideProgress();
                            });
                            if (ObsaniaUtility.getDashboardContext() != null) {
                                Intent intent = new Intent(ObsaniaUtility.getDashboardContext(), AirDetailActivityMVC.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("IS_STATIC_DETAIL", false);
                                intent.putExtra("macAddress", macAddress);
                                intent.putExtra("roomID", roomID);
                                ObsaniaUtility.getDashboardContext().startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Log.e("error auth", t.getMessage() + "");
                            // Acts only while the timeout is still pending, so timeout and failure
                            // never both show the connection dialog.
                            if(handlerProgress != null) {
                                handlerProgress.removeCallbacksAndMessages(null);
                                handlerProgress = null;
                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                uiHandler.post(() -> {
                                    hideProgress();
                                    DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(), null);
                                });
                            }
                        }
                    });
                } else {
                    // Night mode on: a confirmation dialog must be accepted before authenticating,
                    // and this path sets up no timeout handler or progress dialog.
                    DialogFactory.showTwoButtonDialog(ObsaniaUtility.getDashboardContext(), ObsaniaUtility.getDashboardContext().getResources().getString(R.string.text_hint),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.notic_nightmode_on),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.dialog_ok),
                            ObsaniaUtility.getDashboardContext().getResources().getString(R.string.button_not_no), (d, w) -> {
                                // After confirmation the auth command is sent; here success always
                                // opens the detail screen through the application context.
                                AirConnectHelper.writeAuthCommand(BleConnectionManager.getInstance(ObsaniaUtility.getDashboardContext()).getConnection(macAddress), new ISuccessCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (handlerProgress != null) {
                                            handlerProgress.removeCallbacksAndMessages(null);
                                            handlerProgress = null;
                                        }

                                        Handler uiHandler = new Handler(Looper.getMainLooper());
                                        uiHandler.post(() -> {
                                            hideProgress();
                                        });
                                        Intent intent = new Intent(ObsaniaApplication.getContext(), AirDetailActivityMVC.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("IS_STATIC_DETAIL", false);
                                        intent.putExtra("macAddress", macAddress);
                                        intent.putExtra("roomID", roomID);
                                        ObsaniaApplication.getContext().startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        Log.e("error auth", t.getMessage() + "");
                                        Handler uiHandler = new Handler(Looper.getMainLooper());
                                        uiHandler.post(() -> {
                                            hideProgress();
                                            if (ObsaniaUtility.getDashboardContext() != null)
                                                DialogFactory.showBluetoothConnectionDialog(ObsaniaUtility.getDashboardContext(), null);
                                        });
                                        // The timeout handler is cleared after the error dialog
                                        // has been posted.
                                        if(handlerProgress != null) {
                                            handlerProgress.removeCallbacksAndMessages(null);
                                            handlerProgress = null;
                                        }
                                    }
                                });
                            }, null);
                }

            } else {
                // Without a Bluetooth connection the popup appears after 1500 ms; the Handler uses
                // the looper of the thread that handles the click.
                Handler h = new Handler();
                int delay = 1500;
                h.postDelayed(() -> {
                    DialogFactory.showCustomBluetoothPopup(ObsaniaUtility.getDashboardContext());
                }, delay);

            }
        }
    }

    /**
     * Hands goal creation to the listener with this tile's type.
     */
    public void onAddGoalClick() {
        mListener.startGoal(mMeasureType);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: two flags, type ordinal or -1, value, day
     * millis, comparison, days left and trend as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAddMeasurementVisible, flags);
        dest.writeParcelable(mSetGoalVisible, flags);
        dest.writeInt(mMeasureType == null ? -1 : mMeasureType.ordinal());
        dest.writeDouble(mTodayValue);
        dest.writeLong(mTodayMillis);
        dest.writeDouble(mComparisonValue);
        dest.writeInt(mGoalDateDays);
        dest.writeByte((byte) (mTrendPositive ? 1 : 0));
    }

    private static final UUID AIRDEVICE_READ_LIVE_DATA_CHAR = UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb");

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ValueDayCardItemPresenter> CREATOR = new Creator<ValueDayCardItemPresenter>() {
        @Override
        public ValueDayCardItemPresenter createFromParcel(Parcel in) {
            return new ValueDayCardItemPresenter(in);
        }

        @Override
        public ValueDayCardItemPresenter[] newArray(int size) {
            return new ValueDayCardItemPresenter[size];
        }
    };
}

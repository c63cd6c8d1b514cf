package de.obsania.connect.utils;

import android.text.SpannableString;
import android.text.TextUtils;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Builds spannables that show a value in one text size followed by its unit in another, both
 * passed to StringUtils.getSizeableTexts.
 */
public class MeasureTypeFormatter {

    @SuppressWarnings("unused")
    private static final String TAG = MeasureTypeFormatter.class.getSimpleName();

    private MeasureType mMeasureType;
    private int mValueSize;
    private int mUnitSize;

    public MeasureTypeFormatter(final MeasureType mt, int viewSize, int labelSize) {
        mMeasureType = mt;
        mValueSize = viewSize;
        mUnitSize = labelSize;
    }

    public MeasureTypeFormatter(final MeasureType mt) {
        // The defaults are dimen resource ids, not pixel sizes, and are passed through unchanged.
        this(mt, R.dimen.font_size_measure_number, R.dimen.font_size_measure_unit);
    }

    /**
     * format a {@link SpannableString} from a {@link String} without knowledge of value
     *
     * @param number string
     * @return string
     */
    public SpannableString constructSpannable(final String number) {
        // An empty number gets no unit, so a blank field shows no lone unit. A null number throws.
        String label = number.isEmpty() ? "" : mMeasureType.getUnit();
        return StringUtils.getSizeableTexts(ObsaniaApplication.getContext(), number, mValueSize, label, mUnitSize);
    }

    /**
     * {@link #constructSpannable(double, boolean)} without two decimals
     */
    public SpannableString constructSpannable(double value) {
        if (mMeasureType == MeasureType.SLEEP) {
            return buildSleepSpannable(value);
        }
        return constructSpannable(value, false);
    }

    /**
     * format a {@link SpannableString} from a double value
     *
     * @param value     double
     * @param useTwoDec use 2 decimal digits if true
     * @return string
     */
    public SpannableString constructSpannable(double value, boolean useTwoDec) {
        if (mMeasureType == MeasureType.SLEEP) {
            return buildSleepSpannable(value);
        }
        String difference;
        difference = useTwoDec ? StringUtils.getFormattedNumberWith2Dec(value) : StringUtils.getFormattedNumber(value);
        return constructSpannable(difference);
    }

    /**
     * sets canvas texts with a hours|minutes like design -> smaller number sizes
     *
     * @param sleepHours sleep duration in hours, the fraction is shown as minutes
     * @return a fancy spannable
     */
    public SpannableString buildSleepSpannable(final double sleepHours) {
        // The fractional hour becomes minutes. For example, 7.75 gives 7 hours and 45 minutes. The
        // cast truncates toward zero.
        int hours = (int) sleepHours;
        int minutes = (int) Math.round((sleepHours - hours) * 60);
        if (Math.abs(minutes) == 60) {
            hours += minutes / 60;
            minutes = 0;
        }
        return constructSleepSpannable(String.valueOf(hours), String.valueOf(minutes));
    }

    /**
     * combines hours and minutes, each followed by its unit
     *
     * @return hours and minutes spannable
     */
    private SpannableString constructSleepSpannable(String hours, String minutes) {
        // 1. element hours unit
        SpannableString h = StringUtils.getSizeableTexts(
                ObsaniaApplication.getContext(), hours, mValueSize,
                hours.isEmpty() ? "" : ObsaniaApplication.getStringFromRes(R.string.unit_hour),
                mUnitSize
        );
        // 2. element
        SpannableString m = StringUtils.getSizeableTexts(
                ObsaniaApplication.getContext(), minutes, mValueSize,
                minutes.isEmpty() ? "" : ObsaniaApplication.getStringFromRes(R.string.unit_minute),
                mUnitSize
        );

        // Hours always precede minutes. From buildSleepSpannable neither string is empty, so both
        // units are always shown.
        return new SpannableString(TextUtils.concat(h, m));
    }

    /**
     * Difference text between current value and set goal
     *
     * @param diff          difference value
     * @param absDifference true -> measurement unit, false -> percent
     * @return difference with its unit
     */
    public SpannableString constructGoalSpannable(String diff, boolean absDifference) {
        String customUnit = absDifference ? mMeasureType.getUnit() : "%"; // measurment unit or percent
        return StringUtils.getSizeableTexts(ObsaniaApplication.getContext(), diff, mValueSize, customUnit, mUnitSize);
    }

    public SpannableString constructSpannableWithCustomUnit(int value, String customUnit) {
        return constructSpannableWithCustomUnit(String.valueOf(value), customUnit);
    }

    /**
     * implements constructSpannable but with custom unit like %
     *
     * @param value value aligned
     * @param customUnit unit shown after the value
     * @return a big number and a small unit text -> 87,5%
     */
    public SpannableString constructSpannableWithCustomUnit(String value, String customUnit) {
        return StringUtils.getSizeableTexts(ObsaniaApplication.getContext(), value, mValueSize, customUnit, mUnitSize);
    }

    /**
     * constructs goal diff string with the remaining time until the given date
     *
     * @param difference target date
     * @return formatted string in the pattern [int] [week|day]s
     */
    public String getDateDiffString(DateTime difference) {
        // getStandardDays truncates partial days, and a past date gives a negative count.
        int durationInDays = (int) new Duration(DateTime.now(), difference).getStandardDays();
        String weeks_day = ObsaniaApplication.getContext().getString(R.string.text_day);

        // From 14 days on, the count is shown in whole weeks using integer division. For example,
        // 13 days stays "13", while 20 days becomes "2".
        if (durationInDays >= 14) {
            durationInDays /= 7;
            weeks_day = ObsaniaApplication.getContext().getString(R.string.text_weeks);
        }
        return String.valueOf(durationInDays)
                .concat(" ")
                .concat(weeks_day)
                .concat(" ")
                .concat(ObsaniaApplication.getContext().getString(R.string.detail_difference_goal));
    }

    public String getDateDiffString(long millis) {
        DateTime dt = new DateTime(millis);
        return getDateDiffString(dt);
    }
}

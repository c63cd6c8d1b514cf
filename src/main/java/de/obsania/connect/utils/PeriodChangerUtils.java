/*
 * Builds the labels for a period picker, each joining a localized period name with the date text
 * that getDateStringForPeriod produces for the given DateTime. It also decides whether stepping
 * one period forward would pass the current date. Entries built as SelectableItemPresenter carry
 * the ids DAY_ID to YEAR_ID, which getPeriodTypeFromId turns back into a PeriodType after a
 * selection.
 */
package de.obsania.connect.utils;

import android.content.Context;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.presenter.models.SelectableItemPresenter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PeriodChangerUtils {
    /**
     * Ids stored in each SelectableItemPresenter. getPeriodTypeFromId decodes the same values, so
     * both must change together.
     */
    private static final int DAY_ID = 0;
    private static final int WEEK_ID = 1;
    private static final int MONTH_ID = 2;
    private static final int YEAR_ID = 3;

    /**
     * The day entry comes first only when showDayPeriod is false, and the year entry comes last
     * only when showYearPeriod is true, so a list position does not always match the id. An item
     * is marked selected when its period equals currentPeriod.
     */
    public static List<SelectableItemPresenter> getCalendarItems(Context context, PeriodType currentPeriod, DateTime dateTime, boolean showDayPeriod, boolean showYearPeriod) {
        List<SelectableItemPresenter> itemsString = new ArrayList<>();

        if (!showDayPeriod) {
            itemsString.add(new SelectableItemPresenter(context.getString(R.string.filter_day) + " (" + getDateStringForPeriod(dateTime, PeriodType.DAY) + ")", DAY_ID, currentPeriod == PeriodType.DAY));
        }

        itemsString.add(new SelectableItemPresenter(context.getString(R.string.filter_week) + " (" + getDateStringForPeriod(dateTime, PeriodType.WEEK) + ")", WEEK_ID, currentPeriod == PeriodType.WEEK));
        itemsString.add(new SelectableItemPresenter(context.getString(R.string.filter_month) + " (" + getDateStringForPeriod(dateTime, PeriodType.MONTH) + ")", MONTH_ID, currentPeriod == PeriodType.MONTH));

        if (showYearPeriod) {
            itemsString.add(new SelectableItemPresenter(context.getString(R.string.filter_year) + " (" + getDateStringForPeriod(dateTime, PeriodType.YEAR) + ")", YEAR_ID, currentPeriod == PeriodType.YEAR));
        }
        return itemsString;
    }

    /**
     * Returns plain labels for week, month and year in that order, at positions 0, 1 and 2.
     * getCalendarItemsForAT puts a day label in front, which shifts these positions by one.
     */
    public static List<String> getCalendarItems(Context context, PeriodType currentPeriod, DateTime dateTime) {
        List<String> itemsString = new ArrayList<>();
        itemsString.add(context.getResources().getString(R.string.text_weeks) + " (" + getDateStringForPeriod(dateTime, PeriodType.WEEK) + ")");
        itemsString.add(context.getResources().getString(R.string.text_month) + " (" + getDateStringForPeriod(dateTime, PeriodType.MONTH) + ")");
        itemsString.add(context.getResources().getString(R.string.text_year) + " (" + getDateStringForPeriod(dateTime, PeriodType.YEAR) + ")");
        return itemsString;
    }

    public static List<String> getCalendarItemsForAT(Context context, PeriodType currentPeriod, DateTime dateTime) {
        List<String> itemsString = new ArrayList<>();
        itemsString.add(context.getResources().getString(R.string.text_day) + " (" + getDateStringForPeriod(dateTime, PeriodType.DAY) + ")");
        itemsString.add(context.getResources().getString(R.string.text_weeks) + " (" + getDateStringForPeriod(dateTime, PeriodType.WEEK) + ")");
        itemsString.add(context.getResources().getString(R.string.text_month) + " (" + getDateStringForPeriod(dateTime, PeriodType.MONTH) + ")");
        itemsString.add(context.getResources().getString(R.string.text_year) + " (" + getDateStringForPeriod(dateTime, PeriodType.YEAR) + ")");
        return itemsString;
    }

    /**
     * Compares the start of the next period with the start of today. For DAY, a dateTime of
     * yesterday gives today at midnight, which equals today's start, so the result is true. A
     * dateTime of today gives tomorrow, so the result is false. WEEK works the same way with seven
     * days. MONTH and YEAR compare only calendar fields, so any date in the current month or year
     * gives false. A PeriodType not listed here returns true.
     */
    public static boolean canGoForward(DateTime dateTime, PeriodType currentPeriod) {
        boolean canGoForward = false;
        switch (currentPeriod) {
            case DAY:
                DateTime dayDateTime = dateTime.withTimeAtStartOfDay().plusDays(1);
                canGoForward = dayDateTime.isBefore(DateTime.now().withTimeAtStartOfDay()) ||
                        dayDateTime.isEqual(DateTime.now().withTimeAtStartOfDay());
                break;
            case WEEK:
                DateTime weekDateTime = dateTime.withTimeAtStartOfDay().plusWeeks(1);
                canGoForward = weekDateTime.isBefore(DateTime.now().withTimeAtStartOfDay())
                        || weekDateTime.isEqual(DateTime.now().withTimeAtStartOfDay());
                break;
            case MONTH:
                DateTime monthDateTime = dateTime.withTimeAtStartOfDay().plusMonths(1);
                canGoForward = monthDateTime.getYear() < DateTime.now().getYear()
                        || (monthDateTime.getYear() == DateTime.now().getYear()
                        && monthDateTime.getMonthOfYear() <= DateTime.now().getMonthOfYear());
                break;
            case YEAR:
                DateTime yearDateTime = dateTime.withTimeAtStartOfDay().plusYears(1);
                canGoForward = yearDateTime.getYear() <= DateTime.now().getYear();
                break;
            default:
                canGoForward = true;
                break;
        }
        return canGoForward;
    }

    /**
     * For WEEK the range ends at DataPeriod's end date and starts six days earlier. If the start
     * day number is below the end day number, both days fall in one month and the month is written
     * once. For example, start day 3 and end day 9 give "3. - 9." followed by the end's month and
     * year. Otherwise the month changed inside the range, as with start day 28 and end day 3, and
     * the start's month is printed too. Month names follow the default locale, and an unlisted
     * period gives an empty string.
     */
    public static String getDateStringForPeriod(DateTime dateTime, PeriodType period) {
        switch (period) {
            case DAY:
                return dateTime.toString("d. MMMM yyyy");
            case WEEK:
                DateTime endDate = new DataPeriod(dateTime, PeriodType.WEEK).getEndDate();
                if (endDate.minusDays(6).getDayOfMonth() < endDate.getDayOfMonth()) {
                    return endDate.minusDays(6).toString("d. - ") + endDate.toString("d. MMM yyyy");
                } else {
                    return endDate.minusDays(6).toString("d. MMM - ") + endDate.toString("d. MMM yyyy");
                }
            case MONTH:
                return dateTime.toString("MMMM yyyy");
            case YEAR:
                return String.valueOf(dateTime.getYear());
        }
        return "";
    }

    /**
     * Any id outside DAY_ID to YEAR_ID falls back to DAY.
     */
    public static PeriodType getPeriodTypeFromId(int periodId) {
        switch (periodId) {
            case DAY_ID:
                return PeriodType.DAY;
            case WEEK_ID:
                return PeriodType.WEEK;
            case MONTH_ID:
                return PeriodType.MONTH;
            case YEAR_ID:
                return PeriodType.YEAR;
        }
        return PeriodType.DAY;
    }
}

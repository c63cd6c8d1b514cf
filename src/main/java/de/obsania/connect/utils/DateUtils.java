package de.obsania.connect.utils;

import android.text.format.DateFormat;

import de.obsania.connect.app.ObsaniaApplication;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateUtils
{
	private static final String TAG = "DateUtils";

	public static final String PATTERN_DM          = "dd.MMMM";
	public static final String PATTERN_DMY         = "dd.MMMM.yyyy";
	public static final String PATTERN_DMY_NUMBERS = "dd.MM.YYYY";
	public static final String PATTERN_DMY_NEW     = "dd MMMM yyyy";
	/**
	 * These patterns are computed once at class load from the 12/24-hour setting and are not
	 * updated if the setting changes later; the application context must be available by then.
	 */
	public static final String PATTERN_HHMM        = handleTimeSetting("HH:mm");

	public static final String PATTERN_DMYHM       = handleTimeSetting(PATTERN_DMY + " HH:mm");
	public static final String SYNC_PATTERN_DMYHM  = handleTimeSetting("dd/MM/yyyy, HH:mm");
	public static final String SYNC_PATTERN_DMHM   = handleTimeSetting("dd.MM, HH:mm");

	public static String getDateString(DateTime dateTime, String dateFormat)
	{
		// dateTime must be non-null.
		return dateTime.toString(DateTimeFormat.forPattern(dateFormat));
	}

	public static String getDateString(long date, String dateFormat)
	{
		return getDateString(new DateTime(date), dateFormat);
	}

	public static DateTime time(int hour, int minute)
	{
		// Seconds and milliseconds are kept from the current time.
		return DateTime.now().withHourOfDay(hour).withMinuteOfHour(minute);
	}

	/**
	 * Remove the seconds and milliseconds of a DateTime.
	 */
	public static DateTime setToStartOfMinute(DateTime dateTime)
	{
		return new DateTime(dateTime)
						.secondOfMinute().withMinimumValue()
						.millisOfSecond().withMinimumValue();
	}

	/**
	 * Remove the minutes, seconds and milliseconds of a DateTime.
	 */
	public static DateTime setToStartOfHour(DateTime dateTime)
	{
		return setToStartOfMinute(new DateTime(dateTime).minuteOfHour().withMinimumValue());
	}

	/**
	 * Remove the hours, minutes, seconds and milliseconds of a DateTime, the DateTime will be set to 00:00:00.
	 */
	public static DateTime setToStartOfDay(DateTime dateTime)
	{
		return setToStartOfHour(new DateTime(dateTime).hourOfDay().withMinimumValue());
	}

	/**
	 * Set the hours, minutes and seconds of a DateTime to their maximum, the DateTime will be set to 23:59:59.
	 */
	public static DateTime setToEndOfDay(DateTime dateTime)
	{
		// Milliseconds are set to their maximum as well, so the result is 23:59:59.999.
		return new DateTime(dateTime).hourOfDay().withMaximumValue()
						.minuteOfHour().withMaximumValue()
						.secondOfMinute().withMaximumValue()
						.millisOfSecond().withMaximumValue();
	}

	/**
	 * Set the DateTime to the start of the first day of its week.
	 */
	public static DateTime setToStartOfWeek(DateTime dateTime)
	{
		// Joda weeks are ISO weeks, so this is Monday at 00:00.
		return setToStartOfDay(dateTime.dayOfWeek().withMinimumValue());
	}

	/**
	 * Set the DateTime to the end of the last day of its week.
	 */
	public static DateTime setToEndOfWeek(DateTime dateTime)
	{
		return setToEndOfDay(dateTime.dayOfWeek().withMaximumValue());
	}

	/**
	 * Set time of the DateTime to the first DateTime of the month.
	 */
	public static DateTime setToStartOfMonth(DateTime dateTime)
	{
		return setToStartOfDay(new DateTime(dateTime).dayOfMonth().withMinimumValue());
	}

	/**
	 * Set time of the DateTime to the last DateTime of the month.
	 */
	public static DateTime setToEndOfMonth(DateTime dateTime)
	{
		return setToEndOfDay(new DateTime(dateTime).dayOfMonth().withMaximumValue());
	}

	/**
	 * Set time of the DateTime to the first DateTime of the year.
	 */
	public static DateTime setToStartOfYear(DateTime dateTime)
	{
		// Only the year of the input is used; the rest comes from the current time in the default
		// zone, then is moved to January 1, 00:00.
		return setToStartOfMonth(new DateTime().withYear(dateTime.getYear()).monthOfYear().withMinimumValue());
	}

	/**
	 * Set time of the DateTime to the last DateTime of the year.
	 */
	public static DateTime setToEndOfYear(DateTime dateTime)
	{
		return setToEndOfMonth(new DateTime().withYear(dateTime.getYear()).monthOfYear().withMaximumValue());
	}

	/**
	 * Returns a flag indicating whether this system uses a 24-hour clock.
	 */
	public static boolean is24Hour()
	{
		return DateFormat.is24HourFormat(ObsaniaApplication.getContext());
	}

	public static boolean isToday(DateTime dateTime)
	{
		return isSameDay(dateTime, DateTime.now());
	}

	public static boolean isSameDay(DateTime dateTimeA, DateTime dateTimeB)
	{
		// Null on either side gives false.
		return (dateTimeA != null && dateTimeB != null && dateTimeA.withTimeAtStartOfDay().isEqual(dateTimeB.withTimeAtStartOfDay()));
	}

	public static boolean isSameMonth(DateTime dateTimeA, DateTime dateTimeB)
	{
		return (dateTimeA != null && dateTimeB != null && (dateTimeA.getYear() == dateTimeB.getYear() && dateTimeA.getMonthOfYear() == dateTimeB.getMonthOfYear()));
	}

	/**
	 * Both bounds are inclusive; any null argument gives false.
	 */
	public static boolean isInRange(DateTime dateTime, DateTime start, DateTime end)
	{
		if (dateTime == null || start == null || end == null)
		{
			return false;
		}

		if (dateTime.isEqual(start) || dateTime.isEqual(end))
		{
			return true;
		}

		return dateTime.isAfter(start) && dateTime.isBefore(end);
	}

	/**
	 * True only when hour:minute is strictly earlier than now's hour and minute; an equal minute
	 * gives false.
	 */
	public static boolean isTimeBefore(DateTime now, int hour, int minute)
	{
		return (hour < now.getHourOfDay() || (hour == now.getHourOfDay() && minute < now.getMinuteOfHour()));
	}

	public static boolean isTimeBeforeNow(int hour, int minute)
	{
		return isTimeBefore(DateTime.now(), hour, minute);
	}

	/**
	 * Example: input 14:30 and target 09:00 gives the next day at 09:00. Seconds and millis are
	 * kept from the input.
	 */
	public static DateTime findNextPossibleDateSince(DateTime dateTime, int hour, int minute)
	{
		if (isTimeBefore(dateTime, hour, minute))
		{
			return dateTime.plusDays(1).withHourOfDay(hour).withMinuteOfHour(minute);
		}
		return dateTime.withHourOfDay(hour).withMinuteOfHour(minute);
	}

	/**
	 * day uses Joda numbering, 1 = Monday to 7 = Sunday. Example: input Friday (5) and day Monday
	 * (1) give diff −4, then 7 + (−4) = 3 days ahead. The same weekday counts only while its time
	 * is still ahead; else it is 7 days ahead.
	 */
	public static DateTime findNextPossibleDay(DateTime dateTime, int day, int hour, int minute)
	{
		int diff = (day - dateTime.getDayOfWeek());
		if (diff < 0 || (diff == 0 && isTimeBefore(dateTime, hour, minute)))
		{
			diff = 7 + diff;
		}

		DateTime nextPossibleDay = dateTime.plusDays(diff);

		return nextPossibleDay.withHourOfDay(hour).withMinuteOfHour(minute);
	}

	/**
	 * Truncates to whole minutes first. Example: 5,430,000 ms is 90.5 min, which becomes 90 min
	 * and then 1.5 h.
	 */
	public static double convertMillisToHours(long millis)
	{
		return TimeUnit.MILLISECONDS.toMinutes(millis) / 60.0;
	}

	/**
	 * The minute count is truncated. Example: 1.51 h is 90.6 min, which becomes 90 min and then
	 * 5,400,000 ms.
	 */
	public static long convertHoursToMillis(double timeInHours)
	{
		return TimeUnit.MINUTES.toMillis((long) (timeInHours * 60.0));
	}

	/**
	 * On a 12-hour clock, "HH:mm" becomes "hh:mm a". Every capital H is replaced, since replaceAll
	 * treats "H" as a regex for that letter.
	 */
	private static String handleTimeSetting(String format)
	{
		return is24Hour() ? format : format.concat(" a").replaceAll("H", "h");
	}
}

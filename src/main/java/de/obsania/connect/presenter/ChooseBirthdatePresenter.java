/*
 * Holds the birth date picked during onboarding, starting the picker at 1 January 1990 in the
 * default time zone. On Next it stores the date in the Session user and clears the stored
 * deviceType, so ChooseDevicePresenter shows the category list with the add-later option.
 */
package de.obsania.connect.presenter;

import de.obsania.connect.ui.views.CustomDatePicker;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ChooseBirthdatePresenter extends OnboardingPresenter {
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Calls getStartDate three times; each call gives the same calendar date.
	 */
	public ChooseBirthdatePresenter(OnboardingNavigator navigator) {
		super(navigator);
		mYear = getStartDate().getYear();
		// Joda months are 1-based, so January is 1 here and must stay 1-based through withDate.
		mMonth = getStartDate().getMonthOfYear();
		mDay = getStartDate().getDayOfMonth();
	}

	/**
	 * Returns midnight on 1 January 1990 in the default zone.
	 */
	public DateTime getStartDate() {
		DateTimeZone timeZone = DateTimeZone.getDefault();
		LocalDateTime local = new LocalDateTime("1990-01-01", timeZone);    //YYYY-MM-DD or YYYY-MM-DDTHH:mm

		// Checks if DST starts
		if (timeZone.isLocalDateTimeGap(local)) {
			local = local.plusHours(1);
		}
		return local.toDateTime();
	}

	public CustomDatePicker.OnDateChangedListener onDateChanged() {
		return (year, month, dayOfMonth) -> {
			mYear = year;
			mMonth = month;
			mDay = dayOfMonth;
		};
	}

	public void onNextClick() {
		Options.setBoolean(getContext(), "isFirstTimeOnboarding", true);
		Options.setSerializable(getContext(), "deviceType", null);

		Session session = Session.getInstance(getContext());

		// withDate keeps the current time of day and replaces only the year, month and day.
		session.getUser().setBirthDate(DateTime.now().withDate(mYear, mMonth, mDay));
		session.commit(getContext());

		mNavigator.onChooseDeviceClick();
	}
}

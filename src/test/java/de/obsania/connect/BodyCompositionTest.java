/*
 * Checks the values StatisticDetailPresenter derives for the session user: goal ranges, the 1-9
 * classification with its description, and the calorie allowance. user edits the session user's
 * age, sex and height in place, and each helper builds a fresh presenter afterwards. showValue
 * adds one Tracking to the presenter's data and fires the position listener as the chart would.
 * barValue switches to bar mode, adds the value to the day data and reads the comparison text.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;

import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.utils.MeasureTypeFormatter;
import de.obsania.connect.utils.Session;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The body values the statistics detail screen derives: optimal ranges, the 1-9 classification, the calorie allowance. */
public class BodyCompositionTest extends AppTest {

    @Test
    public void bmiIsPlacedAgainstTheOptimalRangeOfTheUsersAge() {
        user(30, true, 180);
        StatisticDetailPresenter detail = showValue(MeasureType.BMI, 22.5);
        // 30 years: 20-25
        assertEquals("20-25", detail.mGoalValue.get().toString());
        // 22.5 lies inside 20-25, which gives the middle class 5 and the normal description.
        assertEquals(5, detail.mOptimalValue.get());
        assertEquals("Your BMI is normal", detail.mOptimalValueDescription.get());

        // 25.5, just above the top of 20-25, gives 7; 40 gives 9; 17, below the range, gives 2
        // with the low text; 10 gives 1.
        assertEquals(7, showValue(MeasureType.BMI, 25.5).mOptimalValue.get());
        assertEquals(9, showValue(MeasureType.BMI, 40).mOptimalValue.get());
        StatisticDetailPresenter low = showValue(MeasureType.BMI, 17);
        assertEquals(2, low.mOptimalValue.get());
        assertEquals("Your BMI is low", low.mOptimalValueDescription.get());
        assertEquals(1, showValue(MeasureType.BMI, 10).mOptimalValue.get());
        // an empty value leaves the classification unset
        assertEquals(0, showValue(MeasureType.BMI, 0).mOptimalValue.get());

        // At 70 years the optimal BMI range moves up to 24-29.
        user(70, true, 180);
        assertEquals("24-29", showValue(MeasureType.BMI, 26).mGoalValue.get().toString());
    }

    @Test
    public void bodyValuesHaveRangesBySexAndAge() {
        // A 45-year-old woman gets other fat, water and muscle ranges than the 25-year-old man
        // below.
        user(45, false, 165);
        StatisticDetailPresenter fat = showValue(MeasureType.BODYFAT, 35);
        assertEquals("23-34%", fat.mGoalValue.get().toString());
        assertEquals("Your body fat is high", fat.mOptimalValueDescription.get());
        assertEquals("45-60%", showValue(MeasureType.WATER, 50).mGoalValue.get().toString());
        assertEquals("24-30%", showValue(MeasureType.MUSCLE, 27).mGoalValue.get().toString());

        user(25, true, 180);
        assertEquals("8-20%", showValue(MeasureType.BODYFAT, 15).mGoalValue.get().toString());
        assertEquals("50-65%", showValue(MeasureType.WATER, 55).mGoalValue.get().toString());
        // weight: the BMI range at this height, 20 x 1.8² to 25 x 1.8²
        assertEquals(4, showValue(MeasureType.WEIGHT, 65).mOptimalValue.get());
        // At 1.8 m the range works out to 64.8 (20 x 3.24) to 81.0 (25 x 3.24) kg. 65 lies just
        // inside its low end and gets 4; 81.5 lies just above its top and gets 7.
        assertEquals(7, showValue(MeasureType.WEIGHT, 81.5).mOptimalValue.get());
    }

    @Test
    public void calorieAllowanceGrowsWithMuscleMassAndActivity() {
        User user = user(40, true, 180);
        user.setWeight(80);
        user.setMusclePercent(40);
        user.setAthleticState(3);
        // (370 + 21.6 x 80 kg x 40 %) x 1.55
        assertEquals(allowance(1644.86), barValue(MeasureType.METABOLICRATE));
        user.setAthleticState(0);
        // Athletic state 0 gives 1273.44, which is 1061.2 times 1.2.
        assertEquals(allowance(1273.44), barValue(MeasureType.METABOLICRATE));
        user.setMusclePercent(0);
        // Without a muscle percentage the screen shows "-" instead of the bare 370 base times the
        // factor.
        assertEquals("-", barValue(MeasureType.METABOLICRATE));
    }

    /**
     * Builds the expected text with the same formatter and font sizes the screen uses, so the
     * assertion does not depend on number format or unit text.
     */
    private static String allowance(double kcal) {
        return new MeasureTypeFormatter(MeasureType.METABOLICRATE, R.dimen.font_size_measure_number,
                R.dimen.font_size_measure_unit).constructSpannable(kcal, true).toString();
    }

    private static User user(int age, boolean male, int heightInCm) {
        User user = Session.getInstance(RuntimeEnvironment.getApplication()).getUser();
        // age x 365 days ignores leap days and falls a few days short of the birthday. The extra
        // 30 days makes sure the user has reached the full age; for 30 years, that is 10980 + 30
        // days.
        user.setBirthDate(DateTime.now().minusDays(age * 365 + 30));
        user.setIsMale(male);
        user.setHeightInCm(heightInCm);
        return user;
    }

    /** The detail screen's presenter after the chart moved to a value of the given type. */
    private static StatisticDetailPresenter showValue(MeasureType type, double value) {
        StatisticDetailPresenter detail = presenter(type);
        // The value is dated two days back, which lies within the week period the presenter is
        // built with.
        Tracking tracking = new Tracking(DateTime.now().minusDays(2), type, value);
        detail.mData.add(tracking);
        detail.setPositionChangedListener().onPositionChanged(tracking, 0);
        return detail;
    }

    /** The comparison text of the detail screen in bar mode for a day with data. */
    private static String barValue(MeasureType type) {
        StatisticDetailPresenter detail = presenter(type);
        detail.mChartMode.set(StatisticDetailPresenter.CHART_MODE_BAR);
        // Bar mode reads the day data, so the value is dated today. The value 1 itself plays no
        // part, since the allowance comes from the user.
        Tracking tracking = new Tracking(DateTime.now(), type, 1);
        detail.mDayData.add(tracking);
        detail.setPositionChangedListener().onPositionChanged(tracking, 0);
        return detail.mComparisonValue.get().toString();
    }

    private static StatisticDetailPresenter presenter(MeasureType type) {
        return new StatisticDetailPresenter(RuntimeEnvironment.getApplication(), type,
                new DataPeriod(DateTime.now(), PeriodType.WEEK), DateTime.now().getMillis(), null, null);
    }
}

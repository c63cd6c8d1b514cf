/*
 * Builds the rows of the records list: when the presenter is created it reads the stored weight
 * and step records from the session and turns each one that exists into one row in mItems.
 * setRecordItems formats the high and low values with their unit, a day label and the record date,
 * and capitalizes the labels. It falls back to " - " placeholders when a date is missing or a
 * value is zero. Step rows also carry the summed step count from ValueCardLogic, while weight rows
 * pass empty strings and zero in those slots.
 */
package de.obsania.connect.presenter;

import androidx.databinding.ObservableArrayList;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.Record;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.OptionsRecordType;
import de.obsania.connect.presenter.models.OptionsRecordsRowPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;

import org.joda.time.DateTime;

public class OptionsRecordsPresenter extends MVPPresenter {

    /**
     * Observable so bound views see rows as they are added; after creation it holds zero to two
     * rows, weight first and then steps.
     */
    public ObservableArrayList<OptionsRecordsRowPresenter> mItems = new ObservableArrayList<>();

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();

        // Cleared first so that running creation again rebuilds the list instead of appending
        // duplicate rows.
        mItems.clear();

        Session session = Session.getInstance(ObsaniaApplication.getContext());

        Record recordWeight = session.getRecordForMeasureType(MeasureType.WEIGHT);
        String stringWeight = ObsaniaApplication.getStringFromRes(R.string.weight_record);
        String stringHighRecord = ObsaniaApplication.getStringFromRes(OptionsRecordType.HIGHESTWEIGHT.getTitle());
        String stringLowRecord = ObsaniaApplication.getStringFromRes(OptionsRecordType.LOWESTWEIGHT.getTitle());


        if (recordWeight != null) {
            // Weight has no total, so the total label and value are empty and the total is 0; the
            // labels go in the order low label, title, high label.
            setRecordItems(recordWeight.getHighValue(), recordWeight.getLowValue(), MeasureType.WEIGHT, recordWeight.getHighRecordDate(), recordWeight.getLowRecordDate(), stringLowRecord, stringWeight, stringHighRecord, "", "", 0L);
        }

        Record recordSteps = session.getRecordForMeasureType(MeasureType.STEPS);

        // The cast drops any fraction of the summed value, e.g. 12345.9 becomes 12345, before it
        // is shown and passed on as stepsTotal.
        long stepsTotal = (long) ValueCardLogic.getAllSum(MeasureType.STEPS);
        String stringSteps = ObsaniaApplication.getStringFromRes(R.string.steps_records);
        // The trailing space separates the label from the value text.
        String stringTotalSteps = ObsaniaApplication.getStringFromRes(R.string.total_steps) + " ";
        String stringStepsTotalTemp = stepsTotal + " " + getRecordUnit(MeasureType.STEPS);
        String stringStepsHigh = ObsaniaApplication.getStringFromRes((OptionsRecordType.MOSTSTEPS.getTitle()));
        String stringStepsLow = ObsaniaApplication.getStringFromRes((OptionsRecordType.FEWESTSTEPS.getTitle()));


        if (recordSteps != null) {
            setRecordItems(recordSteps.getHighValue(),
                    recordSteps.getLowValue(),
                    MeasureType.STEPS,
                    recordSteps.getHighRecordDate(),
                    recordSteps.getLowRecordDate(),
                    stringStepsLow,
                    stringSteps,
                    stringStepsHigh,
                    stringTotalSteps,
                    stringStepsTotalTemp,
                    stepsTotal);
        }
    }

    void setRecordItems(double highestValue,
            double lowestValue,
            MeasureType measureType,
            DateTime recordHighDate,
            DateTime recordLowDate,
            String stringRecordLow,
            String stringRecord,
            String stringRecordHigh,
            String stringAllSteps,
            String stringAllStepsValue,
            long stepsTotal) {


        String dayText = ObsaniaApplication.getStringFromRes(R.string.valuecard_day_measurement);
        // Each value text is the formatted number, a space, the unit, two spaces and the day
        // label, then a line break and the date as "dd MMMM yyyy"; both lines are capitalized
        // separately.
        String dayValueTextHigh = StringUtils.capitalizeWord(StringUtils.getFormattedNumber(highestValue) + " " + getRecordUnit(measureType) + "  " + dayText) + "\n" + StringUtils
                .capitalizeWord(DateUtils.getDateString(recordHighDate, "dd MMMM yyyy"));
        String dayValueTextLow = StringUtils.capitalizeWord(StringUtils.getFormattedNumber(lowestValue) + " " + getRecordUnit(measureType) + "  " + dayText) + "\n" + StringUtils
                .capitalizeWord(DateUtils.getDateString(recordLowDate, "dd MMMM yyyy"));
        stringRecordLow = StringUtils.capitalizeWord(stringRecordLow);
        stringRecordHigh = StringUtils.capitalizeWord(stringRecordHigh);
        stringRecord = StringUtils.capitalizeWord(stringRecord);


        // Real values are shown only when both dates exist and both values are nonzero; e.g. a
        // lowest value of 0.0 sends the whole row to the placeholder branch even when the high
        // value is set.
        if (recordHighDate != null && highestValue != 0.0 && recordLowDate != null && lowestValue != 0.0) {

            // Steps without Value
            if (stepsTotal == 0 && measureType == MeasureType.STEPS) {
                stringAllSteps = StringUtils.capitalizeWord(stringAllSteps);
                stringAllStepsValue = " - ";
                dayValueTextLow = " - ";
                dayValueTextHigh = " -  ";
                mItems.add(new OptionsRecordsRowPresenter(stringRecordLow, dayValueTextLow, stringRecordHigh, dayValueTextHigh, stringRecord, stringAllSteps, stringAllStepsValue,
                        measureType));
                // Returning here prevents the row from being added a second time below.
                return;
            }

            stringAllSteps = StringUtils.capitalizeWord(stringAllSteps);
            stringAllStepsValue = StringUtils.capitalizeWord(stringAllStepsValue);
            mItems.add(new OptionsRecordsRowPresenter(stringRecordLow, dayValueTextLow, stringRecordHigh, dayValueTextHigh, stringRecord, stringAllSteps, stringAllStepsValue,
                    measureType));

        } else {

            // The same placeholders as the zero-steps case, so an incomplete record still yields
            // one row with its labels.
            stringAllSteps = StringUtils.capitalizeWord(stringAllSteps);
            stringAllStepsValue = " - ";
            dayValueTextLow = " - ";
            dayValueTextHigh = " -  ";
            mItems.add(new OptionsRecordsRowPresenter(stringRecordLow, dayValueTextLow, stringRecordHigh, dayValueTextHigh, stringRecord, stringAllSteps, stringAllStepsValue,
                    measureType));
        }
    }

    /**
     * Steps take their unit text from a string resource; every other type uses the unit defined on
     * the enum.
     */
    private String getRecordUnit(MeasureType measureType) {
        if (measureType == MeasureType.STEPS) {
            return getContext().getString(R.string.records_steps);
        }

        return measureType.getUnit();
    }

}

/*
 * Keeps a start and end date for one measure and period type, lets the user change either bound
 * through a date picker, and exports that range as a CSV file to share. The constructor sets the
 * range to the month ending at the current minute. Both click handlers set mIsStartDate before
 * showing their dialog, and the shared listener reads that flag to decide which bound the chosen
 * day replaces and how its time is set. onExportClick hands shareCsv to ShareHelper, and shareCsv
 * writes the file on a background loader and then shares the uri, shows a no-data dialog, or shows
 * an error toast.
 */
package de.obsania.connect.presenter;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.BR;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.templates.DecimalPlacesInputFilter;
import de.obsania.connect.utils.CsvExporter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ShareHelper;

import java.util.Calendar;

import org.joda.time.DateTime;

public class ExportPresenter extends MVPPresenter {

    private static final String TAG = ExportPresenter.class.getSimpleName();
    /**
     * Loader id passed to doInBackground for the CSV export task.
     */
    private static final int LOADER_ID_CSV = 3;

    /**
     * Drives the progress indicator: set true before the export starts and false again on both
     * success and error.
     */
    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    private DateTime mStartDate;
    private DateTime mEndDate;
    private DateTime mCurrentDate;
    private MeasureType mMeasureType;
    private PeriodType mPeriodType;

    /**
     * mPendingDate is the working value for the bound being edited, and mIsStartDate tells the
     * shared listener which bound the next onDateSet writes.
     */
    private DateTime mPendingDate;
    private boolean mIsStartDate = true;
    /**
     * onDateSet replaces only the year, month and day of this calendar, so its time of day is
     * whatever it held when a click handler last fetched it.
     */
    Calendar mCalendar = Calendar.getInstance();


    public ExportPresenter(MeasureType measureType, long currentTime,
                           ABaseFragment.OnKeyboardCloseListener closeListener,
                           AddExportNavigator listener, PeriodType periodType) {
        super();
        this.mMeasureType = measureType;
        this.mPeriodType = periodType;
        mCalendar = Calendar.getInstance();

        // Uses today's date with the current hour and minute and then truncates to the minute; at
        // 14:37:52 this gives 14:37.
        mCurrentDate = new DateTime(mCalendar.getTimeInMillis())
                .withHourOfDay(DateTime.now().getHourOfDay())
                .withMinuteOfHour(DateTime.now().getMinuteOfHour());

        mCurrentDate = DateUtils.setToStartOfMinute(mCurrentDate);
        mEndDate = mCurrentDate;
        // The default range is one month back from now; Joda clamps short months, so an end of 31
        // March gives a start on the last day of February.
        mStartDate = mCurrentDate.minusMonths(1);
        mPendingDate = mCurrentDate;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Bindable
    public String getStartDate() {
        return DateUtils.getDateString(mStartDate, "dd.MMMM.yyyy");
    }
    @Bindable
    public String getEndDate() {
        return DateUtils.getDateString(mEndDate, "dd.MMMM.yyyy");
    }

    @Bindable
    public DecimalPlacesInputFilter getInputFilter() {
        // Steps allow no decimal places and every other measure type allows one.
        return new DecimalPlacesInputFilter(mMeasureType == MeasureType.STEPS ? 0 : 1);
    }

    /**
     * The dialog opens on today rather than the stored start, and its max date keeps the start
     * from passing the end; the real change arrives later in the listener.
     */
    public void onStartDateClicked() {
        mPendingDate = mStartDate;
        mIsStartDate = true;

        mCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), datePickerListner, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(mEndDate.getMillis());
        datePickerDialog.show();
        notifyPropertyChanged(BR.startDate);
    }

    public void onEndDateClicked() {
        mPendingDate = mEndDate;
        mIsStartDate = false;

        mCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), datePickerListner, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        // The end bound is held between the current start and the present moment.
        datePickerDialog.getDatePicker().setMinDate(mStartDate.getMillis());
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
        notifyPropertyChanged(BR.endDate);
    }

    public void onExportClick() {
        ShareHelper.startSharing(getContext(), this::shareCsv, null);
    }

    private void shareCsv() {
        mProgressVisible.set(true);
        // The export reads the current fields when the task runs, and a null uri means there was
        // no data for the range.
        doInBackground(LOADER_ID_CSV, () -> CsvExporter.writeNew(mMeasureType, mStartDate, mEndDate, mPeriodType))
                .addOnSuccess(uri -> {
                    mProgressVisible.set(false);
                    if (uri != null) {
                        Log.d(TAG, "exportCsv: " + uri);
                        ShareHelper.startCsvSharing(getContext(), uri);
                    } else {
                        // With no data the user gets a one-button dialog instead of a share sheet.
                        String title = ObsaniaApplication.getStringFromRes(R.string.text_error);
                        String description = getContext().getString(R.string.text_no_data);
                        String close = ObsaniaApplication.getStringFromRes(R.string.button_ok);
                        DialogFactory.showOneButtonDialog(getContext(), title, description, close, null);
                    }
                })
                .addOnError(e -> {
                    mProgressVisible.set(false);
                    e.printStackTrace();
                    Toast.makeText(getContext(), getContext().getString(R.string.csv_creation_error), Toast.LENGTH_SHORT).show();
                })
                .execute();
    }

    public interface AddExportNavigator {
        void onFinishClick();
    }

    /**
     * Shared by both dialogs, because mIsStartDate, set just before each dialog opens, selects the
     * branch.
     */
    DatePickerDialog.OnDateSetListener datePickerListner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            mCalendar.set(year, month, day);

            if (mIsStartDate) {
                // A start is moved to midnight so that the whole first day is included.
                mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                mCalendar.set(Calendar.MINUTE, 0);
                mCalendar.set(Calendar.SECOND, 0);
                mPendingDate = new DateTime(mCalendar.getTimeInMillis());
                mPendingDate = DateUtils.setToStartOfMinute(mPendingDate);
                mStartDate = mPendingDate;
                notifyPropertyChanged(BR.startDate);
            } else {
                Calendar currentDate = Calendar.getInstance();
                // A day before today is one in an earlier year, or in the same year with a lower
                // day of the year; e.g. picking 10 March on 15 March gives 10 March 23:59:59,
                // which is truncated to 23:59.
                if (mCalendar.get(Calendar.YEAR) < currentDate.get(Calendar.YEAR)
                        || (mCalendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                        && mCalendar.get(Calendar.DAY_OF_YEAR) < currentDate.get(Calendar.DAY_OF_YEAR))) {
                    mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    mCalendar.set(Calendar.MINUTE, 59);
                    mCalendar.set(Calendar.SECOND, 59);
                    mPendingDate = new DateTime(mCalendar.getTimeInMillis());
                    mPendingDate = DateUtils.setToStartOfMinute(mPendingDate);
                } else {
                    // When today is picked, the clock time kept in mCalendar from when the dialog
                    // opened is used, and the picker's max date does not allow anything later.
                    mPendingDate = new DateTime(mCalendar.getTimeInMillis());
                    mPendingDate = DateUtils.setToStartOfMinute(mPendingDate);
                }
                mEndDate = mPendingDate;
                notifyPropertyChanged(BR.endDate);
            }

        }
    };
}

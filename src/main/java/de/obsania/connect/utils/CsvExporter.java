/*
 * Builds a semicolon-separated CSV export of the session user's profile and stored measurements
 * for one measure type. It writes the export into the app's external documents folder and returns
 * a content URI for it. write and writeNew share one flow: check storage, build a user header and
 * a values header, add one user row, then let a measure-specific method append value rows tagged
 * with the values header id. writeNew also takes an end date and returns null when no value row
 * was added. writeCsvFile then emits each header followed by its matching rows, logs the written
 * lines and asks FileProvider for a shareable URI.
 */
package de.obsania.connect.utils;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.CsvLogic;
import de.obsania.connect.logic.models.csv.Csv;
import de.obsania.connect.logic.models.csv.CsvEntry;
import de.obsania.connect.logic.models.csv.Header;
import de.obsania.connect.logic.models.csv.Row;
import de.obsania.connect.logic.models.csv.TrackingCsvModel;
import de.obsania.connect.logic.models.csv.WeightScaleCsvModel;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CsvExporter
{
	private static final String TAG = "CsvExporter";

	/**
	 * Column delimiter: buildLine puts it after every entry and then drops the trailing one on
	 * each line.
	 */
	private static final String SEPARATOR = ";";

	/**
	 * Header ids link rows to headers. writeCsvFile prints, under each header, only the rows whose
	 * header id equals that header's id, so the user block always precedes the values block
	 * whatever order rows are added in.
	 */
	private static final int HEADER_ID_USER = 0;
	private static final int HEADER_ID_VALUES = 1;

	/**
	 * Joda pattern with the full month name, used only for the file name. Exports made on the same
	 * day therefore share a name, and the later one overwrites the earlier through
	 * FileOutputStream.
	 */
	private static final String DATE_FORMAT = "dd-MMMM-yyyy";
	/**
	 * Birthday column pattern, month first with slashes.
	 */
	private static final String DATE_FORMAT_BIRTHDAY = "MM/dd/YYYY";
    /**
     * Export timestamp in the user row is always 24-hour, unlike DateUtils.PATTERN_HHMM, which
     * follows the device clock setting.
     */
    private static final String DATE_PATTERN_EXPORT_TIME = "dd-MM-yyyy HH:mm";

    /**
     * The single %s receives the formatted current date from generateFileName.
     */
    private static final String FILE_NAME = "%s-obsania-connect.csv";

	/**
	 * Only static members exist, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private CsvExporter()
	{
	}

	/**
	 * Returns null without writing anything when measureType is null or external storage is not
	 * mounted. Otherwise it returns whatever writeCsvFile returns, which is also null on an I/O
	 * failure. Unlike writeNew, it writes the file even when no value row was added.
	 */
	public static Uri write(MeasureType measureType, DateTime startDate, PeriodType periodType)
	{
		if (measureType == null || !isStorageWritable())
		{
			Log.e(TAG, "write: measureType is null or storage is not writable");
			return null;
		}

		File file = new File(ObsaniaApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + generateFileName());

		// getUserRow reads this user's fields directly, so a session user must be available before
		// calling.
		User user = Session.getInstance(ObsaniaApplication.getContext()).getUser();
		// Both headers and the user row take the same isTrackerType flag, so the optional
		// step-size slot is decided the same way for header and user row.
		Header userHeader = getUserHeader(measureType.isTrackerType());
		Header valuesHeader = getValuesHeader(measureType.isTrackerType(), measureType);

		Csv csv = new Csv();
		csv.addHeader(userHeader);
		csv.addHeader(valuesHeader);

		csv = getUserRow(measureType.isTrackerType(), user, csv);

		// Each branch picks the row builder whose columns match the header chosen by
		// getValuesHeader. Any type that is not BP, AC or a tracker type falls through to the
		// weight-scale builder.
		if (measureType.equals(MeasureType.BP))
		{
			csv = getValueLinesForBPDevice(user, csv, startDate, periodType);
		}
		else if (measureType.equals(MeasureType.AC))
		{
			csv = getValueLinesForACDevice(user, csv, startDate);
		}
		else if (measureType.isTrackerType())
		{
			csv = getValueLinesTracker(user, csv);
		}
		else
		{
			csv = getValueLinesWeightScale(user, csv);
		}

		return writeCsvFile(file, csv);
	}

	/**
	 * Same flow as write, except that every row builder also receives an end date.
	 */
	public static Uri writeNew(MeasureType measureType, DateTime startDate, DateTime endDate, PeriodType periodType)
	{
		if (measureType == null || !isStorageWritable())
		{
			Log.e(TAG, "write: measureType is null or storage is not writable");
			return null;
		}

		File file = new File(ObsaniaApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + generateFileName());

		User user = Session.getInstance(ObsaniaApplication.getContext()).getUser();
		Header userHeader = getUserHeader(measureType.isTrackerType());
		Header valuesHeader = getValuesHeader(measureType.isTrackerType(), measureType);

		Csv csv = new Csv();
		csv.addHeader(userHeader);
		csv.addHeader(valuesHeader);

		csv = getUserRow(measureType.isTrackerType(), user, csv);

		if (measureType.equals(MeasureType.BP))
		{
			csv = getValueLinesForBPDeviceWithStartEndDates(user, csv, startDate, endDate, periodType);
		}
		else if (measureType.equals(MeasureType.AC))
		{
			csv = getValueLinesForACDeviceWithStartEndDate(user, csv, startDate, endDate);
		}
		else if (measureType.isTrackerType())
		{
			csv = getValueLinesTrackerWithStartEndDates(user, csv, startDate, endDate);
		}
		else
		{
			csv = getValueLinesWeightScaleWithStartEndDate(user, csv, startDate, endDate);
		}
		// getUserRow always adds exactly one row, so more than one row means at least one value
		// row was found. Otherwise null is returned and the file is never opened, the same result
		// callers get for a storage or I/O failure.
		if (csv.getRows().size() > 1)
		{
			return writeCsvFile(file, csv);
		}
		return null;
	}

	/**
	 * Writes the file, reads it back, and returns a FileProvider content URI, or null if an
	 * IOException occurs in either stage.
	 */
	private static Uri writeCsvFile(File file, Csv csv)
	{
		try
		{
			// The writer is closed at the end of this try block, which flushes the buffered text
			// before the file is read back below. The encoding is set explicitly to UTF-8.
			try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)))
			{
				List<Header> headers = csv.getHeaders();
				List<Row> rows = csv.getRows();

				// Output order is the user header line and its rows, then the values header line
				// and its rows. Rows are scanned once per header, so each row lands under the
				// header with its id, or nowhere if no header has that id.
				for (Header header : headers)
				{
					int id = header.getId();
					bw.write(buildLine(header.getEntries()));

					for (Row row : rows)
					{
						if (row.getHeaderId() != id)
						{
							continue;
						}
						bw.write(buildLine(row.getEntries()));
					}
				}
			}

			// Reads the finished file line by line only to log it at debug level. The reader uses
			// the platform default charset, which on Android is UTF-8.
			try (FileInputStream is = new FileInputStream(file))
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String line;

				while ( (line = reader.readLine()) != null)
				{
					Log.d(TAG, "writeCsvFile: " + line);
				}
			}

			// The authority is the package name plus .provider. FileProvider throws
			// IllegalArgumentException, which the IOException handler does not catch, if no
			// provider with that authority is declared or the file lies outside its configured
			// paths.
			return FileProvider.getUriForFile(ObsaniaApplication.getContext(), ObsaniaApplication.getContext().getPackageName() + ".provider", file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String generateFileName()
	{
		return String.format(FILE_NAME, DateUtils.getDateString(DateTime.now(), DATE_FORMAT));
	}

	/**
	 * The step-size title is used only for trackers; otherwise null is passed in that slot.
	 * getUserRow adds the step-size value only in the tracker case, at the same position.
	 */
	private static Header getUserHeader(boolean isTracker)
	{
		Header header = new Header(CsvExporter.HEADER_ID_USER);
		header.addAsEntries(ObsaniaApplication.getStringFromRes(R.string.csv_person), ObsaniaApplication.getStringFromRes(R.string.account_gender), ObsaniaApplication.getStringFromRes(R.string.account_birthday),
						ObsaniaApplication.getStringFromRes(R.string.account_size), ObsaniaApplication.getStringFromRes(R.string.account_activity_degree),
						isTracker ? ObsaniaApplication.getStringFromRes(R.string.account_step_size) : null, ObsaniaApplication.getStringFromRes(R.string.csv_date_of_export));
		return header;
	}

	/**
	 * Column titles per measure kind. Each list must keep the order and count of its matching row
	 * builder: 11 columns for trackers, 7 for BP, 5 for AC and 9 for weight scales.
	 */
	private static Header getValuesHeader(boolean isTracker, MeasureType measureType)
	{
		Header header = new Header(CsvExporter.HEADER_ID_VALUES);
		// The tracker flag is tested before the measure type, so a tracker type gets tracker
		// titles whatever else it equals.
		if (isTracker)
		{
			header.addAsEntries(ObsaniaApplication.getStringFromRes(R.string.csv_date), ObsaniaApplication.getStringFromRes(R.string.text_steps), ObsaniaApplication.getStringFromRes(R.string.detail_steps_distance),
							ObsaniaApplication.getStringFromRes(R.string.csv_energy_needed), ObsaniaApplication.getStringFromRes(R.string.detail_sleep_in_bed), ObsaniaApplication.getStringFromRes(R.string.csv_deep_sleep), ObsaniaApplication.getStringFromRes(R.string.csv_awake),
							ObsaniaApplication.getStringFromRes(R.string.csv_heartrate_average), ObsaniaApplication.getStringFromRes(R.string.csv_heartrate_min), ObsaniaApplication.getStringFromRes(R.string.csv_heartrate_max),
							ObsaniaApplication.getStringFromRes(R.string.csv_device));
		}
		else if (measureType.equals(MeasureType.BP))
		{
			header.addAsEntries(ObsaniaApplication.getStringFromRes(R.string.csv_date), ObsaniaApplication.getStringFromRes(R.string.csv_time), ObsaniaApplication.getStringFromRes(R.string.systolic),
							ObsaniaApplication.getStringFromRes(R.string.disystolic), ObsaniaApplication.getStringFromRes(R.string.pulse_rate), ObsaniaApplication.getStringFromRes(R.string.irregular_heart_beat),
							ObsaniaApplication.getStringFromRes(R.string.csv_device));
		}
		else if (measureType.equals(MeasureType.AC))
		{
			header.addAsEntries(ObsaniaApplication.getStringFromRes(R.string.csv_date), ObsaniaApplication.getStringFromRes(R.string.csv_time), ObsaniaApplication.getStringFromRes(R.string.pm_value), ObsaniaApplication.getStringFromRes(R.string.temperature),
							ObsaniaApplication.getStringFromRes(R.string.csv_device));
		}
		else
		{
			header.addAsEntries(ObsaniaApplication.getStringFromRes(R.string.csv_date), ObsaniaApplication.getStringFromRes(R.string.csv_time), ObsaniaApplication.getStringFromRes(R.string.text_weight), ObsaniaApplication.getStringFromRes(R.string.csv_bmi),
							ObsaniaApplication.getStringFromRes(R.string.csv_fat), ObsaniaApplication.getStringFromRes(R.string.csv_water), ObsaniaApplication.getStringFromRes(R.string.csv_muscle), ObsaniaApplication.getStringFromRes(R.string.csv_energy_day),
							ObsaniaApplication.getStringFromRes(R.string.csv_device));
		}
		return header;
	}

	/**
	 * Adds the single user row under HEADER_ID_USER. Only the tracker branch includes the step
	 * size, giving 7 values instead of 6.
	 */
	private static Csv getUserRow(boolean isTracker, User user, Csv csv)
	{
		if (isTracker)
		{
			csv.addAsRow(CsvExporter.HEADER_ID_USER, user.getFullName(), user.isMale() ? ObsaniaApplication.getStringFromRes(R.string.ob_gender_male) : ObsaniaApplication.getStringFromRes(R.string.ob_gender_female),
							DateUtils.getDateString(user.getBirthDate(), CsvExporter.DATE_FORMAT_BIRTHDAY), user.getHeightInCm(), user.getAthleticState(), user.getStepsize(),
							DateUtils.getDateString(DateTime.now(), CsvExporter.DATE_PATTERN_EXPORT_TIME));
		}
		else
		{
			csv.addAsRow(CsvExporter.HEADER_ID_USER, user.getFullName(), user.isMale() ? ObsaniaApplication.getStringFromRes(R.string.ob_gender_male) : ObsaniaApplication.getStringFromRes(R.string.ob_gender_female),
							DateUtils.getDateString(user.getBirthDate(), CsvExporter.DATE_FORMAT_BIRTHDAY), user.getHeightInCm(), user.getAthleticState(),
							DateUtils.getDateString(DateTime.now(), CsvExporter.DATE_PATTERN_EXPORT_TIME));
		}
		return csv;
	}

	/**
	 * The date range is handed to CsvLogic, which does any filtering. Rows are added in the order
	 * of the returned list.
	 */
	private static Csv getValueLinesTrackerWithStartEndDates(User user, Csv csv, DateTime startDate, DateTime endDate)
	{
		List<TrackingCsvModel> trackingCsvModelList = CsvLogic.getDailyStatisticDataForTrackersWithStartEndDates(user, startDate, endDate);
		for (TrackingCsvModel trackingCsvModel : trackingCsvModelList)
		{
			// Sleep values are rounded to two decimal places of an hour and then shown as h:mm by
			// getSleepString. A missing device leaves the last column empty.
			csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(trackingCsvModel.getDateTime(), DateUtils.PATTERN_DMY_NUMBERS), trackingCsvModel.getSteps(), trackingCsvModel.getDistance(), trackingCsvModel.getKcal(),
							getSleepString(MathUtils.round(trackingCsvModel.getSleepDuration(), 2)), getSleepString(MathUtils.round(trackingCsvModel.getDeepSleep(), 2)), getSleepString(MathUtils.round(trackingCsvModel.getAwake(), 2)), trackingCsvModel.getHeartrateAvg(), trackingCsvModel.getHeartrateMin(), trackingCsvModel.getHeartrateMax(), trackingCsvModel.getDevice() != null ? trackingCsvModel.getDevice().getDisplayName() : "");
		}
		return csv;
	}

    private static Csv getValueLinesTracker(User user, Csv csv)
    {
        List<TrackingCsvModel> trackingCsvModelList = CsvLogic.getDailyStatisticDataForTrackers(user);
        for (TrackingCsvModel trackingCsvModel : trackingCsvModelList)
        {
            csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(trackingCsvModel.getDateTime(), DateUtils.PATTERN_DMY_NUMBERS), trackingCsvModel.getSteps(), trackingCsvModel.getDistance(), trackingCsvModel.getKcal(),
                    getSleepString(MathUtils.round(trackingCsvModel.getSleepDuration(), 2)), getSleepString(MathUtils.round(trackingCsvModel.getDeepSleep(), 2)), getSleepString(MathUtils.round(trackingCsvModel.getAwake(), 2)), trackingCsvModel.getHeartrateAvg(), trackingCsvModel.getHeartrateMin(), trackingCsvModel.getHeartrateMax(), trackingCsvModel.getDevice() != null ? trackingCsvModel.getDevice().getDisplayName() : "");
        }
        return csv;
    }

	/**
	 * Loads every daily weight-scale entry and filters it here. Both bounds are exclusive, so an
	 * entry exactly at startDate or endDate is left out, unlike DateUtils.isInRange, which
	 * includes them.
	 */
	private static Csv getValueLinesWeightScaleWithStartEndDate(User user, Csv csv, DateTime startDate, DateTime endDate)
	{
		List<WeightScaleCsvModel> weightScaleCsvModelList = CsvLogic.getDailyStatisticDataForWeightScales(user);
		for (int i = 0; i < weightScaleCsvModelList.size(); i++)
		{
			WeightScaleCsvModel weightScaleCsvModel = weightScaleCsvModelList.get(i);
			if (startDate.isBefore(weightScaleCsvModel.getDateTime()) && endDate.isAfter(weightScaleCsvModel.getDateTime()))
			{
				// Measurements are rounded to two decimals. Date and time go in separate columns,
				// and the time follows the device's 12- or 24-hour setting through PATTERN_HHMM.
				csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(weightScaleCsvModel.getDateTime(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(weightScaleCsvModel.getDateTime(), DateUtils.PATTERN_HHMM), MathUtils.round(weightScaleCsvModel.getWeight(), 2),
								MathUtils.round(weightScaleCsvModel.getBmi(), 2), MathUtils.round(weightScaleCsvModel.getFat(), 2), MathUtils.round(weightScaleCsvModel.getWater(), 2),
								MathUtils.round(weightScaleCsvModel.getMuscle(), 2), MathUtils.round(weightScaleCsvModel.getEnergy(), 2), weightScaleCsvModel.getDevice() != null ? weightScaleCsvModel.getDevice().getDisplayName() : "");
			}
		}
		return csv;
	}

    /**
     * Adds every weight-scale entry for the user, with no date filter.
     */
    private static Csv getValueLinesWeightScale(User user, Csv csv)
    {
        List<WeightScaleCsvModel> weightScaleCsvModelList= CsvLogic.getDailyStatisticDataForWeightScales(user);
        for (int i = 0; i < weightScaleCsvModelList.size(); i++)
        {
            WeightScaleCsvModel weightScaleCsvModel = weightScaleCsvModelList.get(i);
            csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(weightScaleCsvModel.getDateTime(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(weightScaleCsvModel.getDateTime(), DateUtils.PATTERN_HHMM), MathUtils.round(weightScaleCsvModel.getWeight(), 2),
                                    MathUtils.round(weightScaleCsvModel.getBmi(), 2), MathUtils.round(weightScaleCsvModel.getFat(), 2), MathUtils.round(weightScaleCsvModel.getWater(), 2),
                                    MathUtils.round(weightScaleCsvModel.getMuscle(), 2), MathUtils.round(weightScaleCsvModel.getEnergy(), 2),
                    weightScaleCsvModel.getDevice() != null ? weightScaleCsvModel.getDevice().getDisplayName() : "");
        }
        return csv;
    }

	private static Csv getValueLinesForBPDeviceWithStartEndDates(User user, Csv csv, DateTime startDate, DateTime endDate, PeriodType periodType)
	{
		List<BPDataTracking> bpTrackingListForSelectedPeriod = BPHelper.getInstance().getTodayAllValuesWithStartEndDates(startDate, endDate);
		List<BPDataTracking> bPDataFilteredList = new ArrayList<>();
		// Keeps only the first reading for each DateTime that is equal by equals. Every candidate
		// is compared with all readings already kept, so the cost grows quadratically with list
		// size. Example: readings at 08:00, 08:00 and 09:00 give two rows.
		for (BPDataTracking bpDataTracking : bpTrackingListForSelectedPeriod)
		{
			boolean isContained = false;
			for (BPDataTracking bpDataTrackingFiltered : bPDataFilteredList)
			{
				if (bpDataTrackingFiltered.getDate().equals(bpDataTracking.getDate()))
				{
					isContained = true;
					break;
				}
			}
			if (isContained)
			{
				continue;
			}
			bPDataFilteredList.add(bpDataTracking);
		}
		if (bPDataFilteredList.size() > 0)
		{
			for (BPDataTracking bpDataTracking : bPDataFilteredList)
			{
				// Irregular heartbeat is written as YES or NO, and the device column uses
				// getDeviceId, or empty text when that is null.
				csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(bpDataTracking.getDate(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(bpDataTracking.getDate(), DateUtils.PATTERN_HHMM), bpDataTracking.getSystolic(),
								bpDataTracking.getDisystolic(), bpDataTracking.getPulse(), bpDataTracking.getIsIrregularHrtBeat() ? "YES" : "NO", bpDataTracking.getDeviceId() != null ? bpDataTracking.getDeviceId() : "");
			}
		}
		return csv;
	}

	private static Csv getValueLinesForBPDevice(User user, Csv csv, DateTime startDate, PeriodType periodType)
	{
		// Readings come from BPHelper for startDate and periodType with no deduplication. A null
		// or empty list adds no rows.
		List<BPDataTracking> bpTrackingList = BPHelper.getInstance().getTodayAllValues(startDate, periodType);
		if (bpTrackingList != null && bpTrackingList.size() > 0)
		{
			for (BPDataTracking bpDataTracking : bpTrackingList)
			{
				// Unlike the ranged variant, this writes the irregular-heartbeat flag as returned,
				// and the device column takes the id of the device object.
				csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(bpDataTracking.getDate(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(bpDataTracking.getDate(), DateUtils.PATTERN_HHMM), bpDataTracking.getSystolic(),
								bpDataTracking.getDisystolic(), bpDataTracking.getPulse(), bpDataTracking.getIsIrregularHrtBeat(), bpDataTracking.getDevice() != null ? bpDataTracking.getDevice().getId() : "");
			}
		}
		return csv;
	}

	private static Csv getValueLinesForACDeviceWithStartEndDate(User user, Csv csv, DateTime startDate, DateTime endDate)
	{
		// Rows are added only when the room id is nonzero. All values for that room are loaded and
		// kept only if strictly between startDate and endDate.
		if (ObsaniaUtility.getRoomID() != 0)
		{
			List<ATDataTracking> roomAirItems = ATHelper.getInstance().getAllValuesForRoomId(ObsaniaUtility.getRoomID());
			if (roomAirItems != null && roomAirItems.size() > 0)
			{
				for (ATDataTracking roomAirItem : roomAirItems)
				{
					if (startDate.isBefore(roomAirItem.getDate()) && endDate.isAfter(roomAirItem.getDate()))
					{
						// The device column is a fixed string resource, not read from the item.
						csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(roomAirItem.getDate(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(roomAirItem.getDate(), DateUtils.PATTERN_HHMM), roomAirItem.getPMValue(), roomAirItem.getTemperature(),
										ObsaniaApplication.getStringFromRes(R.string.airfresh_clean_500));
					}
				}
			}
		}
		return csv;
	}

	private static Csv getValueLinesForACDevice(User user, Csv csv, DateTime startDate)
	{
		// Adds every stored value for the current room, with no date filter. A room id of 0 adds
		// no rows.
		if (ObsaniaUtility.getRoomID() != 0)
		{
			List<ATDataTracking> roomAirItems = ATHelper.getInstance().getAllValuesForRoomId(ObsaniaUtility.getRoomID());
			if (roomAirItems != null && roomAirItems.size() > 0)
			{
				for (ATDataTracking roomAirItem : roomAirItems)
				{
					csv.addAsRow(CsvExporter.HEADER_ID_VALUES, DateUtils.getDateString(roomAirItem.getDate(), DateUtils.PATTERN_DMY_NUMBERS), DateUtils.getDateString(roomAirItem.getDate(), DateUtils.PATTERN_HHMM), roomAirItem.getPMValue(), roomAirItem.getTemperature(),
									ObsaniaApplication.getStringFromRes(R.string.airfresh_clean_500));
				}
			}
		}
		return csv;
	}

	/**
	 * Each entry is followed by the separator, and the line separator is appended. replaceLast
	 * then gets the separator and an empty string to take out the last separator, which is the
	 * trailing one. Example: entries a and b build a;b; plus newline, leaving a;b plus newline.
	 * Entry text is written unquoted.
	 */
	private static String buildLine(List<CsvEntry> entries)
	{
		StringBuilder stringBuilder = new StringBuilder();
		for (CsvEntry entry : entries)
		{
			stringBuilder.append(entry.getText()).append(CsvExporter.SEPARATOR);
		}
		stringBuilder.append(System.lineSeparator());
		return StringUtils.replaceLast(stringBuilder.toString(), CsvExporter.SEPARATOR, "");
	}

	private static boolean isStorageWritable()
	{
		// Only MEDIA_MOUNTED counts as writable; read-only mounts and unmounted states fail the
		// check.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Splits fractional hours into whole hours and rounded minutes, padded to two digits. Example:
	 * 7.75 gives 7 and 0.75 × 60 = 45, so "7:45".
	 */
	private static String getSleepString(double hour)
	{
		// Rounding to whole minutes before splitting keeps the minutes below 60. Example: 7.99
		// hours is 479.4 minutes, rounded to 479, giving 7:59, while 7.999 gives 480 and so 8:00.
		int totalMinutes = (int) Math.round(hour * 60);
		int hourInt = totalMinutes / 60;
		int minutes = totalMinutes % 60;
		return hourInt + ":" + (minutes < 10 ? "0" : "") + minutes;
	}
}

/*
 * Builds rows for CSV export from stored tracking data. The two tracker methods walk day by day
 * from the earliest date found in the sleep, heart-rate, step and calorie data up to an end date
 * or today. For each day they fill one TrackingCsvModel with sleep figures, heart-rate average,
 * minimum and maximum, steps, a distance from steps times the user's step size, calories, and a
 * connected tracker or chest band. The weight-scale method groups six body measures by the minute
 * they were taken and builds one WeightScaleCsvModel per minute. Rows whose model reports only
 * zeroes are dropped, and connected devices are read from the session for every row.
 */
package de.obsania.connect.logic;

import android.util.Log;
import android.util.LongSparseArray;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.csv.TrackingCsvModel;
import de.obsania.connect.logic.models.csv.WeightScaleCsvModel;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.SleepDuration;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.BodyCompositionHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CsvLogic {
    private static final String TAG = "CsvLogic";

    /**
     * Private constructor, because only the static methods are used.
     */
    private CsvLogic() {
    }

    /**
     * Rows start at the earliest date found in the loaded data, not at startDate, and run through
     * the day of endDate. For example, earliest data at 3 May 14:20 and an endDate of 5 May 10:00
     * give candidate days 3, 4 and 5 May, each at midnight.
     */
    public static List<TrackingCsvModel> getDailyStatisticDataForTrackersWithStartEndDates(User user, DateTime startDate, DateTime endDate) {
        List<TrackingCsvModel> dailyDataForCsv = new ArrayList<>();

        // Steps and calories come as day sums. The loops below iterate stepSums and calorySums
        // without null checks, so both keys must be present once any date is found.
        Map<MeasureType, List<Tracking>> daySums = ValueCardLogic.getDaySums(startDate, endDate, PeriodType.DAY,
                Arrays.asList(MeasureType.STEPS, MeasureType.CALORIES));
        List<Tracking> allSleep = SleepHelper.getSleepDurationsFromDb(startDate, endDate);
        // All stored sleep rows are loaded regardless of the range; matching to a day happens
        // inside the loop.
        List<SleepDuration> sleepDurations = DbHelper.getInstance().getSleepDao().queryBuilder().listLazy();
        List<Tracking> heartRates = ValueCardLogic.getStatisticData(MeasureType.HEARTRATE, startDate, endDate, true);
        List<Tracking> stepSums = daySums.get(MeasureType.STEPS);
        List<Tracking> calorySums = daySums.get(MeasureType.CALORIES);

        // firstDate reads only element 0 of each list, so the lists are expected to be sorted
        // oldest first.
        DateTime earliestDate = firstDate(allSleep, heartRates, stepSums, calorySums);

        if (earliestDate == null) {
            return new ArrayList<>();
        }

        // plusDays keeps date at midnight, so it can be compared with equals against each record's
        // start of day.
        for (DateTime date = earliestDate.withTimeAtStartOfDay();
             date.withTimeAtStartOfDay().isBefore(endDate.plusDays(1).withTimeAtStartOfDay());
             date = date.plusDays(1)) {
            TrackingCsvModel trackerDataForCsv = new TrackingCsvModel();
            trackerDataForCsv.setDateTime(date);

            for (SleepDuration sleepDuration : sleepDurations) {
                // DateTime.equals also compares the chronology and time zone, so a stored day must
                // be the same midnight instant in the same zone. The first matching row wins.
                if (sleepDuration.getDay().equals(date)) {
                    trackerDataForCsv.setSleepDuration(sleepDuration.getDuration());
                    trackerDataForCsv.setDeepSleep(sleepDuration.getDeepSleep());
                    trackerDataForCsv.setAwake(sleepDuration.getAwakeTime());
                    break;
                }
            }

            List<Tracking> dayHeartRates = new ArrayList<>();
            for (Tracking heartRate : heartRates) {
                if (heartRate.getDate().withTimeAtStartOfDay().equals(date)) {
                    dayHeartRates.add(heartRate);
                }
            }

            // 0 marks "no value yet" for both min and max. Readings are truncated to int before
            // summing, and the average uses integer division. For example, readings of 72, 65 and
            // 80 give min 65, max 80 and an average of 217 / 3 = 72.
            if (!dayHeartRates.isEmpty()) {
                int minHeartRate = 0, maxHeartRate = 0, heartRateSum = 0;
                for (Tracking dayData : dayHeartRates) {
                    if (minHeartRate == 0 || dayData.getValue() < minHeartRate) {
                        minHeartRate = (int) dayData.getValue();
                    }
                    if (maxHeartRate == 0 || dayData.getValue() > maxHeartRate) {
                        maxHeartRate = (int) dayData.getValue();
                    }
                    heartRateSum += (int) dayData.getValue();
                }

                trackerDataForCsv.setHeartrateAvg(heartRateSum / dayHeartRates.size());
                trackerDataForCsv.setHeartrateMin(minHeartRate);
                trackerDataForCsv.setHeartrateMax(maxHeartRate);
            }

            dayHeartRates.clear();

            // If several step sums fall on one day, the last one is kept here, while the distance
            // loop below adds them all.
            for (Tracking stepSum : stepSums) {
                if (stepSum.getDate().withTimeAtStartOfDay().equals(date)) {
                    trackerDataForCsv.setSteps((int) stepSum.getValue());
                }
            }

            // distance is an int, so each += truncates the product, and the sum is then divided by
            // 100 with integer division. For example, 8000 steps with a step size of 75 give
            // 600000 and a distance of 6000.
            int distance = 0;
            double stepsize = user.getStepsize();

            for (Tracking stepData : stepSums) {
                if (stepData.getDate().withTimeAtStartOfDay().equals(date)) {
                    distance += stepData.getValue() * stepsize;
                }
            }

            trackerDataForCsv.setDistance((int) (distance / 100));

            // The session is read again for every day. The last TRACKER or CHESTBAND device in the
            // list is set, and that same device goes on every row whatever its day.
            List<BluetoothDeviceItemPresenter> connectedDevices =
                    Session.getInstance(ObsaniaApplication.getContext()).getConnectedDevices();
            if (!connectedDevices.isEmpty()) {
                for (BluetoothDeviceItemPresenter connectedDevice : connectedDevices) {
                    if (connectedDevice.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.TRACKER ||
                            connectedDevice.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.CHESTBAND) {
                        trackerDataForCsv.setDevice(connectedDevice.getBluetoothDevice());
                    }
                }
            }

            // As with steps, the last calorie sum of the day wins.
            for (Tracking calorySum : calorySums) {
                if (calorySum.getDate().withTimeAtStartOfDay().equals(date)) {
                    trackerDataForCsv.setKcal((int) calorySum.getValue());
                }
            }

            Log.d(TAG, "getDailyStatisticDataForTrackers: " + trackerDataForCsv);

            // Days that containsOnlyZeroes reports as empty are left out, so gaps in the data
            // produce no rows.
            if (!trackerDataForCsv.containsOnlyZeroes()) {
                dailyDataForCsv.add(trackerDataForCsv);
            }
        }

        return dailyDataForCsv;
    }

    /**
     * Builds each day the same way as the ranged method, but over all history. Day sums and sleep
     * run from the epoch to now, heart rates are requested with null bounds, and rows run through
     * today.
     */
    public static List<TrackingCsvModel> getDailyStatisticDataForTrackers(User user) {
        List<TrackingCsvModel> dailyDataForCsv = new ArrayList<>();

        Map<MeasureType, List<Tracking>> daySums = ValueCardLogic.getDaySums(new DateTime(0), DateTime.now(), PeriodType.DAY,
                Arrays.asList(MeasureType.STEPS, MeasureType.CALORIES));
        List<Tracking> allSleep = SleepHelper.getSleepDurationsFromDb(new DateTime(0), DateTime.now());
        List<SleepDuration> sleepDurations = DbHelper.getInstance().getSleepDao().queryBuilder().listLazy();
        List<Tracking> heartRates = ValueCardLogic.getStatisticData(MeasureType.HEARTRATE, null, null, true);
        List<Tracking> stepSums = daySums.get(MeasureType.STEPS);
        List<Tracking> calorySums = daySums.get(MeasureType.CALORIES);

        DateTime earliestDate = firstDate(allSleep, heartRates, stepSums, calorySums);

        if (earliestDate == null) {
            return new ArrayList<>();
        }

        // DateTime.now() is read again on every check, so a run that crosses midnight can add one
        // more day.
        for (DateTime date = earliestDate.withTimeAtStartOfDay();
             date.withTimeAtStartOfDay().isBefore(DateTime.now().plusDays(1).withTimeAtStartOfDay());
             date = date.plusDays(1)) {
            TrackingCsvModel trackerDataForCsv = new TrackingCsvModel();
            trackerDataForCsv.setDateTime(date);

            for (SleepDuration sleepDuration : sleepDurations) {
                if (sleepDuration.getDay().equals(date)) {
                    trackerDataForCsv.setSleepDuration(sleepDuration.getDuration());
                    trackerDataForCsv.setDeepSleep(sleepDuration.getDeepSleep());
                    trackerDataForCsv.setAwake(sleepDuration.getAwakeTime());
                    break;
                }
            }

            List<Tracking> dayHeartRates = new ArrayList<>();
            for (Tracking heartRate : heartRates) {
                if (heartRate.getDate().withTimeAtStartOfDay().equals(date)) {
                    dayHeartRates.add(heartRate);
                }
            }

            // Uses the same zero sentinel, int truncation and integer average as the ranged
            // method.
            if (!dayHeartRates.isEmpty()) {
                int minHeartRate = 0, maxHeartRate = 0, heartRateSum = 0;
                for (Tracking dayData : dayHeartRates) {
                    if (minHeartRate == 0 || dayData.getValue() < minHeartRate) {
                        minHeartRate = (int) dayData.getValue();
                    }
                    if (maxHeartRate == 0 || dayData.getValue() > maxHeartRate) {
                        maxHeartRate = (int) dayData.getValue();
                    }
                    heartRateSum += (int) dayData.getValue();
                }

                trackerDataForCsv.setHeartrateAvg(heartRateSum / dayHeartRates.size());
                trackerDataForCsv.setHeartrateMin(minHeartRate);
                trackerDataForCsv.setHeartrateMax(maxHeartRate);
            }

            dayHeartRates.clear();

            for (Tracking stepSum : stepSums) {
                if (stepSum.getDate().withTimeAtStartOfDay().equals(date)) {
                    trackerDataForCsv.setSteps((int) stepSum.getValue());
                }
            }

            int distance = 0;
            double stepsize = user.getStepsize();

            for (Tracking stepData : stepSums) {
                if (stepData.getDate().withTimeAtStartOfDay().equals(date)) {
                    distance += stepData.getValue() * stepsize;
                }
            }

            trackerDataForCsv.setDistance((int) (distance / 100));

            List<BluetoothDeviceItemPresenter> connectedDevices =
                    Session.getInstance(ObsaniaApplication.getContext()).getConnectedDevices();
            if (!connectedDevices.isEmpty()) {
                for (BluetoothDeviceItemPresenter connectedDevice : connectedDevices) {
                    if (connectedDevice.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.TRACKER ||
                            connectedDevice.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.CHESTBAND) {
                        trackerDataForCsv.setDevice(connectedDevice.getBluetoothDevice());
                    }
                }
            }

            for (Tracking calorySum : calorySums) {
                if (calorySum.getDate().withTimeAtStartOfDay().equals(date)) {
                    trackerDataForCsv.setKcal((int) calorySum.getValue());
                }
            }

            Log.d(TAG, "getDailyStatisticDataForTrackers: " + trackerDataForCsv);

            if (!trackerDataForCsv.containsOnlyZeroes()) {
                dailyDataForCsv.add(trackerDataForCsv);
            }
        }

        return dailyDataForCsv;
    }

    /**
     * Each row collects the six body measures taken within the same minute. For example, a weight
     * at 08:15:10 and a body-fat value at 08:15:40 share the key 08:15:00 and form one row, while
     * a value at 08:16:05 starts another.
     */
    public static List<WeightScaleCsvModel> getDailyStatisticDataForWeightScales(User user) {
        List<WeightScaleCsvModel> dailyDataForCsv = new ArrayList<>();

        List<Tracking> allDataForCsv = ValueCardLogic.getAllData(true,
                MeasureType.WEIGHT, MeasureType.BODYFAT, MeasureType.WATER, MeasureType.MUSCLE, MeasureType.BMI,
                MeasureType.METABOLICRATE);
        LongSparseArray<List<Tracking>> sortedData = StatisticHelper.groupData(allDataForCsv, tracking ->
                DateUtils.setToStartOfMinute(tracking.getDate()).getMillis()
        );


        // LongSparseArray keeps its keys in ascending order, so rows come out oldest first.
        for (int i = 0, sortedDataSize = sortedData.size(); i < sortedDataSize; i++) {
            WeightScaleCsvModel weightScaleData = new WeightScaleCsvModel();
            long timestamp = sortedData.keyAt(i);
            DateTime currentTime = new DateTime(timestamp);
            weightScaleData.setDateTime(currentTime);

            List<Tracking> currentDiscreteData = sortedData.get(timestamp);

            // getIfPresent gives 0 for a type missing from that minute, so a partial measurement
            // still forms a row.
            weightScaleData.setWeight(getIfPresent(MeasureType.WEIGHT, currentDiscreteData));
            weightScaleData.setBmi(getIfPresent(MeasureType.BMI, currentDiscreteData));
            weightScaleData.setFat(getIfPresent(MeasureType.BODYFAT, currentDiscreteData));
            weightScaleData.setWater(getIfPresent(MeasureType.WATER, currentDiscreteData));
            weightScaleData.setMuscle(getIfPresent(MeasureType.MUSCLE, currentDiscreteData));
            weightScaleData.setMetabolic(getIfPresent(MeasureType.METABOLICRATE, currentDiscreteData));
            // Energy is set only when both weight and muscle are above 0, and is computed from the
            // user's athletic state, the weight and the muscle value. The stored METABOLICRATE
            // value goes separately into the metabolic field.
            if (weightScaleData.getWeight() > 0 && weightScaleData.getMuscle() > 0) {
                weightScaleData.setEnergy(BodyCompositionHelper.computeMetabolicRate(user.getAthleticState(),
                        (float) weightScaleData.getWeight(), (float) weightScaleData.getMuscle()));
            }

            // The last WEIGHTSCALE device in the session list is set on every row.
            List<BluetoothDeviceItemPresenter> connectedDevices =
                    Session.getInstance(ObsaniaApplication.getContext()).getConnectedDevices();

            if (!connectedDevices.isEmpty()) {
                for (BluetoothDeviceItemPresenter connectedDevice : connectedDevices) {
                    if (connectedDevice.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.WEIGHTSCALE) {
                        weightScaleData.setDevice(connectedDevice.getBluetoothDevice());
                    }
                }
            }

            Log.d(TAG, "getDailyStatisticDataForWeightScales: " + weightScaleData);

            if (!weightScaleData.containsOnlyZeroes()) {
                dailyDataForCsv.add(weightScaleData);
            }
        }

        return dailyDataForCsv;
    }

    /**
     * Returns the first value of the given type in list order, so two weights in one minute yield
     * the one listed first. It returns 0 when the type is absent, which cannot be told apart from
     * a stored 0.
     */
    private static double getIfPresent(MeasureType measureType, List<Tracking> data) {
        for (Tracking tracking : data) {
            if (tracking.getType() == measureType) {
                return tracking.getValue();
            }
        }

        return 0;
    }

    /**
     * Skips null and empty lists, and returns null when all of them are, which makes both callers
     * return an empty list. For example, lists starting at 4 May, 2 May and 7 May give 2 May.
     */
    @SafeVarargs
    private static DateTime firstDate(List<Tracking>... dataLists) {
        DateTime firstDate = null;

        for (List<Tracking> data : dataLists) {
            if (data != null && !data.isEmpty()) {
                if (firstDate == null || data.get(0).getDate().isBefore(firstDate)) {
                    firstDate = data.get(0).getDate();
                }
            }
        }

        return firstDate;
    }
}

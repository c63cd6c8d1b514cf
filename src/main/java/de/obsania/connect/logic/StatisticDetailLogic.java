/*
 * Loads the data behind a statistic detail screen: a sorted, gap-filled time series for the chart,
 * one day's values for a bar chart, a table of body measurements grouped per minute, the running
 * activities of a day or month, and the deletable entries of one day. Each method turns its
 * timestamp into a DateTime and picks day granularity, or month granularity when the caller's
 * period is YEAR. Data comes from ValueCardLogic, SleepHelper and the DAOs reached through
 * DbHelper. The class keeps no state and cannot be instantiated.
 */
package de.obsania.connect.logic;

import android.content.Context;
import android.util.LongSparseArray;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.RunningActivity;
import de.obsania.connect.persistence.RunningActivityDao;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.models.ActivityItemPresenter;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.StatisticHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;

public final class StatisticDetailLogic {
    private static final String TAG = StatisticDetailLogic.class.getSimpleName();

    private StatisticDetailLogic() {
        // nothing to construct
    }

    /**
     * Always queries from epoch 0 to now, whatever the period's own dates. YEAR periods aggregate
     * per month, all others per day. Steps and calories use daily sums (averaged per month for
     * YEAR), sleep uses sleep durations, and every other type uses averages. The series is sorted
     * by date before StatisticHelper.fillValues, which is told whether the series is yearly.
     */
    public static List<Tracking> loadDetailData(MeasureType type, DataPeriod dataPeriod) {
        List<Tracking> trackings;
        PeriodType queryPeriod = PeriodType.DAY;
        MeasureType[] types = { type };
        if (dataPeriod.getPeriodType() == PeriodType.YEAR) {
            queryPeriod = PeriodType.MONTH;
        }

        if (type == MeasureType.STEPS || type == MeasureType.CALORIES) {
            if (queryPeriod == PeriodType.MONTH) {
                // The lookup by type can give null when the helper has nothing for this type; the
                // check after the branches turns that into an empty list.
                trackings = ValueCardLogic.getAvgOfSums(new DateTime(0), DateTime.now(), queryPeriod, Arrays.asList(types)).get(type);
            } else {
                trackings = ValueCardLogic.getDaySums(new DateTime(0), DateTime.now(), queryPeriod, Arrays.asList(types)).get(type);
            }
        } else if (type == MeasureType.SLEEP) {
            // special handling for sleep
            if (queryPeriod == PeriodType.MONTH) {
                trackings = SleepHelper.getSleepDurationsAverageFromDb(new DateTime(0), DateTime.now(), PeriodType.MONTH);
            } else {
                trackings = SleepHelper.getSleepDurationsFromDb(new DateTime(0), DateTime.now());
            }
        } else {
            trackings = ValueCardLogic.getDayAverages(new DateTime(0), DateTime.now(), queryPeriod, Arrays.asList(types)).get(type);

        }

        if (trackings != null) {
            // sort the data
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            return StatisticHelper.fillValues(trackings, type, dataPeriod.getPeriodType() == PeriodType.YEAR);
        } else {
            // if data is empty return empty List
            return new ArrayList<>();
        }
    }

    /**
     * For sleep the query runs from one day before the timestamp up to it, and
     * SleepHelper.getSleepIntensities then reduces that span using the same date. Every other type
     * reads only the given day.
     */
    public static List<Tracking> loadBarChartData(MeasureType type, long timestamp) {
        // detach data from dao make sure data is loaded
        DbHelper.getInstance().getTrackingDao().detachAll();

        DateTime date = new DateTime(timestamp);
        if (type == MeasureType.SLEEP) {
            return SleepHelper.getSleepIntensities(ValueCardLogic.getStatisticData(MeasureType.SLEEP, date.minusDays(1), date, true), date);
        } else {
            return ValueCardLogic.getStatisticData(type, date, date, false);
        }
    }

    /**
     * Only periodType YEAR changes anything: it switches the query from the day to the month
     * containing the timestamp. Five body-composition types are read together.
     */
    public static List<ValuesTableItemPresenter> queryTableData(PeriodType periodType, long timestamp) {
        // period type for detail table data
        PeriodType queryPeriod = PeriodType.DAY;
        if(periodType == PeriodType.YEAR) {
            queryPeriod = PeriodType.MONTH;
        }

        DateTime date = new DateTime(timestamp);

        // query data
        List<Tracking> trackings = ValueCardLogic.getStatisticDataForPeriod(queryPeriod, date, true, true,
                                                                            MeasureType.WEIGHT,
                                                                            MeasureType.BODYFAT,
                                                                            MeasureType.WATER,
                                                                            MeasureType.MUSCLE,
                                                                            MeasureType.METABOLICRATE);

        // group to start of minute so ValuesTableItemPresenter has only one instance per minute
        LongSparseArray<List<Tracking>> data = StatisticHelper.groupData(trackings, (Tracking tracking) -> {
            return DateUtils.setToStartOfMinute(tracking.getDate()).getMillis();
        });

        // create presenter list
        int size = data.size();
        List<ValuesTableItemPresenter> presenterList = new ArrayList<>(size);
        // LongSparseArray keeps its keys sorted ascending, so rows come out ordered by minute,
        // earliest first.
        for(int i = 0; i < size; i++) {
            presenterList.add(new ValuesTableItemPresenter(data.get(data.keyAt(i))));
        }

        return presenterList;
    }

    /**
     * Rounds the timestamp to its day, or to its month for YEAR, and returns one presenter per
     * running activity whose start time lies between the period's start and end, both inclusive.
     */
    public static List<ActivityItemPresenter> loadActivityData(Context context, PeriodType periodType, long timestamp) {
        QueryBuilder<RunningActivity> builder = DbHelper.getInstance().getActivityDao().queryBuilder();
        DateTime date = new DateTime(timestamp);

        // PeriodType for rounding
        PeriodType dataPeriodType = periodType;
        if (dataPeriodType == PeriodType.YEAR) {
            dataPeriodType = PeriodType.MONTH;
        } else {
            dataPeriodType = PeriodType.DAY;
        }

        // get start and end date of the period
        DataPeriod period = new DataPeriod(date, dataPeriodType);

        // query all activities in the selected day/month
        builder.where(RunningActivityDao.Properties.StartDate.between(period.getStartDate().getMillis(), period.getEndDate().getMillis()));

        List<RunningActivity> dbResults = builder.list();
        final List<ActivityItemPresenter> presenterList = new ArrayList<>();
        for (RunningActivity activity : dbResults) {
            presenterList.add(new ActivityItemPresenter(context, activity));
        }

        return presenterList;
    }

    /**
     * Sleep uses the sleep phases of the timestamp's day. Other types use that day's stored values
     * for the single type.
     */
    public static List<Tracking> loadDeletableData(MeasureType type, long timestamp) {
        if (type == MeasureType.SLEEP) {
            return SleepHelper.getSleepPhasesForDay(new DateTime(timestamp));
        }
        return ValueCardLogic.getStatisticDataForPeriod(PeriodType.DAY, new DateTime(timestamp), true, false, type);
    }
}

/*
 * Writes Tracking rows through the greenDAO tracking DAO, marks or removes them on delete, and
 * runs many filtered queries over them. Both persist methods that run checks insert first, then
 * rebuild derived rows (sleep durations from sleep trackings, BMI rows from weight trackings).
 * They then update the per-type records and goal reach dates held in the shared Session, and copy
 * the newest weight and muscle values into the Session user. The delete methods remove rows or
 * mark them deleted, then undo the derived rows, reset goal reaches and recompute records in the
 * reverse order. Most of these steps change Session state and commit it before the next step reads
 * it, so each step sees the previous one's result.
 */
package de.obsania.connect.persistence;

import android.content.Context;
import android.util.Log;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.Record;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.utils.BodyCompositionHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.RawQueryHelper;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SleepHelper;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Creates and handles data for {@link Tracking} for database.
 */
public class TrackingHelper {
    /**
     * Tag passed to Log calls in this class.
     */
    private static final String TAG = "TrackingHelper";

    /**
     * Holds the instance made by the first getInstance call; the class keeps no other state, so
     * instance methods work only through DbHelper, Session and the helper classes.
     */
    private static TrackingHelper sInstance;

    private TrackingHelper() {
    }


    /**
     * Creates the instance lazily on the first call and hands the same object back on every later
     * call.
     */
    public static TrackingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TrackingHelper();
        }

        return sInstance;
    }

    /**
     * Updates the corresponding record of the measure type of the tracking value d.
     *
     * @param context
     *         A context this method will be called of.
     * @param d
     *         The {@link Tracking} to which the existing {@link Record} should be updated.
     */
    private static void updateSingleRecord(final Context context, final Tracking d) {
        final Session session = Session.getInstance(context);
        // The Session merges the tracking into the record for its measure type; the commit that
        // follows writes the changed Session state out, unlike the variant below.
        session.addOrUpdateRecord(d);
        session.commit(context);
    }

    /**
     * Updates the corresponding record of the measure type of the tracking value. This is not
     * persisted to the device
     *
     * @param context
     *         A context this method will be called of.
     * @param d
     *         The {@link Tracking} to which the existing {@link Record} should be updated.
     */
    private static void updateSingleRecordWithoutCommitting(final Context context, final Tracking d) {
        // Leaves the merged record only in memory; callers must commit the Session themselves, as
        // checkRecordForInsertion and updateDaySumRecords do after their loops.
        Session.getInstance(context).addOrUpdateRecord(d);
    }

    /**
     * Sets the {@link Goal} at given {@link Tracking} reached if the new value given by d met the
     * goal.
     *
     * @param context
     *         A context this method will be called of.
     * @param d
     *         The {@link Tracking} to which the current {@link Goal} should be updated.
     */
    private static void checkIfDateGoalIsReached(final Context context, final Tracking d) {
        // Date goals are looked up per measure type, so each type has at most one goal here.
        final Session session = Session.getInstance(context);
        final Goal goal = session.getGoalForType(d.getType());
        // Types with no goal stored in the Session end the check with no change.
        if (goal == null) {
            return;
        }

        // Check if MeasureType can have a Goal with a end date.
        if (d.getType().getGoalType() == 2) {
            // Goal should have not been reached yet.
            if (goal.getGoalReachedDate() == 0) {

                // The window runs from midnight of the goal's start day to the end of its end day,
                // so a value tracked late on the last day still counts toward the goal.
                final Interval goalInterval = new Interval(new DateTime(goal.getStartDate()).withTimeAtStartOfDay(), DateUtils
                        .setToEndOfDay(new DateTime(goal.getEndDate())));

                // Direction of the goal decides the test below: with start 80 and target 75 the
                // goal falls, and a value of 74.8 gives 74.8 - 75 <= 0, so it is reached; with
                // start 60 and target 65 the goal rises and 65.2 gives 65 - 65.2 <= 0.
                if (goalInterval.contains(d.getDate())) {
                    // Tracking value should only be lower/higher than the goal value
                    if (goal.getStartValue() > goal.getValue() ?
                            d.getValue() - goal.getValue() <= 0 :
                            goal.getValue() - d.getValue() <= 0) {
                        // DateTime of the latest goal-reach date.
                        goal.setGoalReachedDate(d.getDate().getMillis());
                        // The reach date is the exact time of the tracking, not its day;
                        // checkGoalForDeletion relies on this when it compares a deleted
                        // tracking's date with the reach date using isEqual.
                        session.addGoal(d.getType(), goal);
                        session.commit(context);
                    }
                }
            }
        }
    }

    /**
     * Sets the daily {@link Goal} reached if the day sum of today met the goal.
     *
     * @param context
     *         A context this method will be called of.
     * @param d
     *         The {@link Tracking} to which the current {@link Goal} should be updated.
     * @see #checkIfDateGoalIsReached(Context, Tracking)
     */
    private static void checkIfDailyGoalIsReached(final Context context, final Tracking d) {
        // Daily goals are judged on the sum of the day, not on the single value of d.
        final Session session = Session.getInstance(context);
        final Goal goal = session.getGoalForType(d.getType());
        // Midnight of the tracking's day serves as the key for the sum query and later as the
        // stored reach date.
        final DateTime trackingDay = d.getDate().withTimeAtStartOfDay();

        // Only trackings of today can reach a daily goal; values for past days added now are never
        // checked.
        if (goal != null && DateUtils.isSameDay(trackingDay, DateTime.now())) {
            // If goal has already been reached at this point in time it will not be necessary to check if goal is reached.
            if (trackingDay.isAfter(new DateTime(goal.getGoalReachedDate()))) {
                // Goal query value of MeasureType
                double value = 0;
                // For any type other than calories, steps and sleep the sum stays 0, so such a
                // goal is reached only when its target value is 0 or less.
                if (d.getType() == MeasureType.CALORIES || d.getType() == MeasureType.STEPS) {
                    DataPeriod dataPeriod = new DataPeriod(trackingDay, PeriodType.DAY);
                    // Sums every tracking of the type within the one day period built from
                    // trackingDay.
                    value = RawQueryHelper.queryValue(RawQueryHelper.QUERY_TRACKING_ALL_SUM, d.getType(), dataPeriod);
                } else if (d.getType() == MeasureType.SLEEP) {
                    // Sleep sums are taken from the computed sleep durations.
                    final List<Tracking> sleepEntries = SleepHelper.getSleepDurationsFromDb(trackingDay, trackingDay);
                    // Adds up the computed sleep durations of the day rather than the raw sleep
                    // trackings.
                    for (Tracking sleepEntry : sleepEntries) {
                        value += sleepEntry.getValue();
                    }
                }
                // Only goals without end date are checked per day.
                if (d.getType().getGoalType() == 1) {
                    // If Value of MeasureType is greater/equal than goal value set reach goal.
                    if (value >= goal.getValue()) {
                        // DateTime of the latest goal-reach date.
                        goal.setGoalReachedDate(trackingDay.getMillis());
                        // Storing midnight as the reach date makes the isAfter test above false
                        // for every later tracking of the same day, so a goal is reached and
                        // committed at most once per day.
                        session.addGoal(d.getType(), goal);
                        session.commit(context);
                    }
                }
            }
        }
    }

    /**
     * Returns a new builder each call, so callers can add their own conditions without affecting
     * other queries.
     */
    public QueryBuilder<Tracking> getStatisticQueryBuilder() {
        QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // Rows count as not deleted when the Deleted column equals the text FALSE or is empty;
        // both the OR and the null case are needed to include rows saved before the flag was set.
        qb.where(qb.or(TrackingDao.Properties.Deleted.eq("FALSE"), TrackingDao.Properties.Deleted.isNull()));
        return qb;
    }

    /**
     * Drops from the given list, in place, every tracking for which a deleted row with the same
     * type, exact date and device already exists, so values already removed on the device are not
     * stored again.
     */
    public void removeDeletedTrackingsFromList(List<Tracking> trackings) {

        // Walking from the end keeps remove(i) from shifting the positions of entries not yet
        // visited.
        for (int i = trackings.size() - 1; i >= 0; i--) {
            Tracking mTracking = trackings.get(i);
            // One count query runs per list entry; only rows whose Deleted column equals the text
            // TRUE are matched.
            long count = DbHelper
                    .getInstance()
                    .getTrackingDao()
                    .queryBuilder()
                    .where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(mTracking.getType())))
                    .where(TrackingDao.Properties.Date.eq(mTracking.getDate().getMillis()))
                    .where(TrackingDao.Properties.DeviceId.eq(mTracking.getDeviceId()))
                    .where(TrackingDao.Properties.Deleted.eq("TRUE")).count();
            // A single matching deleted row is enough to drop the entry.
            if (count != 0) {
                trackings.remove(i);
            }
        }


    }

    /**
     * Returns the row id from insertOrReplace, or -1 for a null tracking; every non-null tracking
     * also runs the dependency, record, goal and user steps in that order.
     */
    public long persist(Tracking tracking) {
        if (tracking != null) {
            long status = 0;
            // Scale types are body fat, water, weight, muscle and BMI; metabolic rate is not in
            // this test although deleteScaleDependencies marks it too.
            if (tracking.getType().equals(MeasureType.BODYFAT) || tracking.getType().equals(MeasureType.WATER) || tracking.getType().equals(MeasureType.WEIGHT) || tracking.getType().equals(MeasureType.MUSCLE) || tracking.getType().equals(MeasureType.BMI)) {

                // Scale values mark the stored scale measurements of the same date as deleted.
                deleteScaleDependencies(tracking);
                // The insert follows the marking so the new row replaces any row with the same key
                // that deleteScaleDependencies just flagged; for weight, persistDependencies then
                // writes a fresh BMI row for the same date.
                status = DbHelper.getInstance().getTrackingDao().insertOrReplace(tracking);
            } else {
                    // Non-scale trackings are stored directly, without touching other rows of the
                    // same date.
                    status = DbHelper.getInstance().getTrackingDao().insertOrReplace(tracking);

            }
            // Dependencies come first because the record and goal steps that follow read sleep
            // durations and sums from the database.
            persistDependencies(Collections.singletonList(tracking));
            checkRecordForInsertion(Collections.singletonList(tracking));
            checkGoalsForInsertion(Collections.singletonList(tracking));
            // Runs after every persist so the Session user always reflects the newest weight and
            // muscle rows.
            updateUser();
            return status;
        }

        // A null tracking writes nothing and returns -1.
        return -1;
    }

    /**
     * Stores the row only; no derived rows, records, goals or user values are updated, so callers
     * must run those steps some other way if they need them.
     */
    public long persistWithoutChecks(Tracking tracking) {
        if (tracking != null) {
            // Returns the row id from insertOrReplace.
            return DbHelper.getInstance().getTrackingDao().insertOrReplace(tracking);
        }

        return -1;

    }

    /**
     * Null or empty lists do nothing; otherwise the whole list is written in one transaction and
     * then the same follow-up steps as the single persist run once for the whole list.
     */
    public void persist(List<Tracking> trackings) {
        if (trackings != null && !trackings.isEmpty()) {
            // Unlike the single persist, this path does not mark same-date scale values as deleted
            // before writing.
            DbHelper.getInstance().getTrackingDao().insertOrReplaceInTx(trackings);
            // The helper steps each filter the list by type, so a mixed list is handled in one
            // call.
            persistDependencies(trackings);
            checkRecordForInsertion(trackings);
            checkGoalsForInsertion(trackings);
            updateUser();
        }
    }

    /**
     * Removal mutates the caller's list; if every entry was deleted before, the list ends empty
     * and persist writes nothing.
     */
    public void removeDeletedValuesAndPersist(List<Tracking> trackings) {

        removeDeletedTrackingsFromList(trackings);
        persist(trackings);
    }


    // Only for use if we want delete all tracking data from a list.
    public void deleteAll(Tracking t) {

        // Removes only this row; sleep durations, BMI rows, records, goals and the user are left
        // as they are.
        DbHelper.getInstance().getTrackingDao().delete(t);
    }

    /**
     * Deletes row by row outside a transaction and, like deleteAll, runs none of the follow-up
     * steps.
     */
    public void deleteTrackingList(List<Tracking> trackingList) {

        // Each delete call is a separate statement, so a large list issues one statement per
        // entry.
        for (Tracking tracking : trackingList) {
            DbHelper.getInstance().getTrackingDao().delete(tracking);
        }
    }

    /**
     * Deletes the given tracking, either from the database or by persisting it as deleted.
     */
    public void delete(final Tracking tracking, boolean hardDelete) {
        // Sleep trackings are deleted by time range so every sleep row covering the same span,
        // from any device, goes with it.
        if (tracking.getType() == MeasureType.SLEEP) {
            // The range ends at the tracking's start plus its duration in minutes: a sleep at
            // 23:00 lasting 480 minutes removes sleep rows dated up to 07:00.
            delete(MeasureType.SLEEP, tracking.getDate(), tracking.getDate().plusMinutes(tracking.getDuration()),hardDelete);
        } else {
            // Hard delete removes the row; soft delete keeps it with the deleted flag.
            if (hardDelete) {
                DbHelper.getInstance().getTrackingDao().delete(tracking);
            } else {
                // The flag is set before persist so the stored row is written as deleted.
                tracking.setDeleted(true);
                // Persist also reruns dependencies, records, goals and the user update for the
                // flagged row, before the delete steps below run.
                persist(tracking);
                Log.d(TAG, "delete: " + tracking);
            }
        }
        // These steps also run for sleep trackings, on top of the ones the range delete already
        // ran.
        deleteDependencies(Collections.singletonList(tracking));
        updateUser();
        checkGoalForDeletion(Collections.singletonList(tracking));
        checkRecordForDeletion(Collections.singletonList(tracking));

        // Prints the sleep duration table through DbHelper after the changes.
        DbHelper.getInstance().printTables(SleepDuration.class);
    }

    /**
     * Used to delete tracking measurements by MeasureType, start date, end date and Device Id.
     * A negative device id matches all devices.
     */
    public void delete(final MeasureType measureType, final DateTime start, final DateTime end, final long deviceId, boolean hardDelete) {
        // A negative deviceId skips the device condition, which is how the four-argument overload
        // deletes across all devices.
        final QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        qb.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(measureType)));
        // BETWEEN is inclusive at both ends, so rows dated exactly at start or end are included.
        qb.where(TrackingDao.Properties.Date.between(start.getMillis(), end.getMillis()));
        // Device id 0 is a real filter here, unlike in getTrackingDataForAT, where 0 means no
        // filter.
        if (deviceId >= 0) {
            qb.where(TrackingDao.Properties.DeviceId.eq(deviceId));
        }
        // The rows are loaded before the delete so the dependency, goal and record steps can still
        // see what was removed.
        List<Tracking> list = qb.list();
        if (hardDelete) {
            // Runs a bulk delete; entities already loaded stay attached to the DAO session.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            // Soft delete flags each loaded row and writes it back with update, which needs the
            // entity to be attached, as rows returned by qb.list are.
            for (Tracking tracking : list) {
                tracking.setDeleted(true);
                // Each row is updated separately, not in one transaction.
                tracking.update();
            }
        }
        // deleteDependencies rebuilds sleep and BMI rows from the loaded list, whether the rows
        // were removed or only flagged.
        deleteDependencies(list);
        checkGoalForDeletion(list);
        checkRecordForDeletion(list);
        updateUser();

        DbHelper.getInstance().printTables(SleepDuration.class);
    }

    /**
     * Passes -1 so trackings from every device in the range are deleted.
     */
    public void delete(final MeasureType measureType, final DateTime start, final DateTime end, boolean hardDelete) {
        delete(measureType, start, end, -1, hardDelete);
    }

    /**
     * Sleep trackings rebuild sleep durations and weight trackings add BMI rows; other types have
     * no derived rows.
     */
    private void persistDependencies(final List<Tracking> trackings) {
        // The type filter leaves the caller's list unchanged, and each helper gets only the
        // trackings of its own type.
        persistSleep(getTrackingsForType(trackings, MeasureType.SLEEP));
        persistBmi(getTrackingsForType(trackings, MeasureType.WEIGHT));
    }

    /**
     * Mirrors persistDependencies: sleep durations of the affected days are rebuilt and BMI rows
     * at the weight dates are removed.
     */
    private void deleteDependencies(final List<Tracking> trackings) {
        deleteSleep(getTrackingsForType(trackings, MeasureType.SLEEP));
        deleteBmi(getTrackingsForType(trackings, MeasureType.WEIGHT));
    }

    /**
     * Flags every not deleted scale-related row dated at the exact same millisecond as the new
     * tracking, so one weighing keeps only one set of body values.
     */
    private void deleteScaleDependencies(Tracking tracking) {
        final QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // Six types are matched: BMI, water, weight, body fat, muscle and metabolic rate.
        qb.whereOr(
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.BMI)),
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WATER)),
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WEIGHT)),
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.BODYFAT)),
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.MUSCLE)),
                TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.METABOLICRATE)))
                .where(TrackingDao.Properties.Date.eq(tracking.getDate().getMillis()), TrackingDao.Properties.Deleted.eq(false));

        // Rows are written back one at a time with insertOrReplace, keeping their keys.
        for (Tracking t : qb.list()) {
            t.setDeleted(true);
            // Only the Deleted flag changes; the row stays in the table.
            DbHelper.getInstance().getTrackingDao().insertOrReplace(t);
        }
    }

    /**
     * Removes the stored sleep durations for the affected days and recomputes them from the sleep
     * trackings that remain.
     */
    private void deleteSleep(final List<Tracking> trackings) {
        if (!trackings.isEmpty()) {
            // Finding the day where the first sleep duration should be calculated
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            // Starts at midnight of the earliest deleted sleep so that whole day's duration is
            // removed.
            DateTime dateTimeStart = trackings.get(0).getDate().withTimeAtStartOfDay();

            // The end is the latest tracking's exact time, not the end of its day, so a duration
            // dated later that day stays until it is replaced.
            final DateTime endToDay = trackings.get(trackings.size() - 1).getDate();

            final QueryBuilder<SleepDuration> qb = DbHelper.getInstance().getSleepDao().queryBuilder();

            // Prints every stored sleep duration before the day filter is added.
            ObsaniaUtility.printList(qb.list(), "qb.list()");

            // Find the scope for the the sleep that should be deleted.

            qb.where(SleepDurationDao.Properties.Day.between(dateTimeStart.getMillis(), endToDay.getMillis()));

            // The delete runs before the rebuild, so days that no longer have sleep end up with no
            // row.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();

            // Recomputes from one day before the start to the end of the day after the end, the
            // same window persistSleep uses.
            insertSleepDurations(null, dateTimeStart, endToDay);
        }

        DbHelper.getInstance().printTables(SleepDuration.class);
    }

    /**
     * BMI rows are matched only by date, from any device, and are removed outright even when the
     * weight was only flagged deleted.
     */
    private void deleteBmi(final List<Tracking> trackings) {
        if (!trackings.isEmpty()) {
            // Collects each weight's date in millis for the IN list below.
            final List<Long> dates = new ArrayList<>(trackings.size());
            for (Tracking d : trackings) {
                dates.add(d.getDate().getMillis());
            }
            // The query needs both conditions: only BMI rows are deleted, and only those at a
            // weight date.
            final QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
            qb.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.BMI)));
            qb.where(TrackingDao.Properties.Date.in(dates));
            // Deletes in bulk without loading the rows first.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Returns not deleted blood pressure, pulse, irregular heartbeat and movement indicator rows
     * between the two dates, both ends included.
     */
    public List<Tracking> getTrackingDataForDay(DateTime mCurrentCalender, DateTime untill) {
        return DbHelper.getInstance().getTrackingDao().queryBuilder().whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.IRREGULARHEARTBEAT)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.MOVEMENTINDICATOR)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PULSERATE))).where(TrackingDao.Properties.Date.between(mCurrentCalender.getMillis(), untill.getMillis())).where(TrackingDao.Properties.Deleted.eq(false)).list();
    }

    public List<Tracking> getAllTrackingData() {
        // Returns at most five rows of any type, deleted ones included, in the order the database
        // returns them.
        return DbHelper.getInstance().getTrackingDao().queryBuilder().limit(5).list();
    }

    /**
     * Returns the given type if at least one row of it exists, deleted rows included, otherwise
     * null; all matching rows are loaded just to test for one.
     */
    public MeasureType getTableSize(MeasureType measureType) {
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(measureType))).list();
        if (trackings.size() > 0) {
            return measureType;
        }


        // Null tells the caller there are no rows of this type at all.
        return null;

    }


    public List<Tracking> getTrackingDataForYear(DateTime mCurrentCalender) {

        // The range starts at midnight on the first day of the given date's month, and its end
        // comes from ObsaniaUtility.getDate for the same month and year.
        return DbHelper.getInstance().getTrackingDao().queryBuilder().whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.IRREGULARHEARTBEAT)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PULSERATE))).where(TrackingDao.Properties.Date.between(new DateTime(mCurrentCalender.getYear(), mCurrentCalender.getMonthOfYear(), 1, 0, 0).getMillis(), ObsaniaUtility.getDate(mCurrentCalender.getMonthOfYear(), mCurrentCalender.getYear()).getMillis())).where(TrackingDao.Properties.Deleted.eq(false)).list();

    }

    public List<Tracking> getAllTrackingDataForBP() {
        // Same four types as getTrackingDataForYear, but with no date range, so every not deleted
        // row of these types is returned.
        return DbHelper.getInstance().getTrackingDao().queryBuilder().whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.IRREGULARHEARTBEAT)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PULSERATE))).where(TrackingDao.Properties.Deleted.eq(false)).list();
    }

    public List<Tracking> getTrackingDataForAT(final long deviceId) {
        // The builder from the device DAO is not used further.
        DbHelper.getInstance().getDeviceDao().queryBuilder();
        QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // A deviceId of 0 adds no conditions at all, so every tracking of every type, deleted ones
        // included, is returned.
        if (deviceId != 0) {
            qb.where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.TEMPERATURE))).where(TrackingDao.Properties.DeviceId.eq(deviceId)).where(TrackingDao.Properties.Deleted.eq(false));
        }

        // The list comes back in the database's default order; no sort is applied.
        return qb.list();
    }

    public List<Tracking> getAllATTrackingData(final long deviceId) {
        DbHelper.getInstance().getDeviceDao().queryBuilder();
        QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        if (deviceId != 0) {
            // Matches PM and temperature rows of the given device that are not deleted.
            qb.whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PM)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.TEMPERATURE))).where(TrackingDao.Properties.DeviceId.eq(deviceId)).where(TrackingDao.Properties.Deleted.eq(false));
        }

        // As in getTrackingDataForAT, deviceId 0 returns the whole table unfiltered.
        return qb.list();
    }

    /**
     * Returns not deleted diastolic and systolic rows across all dates.
     */
    public List<Tracking> getTrackingDataForBP() {
        final QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // Pulse and irregular heartbeat are not part of this query, unlike
        // getAllTrackingDataForBP.
        qb.whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC))).where(TrackingDao.Properties.Deleted.eq(false));

        return qb.list();
    }

    /**
     * Writes the rows in one transaction and nothing else; no dependencies, records, goals or user
     * values are updated, and a null or empty list does nothing.
     */
    public void persistAndUpdateRecords(List<Tracking> trackings) {
        if (trackings != null && trackings.size() > 0) {
            DbHelper.getInstance().getTrackingDao().insertOrReplaceInTx(trackings);
        }
    }

    public List<Tracking> getALlTrackingDataForBP() {
        final QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // Matches diastolic and systolic rows with no deleted filter, so flagged rows come back
        // too.
        qb.whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)));

        return qb.list();
    }

    /**
     * Limits PM and temperature rows of one device to the period's start and end, both included.
     */
    public List<Tracking> getTrackingDataForATWithDeviceID(final long deviceId, DataPeriod dataPeriod) {
        QueryBuilder<Tracking> qb = DbHelper.getInstance().getTrackingDao().queryBuilder();
        // Rows flagged as deleted are excluded.
        qb.whereOr(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PM)), TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.TEMPERATURE))).where(TrackingDao.Properties.DeviceId.eq(deviceId)).where(TrackingDao.Properties.Date.between(dataPeriod.getStartDate().getMillis(), dataPeriod.getEndDate().getMillis())).where(TrackingDao.Properties.Deleted.eq(false));
        return qb.list();
    }

    /**
     * Inserts all sleep durations which are calculated from the given {@link Tracking}s into the
     * database. It is expected that the {@link Tracking}s that are part of the sleep duration are
     * already in the database.
     *
     * @param trackings
     *         Trackings that were recently inserted before this method is called.
     */
    private void persistSleep(final List<Tracking> trackings) {
        // The size is read before sorting; sorting does not change it.
        final int numberTrackings = trackings.size();
        if (!trackings.isEmpty()) {

            // A single tracking needs no sort.
            if (numberTrackings > 1) {
                Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            }

            // After sorting, the first entry gives the earliest start.
            final DateTime dateStart = trackings.get(0).getDate();
            // The end is the last entry's start plus its duration in minutes: a sleep at 22:30
            // lasting 510 minutes ends at 07:00 the next day.
            final DateTime dateEnd = trackings.get(numberTrackings - 1).getDate()
                    .plusMinutes(trackings.get(numberTrackings - 1).getDuration());

            // Passes null because the new trackings are expected to be in the database already and
            // are read back there.
            insertSleepDurations(null, dateStart, dateEnd);
        }
    }

    /**
     * Inserts all sleep durations into the database.
     *
     * @param trackingsToUpdate
     *         Additional sleep {@link Tracking}s to take into account, may be null.
     * @param dateStart
     *         The start of the first day we have to look at.
     * @param dateEnd
     *         The end of the last day we have to look at.
     */
    private void insertSleepDurations(final List<Tracking> trackingsToUpdate,
                                      final DateTime dateStart, final DateTime dateEnd) {

        // Look at the trackings from one day before the start.
        final DateTime startDate = dateStart.minusDays(1).withTimeAtStartOfDay();
        // Look at the trackings until the end of the day after the end.
        final DateTime endDate = DateUtils.setToEndOfDay(dateEnd.plusDays(1));

        // Extending the window one day on each side catches sleeps that cross midnight: start
        // Tuesday 22:00 and end Wednesday 07:00 read from Monday 00:00 to the end of Thursday.
        final List<Tracking> sleepTrackings = ValueCardLogic.getStatisticData(MeasureType.SLEEP, startDate, endDate, true);
        // A new list is used so the extra trackings can be merged in.
        final List<Tracking> allTrackings = new ArrayList<>();
        allTrackings.addAll(sleepTrackings);
        // Extra trackings are merged with those read from the database and sorted together.
        if (trackingsToUpdate != null) {
            allTrackings.addAll(trackingsToUpdate);
        }

        // SleepHelper receives the merged trackings in date order.
        Collections.sort(allTrackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));

        // dateStart is passed as well as the widened window, so SleepHelper can tell where the
        // requested range begins.
        final List<Tracking> durations = SleepHelper.getSleepDurations(allTrackings, startDate, endDate, dateStart);
        final List<SleepDuration> sleepDurations = new ArrayList<>(durations.size());

        // Transform Tracking into SleepDuration for sleep entries that have successfully computed a duration
        for (Tracking sleepEntry : durations) {
            // Entries with a duration of 0 or less produce no row, so days without computed sleep
            // keep no duration.
            if (sleepEntry.getValue() > 0) {
                final SleepDuration sleepEntity = new SleepDuration();
                // The day is the midnight of the entry's date, which is the field deleteSleep
                // filters on.
                sleepEntity.setDay(sleepEntry.getDate().withTimeAtStartOfDay());
                // The entry's value is stored as the duration as it stands.
                sleepEntity.setDuration(sleepEntry.getValue());
                sleepDurations.add(sleepEntity);
            }
        }

        // Deep sleep and awake time are computed per day from the intensity trackings of that day.
        for (final SleepDuration sleepDuration : sleepDurations) {
            // Get intensities for sleep entries for every day
            final List<Tracking> intensities = SleepHelper.getSleepIntensities(allTrackings, sleepDuration.getDay());
            // Compute deep sleep and awake time for the day
            sleepDuration.setDeepSleep(SleepHelper.getDurationForIntensity(intensities, true) / 60.0);
            // Both figures are divided by 60.0, so they are stored 60 times smaller than
            // SleepHelper returns them.
            sleepDuration.setAwakeTime(SleepHelper.getAwakeTime(intensities) / 60.0);
        }
        // Persist the calculated sleep data to the database.
        final SleepDurationDao dao = DbHelper.getInstance().getSleepDao();
        // insertOrReplace overwrites rows whose key already exists, all in one transaction.
        dao.insertOrReplaceInTx(sleepDurations);
    }

    /**
     * Returns the latest not deleted tracking of the type, or null if none; all rows of the type
     * are loaded and sorted in memory.
     */
    public Tracking getLastValue(MeasureType type) {
        // The query has no ordering, so the sort below picks the latest.
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        if (trackings != null && trackings.size() > 0) {
            // The sort is stable, so among rows with the same date the one the query returned last
            // is chosen.
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            // After an ascending sort, the last entry is the newest.
            return trackings.get(trackings.size() - 1);
        }
        return null;

    }

    /**
     * Returns the newest not deleted tracking across the seventeen listed types, or null if none
     * exists.
     */
    public Tracking getLastUploadedDataTimeStamp() {
        // Latest tracking over all types of data
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().whereOr(

                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.DIASTOLIC)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SYSTOLIC)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WEIGHT)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WATER)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SLEEP)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.MUSCLE)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.BODYFAT)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.STEPS)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.CALORIES)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.HEARTRATE)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.BMI)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.IRREGULARHEARTBEAT)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PULSERATE)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.PM)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.TEMPERATURE)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.MOVEMENTINDICATOR)),
                        TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.METABOLICRATE))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        // The whole result is sorted in memory to find the newest entry.
        if (trackings != null && trackings.size() > 0) {
            // Ascending by date, so the newest row ends up last.
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            return trackings.get(trackings.size() - 1);
        }
        return null;

    }

    /**
     * Newest tracking of one type from one device; deleted rows are included here.
     */
    public Tracking getACLastValue(MeasureType type, long deviceId) {
        // Returns null when the device has no rows of this type.
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.DeviceId.eq(deviceId)).list();
        if (trackings != null && trackings.size() > 0) {
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            return trackings.get(trackings.size() - 1);
        }
        return null;

    }

    /**
     * Averages the values on the calendar day of the newest tracking: with 70 and 72 on the newest
     * day and 68 on the day before, it returns (70 + 72) / 2 = 71.
     */
    public double getLastValueAvg(MeasureType type) {
        // All not deleted rows of the type are loaded and filtered in memory.
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        double avgOfLastGroup = 0;
        // With no rows the method returns 0.
        if (trackings != null && trackings.size() > 0) {
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            // The newest date sets the day to average over.
            DateTime lastDate = trackings.get(trackings.size() - 1).getDate();
            int counter = 0;

            for (int i = 0; i < trackings.size(); i++) {
                // Days are compared as dd/MM/yyyy text in each DateTime's own zone, so a row falls
                // in the group only on the same calendar date.
                if (lastDate.toString("dd/MM/yyyy").equals(trackings.get(i).getDate().toString("dd/MM/yyyy"))) {
                    avgOfLastGroup += trackings.get(i).getValue();
                    counter++;
                }
            }
            // counter is at least 1 because the newest tracking matches its own day, so this
            // division never divides by zero.
            avgOfLastGroup = avgOfLastGroup / counter;
            return avgOfLastGroup;
        }
        return avgOfLastGroup;

    }

    /**
     * Returns the date of the latest non deleted tracking of the given type and device at or
     * after the given start time, or null if there is none.
     */
    public static DateTime getLastValueOfTheDayForStep(Long deviceId, MeasureType type, long startMillis) {
        // Builds on getStatisticQueryBuilder, so rows flagged deleted are left out.
        QueryBuilder<Tracking> qb = getInstance().getStatisticQueryBuilder();
        // Adds a raw SQL condition: matching type, date at or after startMillis, and matching
        // device; a null deviceId is written as the text null, and comparing with NULL matches no
        // row, so the method then returns null.
        String condition = "".concat(TrackingDao.Properties.Type.columnName).concat(" == ")
                .concat(String.valueOf(Tracking.getMeasureTypeInt(type))).concat(" AND ")
                .concat(TrackingDao.Properties.Date.columnName).concat(" >= ").concat(String.valueOf(startMillis))
                .concat(" AND ").concat(TrackingDao.Properties.DeviceId.columnName).concat(" == ")
                .concat(String.valueOf(deviceId));
        // The text is added as a literal WHERE part and joined with the deleted filter by AND.
        qb.where(new WhereCondition.StringCondition(condition));
        List<Tracking> trackings = qb.list();
        // No matching rows give null.
        if (trackings != null && trackings.size() > 0) {
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            // Returns only the newest date, not the tracking.
            return trackings.get(trackings.size() - 1).getDate();
        }
        return null;
    }

    /**
     * Sums the values on the newest tracking's calendar day; for sleep it sums durations and
     * divides by 60, so durations of 420 and 60 give 480 / 60 = 8.
     */
    public double getLastValueSum(MeasureType type) {
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        double avgOfLastGroup = 0;
        if (trackings != null && trackings.size() > 0) {
            // Sorted ascending so the last entry gives the day to sum.
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            DateTime lastDate = trackings.get(trackings.size() - 1).getDate();


            for (int i = 0; i < trackings.size(); i++) {
                // Same dd/MM/yyyy day test as getLastValueAvg.
                if (lastDate.toString("dd/MM/yyyy").equals(trackings.get(i).getDate().toString("dd/MM/yyyy"))) {
                    avgOfLastGroup += type.equals(MeasureType.SLEEP) ? trackings.get(i).getDuration() : trackings.get(i).getValue();
                }
            }
            // Only sleep is scaled; other types return the raw sum.
            if(type.equals(MeasureType.SLEEP)) {
                avgOfLastGroup = avgOfLastGroup / 60;
            }
            return avgOfLastGroup;
        }
        return avgOfLastGroup;

    }

    /**
     * Despite the variable name, returns the sum of values on the newest tracking's day: 120 and
     * 130 on that day give 250.
     */
    public double getBPLastValue(MeasureType type) {
        // Rows flagged deleted are not counted.
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        double avgOfLastGroup = 0;
        if (trackings != null && trackings.size() > 0) {
            Collections.sort(trackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            DateTime lastDate = trackings.get(trackings.size() - 1).getDate();


            for (int i = 0; i < trackings.size(); i++) {
                if (lastDate.toString("dd/MM/yyyy").equals(trackings.get(i).getDate().toString("dd/MM/yyyy"))) {
                    // Every row of the newest day adds its value, with no averaging.
                    avgOfLastGroup += trackings.get(i).getValue();
                }
            }
            return avgOfLastGroup;
        }
        return avgOfLastGroup;

    }

    /**
     * Sums not deleted values in the range and subtracts deleted values of device para: with para
     * 5, live rows of 100 from device 0, 300 from device 5 and 50 from device 7 give 150; a
     * deleted row of 40 from device 5 leaves 110.
     */
    public double getTodayTrackingDataForSelectedDateTime(MeasureType measureType, DateTime mCurrentCalender, DateTime untill, long para) {

        double finalValue = 0;
        // Both date ends are included in the live query.
        List<Tracking> listAdded = DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Date.between(mCurrentCalender.getMillis(), untill.getMillis())).where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(measureType))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        double sumAddition = 0;
        // An empty result leaves the addition at 0.
        if (!listAdded.isEmpty()) {
            for (Tracking d : listAdded) {
                // Values of the given device are skipped unless the device id is 0.
                if (d.getDeviceId() != para || d.getDeviceId() == 0) {
                    // When para is 0, rows from device 0 are still counted, because of the second
                    // half of the test.
                    sumAddition += d.getValue();
                }
            }
        }
        // The second query reads only rows flagged deleted in the same range and type.
        List<Tracking> listDeleted = DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Date.between(mCurrentCalender.getMillis(), untill.getMillis())).where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(measureType))).where(TrackingDao.Properties.Deleted.eq(true)).list();
        double sumDeletion = 0;
        if (!listDeleted.isEmpty()) {
            for (Tracking d : listDeleted) {
                // Deleted rows from other devices are not subtracted.
                if (d.getDeviceId() == para) {
                    sumDeletion += d.getValue();
                }

            }
        }


        // The result can be negative when deleted values of para outweigh the counted live ones.
        finalValue = sumAddition - sumDeletion;
        return finalValue;
    }

    /**
     * Returns the summed durations, divided by 60, of the non-zero-duration trackings on the
     * newest such tracking's day; any other type or an empty sum returns 0.
     */
    public double getLastValueSumForSleep(MeasureType type) {
        // All not deleted rows of the type are loaded before the duration filter.
        List<Tracking> trackings = DbHelper.getInstance().getTrackingDao()
                .queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(type))).where(TrackingDao.Properties.Deleted.eq(false)).list();
        // Only entries with a duration are taken into account.
        List<Tracking> newTrackings = new ArrayList<Tracking>();
        // Entries with zero duration are dropped before the newest date is chosen.
        for (Tracking t : trackings) {
            if (t.getDuration() != 0) {
                newTrackings.add(t);
            }
        }
        // Stays 0 when no entry has a duration.
        double avgOfLastGroup = 0;
        if (newTrackings != null && newTrackings.size() > 0) {
            Collections.sort(newTrackings, (t1, t2) -> t1.getDate().compareTo(t2.getDate()));
            DateTime lastDate = newTrackings.get(newTrackings.size() - 1).getDate();
            // firstDate is read from the same last entry as lastDate, so both tests below check
            // the same calendar day.
            DateTime firstDate = newTrackings.get(newTrackings.size() - 1).getDate();
            // 23:59 of the newest day; the first test takes that day's entries up to this time.
            DateTime todayStartDate = new DateTime(lastDate.getYear(), lastDate.getMonthOfYear(), lastDate.getDayOfMonth(), 23, 59);
            // 00:01 of the same day; the second test takes that day's entries from this time on,
            // so together the two cover the whole day.
            DateTime yesterdayStDate = new DateTime(firstDate.getYear(), firstDate.getMonthOfYear(), firstDate.getDayOfMonth(), 0, 1);


            // The type test is inside the loop condition, so for non-sleep types nothing is added.
            for (int i = 0; i < newTrackings.size(); i++) {
                if ((lastDate.toString("dd/MM/yyyy").equals(newTrackings.get(i).getDate().toString("dd/MM/yyyy"))
                        && newTrackings.get(i).getDate().getMillis() <= todayStartDate.getMillis()
                        || firstDate.toString("dd/MM/yyyy").equals(newTrackings.get(i).getDate().toString("dd/MM/yyyy"))
                        && newTrackings.get(i).getDate().getMillis() >= yesterdayStDate.getMillis())
                        && type.equals(MeasureType.SLEEP)) {
                    // Durations are added, not values, so the sum is in duration units before the
                    // division.
                    avgOfLastGroup += newTrackings.get(i).getDuration();
                }
            }
            // The division and the return happen only for sleep with a positive sum; every other
            // case falls through to 0.
            if (type.equals(MeasureType.SLEEP) && avgOfLastGroup > 0) {
                avgOfLastGroup = avgOfLastGroup / 60;
                return avgOfLastGroup;
            }

        }
        // Non-sleep types and sleep sums of 0 both end here.
        return 0;

    }

    /**
     * Computes one BMI tracking per weight tracking, using the height of the Session user at the
     * time of the call.
     */
    private void persistBmi(final List<Tracking> weight) {
        if (!weight.isEmpty()) {
            final List<Tracking> bmis = new ArrayList<>(weight.size());
            // The user comes from the application-wide Session, not from the caller.
            final User user = Session.getInstance(ObsaniaApplication.getContext()).getUser();
            final int heightInCm = user.getHeightInCm();
            double bmi;
            for (final Tracking w : weight) {
                // Each BMI uses the weight's value with the same height for every entry.
                bmi = BodyCompositionHelper.computeBodyMassIndex(w.getValue(), heightInCm);
                // The BMI row takes the weight's date and device, which lets deleteBmi find it
                // later by date.
                bmis.add(new Tracking(w.getDate(), MeasureType.BMI, bmi, w.getDeviceId()));
            }
            // All BMI rows are written in one transaction.
            DbHelper.getInstance().getTrackingDao().insertOrReplaceInTx(bmis);
        }
    }

    /**
     * Maps each tracking of the given type to itself and every other type to null through
     * ObsaniaUtility.convertList.
     */
    private List<Tracking> getTrackingsForType(final List<Tracking> trackings, final MeasureType type) {
        // The type test compares enum constants by identity.
        return ObsaniaUtility.convertList(trackings, (t) -> {
            if (t.getType() == type) {
                return t;
            }
            return null;
        });
    }

    /**
     * Updates records for each inserted tracking; calories, steps and sleep are grouped by day so
     * each day's sum is computed once.
     */
    private void checkRecordForInsertion(List<Tracking> trackings) {

        // Keyed by the midnight of each day, with the summed types seen on that day.
        Map<DateTime, Set<MeasureType>> map = new HashMap<>();
        final Session session = Session.getInstance(ObsaniaApplication.getContext());
        for (Tracking d : trackings) {
            // Single-value types update their record straight from the tracking.
            if (d.getType() != MeasureType.CALORIES && d.getType() != MeasureType.STEPS && d.getType() != MeasureType.SLEEP) {
                // Records are only changed in memory here; the commit after the loop writes them.
                updateSingleRecordWithoutCommitting(ObsaniaApplication.getContext(), d);
            } else {
                // Collect the days whose sums must be recomputed.
                final DateTime day = d.getDate().withTimeAtStartOfDay();
                // Three step trackings on the same day end up in one entry holding {STEPS}, so
                // only one sum query runs for that day.
                if (map.containsKey(day)) {
                    map.get(day).add(d.getType());
                } else {
                    Set<MeasureType> set = new HashSet<>();
                    set.add(d.getType());
                    map.put(day, set);
                }
            }
        }

        // This commit writes the single-value records before the day sums are worked out.
        session.commit(ObsaniaApplication.getContext());
        // Sleep days in the map are skipped by updateDaySumRecords, so no sleep record is updated
        // through this path.
        updateDaySumRecords(ObsaniaApplication.getContext(), map);
    }

    /**
     * Recomputes the records affected by the deleted trackings with the help of the
     * ValueCardLogic getSingleValue method.
     */

    private void checkRecordForDeletion(List<Tracking> trackings) {
        // Works only on records in the Session; for each tracking, a change happens only when it
        // falls on the day of the record's low or high.
        final Session session = Session.getInstance(ObsaniaApplication.getContext());
        DateTime highDate, lowDate;
        double highValue, lowValue;
        Record record;
        Set<MeasureType> mustCheckDaySumList = new HashSet<>();
        // Collect and write record values for updating.
        for (Tracking d : trackings) {
            // Trackings whose type has no record are skipped.
            record = session.getRecordForMeasureType(d.getType());
            if (record != null) {
                // Same calendar day as the low record date.
                if (DateUtils.isSameDay(d.getDate(), record.getLowRecordDate())) {
                    // For summed types the low is a day sum, so the deleted value is taken off and
                    // clamped at 0: a low of 2000 minus 2500 becomes 0.
                    if (d.getType() == MeasureType.CALORIES || d.getType() == MeasureType.STEPS || d.getType() == MeasureType.SLEEP) {
                        lowValue = record.getLowValue() - d.getValue();
                        lowValue = lowValue > 0 ? lowValue : 0;
                        record.setLowValue(lowValue);
                    }
                    // Only a tracking at the exact instant of the low replaces it with a newly
                    // queried lowest value.
                    if (d.getDate().isEqual(record.getLowRecordDate())) {
                        // ValueCardLogic.getSingleValue with false gives the low side, keyed by
                        // the Value property.
                        Tracking t = ValueCardLogic.getSingleValue(false, d.getType(), TrackingDao.Properties.Value);
                        lowValue = t.getValue() > 0 ? t.getValue() : 0;
                        record.setLowValue(lowValue);
                        // When no positive value is left, the low date is reset to the epoch along
                        // with a value of 0.
                        lowDate = t.getValue() > 0 ? t.getDate() : new DateTime(0);
                        record.setLowRecordDate(lowDate);
                    }
                }

                // For summed types, a deletion on the high day only marks the type for the day-sum
                // recount after the loop.
                if (DateUtils.isSameDay(d.getDate(), record.getHighRecordDate())) {
                    if (d.getType() == MeasureType.CALORIES || d.getType() == MeasureType.STEPS || d.getType() == MeasureType.SLEEP) {
                        // A set holds each type once, however many trackings of that day are
                        // deleted.
                        mustCheckDaySumList.add(d.getType());
                    }
                    // The exact-instant test mirrors the low case above.
                    if (d.getDate().isEqual(record.getHighRecordDate())) {
                        // ValueCardLogic.getSingleValue with true gives the high side.
                        Tracking t = ValueCardLogic.getSingleValue(true, d.getType(), TrackingDao.Properties.Value);
                        highValue = t.getValue() > 0 ? t.getValue() : 0;
                        record.setHighValue(highValue);
                        highDate = t.getValue() > 0 ? t.getDate() : new DateTime(0);
                        record.setHighRecordDate(highDate);
                    }
                }
            }
        }
        // Each marked type recomputes its high record as the largest day sum over all its data.
        for (MeasureType t : mustCheckDaySumList) {
            // Summed types need their highest day sum if a record is deleted

            DateTime fromDate = ValueCardLogic.getSingleValue(false, t, TrackingDao.Properties.Date).getDate();
            // The range spans from the earliest to the latest tracking date of the type.
            DateTime toDate = ValueCardLogic.getSingleValue(true, t, TrackingDao.Properties.Date).getDate();
            // Skips the recount when either end date is missing.
            if (fromDate != null && toDate != null) {
                // Takes the list for this type from the day sums map.
                List<Tracking> trackingList = ValueCardLogic.getDaySums(fromDate, toDate, PeriodType.DAY, Collections.singletonList(t)).get(t);
                // The initial date is used only if some day sum is positive, since it is set
                // together with highValue.
                highDate = new DateTime();
                highValue = 0;
                // Day sums of 8000, 12000 and 9500 leave 12000 and that day's date.
                for (Tracking tr : trackingList) {
                    if (tr.getValue() > highValue) {
                        highValue = tr.getValue();
                        highDate = tr.getDate();
                    }
                }
                // A maximum of 0 leaves the record as it stands.
                if (highValue > 0) {
                    session.getRecordForMeasureType(t).setHighValue(highValue);
                    session.getRecordForMeasureType(t).setHighRecordDate(highDate);
                }
            }
        }

        // One commit writes every record change from both loops.
        session.commit(ObsaniaApplication.getContext());
    }

    /**
     * Updates all daySum records for those {@link Tracking} values passed with the list of {@link
     * MeasureType} associated with the given {@link DateTime}.
     *
     * @param context
     *         Context this method will be called of.
     * @param map
     *         A map consisting of the {@link DateTime} key which identifies the day the value sum
     *         should be computed for. Sums are only computed for steps and calories.
     */
    private void updateDaySumRecords(final Context context, final Map<DateTime, Set<MeasureType>> map) {

        // Each map key is a day at midnight, turned into a one-day period for the sum query.
        for (DateTime day : map.keySet()) {
            final DataPeriod dataPeriod = new DataPeriod(day, PeriodType.DAY);
            // All types gathered for that day are handled; sleep is filtered out below.
            for (MeasureType type : map.get(day)) {
                // No records for sleep should be computed.
                if (type == MeasureType.CALORIES || type == MeasureType.STEPS) {
                    // Sums all trackings of the type within that day.
                    final double value = RawQueryHelper.queryValue(RawQueryHelper.QUERY_TRACKING_ALL_SUM, type, dataPeriod);
                    // The day sum goes through the same record merge as a single tracking, dated
                    // at midnight.
                    updateSingleRecordWithoutCommitting(context, new Tracking(day, type, value));
                }
            }
        }
        // One commit covers all day sums.
        Session.getInstance(ObsaniaApplication.getContext()).commit(ObsaniaApplication.getContext());
    }

    /**
     * Check {@link Tracking} for possible {@link Goal} reach.
     *
     * @param trackings
     *         Trackings to be checked.
     */
    private void checkGoalsForInsertion(List<Tracking> trackings) {
        // Both checks run for every tracking; each one returns without change unless the goal type
        // fits.
        for (Tracking d : trackings) {
            checkIfDateGoalIsReached(ObsaniaApplication.getContext(), d);
            checkIfDailyGoalIsReached(ObsaniaApplication.getContext(), d);
        }
    }

    /**
     * Resets the goal reach dates that are no longer met after the given trackings were deleted.
     *
     * @param trackings
     *         {@link Tracking}s to be checked.
     */
    private void checkGoalForDeletion(final List<Tracking> trackings) {
        // Goal changes for all trackings are made in memory and committed once at the end.
        final Session session = Session.getInstance(ObsaniaApplication.getContext());
        for (Tracking t : trackings) {
            // A one-day period around the deleted tracking, used by the daily goal check.
            final DataPeriod dataPeriod = new DataPeriod(t.getDate(), PeriodType.DAY);
            final Goal goal = session.getGoalForType(t.getType());
            if (goal != null) {
                // Daily goals matter only when the deleted tracking falls on the reach day.
                if (t.getType().getGoalType() == 1 &&
                        DateUtils.isSameDay(new DateTime(goal.getGoalReachedDate()), t.getDate())) {
                    // If the remaining day sum is below the goal the reach is cleared: a 10000
                    // step goal with 11500 that day, minus a deleted 3000, leaves 8500 and resets
                    // the date to 0.
                    if (RawQueryHelper.queryValue(RawQueryHelper.QUERY_TRACKING_ALL_SUM, t.getType(), dataPeriod) <
                            goal.getValue()) {
                        // A reach date of 0 lets checkIfDailyGoalIsReached set it again later.
                        goal.setGoalReachedDate(0);
                    }
                }
                //If the goal with end date is removed we need the removal of the reach on the day the goal was reached
                if (t.getType().getGoalType() == 2) {
                    // A reach dated exactly at the deleted tracking is recomputed from that date
                    // to the goal's end date. The loop leaves the date of the last value that
                    // meets the target in the goal's direction, or 0 if there is none.
                    if (t.getDate().isEqual(goal.getGoalReachedDate())) {
                        // Reads values from the deleted tracking's date up to the goal's end date.
                        List<Tracking> trackingsList = ValueCardLogic.getStatisticData(t.getType(), t.getDate(), new DateTime(goal.getEndDate()), true);
                        // Cleared first so that with no qualifying value the goal ends up
                        // unreached.
                        goal.setGoalReachedDate(0);
                        for (Tracking tr : trackingsList) {
                            // For a falling goal from 80 to 75, values 74.5, 76 and 74.9 in list
                            // order leave the date of 74.9.
                            if (goal.getStartValue() > goal.getValue() ? tr.getValue() <= goal.getValue() : tr.getValue() >= goal.getValue()) {
                                goal.setGoalReachedDate(tr.getDate().getMillis());
                            }
                        }
                    }
                }
            }
        }
        // Commits all goal changes made in the loop.
        session.commit(ObsaniaApplication.getContext());
    }

    /**
     * Update local user data from the latest weight and muscle values.
     */
    private void updateUser() {
        // The newest weight and muscle values, ordered by date.
        final double weight = ValueCardLogic.getSingleValue(true, MeasureType.WEIGHT, TrackingDao.Properties.Date).getValue();
        final double muscle = ValueCardLogic.getSingleValue(true, MeasureType.MUSCLE, TrackingDao.Properties.Date).getValue();

        final Session session = Session.getInstance(ObsaniaApplication.getContext());
        final User user = session.getUser();
        // Check if value is really set. No need to overwrite with 0.
        if (weight > 0) {
            // The weight is written only when the newest value is positive.
            user.setWeight(weight);
        }
        // Same positive test for the muscle value.
        if (muscle > 0) {
            user.setMusclePercent(muscle);
        }
        // Commits even when neither value changed.
        session.commit(ObsaniaApplication.getContext());
    }

    /**
     * Returns every not deleted tracking of all types between the two dates, both ends included.
     */
    public List<Tracking> getTrackingDataForSelectedDateTime(DateTime mCurrentCalender, DateTime untill) {

        // No ordering is applied; rows come in database order.
        return DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Date.between(mCurrentCalender.getMillis(), untill.getMillis())).where(TrackingDao.Properties.Deleted.eq(false)).list();

    }

    /**
     * Like getTrackingDataForSelectedDateTime but limited to one measure type.
     */
    public List<Tracking> getAllTrackingDataForTpye(MeasureType mType,DateTime mCurrentCalender, DateTime untill) {

        // Rows flagged deleted are excluded.
        return DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(mType))).where(TrackingDao.Properties.Date.between(mCurrentCalender.getMillis(), untill.getMillis())).where(TrackingDao.Properties.Deleted.eq(false)).list();
    }


}

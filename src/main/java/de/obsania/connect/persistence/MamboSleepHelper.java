/*
 * Stores raw sleep samples given as (timestamp, level) pairs and reads them back as pairs for a
 * time window. persistAndUpdate sorts the incoming samples and saves them through persist. It then
 * returns everything stored from the evening before the first sample up to the last one, so
 * samples of the same night that were stored earlier come back too. getFromRawSleepJson reads the
 * same pairs from a JSON array instead of the database.
 */
package de.obsania.connect.persistence;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class MamboSleepHelper {

    private static final String TAG = "MamboSleepHelper";

    private static MamboSleepHelper sInstance;

    public static synchronized MamboSleepHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MamboSleepHelper();
        }

        return sInstance;
    }

    private MamboSleepHelper() {}

    /**
     * The entities get no id, so each sample is inserted, or replaces the stored row when its date
     * already exists, through the unique DATE index. All of this runs in one transaction. Each
     * pair needs a non-null level, because the level is unboxed into an int.
     */
    public void persist(final List<Pair<DateTime, Integer>> sleep) {
        DbHelper.getInstance().getMamboRawSleepDao().insertOrReplaceInTx(
                ObsaniaUtility.convertList(sleep, pair -> {
                    final MamboRawSleep rawSleep = new MamboRawSleep();
                    rawSleep.setDate(pair.first);
                    rawSleep.setLevel(pair.second);

                    return rawSleep;
                })
        );
    }

    public List<Pair<DateTime, Integer>> persistAndUpdate(List<Pair<DateTime, Integer>> sleep) {
        if (!sleep.isEmpty()) {
            // Sorts the caller's list in place, so the first and last elements are the earliest
            // and latest timestamps.
            Collections.sort(sleep, (o1, o2) -> o1.first.compareTo(o2.first));
            final DateTime earliestSleep = sleep.get(0).first;
            final DateTime latestSleep = sleep.get(sleep.size() - 1).first;
            // Start from 18:00 of the evening the earliest entry belongs to
            final DateTime fromTS = earliestSleep.getHourOfDay() >= 18
                    ? DateUtils.setToStartOfHour(earliestSleep.withHourOfDay(18))
                    : DateUtils.setToStartOfHour(earliestSleep.minusDays(1).withHourOfDay(18));

            persist(sleep);

            // For example, an earliest sample at 02:30 starts the window at the 18:00 hour of the
            // previous day, while one at 21:15 starts it at the 18:00 hour of the same day.
            return getSleepBetweenAsPair(fromTS, latestSleep);
        }
        // An empty list is returned unchanged, and nothing is written.
        return sleep;
    }

    public List<MamboRawSleep> getSleepBetween(final DateTime fromTS, final DateTime toTS) {
        // SQL BETWEEN includes both bounds, and the results come back oldest first.
        return DbHelper.getInstance().getMamboRawSleepDao().queryBuilder()
                .where(
                MamboRawSleepDao.Properties.Date.between(
                        fromTS.getMillis(),
                        toTS.getMillis()
                )
        ).orderAsc(MamboRawSleepDao.Properties.Date).list();
    }

    public List<Pair<DateTime, Integer>> getSleepBetweenAsPair(final DateTime fromTS, final DateTime toTS) {
        final List<MamboRawSleep> rawSleep = getSleepBetween(fromTS, toTS);
        final List<Pair<DateTime, Integer>> result = new ArrayList<>(rawSleep.size());
        for (MamboRawSleep sleep : rawSleep) {
            result.add(new Pair<>(sleep.getDate(), sleep.getLevel()));
        }
        return result;
    }

    public List<Pair<DateTime, Integer>> getFromRawSleepJson(final String json) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateSerializer())
                .create();
        // Gson fills the MamboRawSleep fields by name, and DateSerializer handles the DateTime
        // values.
        final List<MamboRawSleep> sleeps = gson.fromJson(json, new TypeToken<List<MamboRawSleep>>() {}.getType());

        return ObsaniaUtility.convertList(sleeps, sleep -> new Pair<>(sleep.getDate(), sleep.getLevel()));
    }
}

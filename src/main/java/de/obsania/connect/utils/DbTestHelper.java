package de.obsania.connect.utils;

import android.os.Handler;
import android.os.Looper;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;

/**
 * Fills the database with random measurements for the hidden generate-data screen. Values stay
 * within each type's allowed range and are stored through TrackingHelper, so records, goals, BMI
 * and sleep durations follow as for real measurements.
 */
public final class DbTestHelper {

    /** Sleep intensities as the trackers deliver them: light and deep sleep. */
    private static final double SLEEP_LIGHT = 0.5;
    private static final double SLEEP_DEEP = 1.0;

    private static final Random sRandom = new Random();

    /**
     * Told about each generated type on the main thread, then once when all is stored.
     */
    public interface OnProgressListener {
        void onProgress(int step, String message, double progress);

        void onReady();
    }

    private DbTestHelper() {
    }

    /**
     * Generates, on a background thread, amount values for each type at random times between
     * start and end, rounded to the given number of decimals. Sleep is generated as one night per
     * day of the range instead. The listener is called on the main thread.
     */
    public static void generateRandomTestData(final int amount, final List<MeasureType> types, final int decimals,
                                              final DateTime start, final DateTime end,
                                              final OnProgressListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final List<MeasureType> typeList = new ArrayList<>(types);
        new Thread(() -> {
            final int count = typeList.size();
            for (int i = 0; i < count; i++) {
                final MeasureType type = typeList.get(i);
                final int step = i + 1;
                final double progress = 100.0 * i / count;
                handler.post(() -> listener.onProgress(step, type.name(), progress));
                if (type == MeasureType.SLEEP) {
                    for (DateTime day = end; !day.isBefore(start); day = day.minusDays(1)) {
                        TrackingHelper.getInstance().persist(createNight(day));
                    }
                } else {
                    TrackingHelper.getInstance().persist(createValues(type, amount, decimals, start, end));
                }
            }
            handler.post(listener::onReady);
        }).start();
    }

    /**
     * Stores one random night for each of the given number of days, the last one ending on the
     * morning of currentDate.
     */
    public static void generateRandomSleep(final DateTime currentDate, final int days) {
        for (int i = 0; i < days; i++) {
            TrackingHelper.getInstance().persist(createNight(currentDate.minusDays(i)));
        }
    }

    private static List<Tracking> createValues(MeasureType type, int amount, int decimals, DateTime start, DateTime end) {
        final List<Tracking> trackings = new ArrayList<>(amount);
        final long from = start.getMillis();
        final long span = Math.max(1, end.getMillis() - from);
        final int min = type.getMin(true);
        final int max = type.getMax(true);
        for (int i = 0; i < amount; i++) {
            final DateTime date = new DateTime(from + (long) (sRandom.nextDouble() * span));
            final double value = MathUtils.round(min + sRandom.nextDouble() * (max - min), decimals);
            trackings.add(new Tracking(date, type, value));
        }
        return trackings;
    }

    /**
     * A night from between 22:00 and 23:59 of the day before morning, made of light and deep
     * phases of 20 to 90 minutes, six to nine hours in all.
     */
    private static List<Tracking> createNight(DateTime morning) {
        final List<Tracking> phases = new ArrayList<>();
        DateTime date = morning.minusDays(1).withTime(22, 0, 0, 0).plusMinutes(sRandom.nextInt(120));
        final int total = 360 + sRandom.nextInt(181);
        int slept = 0;
        boolean deep = false;
        while (slept < total) {
            final int duration = Math.min(20 + sRandom.nextInt(71), total - slept);
            phases.add(new Tracking(date, MeasureType.SLEEP, deep ? SLEEP_DEEP : SLEEP_LIGHT, duration));
            date = date.plusMinutes(duration);
            slept += duration;
            deep = !deep;
        }
        return phases;
    }
}

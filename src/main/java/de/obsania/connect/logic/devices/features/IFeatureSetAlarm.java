/*
 * Device capability for alarms: setAlarm sends a list of AlarmSettings with a single vibration
 * mode, setHeartRate toggles heart rate, and getMaxAlarmCount tells how many alarms the device
 * accepts. The int constants back two source-retention IntDef annotations, so lint checks the
 * values passed, but nothing enforces them at runtime.
 */
package de.obsania.connect.logic.devices.features;

import android.content.Context;

import androidx.annotation.IntDef;

import de.obsania.connect.logic.devices.callbacks.ISuccessCallback;
import de.obsania.connect.network.models.AlarmSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IFeatureSetAlarm extends IFeature {

    /**
     * Weekday codes run from 1 for Monday to 7 for Sunday; no weekday uses 0.
     */
    int MONDAY = 1;
    int TUESDAY = 2;
    int WEDNESDAY = 3;
    int THURSDAY = 4;
    int FRIDAY = 5;
    int SATURDAY = 6;
    int SUNDAY = 7;

    @IntDef({MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface Weekday {
    }


    /**
     * Vibration modes are numbered 0 to 4: 0 is continuous, and 1 to 4 are interval patterns.
     */
    int CONTINUOUS = 0;
    int INTERVAL_SAME = 1;
    int INTERVAL_SMALL_TO_BIG = 2;
    int INTERVAL_BIG_TO_SMALL = 3;
    int INTERVAL_CHANGING = 4;

    @IntDef({CONTINUOUS, INTERVAL_SAME, INTERVAL_SMALL_TO_BIG, INTERVAL_BIG_TO_SMALL, INTERVAL_CHANGING})
    @Retention(RetentionPolicy.SOURCE)
    @interface VibrationMode {
    }

    void setAlarm(Context context,
                  List<AlarmSettings> alarms,
                  @VibrationMode int vibrationMode,
                  ISuccessCallback callback);

    void setHeartRate(Context context, boolean heartRateOn, ISuccessCallback callback);

    int getMaxAlarmCount();
}

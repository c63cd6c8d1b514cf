/*
 * Reads and writes SharedPreferences values. getString and setString use the default preferences
 * file, and setString commits synchronously and reports success. The goal and heart-rate helpers
 * open a private file named by the name argument, use type as the key, write with apply, and read
 * back 0 when the key is absent. The remaining public strings are file names and keys for those
 * calls.
 */
package de.obsania.connect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefUtils {

    private static SharedPreferences getSharedPreferences(Context context) {
        // The app's default preferences file, separate from the named files used by the helpers
        // below.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = SharedPrefUtils.getSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // calls below.
        return editor.commit();
    }

    /**
     * Public strings for goal files and keys. They are not final, so an assignment anywhere
     * changes them for every later reader.
     */
    public static String CALORIE_GOAL_TARGET_LAST = "goal target last";
    public static String CALORIE_GOAL_PREF = "calorie goal";
    public static String METABOLIC_GOAL_TARGET_LAST = "goal target last metabolic";
    public static String METABOLIC_GOAL_PREF = "metabolic goal";
    public static String SLEEP_GOAL_TARGET_LAST = "goal target last sleep";
    public static String SLEEP_GOAL_PREF = "sleep goal";

    public static void setLastTargetGoalSleep(Context c, String name, String type, float value){
        // Stores a float under the type key in the private file called name. apply writes in the
        // background and returns nothing.
        SharedPreferences.Editor editor = c.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putFloat(type, value);
        editor.apply();
    }

    public static void setLastTargetGoal(Context c, String name, String type, int value){
        SharedPreferences.Editor editor = c.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Stores an int, which getLastTargetGoal reads back from the same name and type.
        editor.putInt(type, value);
        editor.apply();
    }

    public static int getLastTargetGoal(Context c, String name, String type){
        SharedPreferences sp = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns 0 when the key is absent. A key written as a float must be read with
        // getLastTargetGoalSleep, because getInt on a float value throws ClassCastException.
        return sp.getInt(type, 0);
    }
    public static float getLastTargetGoalSleep(Context c, String name, String type){
        SharedPreferences sp = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns 0.0f when the key is absent.
        return sp.getFloat(type, 0.0f);


    }
    ///////// ICON STATE FOR HEART RATE ZONES /////////

    public static String CURRENT_STATE_HEART_RATE = "heart rate current state";
    /**
     * Strings for heart-rate zone state, used like the goal strings above.
     */
    public static String HEART_RATE_PREF = "heart rate";

    public static void setCurrentHeartRateState(Context c, String name, String type, int value){
        SharedPreferences.Editor editor = c.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Same int write as setLastTargetGoal, read back by getCurrentHeartRateState.
        editor.putInt(type, value);
        editor.apply();
    }
    public static int getCurrentHeartRateState(Context c, String name, String type){

        SharedPreferences sp = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns 0 when no state has been stored yet.
        return sp.getInt(type, 0);
    }

    ///////// APP UPDATE NOTIFICATION DATE /////////
    public static final String KEY_APP_UPDATE_VERSION_DATE = "app.update.date";

    ///////// NOTIFICATION FOR POSSIBLE MEASURING DEVICES DATE /////////
    public static final String KEY_APP_DEVICE_RECOMMENDATION_DATE_30 = "app.devicerecommendation.date";
    ///////// POPUP-NOTIFICATION FOR CONNECTED DEVICES DATE /////////
    public static final String KEY_APP_DEVICE_NOTIFICATION_DATE_30 = "app.devicenotification.date";

    ///////// UPDATE NOTIFICATION FOR POSSIBLE MEASURING DEVICES DATE + VERSION NAME/////////
    public static final String KEY_APP_UPDATE_DEVICERECOMMENDATION_DATE_90_AT = "app.update.devicerecommendation.date";
    /**
     * Key strings for update and device-notification dates and the version name. Unlike the
     * strings above, they are final.
     */
    public static final String KEY_APP_UPDATE_DEVICERECOMMENDATION_VERSIONNAME = "app.update.devicerecommendation.versionname";
}

/*
 * Stores and reads app settings in the app's default SharedPreferences, using the public key
 * constants as entry names. Primitive getters and setters map directly onto SharedPreferences.
 * Lists, maps and whole objects are turned into JSON strings with Gson, and DateTime values pass
 * through DateSerializer wherever a GsonBuilder is used. String lists are instead spread over
 * several keys with a size counter. Each call opens the store from the given Context, so no state
 * is held here, and every setter except the full clear writes with commit and returns whether the
 * write succeeded.
 */
package de.obsania.connect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.obsania.connect.persistence.DateSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Options {
	public final static double CONSTANT_DEFAULT_VALUE = 0;

	/**
	 * All keys below share one preference file, so two constants with equal strings would read and
	 * write the same entry. Keys are case-sensitive, which keeps KEY_BP_USER and KEY_PREFS_BP_USER
	 * apart.
	 */
	public static final String KEY_DISMISSED_TUTORIAL_CARDS = "key.tutorial.dismissed.counter";
	// App specific preferences constants
	public static final String KEY_CURRENT_USER = "current.user";
	public static final String KEY_USER_ONBOARDING_COMPLETE = "user.onboarding.complete";
	public static final String KEY_RECORDS = "user.records";
	public static final String KEY_GOALS = "user.goals";
	public static final String KEY_TOTAL_STEP_COUNT = "user.total.step.count";
	public static final String KEY_ACTIVE_MEASURETYPES = "active.measuretypes";
	public static final String KEY_ACTIVE_FEEDBACKCARDS = "active.feedbackcards";
	public static final String KEY_ACTIVE_MEASURE_FEEDBACKCARDS = "active.measure.feedbackcards";
	public static final String KEY_ACTIVE_MEASURETYPE_CARDS = "key.measuretype.active";
	public static final String KEY_ONBOARDING_COMPLETE = "onboarding.complete";
	public static final String KEY_BP_USER = "prefs.bpUser";
	public static final String KEY_ADD_MANUALLY = "add.manually";
	public static final String KEY_BUZZER_ON = "MAC-";
	public static final String KEY_NIGHT_MODE_ON = "NMODE_MAC-";
	public static final String KEY_AT_DEVICE_FILTER_LIST = "prefs.atdevicefilterlist";
	public static final String KEY_AT_DEVICENAME_LIST = "prefs.atdevicenamelist";
	public static final String KEY_CLEAR_SEARCH_DEVICE_LIST = "clear.search.device.list";

	// notifications
	public static final String KEY_PREFS_BMI_COMMENTS = "prefs.bmi.card";
	public static final String KEY_PREFS_WEIGHT_COMMENTS = "prefs.weight.card";
	public static final String KEY_PREFS_WATER_COMMENTS = "prefs.water.card";
	public static final String KEY_PREFS_MUSCLE_COMMENTS = "prefs.muscle.card";
	public static final String KEY_PREFS_FAT_COMMENTS = "prefs.fat.card";
	public static final String KEY_PREFS_STEPS_COMMENTS = "prefs.steps.card";
	public static final String KEY_PREFS_CALORIES_COMMENTS = "prefs.calories.card";
	public static final String KEY_PREFS_SLEEP_COMMENTS = "prefs.sleep.card";
	public static final String KEY_PREFS_HEARTRATE_COMMENTS = "prefs.heartrate.card";

	public static final String KEY_PREFS_BP_USER = "prefs.bpuser";
	public static final String KEY_PREFS_NEWSLETTER_ACTIVATED = "prefs.newsletter";
	public static final String KEY_PREFS_TRACKING_ACTIVATED = "prefs.tracking";
	public static final String KEY_PREFS_NOTIFY_DEVICE_RECOMMEND = "prefs.notify.devicerecommend";
	public static final String KEY_PREFS_NOTIFY_DEVICE_NOTIFICATION = "prefs.notify.devicenotification";
	public static final String KEY_PREFS_NOTIFY_NEW_RECORD = "prefs.notify.newreached";
	public static final String KEY_PREFS_NOTIFY_GOAL_REACHED  = "prefs.notify.goalreached";
	public static final String KEY_NOTIFICATIONS = "pref.notifications";
	public static final String KEY_PREFS_NOTIFY_LIVE_HEART_RATE_TUTORIAL  = "prefs.notify.live.heartrate.tutorial";
	public static final String KEY_SELECTED_MULTIDEVICE = "prefs.selectedMultiDevice";
	public static final String KEY_IS_ONBOARDING_COMPLETE_FOR_BP = "prefs.isBPOnboardingCompleted";
	public static final String KEY_USER_SETTING_TOGGLE = "prefs.add.value.manually";
	public static final String KEY_IS_ONBOARDING_COMPLETE_FOR_AT = "prefs.isBPOnboardingCompletedForAT";

	//encryption
	public static final String KEY_ENCRYPTION = "password";

	public static final String KEY_REFRESH_USER = "refresh.user";
	public static final String KEY_REFRESH_DASHBOARD = "refresh.dashboard";

	public static final String KEY_PREF_DEGREE_ACTIVITY = "prefs.degreeactivity";

	// Connect
	public static final String KEY_DEVICE_SETTINGS_MAP = "device.settings.map";
	public static final String KEY_DEVICE_INFORMATION = "key.device.information";
	public static final String KEY_DEVICE_TYPE = "Android";
	public static final String KEY_DEVICE_TYPE_VALUE = "deviceType";
	public static final String KEY_SELECTED_DEVICE_VALUE = "selectedDevice";
	public static final String KEY_SUB_CATEGORY_VALUE = "isSubCategory";
	public static final String KEY_WEIGHTSCALE = "isWeightScale";
	public static final String KEY_IS_REGISTERED = "prefs.registered";
	public static final String KEY_IS_REGISTERED_TIME = "prefs.registered.time";
	public static final String KEY_IS_UPDATE_SCALE_DATA = "intent.scale.parameter.data";
	public static final String KEY_IS_REGISTERED_TIME_UPDATE = "prefs.registered.time.update";
	public static final String KEY_GOTO_LOGIN_REGISTER_USER = "prefs.goto.login.registered.time";

	public static final String KEY_PENDING_REGISTRATION_MILLIS = "pending.registration.millis";

	//General
	public static final String KEY_CURRENT_SELECTED_PERIOD = "current.selected.period";
	public static final String KEY_FIRST_START = "first.start.millis";

	public static final String KEY_DASHBOARD_DISPLAYED = "dashboard.display";
	public static final String KEY_HOME_DISPLAYED = "home.display";

	public static final String KEY_NOT_CONFIRM_USER_EMAIL = "user_email";
	public static final String KEY_NOT_CONFIRM_USER_PASSWORD = "user_password";

	public static final String KEY_INVALID_TOKEN = "key_invalid_token";
	public static final String KEY_LAST_BACKEND_PULL = "last.backend.pull";
	public static final String KEY_LAST_BACKEND_PUSH = "last.backend.push";
	public static final String KEY_METABOLIC_LAST_BACKEND_PUSH = "metabolic.last.backend.push";
	public static final String KEY_DEVICE_LIST = "device.list";
	public static final String KEY_BP_USER_CHANGE_RESCANNING = "bp.user.change.rescanning";

	public static final String KEY_UI_UPDATE = "key_ui_update";
	public static final String KEY_CALORIE_W3XX = "KEY_CALORIE_W3XX";
	public static final String KEY_STEPS_W3XX = "KEY_STEPS_W3XX";

    //sync_
    public static final String KEY_ONBOARDING_DEVICE = "onboarding.device";
    public static final String KEY_ONBOARDING_NEW_DEVICE = "onboarding.new.device";
    public static final String KEY_SYNC_IN_PROGRESS="active.sync_in_progress";


	public static final String KEY_MORE_GOOGLE_FIT = "more.googlefit";


	// google fit
	public static final String KEY_LAST_SYNC_GOOGLEFIT = "last.googlefit.sync";

	public static final String KEY_LAST_STEP_GOOGLEFIT_POST = "last.stepgooglefit.post";
	public static final String KEY_LAST_SLEEP_GOOGLEFIT_POST = "last.sleepgooglefit.post";
	public static final String KEY_LAST_CAL_GOOGLEFIT_POST = "last.calgooglefit.post";
	public static final String KEY_LAST_DISYS_GOOGLEFIT_POST = "last.disysgooglefit.post";
	public static final String KEY_LAST_SYS_GOOGLEFIT_POST = "last.sysgooglefit.post";
	public static final String KEY_LAST_WEIGHT_GOOGLEFIT_POST = "last.weightgooglefit.post";
	public static final String KEY_LAST_HRTRATE_GOOGLEFIT_POST = "last.hrtrategooglefit.post";
	public static final String KEY_LAST_METABOLIC_GOOGLEFIT_POST = "last.metabolicgooglefit.post";
	public static final String KEY_LAST_FAT_GOOGLEFIT_POST = "last.fatgooglefit.post";
	public static final String KEY_CALORIE_MAMBOWATCH = "KEY_CALORIE_MAMBOWATCH";
	public static final String KEY_STEPS_MAMBOWATCH = "KEY_STEPS_MAMBOWATCH";

	public static final String KEY_VERSION_DETAIL = "key_version_detail";

	// Reviews
	public static final String KEY_RATING_CARD_LAST_SHOWN = "last.rating.card.shown";
	public static final String KEY_APP_RATED = "app.rated";
	public static final String IS_ACCOUNT_CREATION = "is_account_creation";
	public static final String KEY_PULL_TO_REFRESH_USED = "key.pull.to.refresh.used";



	//Account sync_
	public static final String POST_USER_DATA = "post_user_data";
	public static final String APP_VERSION_NAME = "app-version_name";
	public static final String APP_VERSION_CODE = "app_version_code";
	public static final String LAST_SYNC_TIME = "last_sync_time";


	/**
	 * Joda date pattern giving a four-digit year, a two-digit month and a two-digit day joined by
	 * dashes.
	 */
	public static final String FORMAT_STRING_DATE = "yyyy-MM-dd";

	/**
	 * Every accessor goes through this method, so all keys live in the single default preference
	 * file of the app. The instance is looked up from the Context on each call rather than cached.
	 */
	private static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * If a value of another type is stored under the same key, SharedPreferences throws
	 * ClassCastException, and the same holds for the other typed getters below.
	 */
	public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
		return getSharedPreferences(context).getBoolean(key, defaultValue);
	}

	/**
	 * commit writes on the calling thread and its result, true on success, is passed back, so a
	 * caller on the main thread waits for the write.
	 */
	public static Boolean setBoolean(Context context, String key, boolean value) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	public static String getString(Context context, String key, String defaultValue) {
		return getSharedPreferences(context).getString(key, defaultValue);
	}

	public static boolean setString(Context context, String key, String value) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putString(key, value);
		return edit.commit();
	}

	public static Integer getInteger(Context context, String key, int defaultValue) {
		return getSharedPreferences(context).getInt(key, defaultValue);
	}

	public static boolean setInteger(Context context, String key, int value) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putInt(key, value);
		return edit.commit();
	}

	public static Float getFloat(Context context, String key, float defaultValue) {
		return getSharedPreferences(context).getFloat(key, defaultValue);
	}

	public static boolean setFloat(Context context, String key, float value) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putFloat(key, value);
		return edit.commit();
	}

	public static Long getLong(Context context, String key, long defaultValue) {
		return getSharedPreferences(context).getLong(key, defaultValue);
	}

	public static boolean setLong(Context context, String key, long value) {
		Editor edit = getSharedPreferences(context).edit();
		edit.putLong(key, value);
		return edit.commit();
	}

	/**
	 * Reads a list written by setStringList, with the count under key plus ".size" and each item
	 * under key plus "." and its index. For example, key "a" holding two items uses "a.size" = 2,
	 * "a.0" and "a.1". A missing count gives an empty list, and a missing item entry adds null at
	 * its position.
	 */
	public static List<String> getStringList(Context context, String key) {
		SharedPreferences myPrefs = getSharedPreferences(context);
		List<String> list = new ArrayList<String>();

		int size = myPrefs.getInt(key + ".size", 0);

		for (int index = 0; index < size; index++) {
			list.add(myPrefs.getString(key + "." + index, null));
		}
		return list;
	}

	/**
	 * Writes the count and every item in one commit. A null or empty list writes nothing and
	 * returns false, and any earlier entries stay in place. If a shorter list replaces a longer
	 * one, the higher-index entries remain in the file, but getStringList stops at the new count
	 * and does not read them.
	 */
	public static boolean setStringList(Context context, String key, List<String> list) {
		if (list != null && !list.isEmpty()) {
			Editor edit = getSharedPreferences(context).edit();
			edit.putInt(key + ".size", list.size());

			for (int index = 0; index < list.size(); index++) {
				edit.putString(key + "." + index, list.get(index));
			}

			return edit.commit();
		}

		return false;
	}

	/**
	 * Removes the item entries up to the stored count and then the count itself, all in one
	 * commit. With no stored count, only the absent ".size" key is removed and the commit still
	 * runs.
	 */
	public static boolean clearStringList(Context context, String key) {
		SharedPreferences myPrefs = getSharedPreferences(context);
		Editor edit = myPrefs.edit();

		int size = myPrefs.getInt(key + ".size", 0);

		for (int index = 0; index < size; index++) {
			edit.remove(key + "." + index);
		}

		edit.remove(key + ".size");

		return edit.commit();
	}

	/**
	 * Returns the stored JSON parsed as kind. If the key is missing, a non-null defaultValue is
	 * turned into JSON and parsed back, so the caller gets a new object built from the default
	 * rather than the default itself. With a null default, or when setSerializable stored an empty
	 * string for null, the result is null.
	 */
	public static <T> T getSerializable(Context context, String key, Class<T> kind, T defaultValue) {
		SharedPreferences myPrefs = getSharedPreferences(context);

		// A new Gson with the DateTime adapter is built on each call. setSerializable registers
		// the same adapter, so both directions agree on the DateTime form.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(DateTime.class, new DateSerializer())
				.create();

		String json = myPrefs.getString(key, defaultValue != null ? gson.toJson(defaultValue) : "");

		if (json != null && json.length() > 0) {
			return gson.fromJson(json, kind);
		} else {
			return null;
		}
	}

	/**
	 * A null value is stored as an empty string, which getSerializable reads back as null.
	 */
	public static <T> boolean setSerializable(Context context, String key, T value) {
		Editor edit = getSharedPreferences(context).edit();

		Gson gson = new GsonBuilder()
				.registerTypeAdapter(DateTime.class, new DateSerializer())
				.create();

		edit.putString(key, value != null ? gson.toJson(value) : "");
		return edit.commit();
	}

	/**
	 * Parses the whole list from one JSON string, with the element type taken from typeToken. This
	 * plain Gson has no DateTime adapter, and neither does setList, so DateTime fields in list
	 * elements use Gson's default reflection form both ways. A missing or empty entry gives a new
	 * empty ArrayList.
	 */
	public static <T> List<T> getList(Context context, String key, TypeToken<List<T>> typeToken) {
		SharedPreferences myPrefs = getSharedPreferences(context);

		String json = myPrefs.getString(key, null);

		if (json != null && json.length() > 0) {
			Gson gson = new Gson();

			return gson.fromJson(json, typeToken.getType());
		} else {
			return new ArrayList<T>();
		}
	}

	/**
	 * A null list returns false and leaves the stored entry unchanged, while an empty list is
	 * stored as JSON. A serialization error is printed and reported as false before anything is
	 * committed.
	 */
	public static <T> boolean setList(Context context, String key, TypeToken<List<T>> typeToken, List<T> value) {
		if (value != null) {
			try {
				Editor edit = getSharedPreferences(context).edit();

				Type type = typeToken.getType();

				edit.putString(key, new Gson().toJson(value, type));
				return edit.commit();
			} catch (Exception e) {
				e.printStackTrace();

				return false;
			}
		}

		return false;
	}

	/**
	 * Unlike getList, only a missing key yields an empty HashMap, and any stored string is handed
	 * to Gson.
	 */
	public static <K, V> Map<K, V> getMap(Context context, String key, TypeToken<Map<K, V>> typeToken) {
		SharedPreferences myPrefs = getSharedPreferences(context);

		Type type = typeToken.getType();

		// Complex map key serialization writes maps with object keys as arrays of key-value pairs.
		// setMap builds Gson with the same settings so the stored form matches what is read here.
		// Pretty printing only adds whitespace to the stored text.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(DateTime.class, new DateSerializer())
				.enableComplexMapKeySerialization()
				.setPrettyPrinting()
				.create();
		String json = myPrefs.getString(key, null);

		if (json != null) {
			return gson.fromJson(json, type);
		} else {
			return new HashMap<K, V>();
		}
	}

	/**
	 * A null map returns false and leaves the stored entry unchanged.
	 */
	public static <K, V> boolean setMap(Context context, String key, TypeToken<Map<K, V>> typeToken, Map<K, V> value) {
		if (value != null) {
			Editor edit = getSharedPreferences(context).edit();

			Type type = typeToken.getType();

			Gson gson = new GsonBuilder()
					.registerTypeAdapter(DateTime.class, new DateSerializer())
					.enableComplexMapKeySerialization()
					.setPrettyPrinting()
					.create();

			edit.putString(key, gson.toJson(value, type));

			return edit.commit();
		}

		return false;
	}

	/**
	 * Removes every entry in the default preference file, not only the keys declared above. apply
	 * updates memory at once and writes to disk in the background, so it returns no success value.
	 */
	public static void clear(Context context) {
		Editor edit = getSharedPreferences(context).edit();
		edit.clear();
		edit.apply();
	}

	/**
	 * Removes the single entry named key. A string list is not stored under key itself, so
	 * clearStringList is needed to remove one.
	 */
	public static boolean clear(Context context, String key) {
		Editor edit = getSharedPreferences(context).edit();
		edit.remove(key);
		return edit.commit();
	}

	/**
	 * Passes a snapshot of all entries from getAll to ObsaniaUtility.printMap under the label
	 * "SharedPreferences".
	 */
	public static void printAll(Context context) {
		ObsaniaUtility.printMap(getSharedPreferences(context).getAll(), "SharedPreferences");
	}
}

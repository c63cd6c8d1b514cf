/*
 * Keeps process-wide state in static fields that screens share through setter and getter pairs:
 * dashboard card views, the chosen device, period and measure type, tracking lists, saved contexts
 * and per-device step and calorie values. It also offers stateless helpers for toasts,
 * connectivity, Bluetooth and location checks, list, array and map handling, logging and dates.
 * Fields start unset, so each getter returns null, zero, false or an empty list until its setter
 * runs. Three AsyncTask subclasses move REST and database work off the UI thread: one reports
 * version details, one requests an email code and opens the verification screen, and one deletes a
 * user slot's blood pressure data locally and on the server. postGoogleFitData reads each measure
 * type from ValueCardLogic, starting at the last sync time held in Session, and sends the merged
 * list to GoogleFitManager; verifyGoogleFitData separately bounds step and calorie values by the
 * minutes elapsed.
 */
package de.obsania.connect.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.devices.BaseDevice;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.GoogleFitManager;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPDataTrackingDao;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.utils.dragdroprecycler.OnStartDragListener;

import io.swagger.client.model.EmailOtpModel;
import io.swagger.client.model.ValidateAccountModel;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import retrofit2.Response;

public class ObsaniaUtility {
    private static final String TAG = ObsaniaUtility.class.getSimpleName();
    /**
     * The same list instance is kept for the whole process: saveTrackingData and clearTracking
     * change its contents in place, so a list obtained earlier from getTrackingList sees those
     * changes.
     */
    static List<Tracking> trackingList = new ArrayList<>();
    /**
     * Unlike trackingList, saveBPTrackingData swaps the reference, so a list obtained earlier from
     * getmBPDataTracking keeps its old contents.
     */
    static List<BPDataTracking> mBPDataTracking = new ArrayList<>();

    static boolean mRedirectToLogin;
    static boolean isFromFirstTimeLogin;
    static OnStartDragListener dragListner;
    /**
     * Starts as an empty list rather than null; setmPagerList replaces the reference, and null is
     * accepted.
     */
    static ArrayList<CurrentDevice> mPagerList = new ArrayList<>();
    static ArrayList<CurrentDevice> mData = new ArrayList<>();
    static BaseDevice baseDevice;
    static DateTime dateTime;
    static boolean isMale;
    static int activityLevel;
    static int userID;
    static boolean isFromScale;
    static boolean isAge;
    static boolean isHeight;
    static DataPeriod dataPeriod;
    static MeasureType saveMeasureType;
    static DataPeriod savePeriod;
    static List<String> listIdentifyAgain;
    /**
     * At most one progress dialog is tracked; showProgressBar replaces it and hideProgress clears
     * it.
     */
    static ProgressDialog finalProgressDialog;
    static long savecurrentDateMillis;
    static String deviceName;
    static ValidateAccountModel accountValidateModel;
    static int filterVal;
    static BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter;
    static long roomID;
    static String macAdd;
    /**
     * context is filled only by saveContext with a SearchDeviceActivity, and dashboardContext only
     * by saveDashboardContext; both stay null until then, and DeleteBPDataUserChangeTask passes
     * context to Session.
     */
    static Context context, dashboardContext;

    public static ValidateAccountModel getAccountValidateModel() {
        return accountValidateModel;
    }

    public static void setAccountValidateModel(ValidateAccountModel accountValidateModel) {
        ObsaniaUtility.accountValidateModel = accountValidateModel;
    }

    static double stepMamboWatch;
    static double calorieMamboWatch;
    static double stepW3XX;
    static double calorieW3XX;

    public static View getmNotification() {
        return mNotification;
    }

    public static void setmNotification(View mNotification) {
        ObsaniaUtility.mNotification = mNotification;
    }

    static View mNotification;
    static View mDevicerecommendation;

    public static double getStepMamboWatch() {
        return stepMamboWatch;
    }

    public static void setStepMamboWatch(double stepMamboWatch) {
        ObsaniaUtility.stepMamboWatch = stepMamboWatch;
    }

    public static double getCalorieMamboWatch() {
        return calorieMamboWatch;
    }

    public static void setCalorieMamboWatch(double calorieMamboWatch) {
        ObsaniaUtility.calorieMamboWatch = calorieMamboWatch;
    }

    public static double getStepW3XX() {
        return stepW3XX;
    }

    public static void setStepW3XX(double stepW3XX) {
        ObsaniaUtility.stepW3XX = stepW3XX;
    }

    public static double getCalorieW3XX() {
        return calorieW3XX;
    }

    public static void setCalorieW3XX(double calorieW3XX) {
        ObsaniaUtility.calorieW3XX = calorieW3XX;
    }

    public static View getmDevicerecommendation() {
        return mDevicerecommendation;
    }

    public static void setmDevicerecommendation(View mDevicerecommendation) {
        ObsaniaUtility.mDevicerecommendation = mDevicerecommendation;
    }

    public static View getmVPager() {
        return mVPager;
    }

    public static void setmVPager(View mVPager) {
        ObsaniaUtility.mVPager = mVPager;
    }

    static View mVPager;

    public static View getmAchivements() {
        return mAchivements;
    }

    public static void setmAchivements(View mAchivements) {
        ObsaniaUtility.mAchivements = mAchivements;
    }

    static View mAchivements;

    public static View getmSliderTitle() {
        return mSliderTitle;
    }

    public static void setmSliderTitle(View mSliderTitle) {
        ObsaniaUtility.mSliderTitle = mSliderTitle;
    }

    static View mSliderTitle;

    public static View getmCardViewVALUE() {
        return mCardViewVALUE;
    }

    public static void setmCardViewVALUE(View mCardViewVALUE) {
        ObsaniaUtility.mCardViewVALUE = mCardViewVALUE;
    }

    public static View getmCardViewVALUEDay() {
        return mCardViewVALUEDay;
    }

    public static void setmCardViewVALUEDay(View mCardViewVALUEDay) {
        ObsaniaUtility.mCardViewVALUEDay = mCardViewVALUEDay;
    }

    static View mCardViewVALUE;
    static View mCardViewVALUEDay;

    public static View getmCardViewOVERVIEW() {
        return mCardViewOVERVIEW;
    }

    public static void setmCardViewOVERVIEW(View mCardViewOVERVIEW) {
        ObsaniaUtility.mCardViewOVERVIEW = mCardViewOVERVIEW;
    }

    public static View getmCardViewFEEDBACK() {
        return mCardViewFEEDBACK;
    }

    public static void setmCardViewFEEDBACK(View mCardViewFEEDBACK) {
        ObsaniaUtility.mCardViewFEEDBACK = mCardViewFEEDBACK;
    }

    public static View getmCardViewCardSlideShow() {
        return mCardViewCardSlideShow;
    }

    public static void setmCardViewCardSlideShow(View mCardViewCardSlideShow) {
        ObsaniaUtility.mCardViewCardSlideShow = mCardViewCardSlideShow;
    }

    public static View getmCardViewTUTORIAL() {
        return mCardViewTUTORIAL;
    }

    public static void setmCardViewTUTORIAL(View mCardViewTUTORIAL) {
        ObsaniaUtility.mCardViewTUTORIAL = mCardViewTUTORIAL;
    }

    static View mCardViewOVERVIEW;
    static View mCardViewFEEDBACK;
    static View mCardViewCardSlideShow;
    static View mCardViewTUTORIAL;

    public static OnStartDragListener getDragListner() {
        return dragListner;
    }

    public static void setDragListner(OnStartDragListener dragListner) {
        ObsaniaUtility.dragListner = dragListner;
    }

    public static ArrayList<CurrentDevice> getmPagerList() {
        return mPagerList;
    }

    public static void setmPagerList(ArrayList<CurrentDevice> mPagerList) {
        ObsaniaUtility.mPagerList = mPagerList;
    }

    public static BaseDevice getBaseDevice() {
        return baseDevice;
    }

    public static void setBaseDevice(BaseDevice baseDevice) {
        ObsaniaUtility.baseDevice = baseDevice;
    }

    public static int getUserID() {
        return userID;
    }

    public static void setUserID(int userID) {
        ObsaniaUtility.userID = userID;
    }

    public static int getActivityLevel() {
        return activityLevel;
    }

    public static void setActivityLevel(int activityLevel) {
        ObsaniaUtility.activityLevel = activityLevel;
    }

    public static boolean isIsHeight() {
        return isHeight;
    }

    public static void setIsHeight(boolean isHeight) {
        ObsaniaUtility.isHeight = isHeight;
    }

    public static boolean isIsMale() {
        return isMale;
    }

    public static void setIsMale(boolean isMale) {
        ObsaniaUtility.isMale = isMale;
    }

    public static boolean isIsAge() {
        return isAge;
    }

    public static void setIsAge(boolean isAge) {
        ObsaniaUtility.isAge = isAge;
    }

    public static boolean isIsFromScale() {
        return isFromScale;
    }

    public static void setIsFromScale(boolean isFromScale) {
        ObsaniaUtility.isFromScale = isFromScale;
    }

    public static boolean isIsFromFirstTimeLogin() {
        return isFromFirstTimeLogin;
    }

    public static void setIsFromFirstTimeLogin(boolean isFromFirstTimeLogin) {
        ObsaniaUtility.isFromFirstTimeLogin = isFromFirstTimeLogin;
    }

    public static boolean ismRedirectToLogin() {
        return mRedirectToLogin;
    }

    public static void setmRedirectToLogin(boolean mRedirectToLogin) {
        ObsaniaUtility.mRedirectToLogin = mRedirectToLogin;
    }

    /**
     * These two fields work as a pair for showToastHandler: while mToastToShow is non-null,
     * messageBeingDisplayed holds its text, and a request with the same text is dropped.
     */
    static Toast mToastToShow = null;
    static String messageBeingDisplayed = "";

    /**
     * Builds a LENGTH_LONG toast on the application context, shows it at once and starts a timer
     * of toastShowTime milliseconds; onFinish cancels it, so a shorter toastShowTime cuts the
     * toast off early.
     */
    static public void showToastHandler(final String message, int toastShowTime) {
        {
            // Example: "A" and then "A" again before the first timer ends gives one toast. "A" and
            // then "B" shows both, and because mToastToShow now points at B, A's onFinish leaves
            // the fields alone.
            if (mToastToShow != null && TextUtils.equals(message, messageBeingDisplayed)) {
                Log.d("DEBUG", "Not Showing another Toast, Already Displaying");
                return;
            }
            Log.d("DEBUG", "Displaying Toast");
            messageBeingDisplayed = message;
            final Toast toast = Toast.makeText(ObsaniaApplication.getContext(), message, Toast.LENGTH_LONG);
            mToastToShow = toast;
            CountDownTimer countDownTimer = new CountDownTimer(toastShowTime, toastShowTime) {
                public void onTick(long millisUntilFinished) {
                    if (mToastToShow != null) {
                        // Re-shows whichever toast is current at tick time, which may be a newer
                        // toast than the one this timer created.
                        mToastToShow.show();
                    }
                }

                public void onFinish() {
                    toast.cancel();
                    // Clearing both fields lets the same message be shown again after the timer
                    // ends, unless a newer toast has replaced this one.
                    if (mToastToShow == toast) {
                        mToastToShow = null;
                        messageBeingDisplayed = "";
                    }
                }
            };
            mToastToShow.show();
            countDownTimer.start();
        }
    }

    static public boolean isWebUri(String originalUriString) {
        String scheme = Uri.parse(de.obsania.connect.utils.StringUtils.validate(originalUriString)).getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /**
     * A null context gives false without touching the system service; isConnectedOrConnecting also
     * counts a network that is still being set up.
     */
    static public boolean isInternetAvailable(Context context) {
        NetworkInfo info = null;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
        }
        return info != null && (info.isConnectedOrConnecting());
    }

    /**
     * Keeps the input order but drops every element the converter maps to null, so the result can
     * be shorter than inputList; inputList itself must not be null.
     */
    public static <T, V> List<V> convertList(List<T> inputList, ObjectConverter<T, V> converter) {
        List<V> resultList = new ArrayList<>();
        for (T element : inputList) {
            V convertedValue = converter.convert(element);
            if (convertedValue != null) {
                resultList.add(convertedValue);
            }
        }
        return resultList;
    }


    public static void setListOfIdentifyAgain(List<String> listIdentifyAgain) {
        ObsaniaUtility.listIdentifyAgain = listIdentifyAgain;
    }

    public static List<String> getListOfIdentifyAgain() {
        return listIdentifyAgain;
    }

    /**
     * Exact, case-sensitive match on ten fixed model names; any other name returns null, and a
     * null argument throws NullPointerException because switch on a String dereferences it.
     */
    public static Drawable getDrawableImage(String deviceI) {
        switch (deviceI) {
            case "Airfresh Clean Connect 500":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.air_device);
            case "Style Sense Connect 100":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.style_sense_100);
            case "Fit Connect 100":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.at100);
            case "Fit Connect 200 HR":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.at200);
            case "Fit Connect 300 HR":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.at300);
            case "Shape Sense Connect 50":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.shape_sense_50);
            case "Shape Sense Connect 100":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.shape_sense_100);
            case "Shape Sense Connect 200":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.shape_sense_200);
            case "Systo Monitor Connect 300":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.sysconnect300);
            case "Systo Monitor Connect 400":
                return ObsaniaApplication.getContext().getResources().getDrawable(R.drawable.systo_monitor_connect_400);
        }
        return null;
    }

    /**
     * Recurses depth-first, so the view and every descendant of a ViewGroup end up with the same
     * enabled state.
     */
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Uses substring matching against four string resources, so a name with extra text around a
     * listed title still counts as a scale; deviceName must not be null.
     */
    static public boolean isScale(String deviceName, Context context) {
        if (deviceName.contains(context.getString(R.string.systemcard_style100_title)) ||
                deviceName.contains(context.getString(R.string.systemcard_shape100_title)) ||
                deviceName.contains(context.getString(R.string.systemcard_shape200_title)) ||
                deviceName.contains(context.getString(R.string.systemcard_shape50_title))) {
            return true;
        }
        return false;
    }

    /**
     * Used by convertList, where a null return drops the element.
     */
    public interface ObjectConverter<K, V> {
        V convert(K key);
    }

    public static void saveFilterValue(int filterVal) {
        ObsaniaUtility.filterVal = filterVal;
    }

    public static int getFilterValue() {
        return filterVal;

    }

    public static void saveBluetoothItemPresenter(BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter) {
        ObsaniaUtility.bluetoothDeviceItemPresenter = bluetoothDeviceItemPresenter;
    }

    public static BluetoothDeviceItemPresenter getBluetoothItemPresenter() {
        return bluetoothDeviceItemPresenter;
    }

    /**
     * Returns the last day of the given 1-based month in the given year, keeping the current time
     * of day. Setting the day to 1 before changing the month stops a rollover: on the 31st,
     * setting a 30-day month would otherwise move into the next month. Month 2 in a leap year
     * yields day 29.
     */
    static public DateTime getDate(int month, int f_month_year) {
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.YEAR, f_month_year);
        mycal.set(Calendar.MONTH, month - 1);
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        int lday = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        mycal.set(Calendar.DAY_OF_MONTH, lday);
        Long lastdate = mycal.getTimeInMillis();
        return new DateTime(lastdate);
    }

    public static MeasureType getSaveMeasureType() {
        return saveMeasureType;

    }

    public static void setSaveMeasureType(MeasureType measureType) {
        ObsaniaUtility.saveMeasureType = measureType;
    }

    public static DataPeriod getSavePeriod() {
        return savePeriod;
    }

    public static void setSavePeriod(DataPeriod dataPeriod) {
        ObsaniaUtility.savePeriod = dataPeriod;
    }

    public static long getSavecurrentDateMillis() {
        return savecurrentDateMillis;
    }

    public static void setSavecurrentDateMillis(long millis) {
        savecurrentDateMillis = millis;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static void setDeviceName(String deviceName) {
        ObsaniaUtility.deviceName = deviceName;
    }

    /**
     * Empties the shared list in place, so earlier references to it also become empty.
     */
    public static void clearTracking() {
        ObsaniaUtility.trackingList.clear();
    }

    public static void saveDataPeriod(DataPeriod selectedDataPeriod) {
        dataPeriod = selectedDataPeriod;
    }

    public static DateTime getDateTime() {
        return dateTime;
    }

    public static void setDateTime(DateTime dateTime) {
        ObsaniaUtility.dateTime = dateTime;
    }

    public static DataPeriod getDataPeriod() {
        return dataPeriod;
    }

    public static List<Tracking> getTrackingList() {
        return trackingList;
    }

    /**
     * Clears first and then copies, so the argument must be a different list from
     * getTrackingList(); otherwise it would be emptied before it is copied.
     */
    public static void saveTrackingData(List<Tracking> tracking) {
        trackingList.clear();
        trackingList.addAll(tracking);
    }
    public static List<BPDataTracking> getmBPDataTracking() {
        return mBPDataTracking;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public static void saveBPTrackingData(List<BPDataTracking> mBPDataTracking) {
        ObsaniaUtility.mBPDataTracking = mBPDataTracking;
    }

    /**
     * Used by removeElementsThatMatch, where true means the element is dropped.
     */
    public interface ConditionMatcher<T> {
        boolean matches(T item);
    }

    public static void saveContext(SearchDeviceActivity searchDeviceActivity) {
        context = searchDeviceActivity;
    }

    public static void saveDashboardContext(Context searchDeviceActivity) {
        dashboardContext = searchDeviceActivity;
    }

    public static void saveMacAddress(String macAddress) {
        macAdd = macAddress;
    }

    public static String getMacAddress() {
        return macAdd;
    }

    public static long getRoomID() {
        return roomID;
    }

    public static void setRoomID(long id) {
        roomID = id;
    }

    /**
     * Calls hideProgress first so that only one dialog stays tracked. The dialog cannot be
     * cancelled by the user, so every caller needs a matching hideProgress.
     */
    public static void showProgressBar(Context context) {
        hideProgress();
        finalProgressDialog = new ProgressDialog(context);
        finalProgressDialog.setMessage(context.getResources().getString(R.string.check_connection));
        finalProgressDialog.setCancelable(false);
        finalProgressDialog.show();
    }

    /**
     * Acts only when a dialog exists and is showing; a dialog that exists but is not showing keeps
     * its reference.
     */
    public static void hideProgress() {
        if (finalProgressDialog != null && finalProgressDialog.isShowing()) {
            finalProgressDialog.dismiss();
            finalProgressDialog.hide();
            finalProgressDialog = null;
        }
    }

    public static Context getDashboardContext() {
        return dashboardContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Requires 9 or more characters drawn only from letters, digits and _@$*#!, with at least one
     * digit and one uppercase letter. "Abcdefgh1" passes; "abcdefgh1" has no uppercase, "Abcdefg1"
     * has only 8 characters and "Abcdefgh1%" contains %, so all three fail. A null password throws
     * from matcher.
     */
    public static boolean isValidPassword(String password) {
        String pattern = "^(?=.*\\d)(?=.*[A-Z])[0-9a-zA-Z_@$*#!]{9,}$";

        Matcher m = null;
        Pattern r = Pattern.compile(pattern);
        m = r.matcher(password);
        if (m.matches())
            return true;
        return false;
    }

    /**
     * Logs the count, then one line per element using its toString, all under the given tag.
     */
    static public <T> void printList(List<T> list, String tag) {
        if (list == null) {
            Log.d(TAG, tag + ": list is null");
            return;
        }
        int numEntries = list.size();
        Log.d(TAG, tag + ": " + numEntries + " entries.");
        for (T element : list) {
            Log.d(TAG, tag + ": " + element);
        }
    }

    static public <K, V> void printMap(Map<K, V> map, String tag) {
        printMap(map, null, null, tag);
    }

    /**
     * When a value is a List, it goes to printList with the formatted key as its tag, so its lines
     * appear under the key rather than the outer tag. Without a formatter, a null key or a null
     * non-list value throws on toString.
     */
    static public <K, V> void printMap(Map<K, V> map, LogFormatter<K> keyFormatter, LogFormatter<V> valueFormatter, String tag) {
        if (map == null) {
            Log.d(TAG, tag + ": map is null");
            return;
        }
        Log.d(TAG, tag + ": " + map.size() + " entries.");
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            String formattedKey = (keyFormatter != null) ? keyFormatter.format(key) : key.toString();
            if (value instanceof List) {
                printList((List) value, formattedKey);
            } else {
                String formattedValue = (valueFormatter != null) ? valueFormatter.format(value) : value.toString();
                Log.d(TAG, tag + ": " + formattedKey + " -> " + formattedValue);
            }
        }
    }

    /**
     * Walks every row and logs each column as a string, then moves back to the first row, so the
     * cursor ends on row 0 whatever position it had before.
     */
    static public void printCursor(Cursor cursor, String tag) {
        if (cursor == null) {
            Log.d(TAG, tag + ": cursor is null.");
            return;
        }
        int numEntries = cursor.getCount();
        Log.d(TAG, tag + ": " + numEntries + " entries.");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); ++i) {
                Log.d(TAG, tag + ": " + cursor.getColumnName(i) + " -> " + cursor.getString(i));
            }
        }
        cursor.moveToFirst();
    }

    /**
     * Keeps the elements that do not match, in their original order; elementClass is needed
     * because Java cannot create a generic T[] directly, so Array.newInstance builds an array of
     * the right runtime type. With elements 1,2,3,4 and a matcher for even numbers, the result is
     * 1,3.
     */
    static public <T> T[] removeElementsThatMatch(T[] sourceArray, Class<T> elementClass, ConditionMatcher<T> matcher) {
        List<T> resultList = new ArrayList<>();
        for (T element : sourceArray) {
            if (!matcher.matches(element)) {
                resultList.add(element);
            }
        }
        @SuppressWarnings("unchecked")
        T[] resultArray = (T[]) Array.newInstance(elementClass, resultList.size());
        resultList.toArray(resultArray);
        return resultArray;
    }

    /* Calculates an integer hash of the elements in the given list. */
    static public <T> int getIntegerHash(List<T> list) {
        return getIntegerHash(list, 0);
    }

    /**
     * Starts from seed and folds each element as 17*hash + hashCode, wrapping on int overflow.
     * With seed 0 and hash codes 1 and 2: 17*0+1 = 1, then 17*1+2 = 19; in the order 2,1 it is
     * 17*2+1 = 35, so order matters. A null element throws.
     */
    static public <T> int getIntegerHash(List<T> list, int seed) {
        int hash = seed;
        for (T element : list) {
            hash = 17 * hash + element.hashCode();
        }
        return hash;
    }

    /* Parses a String to int value, returns given default value if parsing fails. */
    static public int parseInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }
        return defaultValue;
    }

    /* Checks if bluetooth is enabled. */
    public static boolean isBluetoothConnected() {
        // A null default adapter, as on hardware without Bluetooth, gives false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /* Checks if device location services are enabled. */
    public static boolean statusLocationCheck() {
        final LocationManager manager = (LocationManager) ObsaniaApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. A null LocationManager is counted as enabled.
        return (manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * Splits the list into copied chunks of partialSize, with the last chunk holding the rest: 5
     * items with size 2 give [a,b],[c,d],[e]. An empty list gives no chunks. partialSize must be
     * greater than zero; with zero, i never advances.
     */
    public static <T> List<List<T>> chopped(List<T> list, int partialSize) {
        List<List<T>> parts = new ArrayList<List<T>>();
        final int N = list.size();
        for (int i = 0; i < N; i += partialSize) {
            parts.add(new ArrayList<T>(list.subList(i, Math.min(N, i + partialSize))));
        }
        return parts;
    }

    /**
     * Used by printMap to turn keys or values into log text in place of toString.
     */
    public interface LogFormatter<T> {
        String format(T toFormat);
    }

    /**
     * Sends fixed platform, version name and version code values through RestLogic. Any exception
     * leaves the response null, and onPostExecute logs the status code only when a response came
     * back.
     */
    public static class UpdateVersionDetailTask extends AsyncTask<Void, Void, Response<Void>> {
        @Override
        protected Response<Void> doInBackground(Void... params) {
            Response<Void> response = null;
            try {
                response = RestLogic.getInstance().postUpdateVersionDetail("Android", "7.2.6", String.valueOf(2017110188));
            } catch (Exception e) {
                e.getStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<Void> voidResponse) {
            super.onPostExecute(voidResponse);
            if (voidResponse != null) {
                Log.d(TAG, "postVersionDetailData response : " + voidResponse.code());
            }
        }
    }

    /**
     * onPreExecute shows a blocking "please wait" dialog, doInBackground requests an email code
     * for emailID, and onPostExecute dismisses both the caller's dialog and its own before acting
     * on the result.
     */
    public static class ResendEmailConfirmationTask extends AsyncTask<Void, Void, Response<EmailOtpModel>> {
        String emailID;
        DialogInterface dailog;
        Context context;
        ProgressDialog progressDialog;

        public ResendEmailConfirmationTask(final Context context, final String emailID, final DialogInterface dialog) {
            super();
            this.emailID = emailID;
            this.dailog = dialog;
            this.context = context;
        }

        @Override
        protected Response<EmailOtpModel> doInBackground(Void... params) {
            return RestLogic.getInstance().getEmailOTP(emailID);
        }

        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Response<EmailOtpModel> result) {
            super.onPostExecute(result);
            System.out.println("::::::::::::success:::::::::::::;" + String.valueOf(result.body()));
            if (dailog != null)
                dailog.dismiss();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The verification screen opens only when the HTTP call succeeded and the body reports
            // success; otherwise the dialogs simply close. FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work from a context that is not an Activity, and the screen reads the
            // address from the "arg.email" extra.
            if (result.isSuccessful()) {
                if (result.body() != null) {
                    if (result.body().isSuccess()) {
                        Intent i = new Intent(context, ActivityVerifyEmailOtp.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("arg.email", emailID);
                        context.startActivity(i);
                    }
                }
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns true only when they give the same date;
     * different dates or a parse failure give false. DateFormat.parse(String) does not need to
     * consume the whole text, so characters after the day part are ignored.
     */
    public static boolean CompareDates(String larger, String smaller) {
        boolean log = false;
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = myFormat.parse(larger);
            Date date2 = myFormat.parse(smaller);
            if (date1 != null && date2 != null) {
                if (date1.equals(date2)) {
                    log = true;
                    Log.d(TAG, "dataFrameReady: CompareDates = " + log);
                    return true;
                } else {
                    Log.d(TAG, "dataFrameReady: CompareDates = " + log);
                    log = false;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return log;
    }

    /**
     * The rows for the user slot are read before anything is deleted, because both the tracking
     * match and the server date range are built from them.
     */
    public static class DeleteBPDataUserChangeTask extends AsyncTask<Void, Void, Response<Void>> {
        int userSlot;

        public DeleteBPDataUserChangeTask(final int userSlot) {
            super();
            this.userSlot = userSlot;
        }

        @Override
        protected Response<Void> doInBackground(Void... params) {

            // Selects the rows whose UserNo equals the slot passed to the constructor.
            List<BPDataTracking> bpDataTracking = DbHelper.getInstance().getBPDataTrackingDao().queryBuilder().where(BPDataTrackingDao.Properties.UserNo.eq(userSlot)).list();
            List<Tracking> allTracking = ValueCardLogic.getAllData(true, MeasureType.SYSTOLIC,
                    MeasureType.DIASTOLIC, MeasureType.IRREGULARHEARTBEAT, MeasureType.PULSERATE, MeasureType.MOVEMENTINDICATOR);
            // Only the values whose dates match the slot's rows belong to that user.
            List<Tracking> trackingUpdate = new ArrayList<>();
            if (allTracking != null && bpDataTracking != null) {
                for (Tracking tracking : allTracking) {
                    for (BPDataTracking row : bpDataTracking) {
                        // Matches on the exact millisecond, comparing the row's stored date with
                        // the tracking timestamp; the break keeps a tracking value from being
                        // added twice when several rows share its time.
                        if (row.getDate().equals(tracking.getDate().getMillis())) {
                            trackingUpdate.add(tracking);
                            break;
                        }
                    }
                }
            }
            if (bpDataTracking != null && bpDataTracking.size() > 0)
                for (BPDataTracking model : bpDataTracking) {
                    DbHelper.getInstance().getBPDataTrackingDao().delete(model);
                }
            if (trackingUpdate != null && trackingUpdate.size() > 0) {
                TrackingHelper.getInstance().deleteTrackingList(trackingUpdate);
            }

            // The same five measure types that were read locally; the server deletes these types
            // within the range.
            List<MeasureType> model = new ArrayList<>();
            model.add(MeasureType.DIASTOLIC);
            model.add(MeasureType.SYSTOLIC);
            model.add(MeasureType.IRREGULARHEARTBEAT);
            model.add(MeasureType.PULSERATE);
            model.add(MeasureType.MOVEMENTINDICATOR);
            Response<Void> response = null;
            // The server is called only for a logged-in user whose slot had rows; in every other
            // case the task returns null. Session gets the context stored by saveContext.
            if (Session.getInstance(ObsaniaUtility.getContext()).getUser().isLoggedIn() && bpDataTracking != null && bpDataTracking.size() > 0) {

                // The server range runs from the date of the earliest row to the date of the
                // latest row.
                Collections.sort(bpDataTracking, new Comparator<BPDataTracking>() {
                    @Override
                    public int compare(BPDataTracking a, BPDataTracking b) {
                        return new DateTime(a.getDate()).compareTo(new DateTime(b.getDate()));
                    }
                });
                // After the ascending sort, index 0 holds the earliest row and the last index the
                // latest, so rows at times 5, 1 and 3 give a range from 1 to 5.
                response = RestLogic.getInstance().deleteDataInRange(new DateTime(bpDataTracking.get(0).getDate()), new DateTime(bpDataTracking.get(bpDataTracking.size() - 1).getDate()), model);
                return response;
            }


            return response;
        }

        @Override
        protected void onPostExecute(Response<Void> result) {
            super.onPostExecute(result);
            System.out.println("::::::::::::success:::::::::::::;");

        }
    }

    /* Keeps only the last tracking entry of each calendar day, in insertion order. */
    public static List<Tracking> clearListFromDuplicateFirstName(List<Tracking> employeeList) {

        // The key is day/month/year of each entry's DateTime. LinkedHashMap.put replaces the value
        // but keeps the key's first position, so entries d1a, d2a, d1b give d1b, d2a.
        Map<String, Tracking> map = new LinkedHashMap<>();
        for (int i = 0; i < employeeList.size(); i++) {
            map.put(employeeList.get(i).getDate().getDayOfMonth() + "/" + employeeList.get(i).getDate().getMonthOfYear() + "/" + employeeList.get(i).getDate().getYear(), employeeList.get(i));
        }
        return new ArrayList<>(map.values());
    }

    /**
     * For each measure type, reads the last sync time from Session, queries ValueCardLogic from
     * that time to now and merges the results into one list for GoogleFitManager. A stored time of
     * 0 means the query starts at the epoch. The Session timestamps are read here but not updated.
     */
    public static void postGoogleFitData(GoogleFitManager googleFitManager, boolean permissionNotGranted, Activity activity) {
        long stepLong = Session.getInstance(activity).getLastStepGoogleFitDataPost();
        long weightLong = Session.getInstance(activity).getLastWeightSyncGoogleFitData();
        long heartRateLong = Session.getInstance(activity).getLastHrtRateSyncGoogleFitData();
        long fatLong = Session.getInstance(activity).getLastFatSyncGoogleFitData();
        long calLong = Session.getInstance(activity).getLastCalSyncGoogleFitData();
        long systolicLong = Session.getInstance(activity).getLastSysSyncGoogleFitData();
        long diastolicLong = Session.getInstance(activity).getLastDiSysSyncGoogleFitData();
        long sleepLong = Session.getInstance(activity).getLastSleepGoogleFitData();

        Log.d(TAG, "send Date to Google Fit fromStep  :  " + new DateTime(stepLong));
        Log.d(TAG, "send Date to Google Fit fromWeight :  " + new DateTime(weightLong));
        Log.d(TAG, "send Date to Google Fit fromHrtRate  :  " + new DateTime(heartRateLong));
        Log.d(TAG, "send Date to Google Fit fromFat  :  " + new DateTime(fatLong));
        Log.d(TAG, "send Date to Google Fit fromCal  :  " + new DateTime(calLong));
        Log.d(TAG, "send Date to Google Fit fromSys  :  " + new DateTime(systolicLong));
        Log.d(TAG, "send Date to Google Fit fromSleep  :  " + new DateTime(sleepLong));

        List<Tracking> allDataFromDifferentTypes = new ArrayList<>();
        List<Tracking> trackingStepDataList;
        // The per-day reduction leaves one entry for each day that has steps; these entries act
        // only as a list of days to expand below.
        List<Tracking> trackingSteps = ObsaniaUtility.clearListFromDuplicateFirstName(ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.STEPS, new DateTime(stepLong), DateTime.now(), true));
        List<Tracking> trackingStepList = new ArrayList<>();

        if (trackingSteps.size() > 0) {
            for (Tracking trackingResponse : trackingSteps) {
                // For a past day, the step sum for that whole day from getDaySums with
                // PeriodType.DAY is sent instead of the single values.
                if (!DateUtils.isSameDay(DateTime.now(), trackingResponse.getDate())) {

                    MeasureType stepType[] = {MeasureType.STEPS};
                    Map<MeasureType, ?> dayDatas = ValueCardLogic.getDaySums(DateUtils.setToStartOfDay(new DateTime(trackingResponse.getDate())), DateUtils.setToEndOfDay(new DateTime(trackingResponse.getDate())), PeriodType.DAY, Arrays.asList(stepType));
                    List<Tracking> trackingData = (List<Tracking>) dayDatas.get(MeasureType.STEPS);
                    if (trackingData != null) {
                        trackingStepList.addAll(trackingData);
                    }
                } else {
                    // Today's data starts at the later of the stored timestamp and midnight, so
                    // earlier days go only as day sums. 0 means no earlier step sync.
                    if (stepLong != 0) {
                        List<Tracking> todayTrackingSteps = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.STEPS, new DateTime(Math.max(stepLong, DateUtils.setToStartOfDay(DateTime.now()).getMillis())), DateTime.now(), true);
                        trackingStepList.addAll(todayTrackingSteps);
                    } else {
                        List<Tracking> todayTrackingSteps = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.STEPS, DateUtils.setToStartOfDay(DateTime.now()), DateTime.now(), true);
                        trackingStepList.addAll(todayTrackingSteps);
                    }
                }
            }
        }
        // Only lists longer than 1000 are cut, and then to their first 999 entries: 1001 entries
        // become 999, while exactly 1000 are all kept. The same rule is applied to calories and
        // heart rate.
        if (trackingStepList.size() > 1000) {
            trackingStepDataList = trackingStepList.stream().limit(999).collect(Collectors.toList());
        } else {
            trackingStepDataList = new ArrayList<>(trackingStepList);
        }
        List<Tracking> trackingCalories = ObsaniaUtility.clearListFromDuplicateFirstName(ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.CALORIES, new DateTime(calLong), DateTime.now(), true));
        List<Tracking> trackingCalDataList;
        List<Tracking> trackingCalorieList = new ArrayList<>();
        if (trackingCalories.size() > 0) {
            for (Tracking trackingResponse : trackingCalories) {
                if (!DateUtils.isSameDay(DateTime.now(), trackingResponse.getDate())) {

                    MeasureType calorieType[] = {MeasureType.CALORIES};
                    Map<MeasureType, ?> dayDatas = ValueCardLogic.getDaySums(DateUtils.setToStartOfDay(new DateTime(trackingResponse.getDate())), DateUtils.setToEndOfDay(new DateTime(trackingResponse.getDate())), PeriodType.DAY, Arrays.asList(calorieType));
                    List<Tracking> trackingData = (List<Tracking>) dayDatas.get(MeasureType.CALORIES);
                    if (trackingData != null) {
                        trackingCalorieList.addAll(trackingData);
                    }
                } else {
                    // Same rule as for steps: today's data starts at the later of the stored
                    // timestamp and midnight; 0 means no earlier calorie sync.
                    if (calLong != 0) {
                        List<Tracking> todayTrackingCalories = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.CALORIES, new DateTime(Math.max(calLong, DateUtils.setToStartOfDay(DateTime.now()).getMillis())), DateTime.now(), true);
                        trackingCalorieList.addAll(todayTrackingCalories);


                    } else {
                        List<Tracking> todayTrackingCalories = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.CALORIES, DateUtils.setToStartOfDay(DateTime.now()), DateTime.now(), true);
                        trackingCalorieList.addAll(todayTrackingCalories);

                    }
                }
            }
        }
        if (trackingCalorieList.size() > 1000) {
            trackingCalDataList = trackingCalorieList.stream().limit(999).collect(Collectors.toList());
        } else {
            trackingCalDataList = new ArrayList<>(trackingCalorieList);
        }
        // Weight, body fat, blood pressure and heart rate are sent as single values from their
        // stored times, with no per-day grouping; only heart rate gets the size cap.
        List<Tracking> trackingWeightDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.WEIGHT, new DateTime(weightLong), DateTime.now(), true);
        List<Tracking> trackingHRateDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.HEARTRATE, new DateTime(heartRateLong), DateTime.now(), true);
        List<Tracking> trackingHRate;
        if (trackingHRateDataList.size() > 1000) {
            trackingHRate = trackingHRateDataList.stream().limit(999).collect(Collectors.toList());
        } else {
            trackingHRate = new ArrayList<>(trackingHRateDataList);
        }
        List<Tracking> trackingFatDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.BODYFAT, new DateTime(fatLong), DateTime.now(), true);
        List<Tracking> trackingCalAllowanceDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.METABOLICRATE, new DateTime(fatLong), DateTime.now(), true);

        List<Tracking> trackingSystolicDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.SYSTOLIC, new DateTime(systolicLong), DateTime.now(), true);
        List<Tracking> trackingDiastolicDataList = ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.DIASTOLIC, new DateTime(diastolicLong), DateTime.now(), true);

        // Sleep keeps one entry per day, and SleepHelper then expands each of those days into its
        // sleep phases, which are the entries actually sent.
        List<Tracking> trackingSleepDataList = ObsaniaUtility.clearListFromDuplicateFirstName(ValueCardLogic.getStatisticDataFromPeriod(null, MeasureType.SLEEP, new DateTime(sleepLong), DateTime.now(), true));
        List<Tracking> mSleepPhaseList = new ArrayList<>();

        if (trackingSleepDataList.size() > 0) {
            for (Tracking data : trackingSleepDataList) {
                mSleepPhaseList.addAll(SleepHelper.getSleepPhasesForDay(data.getDate()));
            }
        }

        Log.d(TAG, "send data to Google Fit trackingSteps  :  " + trackingStepDataList.size());
        Log.d(TAG, "send data to Google Fit trackingWeight :  " + trackingWeightDataList.size());
        Log.d(TAG, "send data to Google Fit trackingHrtRate  :  " + trackingHRate.size());
        Log.d(TAG, "send data to Google Fit trackingFat  :  " + trackingFatDataList.size());
        Log.d(TAG, "send data to Google Fit trackingCalAllowance  :  " + trackingCalAllowanceDataList.size());
        Log.d(TAG, "send data to Google Fit trackingCal  :  " + trackingCalDataList.size());
        Log.d(TAG, "send data to Google Fit trackingSys  :  " + trackingSystolicDataList.size());
        Log.d(TAG, "send data to Google Fit trackingSleep  :  " + mSleepPhaseList.size());

        if (trackingStepDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingStepDataList);
        if (trackingWeightDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingWeightDataList);
        if (trackingHRate.size() > 0)
            allDataFromDifferentTypes.addAll(trackingHRate);
        if (trackingFatDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingFatDataList);
        if (trackingCalDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingCalDataList);
        if (trackingSystolicDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingSystolicDataList);
        if (trackingDiastolicDataList.size() > 0)
            allDataFromDifferentTypes.addAll(trackingDiastolicDataList);
        if (mSleepPhaseList.size() > 0)
            allDataFromDifferentTypes.addAll(mSleepPhaseList);

        // Nothing is sent when every list is empty or no manager is given; permissionNotGranted is
        // passed through unchanged.
        if (allDataFromDifferentTypes.size() > 0 && googleFitManager != null) {
            googleFitManager.sendDataToGoogleFit(activity, permissionNotGranted, activity, allDataFromDifferentTypes);
        }
    }

    /* Plausibility check: at most 600 steps or 33 calories per minute; other types are rejected. */
    public static boolean verifyGoogleFitData(long starttime, long endtime
            , MeasureType measureType, double value) {
        boolean isCorrect = true;
        // The elapsed time is cut down to whole minutes. 90 seconds counts as 1 minute, allowing
        // up to 600 steps. 59 seconds counts as 0, so any positive value is rejected. For
        // calories, 10 minutes allow 330. An end before the start gives a negative limit.
        long timeDifference = endtime - starttime;
        long diffInTime = (timeDifference / (1000 * 60));
        Log.e(TAG, "timeDiff  :  " + diffInTime + "value  :  " + value);
        if (measureType == MeasureType.STEPS) {
            if (value > diffInTime * 10 * 60) {
                isCorrect = false;
            }
        } else if (measureType == MeasureType.CALORIES) {
            if (value > diffInTime * 33) {
                isCorrect = false;
            }
        } else {
            isCorrect = false;
        }
        return isCorrect;
    }
}

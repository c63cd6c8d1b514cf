/*
 * Builds and launches Android intents for sharing measurement texts, CSV files and the app itself,
 * for rating the app and for feedback or error mails. handleMeasureTypeSharing first shows the
 * privacy dialog through startSharing. On approval it picks a handler by measure type, and that
 * handler loads the day's values, notifies the listener and returns a share text, or shows a toast
 * and returns null. Non-null text goes to shareText, which wraps it in a chooser. sendMail adds
 * OS, device, app version and connected-device firmware lines above the caller's text, and all
 * members are static, with no shared mutable state.
 */
package de.obsania.connect.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Double3;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.ValueShareLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Device;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * This Class handles app sharing
 */

public final class ShareHelper {

    /**
     * Log tag for the debug line written when weight sharing finds values.
     */
    private static final String TAG = "ShareHelper";
    /**
     * Number of weeks back that weight progress is measured over, passed to
     * getProgressBasedOnWeeks.
     */
    private static final int WEEKS_BEFORE_NOW = 4;
    /**
     * Derived from the week count: 2 * 4 + 6 = 14, passed as the day buffer to
     * getProgressBasedOnWeeks. Setting WEEKS_BEFORE_NOW to 5 would make it 16.
     */
    private static final int CUR_DAY_BUFFER = 2 * WEEKS_BEFORE_NOW + 6;

    /**
     * Private so no instance can be made, since every member is static.
     */
    private ShareHelper() {
    }

    /**
     * Shares CSV file.
     *
     * @param activity Activity
     */
    public static void startCsvSharing(Context activity, Uri uriCsv) {
        // The chooser from getShareCsvIntent carries FLAG_ACTIVITY_NEW_TASK, so a non-Activity
        // context can start it.
        activity.startActivity(getShareCsvIntent(uriCsv));
    }

    /**
     * Shares tracker and weight values.
     *
     * @param context Context
     */
    // @formatter:off
    public static void handleMeasureTypeSharing(Context context, final MeasureType measureType,
                                                final DateTime dateTime,
                                                final OnValuesReceivedListener listener) {
        // @formatter:on
        ShareHelper.startSharing(context, () -> {

            // Final and set once on each branch below, so the compiler ensures every measure type
            // path decides on a text or null.
            final String text;

            //e.g. Weight
            if (measureType == MeasureType.WEIGHT) {

                // Each handler calls the listener itself before returning, so no extra
                // notification is needed here.
                text = handleWeightSharing(context, dateTime, listener);
            } else if (measureType == MeasureType.AC) {

                // The AC branch returns null when the day's PM average is 0 or no room is set.
                text = handleACSharing(context, dateTime, listener);
            } else if (measureType.isTrackerType()) {

                // SLEEP is only reached here when isTrackerType() holds for it. It is checked
                // first so it gets its own sleep text instead of the steps, distance and calories
                // text.
                if (measureType == MeasureType.SLEEP) {
                    // The sleep handler reads only the SLEEP day value and uses its own empty-day
                    // toast.
                    text = handleSleepSharing(context, dateTime, listener);
                } else {
                    // Covers every tracker type other than SLEEP.
                    text = handleTrackerSharing(context, dateTime,
                            listener);

                }
            } else {
                // Unsupported types share nothing, but still call the listener.
                if (listener != null) {
                    listener.onValuesReceived();
                }
                // Null skips the shareText call below.
                text = null;
            }
            // Null means the type is unsupported or a handler has already shown a toast about
            // missing values.
            if (text != null) {
                // Runs inside the approval callback, so the share sheet opens only after the user
                // accepts the privacy dialog.
                ShareHelper.shareText(context, text);
            }

        }, () -> {
            // The decline button also notifies the listener, so the caller hears back whichever
            // button is pressed.
            if (listener != null) {
                listener.onValuesReceived();
            }
        });
    }

    /**
     * Shows UserAgreement alert dialog.
     *
     * @param context    Context
     * @param acceptLink optional implementaion on agree
     */
    public static void startSharing(final Context context,
                                    OnGtcApprovedListener acceptLink,
                                    OnGtcDeclinedListener declineLink) {
        // Alert dialog
        // rating and sharing
        DialogFactory.showTwoButtonDialog(context,
                R.string.text_hint,
                R.string.share_dialog_privacy_information,
                R.string.dialog_ok, R.string.dialog_cancel,
                acceptLink != null ? (dialog, which) -> acceptLink.onGtcApproved() : null,
                declineLink != null ? (dialog, which) -> declineLink.onGtcDeclined() : null);
    }
    /**
     * Run by the OK button of the dialog from startSharing. handleMeasureTypeSharing passes the
     * step that builds and shares the text.
     */
    public interface OnGtcApprovedListener {
        void onGtcApproved();
    }
    /**
     * Run by the cancel button of the dialog from startSharing. When it is null, no action is
     * attached to that button.
     */
    public interface OnGtcDeclinedListener {
        void onGtcDeclined();
    }

    /**
     * Callback to be implemented for actions to perform after values have been retrieved
     */
    public interface OnValuesReceivedListener {

        /**
         * called if weight value has been retrieved/error
         */
        void onValuesReceived();
    }

    /**
     * Shows warning that device may not display the correct date
     *
     * @param context    Context
     * @param acceptLink optional implementaion on agree
     */
    public static void showDeviceDateTimeWarning(final Context context,
                                                 OnGtcApprovedShowWarningListener acceptLink) {
        // With a null acceptLink, no click action is attached to the OK button.
        DialogFactory.showOneButtonDialog(context,
                R.string.text_hint,
                R.string.show_device_warning_dialog_info,
                R.string.button_ok,
                acceptLink != null ? (dialog, which) -> acceptLink.onGtcApprovedShowWarning() : null);
    }
    /**
     * Callback for the single OK button of the device date warning dialog.
     */
    public interface OnGtcApprovedShowWarningListener {
        void onGtcApprovedShowWarning();
    }

    /**
     * Opens the native share sheet
     *
     * @param activity Activity
     * @param sharable text to share
     */
    public static void shareText(Context activity, String sharable) {
        // The text goes into a plain-text send intent inside a chooser titled db_share_title.
        activity.startActivity(getShareTextIntent(sharable));
    }

    /**
     * Rate the app.
     */
    public static void startRating(final Context context) {

        // Points at the store details page for this app's own package name.
        final Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Throws ActivityNotFoundException when no installed app handles the market scheme.
            // That case is caught and shown as a long toast, not a crash.
            context.startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            // catch google play not installed
            Toast.makeText(context,
                    context.getString(R.string.systemcard_rate_app_not_found),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Share the app.
     */
    public static void shareApp(Context context) {
        // Shares the store web listing for this package as plain text through the same chooser as
        // shareText.
        ShareHelper.shareText(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    /**
     * Send feedback.
     *
     * @param context Context
     */
    public static void sendFeedback(Context context) {
        // Empty caller text means the body holds only the OS, device, app version and
        // connected-device lines added by sendMail.
        sendMail(context,
                context.getString(R.string.more_send_mail_recipient),
                context.getString(R.string.more_send_mail_subject),
                "");
    }
    /**
     * Send Mail with BLE error
     */
    public static void sendBleErrorMail(Context context, Throwable e) {
        String messageAddition;
        // Only a BleGattException carries a GATT status, so only it adds that status to the
        // subject. Any other throwable gets the bare label.
        if (e instanceof BleGattException) {
            messageAddition = "BLE Error " + ((BleGattException) e).getStatus();
        } else {
            messageAddition = "BLE Error ";
        }
        // The full stack trace is printed into an in-memory writer so it can become the mail body.
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        final String cause = sw.toString();
        // Closing after toString loses nothing, because the trace text has already been read out.
        pw.close();
        // The subject is the BLE label and the body is the device info followed by the stack
        // trace.
        sendMail(context,
                "bugreport@mail.example",
                messageAddition,
                cause);
    }
    /**
     * Send Mambo Sleep value Mail
     */
    public static void sendMamboSleepMail(Context context, String message) {
        // The subject ends with today's date in dd.MMMM.yyyy format, and the message follows the
        // device info in the body.
        sendMail(context,
                "bugreport@mail.example",
                "AT300 Sleep Data " + DateUtils.getDateString(DateTime.now(), "dd.MMMM.yyyy"),
                message);
    }
    /**
     * Send Mambo Frames Mail
     */
    public static void sendMamboFramesMail(Context context, String message) {
        // Same layout as the sleep mail, with a frames subject.
        sendMail(context,
                "bugreport@mail.example",
                "AT300 Frames " + DateUtils.getDateString(DateTime.now(), "dd.MMMM.yyyy"),
                message);
    }

    /**
     * Get the user designated device name.
     *
     * @return User designated device name
     */
    // @formatter:off
    public static String getDeviceName() {
        // @formatter:on
        String manufacturer = Build.MANUFACTURER;
        // Compared case-insensitively so the maker is not repeated. For example, manufacturer
        // "acme" with model "Acme X1" gives "Acme X1", and model "X1" gives "Acme X1".
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Capitalize the first letter of a string.
     *
     * @param string Non-capitalize string
     * @return Capitalized string
     */
    // @formatter:off
    private static String capitalize(String string) {
        // @formatter:on
        if (string == null || string.length() == 0) {
            // Null or empty input gives an empty string rather than an exception.
            return "";
        }
        char first = string.charAt(0);
        // Only the first character is checked and changed, and the rest keeps its case, so "model"
        // becomes "Model".
        if (Character.isUpperCase(first)) {
            return string;
        } else {
            return Character.toUpperCase(first) + string.substring(1);
        }
    }

    /**
     * Start e-mail activity.
     *
     * @param context Context
     * @param to      Receiver
     * @param subject e-mail subject
     * @param text    e-mail text
     */
    private static void sendMail(Context context, String to, String subject, String text) {

        // The Session instance supplies the presenters of the currently connected devices.
        Session session = Session.getInstance(context);
        String lineSeparator = System.lineSeparator();

        String devicesLabel = context.getString(R.string.obsania_devices);
        String devices = "";
        // Each connected device adds one new line of the form "name (firmware),".
        for (BluetoothDeviceItemPresenter device : session.getConnectedDevices()) {

            //get Firmware version from the connected devices
            Device bothanDevice = DeviceHelper.getInstance().getDeviceForMac(device.getMacAddress());

            String firmwareVersion;
            // AIRDEVICES take their firmware from the presenter. Every other type reads it from
            // the stored Device found by MAC address.
            if(device.getBluetoothDevice().getBluetoothDeviceType().equals(BluetoothDeviceType.AIRDEVICES)){
                firmwareVersion = device.getFirmware();
            } else {
                firmwareVersion = bothanDevice.getFirmware();
            }

            devices += lineSeparator + device.getDeviceName() + " (" + firmwareVersion + "),";
        }

        //remove last comma
        if (devices.endsWith(",")) {
            // Drops the comma after the last entry, so two devices give a line break, "A (1.0),"
            // then a line break and "B (2.0)".
            devices = devices.substring(0, devices.length() - 1);
        }

        String hardWareOSInfo;
        // An empty list means no device is connected, so the label is followed by the
        // no_device_connect text instead.
        if (devices.length() > 0) {
            hardWareOSInfo = devicesLabel + devices;
        } else {
            hardWareOSInfo =
                    devicesLabel + " " + context.getString(R.string.no_device_connect);
        }

        String os = context.getString(R.string.more_send_mail_os) + " " + Build.VERSION.RELEASE;
        String device =
                context.getString(R.string.more_send_mail_device) + " " + ShareHelper.getDeviceName();
        String appVersion;

        String versionName = SystemUtils.getVersionDetail(context);
        // When the version detail is null, the app version line is empty, but its line separator
        // still appears in the body.
        if (versionName != null) {
            appVersion = context.getString(R.string.more_send_mail_app_version) + ": " + versionName;
        } else {
            appVersion = "";
        }

        // The body order is OS, device, app version, connected devices, then the caller's text.
        String body = os + lineSeparator + device + lineSeparator + appVersion
                + lineSeparator + hardWareOSInfo
                + lineSeparator + text;

        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The recipient is passed as a one-element array, because EXTRA_EMAIL expects a String
        // array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        // The chooser lets the user pick which app sends the mail.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.more_send_mail)));
    }

    /**
     * The pair's first value is the duration placed in the text, and the second is the weight
     * difference. A difference of 0 or more uses share_weight_high, while a negative one uses
     * share_weight_low with its absolute value. For example, -1.5 is shown as 1.5 in the low text.
     */
    private static String getShareWeightText(Context context, Pair<Integer, Double> weightProgress) {

        String shareMessage = "";
        Integer duration = weightProgress.first;
        Double diff = weightProgress.second;

        if (0 <= diff) {
            shareMessage = String.format(
                    context.getString(R.string.share_weight_high), duration,
                    StringUtils.getFormattedNumber(diff));
        } else {
            shareMessage = String.format(
                    context.getString(R.string.share_weight_low), duration,
                    StringUtils.getFormattedNumber(Math.abs(diff)));
        }
        return shareMessage;
    }

    /**
     * All three values are cast to int, which cuts toward zero, so 1234.9 becomes 1234. They fill
     * the three format slots in share_tracker_day in the order given.
     */
    private static String getShareTrackerText(Context context, double steps, double floors,
                                              double carlories) {
        String shareMessage;
        shareMessage = String
                .format(context.getString(R.string.share_tracker_day), (int) steps, (int) floors,
                        (int) carlories);
        return shareMessage;
    }

    private static String getShareSleepText(Context context, double sleep) {
        String shareMessage = "";

        // Values below 6 use the low text. Exactly 6.0 and above use the high text.
        if (sleep < 6) {
            shareMessage = String
                    .format(context.getString(R.string.share_tracker_sleep_low),
                            StringUtils.getFormattedNumber(sleep));
        } else {
            shareMessage = String
                    .format(context.getString(R.string.share_tracker_sleep_high),
                            StringUtils.getFormattedNumber(sleep));
        }

        return shareMessage;
    }

    /**
     * Both numbers are formatted by StringUtils before being placed in the share_at string, first
     * the first argument and then temperature.
     */
    private static String getShareACText(Context context, double co2, double temperature) {
        String shareMessage = String
                .format(context.getString(R.string.share_at), StringUtils.getFormattedNumber(co2),
                        StringUtils.getFormattedNumber(temperature));

        return shareMessage;
    }

    private static Intent getShareTextIntent(String message) {
        // A plain-text send intent whose message rides in EXTRA_TEXT.
        Intent shareIntent = buildShareIntent("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        Intent chooser = Intent
                .createChooser(shareIntent, ObsaniaApplication.getStringFromRes(R.string.db_share_title));

        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    private static Intent getShareCsvIntent(Uri uriCsv) {
        // The CSV URI rides in EXTRA_STREAM rather than as text.
        Intent shareIntent = buildShareIntent("application/csv");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriCsv);
        Intent chooser = Intent
                .createChooser(shareIntent, ObsaniaApplication.getStringFromRes(R.string.db_share_title));

        // The read and write grant flags let the receiving app open the CSV content URI.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // addFlags keeps the grant flags set above while adding FLAG_ACTIVITY_NEW_TASK for
        // non-Activity contexts.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    /**
     * build the generic-share intent
     *
     * @param type mime type
     * @return generic share intent
     */
    private static Intent buildShareIntent(String type) {
        // Only the action and MIME type are set here, and callers add their own extras.
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(type);
        return shareIntent;
    }

    /**
     * get the chooser for a share intent
     *
     * @param intent intent
     * @return chooser intent
     */
    private static Intent getShareIntent(Intent intent) {
        Log.e(TAG, "Permission granted");
        Intent chooser = Intent
                .createChooser(intent, ObsaniaApplication.getStringFromRes(R.string.db_share_title));

        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    /**
     * Loads steps, distance and calories for the given day. It notifies the listener and returns
     * the share text, or shows a toast and returns null.
     */
    private static String handleTrackerSharing(Context context, DateTime dateTime,
                                              OnValuesReceivedListener listener) {

        // x, y and z are used as steps, distance and calories.
        final Double3 trackerValues = ValueShareLogic.getTrackerValues(dateTime);

        // The listener is called before the values are checked, so it fires whether or not text is
        // produced.
        if (listener != null) {
            listener.onValuesReceived();
        }

        // Only x must be positive. Zero distance or calories are still shared.
        if (trackerValues.x > 0) {
            return getShareTrackerText(context, trackerValues.x, trackerValues.y,
                    trackerValues.z);

        } else {
            Toast.makeText(context, context.getString(R.string.share_error_today_no_values),
                    Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private static String handleSleepSharing(Context context, DateTime dateTime,
                                            OnValuesReceivedListener listener) {

        // The SLEEP value for the day of dateTime.
        double sleepValue = ValueShareLogic.getValueForDay(MeasureType.SLEEP, dateTime);

        if (listener != null) {
            listener.onValuesReceived();
        }

        // Zero or less counts as no sleep recorded, which shows the no-sleep toast and returns
        // null.
        if (sleepValue > 0) {

            return getShareSleepText(context, sleepValue);
        } else {
            Toast.makeText(context, context.getString(R.string.share_error_today_no_sleep),
                    Toast.LENGTH_SHORT).show();

            return null;
        }
    }

    /**
     * Loads the day's average temperature and PM values for the current room, notifies the
     * listener, and returns the AC share text or null.
     */
    private static String handleACSharing(Context context, DateTime dateTime,
                                         OnValuesReceivedListener listener) {

        double avgCo2 = 0;
        double avgTemp = 0;
        // The DAY period gives the start and end of that day, which bound both average queries.
        DataPeriod period = new DataPeriod(dateTime, PeriodType.DAY);

        // A room id of 0 skips both queries, so both averages stay 0 and the no-values toast is
        // shown.
        if (ObsaniaUtility.getRoomID() != 0) {

            MeasureType[] measureTypesTemp = {MeasureType.TEMPERATURE};
            MeasureType[] measureTypesCO2 = {MeasureType.PM};

            if (ObsaniaUtility.getRoomID() != 0) {
                // Temperature and PM are queried separately, and each result map is keyed by the
                // requested type.
                Map<MeasureType, List<Tracking>> mapTemp =
                        ValueCardLogic.getDayAveragesForAT(
                                period.getStartDate(), period.getEndDate(), PeriodType.DAY,
                                Arrays.asList(measureTypesTemp), ObsaniaUtility.getRoomID());
                Map<MeasureType, List<Tracking>> mapCO2 =
                        ValueCardLogic.getDayAveragesForAT(
                                period.getStartDate(), period.getEndDate(), PeriodType.DAY,
                                Arrays.asList(measureTypesCO2), ObsaniaUtility.getRoomID());

                // Load the temperature data.
                List<Tracking> values;
                if (mapTemp != null && mapTemp.size() > 0) {

                    if ((values = mapTemp.get(MeasureType.TEMPERATURE)) != null
                            && values.size() > 0) {

                        // Only the first entry of the day-average list is used.
                        avgTemp = values.get(0).getValue();
                    }
                }

                // Load the PM data.
                if (mapCO2 != null && mapCO2.size() > 0) {

                    if ((values = mapCO2.get(MeasureType.PM)) != null && values.size() > 0) {
                        // The first PM average becomes avgCo2, the value that decides below
                        // whether anything is shared.
                        avgCo2 = values.get(0).getValue();
                    }
                }
            }
        }

        if (listener != null) {
            listener.onValuesReceived();
        }

        // Only the PM average decides, so a temperature of 0 is still shared. For example, a PM
        // average of 12.5 with temperature 0 gives a share text.
        if (avgCo2 != 0) {
            return getShareACText(context, avgCo2, avgTemp);

        } else {
            Toast.makeText(context, context.getString(R.string.share_error_today_no_at),
                    Toast.LENGTH_SHORT).show();

            return null;
        }
    }

    private static String handleWeightSharing(Context context, DateTime dateTime,
                                             OnValuesReceivedListener listener) {

        // Measures weight progress over the last 4 weeks with the 14-day buffer. A null result
        // means no recent values.
        final Pair<Integer, Double> weightProgress =
                ValueShareLogic
                        .getProgressBasedOnWeeks(MeasureType.WEIGHT,
                                dateTime, CUR_DAY_BUFFER,
                                WEEKS_BEFORE_NOW);

        if (listener != null) {
            listener.onValuesReceived();
        }

        if (weightProgress != null) {

            // A duration of 0 or less means no older value to compare against, so the
            // no-past-values toast is shown.
            if (weightProgress.first > 0) {
                Log.d(TAG, "onShareClick: ");
                return getShareWeightText(context, weightProgress);
            } else {

                Toast.makeText(context,
                        context.getString(R.string.share_error_no_past_values),
                        Toast.LENGTH_SHORT).show();

                return null;
            }

        } else {
            // A null progress result gets the no-recent-values toast, which is separate from the
            // no-past-values case above.
            Toast.makeText(context, R.string.share_error_no_recent_values, Toast.LENGTH_SHORT)
                    .show();

            return null;
        }
    }

}

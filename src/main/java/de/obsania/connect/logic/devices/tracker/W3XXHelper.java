/*
 * Builds byte commands for a wrist tracker and decodes the frames it sends back. An incoming frame
 * is classified by getFrameType, which matches it against known header prefixes. A motion sync
 * arrives as a list of frames: the first three are summary, activity and length packets, and the
 * rest are joined into a payload that parseStepAndSleepData decodes into five-minute step and
 * sleep entries. Parsed values are appended to the instance's date lists and mBatteryLevel for the
 * caller to read, and mCalories carries the day's calorie total from the first packet to the
 * payload step. The static builders put a request prefix in front of fields encoded with
 * Utility.intToBytes and concatBytes or ByteArrayBuilder.
 */
package de.obsania.connect.logic.devices.tracker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.devices.callbacks.ITrackerDataCallback;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.utils.ByteArrayBuilder;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.LogHelper;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.ObsaniaUtility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public class W3XXHelper {

    private final static String TAG = "W3XXHelper";
    private final static LogHelper log = new LogHelper(false);
    /**
     * Weekday bit flags run from Sunday at bit 0 to Saturday at bit 6, which leaves bit 7 free for
     * the weekly flag that getDaysByte sets. getDayMapping converts the app's 1..7 numbering,
     * where Monday is 1, into these flags.
     */
    private static final int SUNDAY = 1 << 0;
    private static final int MONDAY = 1 << 1;
    private static final int TUESDAY = 1 << 2;
    private static final int WEDNESDAY = 1 << 3;
    private static final int THURSDAY = 1 << 4;
    private static final int FRIDAY = 1 << 5;
    private static final int SATURDAY = 1 << 6;
    /**
     * Frame kind codes returned by getFrameType and listed in FrameType. Each value must stay
     * distinct so that a returned code points to exactly one kind of frame.
     */
    static final int SETTINGS_FRAME = 0;
    static final int DATA_RESPONSE = 1;
    static final int SLEEP_FRAME = 2;
    static final int HEART_DATA_FRAME = 3;
    static final int HOUR_DATA_FRAME = 4;
    static final int INIT_REQUEST = 5;
    static final int INIT_RESPONSE = 6;
    static final int CLOSE_MOTION_DATA_RESPONSE = 7;
    static final int NO_NEW_DATA_RESPONSE = 8;
    static final int CLOSE_USER_DETAILS_RESPONSE = 9;
    static final int UNKNOWN = 10;
    static final int START_MOTION_DATA_RESPONSE = 11;
    static final int SEND_MOTION_DATA_REQUEST = 12;
    static final int SEND_USER_DETAILS_REQUEST = 13;
    static final int SLEEP_AVAILABLE_FRAME = 14;
    static final int HISTORIC_MOTION_DATA_REQUEST = 15;
    static final int HISTORIC_MOTION_DATA_RESPONSE = 16;
    static final int REAL_TIME_TRANSMISSION_REQUEST = 17;
    static final int REAL_TIME_TRANSMISSION_RESPONSE = 18;
    static final int INIT_DISPLAY_TIME_REQUEST = 21;
    static final int INIT_DISPLAY_TIME_RESPONSE = 20;
    static final int INIT_REQUEST_CHECK_YEAR = 22;
    static final int INIT_RESPONSE_CHECK_YEAR = 23;
    static final int INIT_RESPONSE_WATCH_SCREEN = 24;
    /**
     * Header prefixes. getFrameType matches incoming frames against them, and the command builders
     * place the matching request prefix in front of their encoded fields.
     */
    private static final byte[] INIT_FRAME_REQUEST_BYTES = new byte[]{};
    private static final byte[] INIT_FRAME_RESPONSE_BYTES = new byte[]{};
    private static final byte[] INIT_DISPLAY_TIME_REQUEST_BYTES = new byte[]{};
    private static final byte[] INIT_DISPLAY_TIME_RESPONSE_BYTES = new byte[]{};
    private static final byte[] INIT_DISPLAY_YEAR_RESQUEST = new byte[]{};
    private static final byte[] INIT_DISPLAY_YEAR_RESPONSE = new byte[]{};
    private static final byte[] INIT_WATCH_SCREEN_RESPONSE = new byte[]{};
    private static final byte[] WATCH_SCREEN_CMD_REQUEST = new byte[]{};
    private static final byte[] WATCH_SCREEN_CMD_RESPONSE = new byte[]{};
    private static final byte[] USER_DETAILS_FRAME_REQUEST_BYTES = new byte[]{};
    private static final byte[] USER_DETAILS_FRAME_RESPONSE_BYTES = new byte[]{};
    private static final byte[] MOTION_DATA_FRAME_REQUEST_BYTES = new byte[]{};
    private static final byte[] START_MOTION_DATA_FRAME_RESPONSE_BYTES = new byte[]{};
    static final byte[] CLOSE_MOTION_DATA_FRAME_RESPONSE_BYTES = new byte[]{};
    static final byte[] NO_NEW_DATA_FRAME_RESPONSE_BYTES = new byte[]{};
    static final byte[] CLEAR_MOTION_DATA_REQUEST_BYTES = new byte[]{};
    static final byte[] FACTORY_RESET_BYTES = new byte[]{};
    private static final byte[] HEART_FRAME_RESPONSE_BYTES = new byte[]{0x04};
    static final byte[] HEART_TEST_FRAME_REQUEST_BYTES = new byte[]{};
    static final byte[] HISTORIC_DATA_FRAME_REQUEST_BYTES = new byte[]{};
    private static final byte[] HISTORIC_DATA_FRAME_RESPONSE_BYTES = new byte[]{};
    private static final byte[] REAL_TIME_TRANSMISSION_FRAME_REQUEST_BYTES = new byte[]{};
    private static final byte[] REAL_TIME_TRANSMISSION_FRAME_RESPONSE_BYTES = new byte[]{};
    /**
     * Battery percentage read from byte 18 of the second motion packet. It keeps the last parsed
     * value until the next motion sync overwrites it.
     */
    int mBatteryLevel;
    /**
     * Day calorie total taken from the first motion packet. parseStepAndSleepData reads it
     * afterwards, so the first packet must be processed before the payload is decoded.
     */
    private int mCalories;
    /**
     * Result lists filled by the parsers. This class only ever appends to them, so entries from
     * successive syncs accumulate unless another owner clears the lists.
     */
    final List<Pair<DateTime, Integer>> mStepDateList = new ArrayList<>();
    final List<Pair<DateTime, Float>> mCaloriesDateList = new ArrayList<>();
    final List<Pair<DateTime, Integer>> mDistanceDateList = new ArrayList<>();
    final List<Pair<DateTime, Float>> mSleepDateList = new ArrayList<>();
    final List<Pair<DateTime, Integer>> mExerciseDateList = new ArrayList<>();

    /**
     * Tests the prefixes one after another and returns the code of the first match, or UNKNOWN if
     * none match. Because the first match wins, a prefix that is itself a prefix of a later entry
     * hides that entry. A new frame kind with a longer, more specific header therefore has to be
     * placed above any shorter header it starts with.
     */
    @FrameType
    static int getFrameType(byte[] frameBytes) {
        if (compareResponse(frameBytes, INIT_DISPLAY_TIME_REQUEST_BYTES)) {
            return INIT_DISPLAY_TIME_REQUEST;
        } else if (compareResponse(frameBytes, INIT_DISPLAY_TIME_RESPONSE_BYTES)) {
            return INIT_DISPLAY_TIME_RESPONSE;
        } else if (compareResponse(frameBytes, MOTION_DATA_FRAME_REQUEST_BYTES)) {
            return SEND_MOTION_DATA_REQUEST;
        } else if (compareResponse(frameBytes, START_MOTION_DATA_FRAME_RESPONSE_BYTES)) {
            return START_MOTION_DATA_RESPONSE;
        } else if (compareResponse(frameBytes, CLOSE_MOTION_DATA_FRAME_RESPONSE_BYTES)) {
            return CLOSE_MOTION_DATA_RESPONSE;
        } else if (compareResponse(frameBytes, INIT_FRAME_REQUEST_BYTES)) {
            return INIT_REQUEST;
        } else if (compareResponse(frameBytes, INIT_FRAME_RESPONSE_BYTES)) {
            return INIT_RESPONSE;
        } else if (compareResponse(frameBytes, INIT_DISPLAY_YEAR_RESQUEST)) {
            return INIT_REQUEST_CHECK_YEAR;
        } else if (compareResponse(frameBytes, INIT_DISPLAY_YEAR_RESPONSE)) {
            return INIT_RESPONSE_CHECK_YEAR;
        } else if (compareResponse(frameBytes, INIT_WATCH_SCREEN_RESPONSE)) {
            return INIT_RESPONSE_WATCH_SCREEN;
        } else if (compareResponse(frameBytes, USER_DETAILS_FRAME_REQUEST_BYTES)) {
            return SEND_USER_DETAILS_REQUEST;
        } else if (compareResponse(frameBytes, HISTORIC_DATA_FRAME_REQUEST_BYTES)) {
            return HISTORIC_MOTION_DATA_REQUEST;
        } else if (compareResponse(frameBytes, HISTORIC_DATA_FRAME_RESPONSE_BYTES)) {
            return HISTORIC_MOTION_DATA_RESPONSE;
        } else if (compareResponse(frameBytes, NO_NEW_DATA_FRAME_RESPONSE_BYTES)) {
            return NO_NEW_DATA_RESPONSE;
        } else if (compareResponse(frameBytes, USER_DETAILS_FRAME_RESPONSE_BYTES)) {
            return CLOSE_USER_DETAILS_RESPONSE;
        } else if (compareResponse(frameBytes, REAL_TIME_TRANSMISSION_FRAME_REQUEST_BYTES)) {
            return REAL_TIME_TRANSMISSION_REQUEST;
        } else if (compareResponse(frameBytes, REAL_TIME_TRANSMISSION_FRAME_RESPONSE_BYTES)) {
            return REAL_TIME_TRANSMISSION_RESPONSE;
        } else if (compareResponse(frameBytes, HEART_FRAME_RESPONSE_BYTES)) {
            return HEART_DATA_FRAME;
        } else if (compareResponse(frameBytes, HEART_TEST_FRAME_REQUEST_BYTES)) {
            return SLEEP_AVAILABLE_FRAME;
        }
        return UNKNOWN;
    }

    /**
     * Copies the first aCompareResponse.length bytes of the source and compares them with the
     * expected prefix. When the source is shorter, Arrays.copyOfRange pads the copy with zero
     * bytes, so a short frame can still match a prefix that ends in zeros. A null source throws
     * NullPointerException.
     */
    static boolean compareResponse(byte[] aSourceResponse, byte[] aCompareResponse) {
        byte[] aShortResponse;
        aShortResponse = (byte[]) Arrays.copyOfRange(aSourceResponse, 0, aCompareResponse.length);
        return Arrays.equals(aCompareResponse, aShortResponse);
    }

    /**
     * Reads the start date from bytes 4..7 and the end date from bytes 8..11, each as a two-byte
     * year followed by a month byte and a day byte. The start month and day are taken as raw
     * signed bytes rather than through bytesToInt. Both dates are built at midnight in the default
     * zone, and Joda throws if a month or day is out of range.
     */
    Pair<DateTime, DateTime> parseHistoricDates(byte[] responseBytes) {
        int startYear = Utility.bytesToInt(responseBytes, 4, 6);
        int startMonth = responseBytes[6];
        int startDay = responseBytes[7];
        int endYear = Utility.bytesToInt(responseBytes, 8, 10);
        int endMonth = Utility.bytesToInt(responseBytes, 10, 11);
        int endDay = Utility.bytesToInt(responseBytes, 11, 12);
        DateTime start = new DateTime(startYear, startMonth, startDay, 0, 0);
        DateTime end = new DateTime(endYear, endMonth, endDay, 0, 0);
        return new Pair<>(start, end);
    }

    /**
     * Accepts only frames of 1 to 20 bytes. Any other frame is ignored silently, and in that case
     * the callback is not invoked.
     */
    void parseFirstMotionDataFrames(byte[] responseByte, DateTime date, ITrackerDataCallback iTrackerDataCallback) {
        if (responseByte != null && responseByte.length > 0 && responseByte.length <= 20) {
            parseFirstDataPacket(responseByte, date, iTrackerDataCallback);
        }
    }

    /**
     * Frame index decides the role: index 0 is the day summary, 1 is activity times and battery, 2
     * gives the payload length, and 3 onwards are payload chunks. The list needs at least three
     * entries, because with fewer the buffer capacity becomes negative and allocate throws.
     */
    void motionDataFramesReady(List<byte[]> responseBytesList, DateTime date, ITrackerDataCallback iTrackerDataCallback) {
        // Capacity is 20 bytes per payload frame plus one. For example, 6 frames give 3 × 20 + 1 =
        // 61 bytes. Since every accepted chunk is at most 20 bytes, the puts cannot overflow.
        ByteBuffer buffer = ByteBuffer.allocate((responseBytesList.size() - 3) * 20 + 1);
        int byteLength = 0;
        int steps = 0;
        for (int i = 0; i < responseBytesList.size(); i++) {
            byte[] responseBytes = responseBytesList.get(i);
            if (responseBytes == null || responseBytes.length <= 0 || responseBytes.length > 20) {
                continue;
            }

            switch (i) {
                case 0:
                    steps = parseFirstDataPacket(responseBytes, date, iTrackerDataCallback);
                    break;
                case 1:
                    parseSecondDataPacket(responseBytes);
                    break;
                case 2:
                    byteLength = parseThirdDataPacket(responseBytes);
                    break;
                default:
                    // Chunks are packed back to back. A skipped invalid chunk leaves no gap, so
                    // later chunks shift forward, and any unused tail of the buffer stays zero.
                    buffer.put(responseBytesList.get(i));
                    break;
            }
        }

        // Decoding runs only when the third packet gave a positive length that fits in the buffer.
        // The length is -1 when that packet failed its padding check, and 0 when the packet itself
        // was skipped.
        if (byteLength > 0 && buffer.array().length >= byteLength) {
            log.d(TAG, "buffer length: " + buffer.array().length);
            parseStepAndSleepData(date, buffer.array(), byteLength, steps);
        } else {
            log.e(TAG, "motionDataFramesReady: buffer.array().length = " + buffer.array().length + "; totalByteCount = " + byteLength);
        }
    }

    /**
     * Walks the payload in entries that start with a time-slot byte and a type byte. Step entries
     * are stored as (time, count) and sleep entries as (time, level). The parsed step sum is then
     * checked against the day total from the first packet before anything reaches the shared
     * lists.
     */
    private void parseStepAndSleepData(DateTime lastDate, byte[] responseData, int totalBytes, int steps) {
        W3XXHelper.log.d(TAG, "::: totalSteps  " + steps);
        DateTime startDate = DateUtils.setToStartOfDay(lastDate);
        DateTime previousDate = startDate;
        List<Pair<DateTime, Integer>> dataList = new ArrayList<>();
        List<Pair<DateTime, Float>> sleepList = new ArrayList<>();
        int totalStepBytes = 0;
        boolean fiveMinutesOffset = false;
        float currentSleep = 0.0f;
        // Stops at totalBytes or when fewer than three bytes remain, so every read of i + 1 and i
        // + 2 stays inside the array.
        for (int i = 0; i < totalBytes && i + 2 < responseData.length; ) {
            byte timeSlot = responseData[i];
            // a 0xFF slot byte shifts this and all following entries by 255 five-minute slots
            boolean hasTimeSlot = timeSlot != (byte) 0xFF;
            if (!hasTimeSlot) {
                fiveMinutesOffset = true;
            }
            int matrix = responseData[i + 1] & 0xFF;
            int lowBits = responseData[i + 2] & 0xFF;
            // Each slot unit is five minutes after the day start. For example, slot byte 0x0C
            // gives 12 × 5 = 60 minutes, which is 01:00. Once a 0xFF slot has been seen, 1275
            // minutes are added to this and every later entry.
            DateTime date = startDate.plusMinutes((hasTimeSlot ? (timeSlot & 0xFF) * 5 : 0) + (fiveMinutesOffset ? 1275 : 0));
            // Masking with 0xF0 leaves a multiple of 16, so the comparison holds only when the
            // upper nibble of the type byte is zero. Sleep types 0x80..0x83 fail it. A zero-filled
            // tail therefore decodes as a step entry with count 0, which the hex > 0 test drops.
            boolean isSteps = (matrix & 0xF0) < 8;
            // While a sleep level is active and the next entry is also sleep, every five-minute
            // slot between the two entries is filled with the current level. For example, entries
            // at 02:00 and 02:20 give amount 4, which adds 02:05, 02:10 and 02:15.
            if (currentSleep > 0 && !isSteps) {
                int amount = Minutes.minutesBetween(previousDate, date).getMinutes() / 5;
                for (int j = 1; j < amount; j++) {
                    DateTime tempDate = previousDate.plusMinutes(j * 5);
                    sleepList.add(new Pair<>(tempDate, currentSleep));
                }
            }
            if (isSteps) {
                // The low nibble of the type byte supplies the high bits of the count. For
                // example, bytes 0x01 and 0x2C give (1 << 8) | 44 = 300 steps.
                int hex = (matrix << 8) | lowBits;
                if (hex > 0) {
                    Pair<DateTime, Integer> pair = new Pair<>(date, hex);
                    totalStepBytes += hex;
                    W3XXHelper.log.d(TAG, "parseStepAndSleepData  : parsed step val= " + hex + " ; date= " + date);
                    dataList.add(pair);
                }
                i = i + 3;
                // A step entry ends any sleep run, so no gap filling happens across it.
                currentSleep = 0.0f;
            } else {
                // Maps type bytes 0x80 to 0x83 to levels 1.0 down to 0.25. An unknown type keeps
                // the previous level, which is still recorded at this entry's time.
                switch (matrix) {
                    case 0x80: {
                        W3XXHelper.log.d(TAG, "add Sleep Data to Date:" + date + " ||||");
                        currentSleep = 1.0f;
                        break;
                    }
                    case 0x81: {
                        W3XXHelper.log.d(TAG, "add Sleep Data to Date:" + date + " |||");
                        currentSleep = 0.75f;
                        break;
                    }
                    case 0x82: {
                        W3XXHelper.log.d(TAG, "add Sleep Data to Date:" + date + " ||");
                        currentSleep = 0.5f;
                        break;
                    }
                    case 0x83: {
                        W3XXHelper.log.d(TAG, "add Sleep Data to Date:" + date + " |");
                        currentSleep = 0.25f;
                        break;
                    }
                    default: {
                        W3XXHelper.log.d(TAG, "unknown sleep phase" + Utility.bytesToHexString(new byte[]{(byte) matrix}));
                        break;
                    }
                }
                sleepList.add(new Pair<>(date, currentSleep));
                // A sleep entry is three bytes long when the queried day is today and two bytes
                // otherwise. Changing this stride shifts every later entry.
                if (lastDate.withTimeAtStartOfDay().getMillis() == new DateTime().withTimeAtStartOfDay().getMillis()) {
                    i = i + 3;
                } else {
                    i = i + 2;
                }
            }

            previousDate = date;
        }

        // Records the calorie total once, stamped with the time of the last step entry.
        if (dataList.size() > 0) {
            W3XXHelper.log.e(TAG, ":::save date  : parsed step date= " + dataList.get(dataList.size() - 1).first);
            mCaloriesDateList.add(new Pair<>((DateTime) dataList.get(dataList.size() - 1).first, (float) mCalories));
        }

        log.d(TAG, "");
        log.d(TAG, "parseStepAndSleepData  : parsed steps = " + totalStepBytes + "; totalSteps = " + steps);
        // Parsed entries are committed only when their sum matches the device total, or when it
        // falls short and a device id is stored. When the parsed sum exceeds the total, nothing is
        // appended.
        if (totalStepBytes == steps) {
            mStepDateList.addAll(dataList);
            mSleepDateList.addAll(sleepList);
        } else if (totalStepBytes < steps) {
            Long deviceId = Options.getLong(ObsaniaApplication.getContext(), "deviceId", 0L);
            if (deviceId != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                // A Toast has to be shown on the main thread, so it is posted to the main looper
                // 500 ms later.
                Runnable r = () -> Toast.makeText(ObsaniaApplication.getContext(), ObsaniaApplication.getContext().getString(R.string.resync), Toast.LENGTH_LONG).show();
                handler.postDelayed(r, 500);
                int difference = steps - totalStepBytes;
                log.d(TAG, "parseStepAndSleepData  : difference = " + difference);
                log.d(TAG, "parseStepAndSleepData  : lastDate = " + lastDate);
                // Looks up the time of the last stored step value for that day. The missing steps
                // are booked five minutes after it.
                DateTime lastValueDate = TrackingHelper.getInstance().getLastValueOfTheDayForStep(deviceId, MeasureType.STEPS, lastDate.withTimeAtStartOfDay().getMillis());
                log.d(TAG, "parseStepAndSleepData  : lastValueDate = " + lastValueDate);
                DateTime currentDateTime = DateTime.now();
                log.d(TAG, "parseStepAndSleepData  : currentDateTime = " + currentDateTime);
                // For example, a device total of 5000 against 4800 parsed gives a difference of
                // 200. If the last stored value was at 14:10, an entry of 200 is added at 14:15,
                // but only when the current time is already past 14:15.
                if (lastValueDate != null) {
                    lastValueDate = lastValueDate.plusMinutes(5);
                    if (currentDateTime.isAfter(lastValueDate)) {
                        dataList.add(new Pair<>(lastValueDate, difference));
                    }
                }
                mStepDateList.addAll(dataList);
                mSleepDateList.addAll(sleepList);
            }

        }
    }

    /**
     * Reads the date from bytes 4..7, steps from 8..11, calories from 12..15, distance from 16..17
     * and exercise from 18..19. It returns the step total so that motionDataFramesReady can check
     * the decoded payload against it.
     */
    private int parseFirstDataPacket(byte[] responseBytes, DateTime date, ITrackerDataCallback mDataCallback) {

        int year = Utility.bytesToInt(responseBytes, 4, 6);
        int month = Utility.bytesToInt(responseBytes, 6, 7);
        int day = Utility.bytesToInt(responseBytes, 7, 8);
        int steps = Utility.bytesToInt(responseBytes, 8, 12);
        mCalories = Utility.bytesToInt(responseBytes, 12, 16);
        int distance = Utility.bytesToInt(responseBytes, 16, 18);
        int exercise = Utility.bytesToInt(responseBytes, 18, 20);

        Log.d(TAG, "queriedDateTime : " + date);
        log.d(TAG, ":::: steps: (just for comparison) " + steps);
        log.d(TAG, "calories: " + mCalories);
        log.d(TAG, "distance: " + distance);
        log.d(TAG, "exercise: " + exercise);
        log.d(TAG, ":: Date: " + new LocalDate(year, month, day).toString());

        DateTime currentDateTime = DateTime.now();
        // For today's query, the stored time moves to the current hour and minute, so distance and
        // exercise are stamped with the sync time rather than the queried time.
        boolean isSameDay = DateUtils.isSameDay(date, currentDateTime);
        if (isSameDay) {
            date = date.withHourOfDay(currentDateTime.getHourOfDay()).withMinuteOfHour(currentDateTime.getMinuteOfHour());
        }

        mDistanceDateList.add(new Pair<>(date, distance));
        mExerciseDateList.add(new Pair<>(date, exercise));

        // Only when ObsaniaUtility.CompareDates reports that the packet's own date matches now are
        // the day totals pushed and the callback told about success. Packets for past days return
        // silently.
        boolean equal = ObsaniaUtility.CompareDates(currentDateTime.toString(), new LocalDate(year, month, day).toString());
        if (equal) {
            // packet belongs to today: store the day totals and report success
            ObsaniaUtility.setStepW3XX(steps);
            ObsaniaUtility.setCalorieW3XX(mCalories);
            ObsaniaUtility.setStepMamboWatch(0d);
            ObsaniaUtility.setCalorieMamboWatch(0d);
            Log.e(TAG, "Sync end time after AT200: " + DateTime.now().getMillis());
            mDataCallback.onSuccess(true);
        }

        return steps;
    }

    /**
     * Nine two-byte activity durations are read from bytes 0..17 and are only logged. The battery
     * percentage at byte 18 is the one value kept.
     */
    private void parseSecondDataPacket(byte[] responseBytes) {
        int sleepTime = Utility.bytesToInt(responseBytes, 0, 2);
        int restTime = Utility.bytesToInt(responseBytes, 2, 4);
        int walkingTime = Utility.bytesToInt(responseBytes, 4, 6);
        int slowSpeedWalkingTime = Utility.bytesToInt(responseBytes, 6, 8);
        int mediumSpeedWalkingTime = Utility.bytesToInt(responseBytes, 8, 10);
        int fastSpeedWalkingTime = Utility.bytesToInt(responseBytes, 10, 12);
        int slowSpeedRunningTime = Utility.bytesToInt(responseBytes, 12, 14);
        int mediumSpeedRunningTime = Utility.bytesToInt(responseBytes, 14, 16);
        int fastSpeedRunningTime = Utility.bytesToInt(responseBytes, 16, 18);
        mBatteryLevel = Utility.bytesToInt(responseBytes, 18, 19);

        log.d(TAG, "sleepTime: " + sleepTime);
        log.d(TAG, "restTime: " + restTime);
        log.d(TAG, "walkingTime: " + walkingTime);
        log.d(TAG, "slowSpeedWalkingTime: " + slowSpeedWalkingTime);
        log.d(TAG, "mediumSpeedWalkingTime: " + mediumSpeedWalkingTime);
        log.d(TAG, "fastSpeedWalkingTime: " + fastSpeedWalkingTime);
        log.d(TAG, "slowSpeedRunningTime: " + slowSpeedRunningTime);
        log.d(TAG, "mediumSpeedRunningTime: " + mediumSpeedRunningTime);
        log.d(TAG, "fastSpeedRunningTime: " + fastSpeedRunningTime);
        log.d(TAG, "Battery Level in Percent: " + mBatteryLevel);

    }

    /**
     * Returns -1 unless Utility.hasPaddingZeroesAtTheEnd accepts the packet from offset 9.
     * Otherwise it returns the payload byte count from bytes 9..10, and motionDataFramesReady uses
     * that count to bound decoding.
     */
    private int parseThirdDataPacket(byte[] responseBytes) {
        if (!Utility.hasPaddingZeroesAtTheEnd(responseBytes, 9)) {
            return -1;
        }
        // Integer division by 100 drops the remainder. For example, a raw value of 7250 is logged
        // as 72.
        int mLatestStepDistance = Utility.bytesToInt(responseBytes, 0, 2) / 100;
        int mLatestWeight = Utility.bytesToInt(responseBytes, 2, 4) / 100;
        int mLatestStepCounting = Utility.bytesToInt(responseBytes, 4, 7);
        int mTargetSleepTime = Utility.bytesToInt(responseBytes, 7, 9);
        int totalByteCount = Utility.bytesToInt(responseBytes, 9, 11);


        log.d(TAG, "mLatestStepDistance: " + mLatestStepDistance);
        log.d(TAG, "mLatestWeight: " + mLatestWeight);
        log.d(TAG, "mLatestStepCounting: " + mLatestStepCounting);
        log.d(TAG, "mTargetSleepTime: " + mTargetSleepTime);
        log.d(TAG, "totalByteCount: " + totalByteCount);

        return totalByteCount;
    }

    /**
     * Source-only IntDef, so lint checks that getFrameType returns one of these codes. It adds
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SETTINGS_FRAME, DATA_RESPONSE, SLEEP_FRAME, HEART_DATA_FRAME, HOUR_DATA_FRAME,
            INIT_REQUEST, INIT_RESPONSE, CLOSE_MOTION_DATA_RESPONSE, NO_NEW_DATA_RESPONSE,
            CLOSE_USER_DETAILS_RESPONSE, START_MOTION_DATA_RESPONSE, UNKNOWN,
            HISTORIC_MOTION_DATA_REQUEST, HISTORIC_MOTION_DATA_RESPONSE,
            REAL_TIME_TRANSMISSION_REQUEST, REAL_TIME_TRANSMISSION_RESPONSE,
            SEND_MOTION_DATA_REQUEST, INIT_DISPLAY_TIME_REQUEST, INIT_DISPLAY_TIME_RESPONSE, SLEEP_AVAILABLE_FRAME, INIT_REQUEST_CHECK_YEAR, INIT_RESPONSE_CHECK_YEAR, INIT_RESPONSE_WATCH_SCREEN})
    @interface FrameType {
    }

    /**
     * The layout after the prefix is unit, time format, the zone offset byte twice, a two-byte
     * year, then month, day, weekday, hour, minute and second. Imperial and 24-hour are encoded as
     * 0x00, metric and 12-hour as 0x01.
     */
    byte[] getDateInitCmd(DateTime dateTime, boolean isImperial, boolean is24HFormat) {
        byte[] unit = isImperial ? new byte[]{(byte) 0x00} : new byte[]{(byte) 0x01};
        byte[] timeFormat = is24HFormat ? new byte[]{(byte) 0x00} : new byte[]{(byte) 0x01};

        // Integer division truncates toward zero, so fractional offsets lose their minutes. For
        // example, +5:30 gives 19800000 / 1000 / 3600 = 5, and -3:30 gives -3.
        int offsetHours = DateTimeZone.getDefault().getOffset(DateTime.now()) / 1000 / 3600;
        byte[] timeZoneHrsWithMin = Utility.intToBytes(offsetHours, 1);
        int year = dateTime.getYear();
        byte[] mYear = Utility.intToBytes(year, 2);

        int month = dateTime.getMonthOfYear();
        byte[] mMonth = Utility.intToBytes(month, 1);

        int day = dateTime.getDayOfMonth();
        byte[] mDay = Utility.intToBytes(day, 1);

        // Joda weekdays run from 1 for Monday to 7 for Sunday.
        int weekday = dateTime.getDayOfWeek();
        byte[] mDayOfWeek = Utility.intToBytes(weekday, 1);

        int hourOfDay = dateTime.getHourOfDay();
        byte[] mHour = Utility.intToBytes(hourOfDay, 1);

        int minuteOfHour = dateTime.getMinuteOfHour();
        byte[] mMin = Utility.intToBytes(minuteOfHour, 1);

        int secondOfMinute = dateTime.getSecondOfMinute();
        byte[] mSec = Utility.intToBytes(secondOfMinute, 1);

        return Utility.concatBytes(INIT_FRAME_REQUEST_BYTES, unit, timeFormat, timeZoneHrsWithMin, timeZoneHrsWithMin, mYear, mMonth, mDay, mDayOfWeek, mHour, mMin, mSec);
    }

    /**
     * Same fields as getDateInitCmd but in a different order: date and weekday first, then a
     * single zone byte, the time, and the time-format flag last, with no unit byte.
     */
    byte[] getDisplayTimeInitCmd(DateTime dateTime, boolean is24HFormat) {
        int offsetHours = DateTimeZone.getDefault().getOffset(DateTime.now()) / 1000 / 3600;
        byte[] timeZoneHrsWithMin = Utility.intToBytes(offsetHours, 1);
        byte[] mYear = Utility.intToBytes(dateTime.getYear(), 2);
        byte[] mMonth = Utility.intToBytes(dateTime.getMonthOfYear(), 1);
        byte[] mDay = Utility.intToBytes(dateTime.getDayOfMonth(), 1);
        byte[] mDayOfWeek = Utility.intToBytes(dateTime.getDayOfWeek(), 1);
        byte[] mHour = Utility.intToBytes(dateTime.getHourOfDay(), 1);
        byte[] mMin = Utility.intToBytes(dateTime.getMinuteOfHour(), 1);
        byte[] mSec = Utility.intToBytes(dateTime.getSecondOfMinute(), 1);
        byte[] timeFormat = is24HFormat ? new byte[]{(byte) 0x00} : new byte[]{(byte) 0x01};

        return Utility.concatBytes(
                INIT_DISPLAY_TIME_REQUEST_BYTES, mYear, mMonth, mDay,
                mDayOfWeek, timeZoneHrsWithMin, mHour, mMin, mSec, timeFormat
        );
    }

    /**
     * Returns only the year-check request header, with no fields added.
     */
    byte[] getInitDisplayYear() {
        return Utility.concatBytes(INIT_DISPLAY_YEAR_RESQUEST);
    }

    /**
     * Requests one day's motion data. A two-byte year, a month byte and a day byte are followed by
     * a two-byte zero start index.
     */
    static byte[] getMotionDataRequest(DateTime dateTime) {
        byte[] yearB = Utility.intToBytes(dateTime.getYear(), 2);
        byte[] monthB = Utility.intToBytes(dateTime.getMonthOfYear(), 1);
        byte[] dayB = Utility.intToBytes(dateTime.getDayOfMonth(), 1);
        byte[] startRequiredDatePacketB = Utility.intToBytes(0, 2);
        return Utility.concatBytes(MOTION_DATA_FRAME_REQUEST_BYTES, yearB, monthB, dayB, startRequiredDatePacketB);
    }

    /**
     * Weight is sent in hundredths and truncated, so 72.56 kg becomes 7256. Height is multiplied
     * by 100 as well. The step length gets three bytes, and age and gender one byte each.
     */
    static byte[] getSetUserDataFrame(int year, int month, int day, double weight, int stepLength, int height, int age, int gender) {
        byte[] startDate = Utility.intToBytes(year, 2);
        byte[] month_ = Utility.intToBytes(month, 1);
        byte[] day_ = Utility.intToBytes(day, 1);
        byte[] mWeight = Utility.intToBytes((int) (weight * 100), 2);
        byte[] mStepLength = Utility.intToBytes(stepLength, 3);
        byte[] mHeight = Utility.intToBytes(height * 100, 2);
        byte[] mAge = Utility.intToBytes(age, 1);
        byte[] mGender = Utility.intToBytes(gender, 1);

        return Utility.concatBytes(USER_DETAILS_FRAME_REQUEST_BYTES, startDate, month_, day_, mWeight, mStepLength, mHeight, mAge, mGender);
    }

    /**
     * A one-byte missed-call count follows the header. The builder starts with a capacity hint of
     * 5.
     */
    static byte[] getMissedCallsCmd(int missedCalls) {
        byte[] missedCallB = Utility.intToBytes(missedCalls, 1);
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(5);
        byteArrayBuilder.append(new byte[]{}).append(missedCallB);
        return byteArrayBuilder.build();
    }

    /**
     * Header plus a one-byte count. The count parameter is named missedCalls here too.
     */
    static byte[] getUnreadSmsCmd(int missedCalls) {
        byte[] missedCallB = Utility.intToBytes(missedCalls, 1);
        return Utility.concatBytes(new byte[]{}, missedCallB);
    }

    /**
     * Returns a list of frames: first the phone number, then the message split into 15-character
     * pieces. Messages under 15 characters give two frames. Longer ones give four, and pieces
     * beyond the message length are sent as header-only frames.
     */
    static List<byte[]> getNewUnreadSmsCmd(String userPhoneNo, boolean isNoNameOption, String message) {

        // With the no-name option, numbers longer than 15 keep their first 14 characters.
        // Otherwise, numbers of 15 or more keep characters 1..13 and drop the first.
        if (isNoNameOption) {
            if (userPhoneNo.length() > 15)
                userPhoneNo = userPhoneNo.substring(0, 14);
        } else {
            if (userPhoneNo.length() >= 15) {
                userPhoneNo = userPhoneNo.substring(1, 14);
            }
        }
        // Messages longer than 45 characters keep their first 44, so at most three pieces are ever
        // needed.
        if (message.length() > 45) {

            message = message.substring(0, 44);
        }
        System.out.println(":::body:::::" + message);

        List<byte[]> smsWatchStringsBytes = new ArrayList<>();
        String[] parts = null;
        if (message.length() >= 15) {
            parts = splitByNumber(message, 15);
        }
        ByteArrayBuilder byteArrayPhoneNumber = new ByteArrayBuilder(20);
        byteArrayPhoneNumber.append(new byte[]{}).append(userPhoneNo.getBytes(StandardCharsets.US_ASCII));
        smsWatchStringsBytes.add(byteArrayPhoneNumber.build());
        ByteArrayBuilder byteArraySMS1 = new ByteArrayBuilder(20);
        // A short message fits in one frame and is terminated with a 0xFF byte.
        if (message.length() < 15) {
            byteArraySMS1.append(new byte[]{}).append(message.getBytes(StandardCharsets.US_ASCII)).append((byte) 0xFF);
            smsWatchStringsBytes.add(byteArraySMS1.build());
            return smsWatchStringsBytes;
        } else if (parts[0].length() < 15 && parts[0].length() > 0) {
            byteArraySMS1.append(new byte[]{}).append(parts[0].getBytes(StandardCharsets.US_ASCII)).append((byte) 0xFF);
            smsWatchStringsBytes.add(byteArraySMS1.build());
        } else {
            byteArraySMS1.append(new byte[]{}).append(parts[0].getBytes(StandardCharsets.US_ASCII));
            smsWatchStringsBytes.add(byteArraySMS1.build());
        }
        ByteArrayBuilder byteArrayBuilderSMS2 = new ByteArrayBuilder(20);
        byteArrayBuilderSMS2.append(new byte[]{});
        // The length checks guard the array reads. A message of exactly 15 characters has only one
        // piece, so parts[1] is never read, and parts[2] exists only for messages longer than 30
        // characters.
        if (message.length() > 15 && parts[1].length() > 0)
            byteArrayBuilderSMS2.append(parts[1].getBytes(StandardCharsets.US_ASCII));
        smsWatchStringsBytes.add(byteArrayBuilderSMS2.build());
        ByteArrayBuilder byteArrayBuilderSMS3 = new ByteArrayBuilder(20);
        byteArrayBuilderSMS3.append(new byte[]{});
        if (message.length() > 30 && parts[2].length() > 0)
            byteArrayBuilderSMS3.append(parts[2].getBytes(StandardCharsets.US_ASCII));
        smsWatchStringsBytes.add(byteArrayBuilderSMS3.build());
        return smsWatchStringsBytes;
    }

    /**
     * Splits into pieces of at most size characters, using rounded-up division for the count. For
     * example, "abcdefghij" with size 4 gives "abcd", "efgh" and "ij".
     */
    private static String[] splitByNumber(String str, int size) {
        int partCount = str.length() / size;
        int m = str.length() % size;
        if (m > 0)
            partCount += 1;
        String[] parts = new String[partCount];
        for (int i = 0; i < parts.length; i++) {
            if (str.length() > size) {
                parts[i] = str.substring(0, size);
                str = str.substring(size);
            } else {
                parts[i] = str;
            }

        }
        return parts;
    }

    /**
     * Writes a length byte, then the ASCII name, then 0xFF padding up to 15 name bytes. For
     * example, "Anna" gets length 4 and 11 padding bytes. Names longer than 15 keep their first 14
     * characters and get one pad byte.
     */
    static byte[] getCallerCmd(String callerName) {
        if (callerName.length() > 15) {
            callerName = callerName.substring(0, 14);
        }
        int len = callerName.length();
        int m = 15 - len;
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(20);
        byteArrayBuilder.append(new byte[]{}).append(Utility.intToBytes(len, 1)).append(callerName.getBytes(StandardCharsets.US_ASCII));
        for (int i = 1; i <= m; i++) {
            byteArrayBuilder.append((byte) 0xFF);
        }
        return byteArrayBuilder.build();
    }

    /**
     * Builds the same bytes as getCallerCmd for the same name.
     */
    static byte[] getCallerNameCmd(String callerName) {
        if (callerName.length() > 15) {
            callerName = callerName.substring(0, 14);
        }
        int len = callerName.length();
        int m = 15 - len;
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(20);
        byteArrayBuilder.append(new byte[]{}).append(Utility.intToBytes(len, 1)).append(callerName.getBytes(StandardCharsets.US_ASCII));
        for (int i = 1; i <= m; i++) {
            byteArrayBuilder.append((byte) 0xFF);
        }
        return byteArrayBuilder.build();
    }

    /**
     * Builds the screen order list from six stored switches, each defaulting to enabled. A
     * disabled screen keeps its position but sends 0xFF in place of its number.
     */
    static byte[] getDynamicWatchScreenCommand() {

        boolean calorie = Options.getBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", true);
        boolean emotics = Options.getBoolean(ObsaniaApplication.getContext(), "isIsEmoticonsEnabled", true);
        boolean alarm = Options.getBoolean(ObsaniaApplication.getContext(), "isIsAlarmEnabled", true);
        boolean movementDistance = Options.getBoolean(ObsaniaApplication.getContext(), "isMovementDistanceEnabled", true);
        boolean movementTime = Options.getBoolean(ObsaniaApplication.getContext(), "isMovementTimeEnabled", true);
        boolean progress = Options.getBoolean(ObsaniaApplication.getContext(), "isProgressEnabled", true);

        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(20);
        byteArrayBuilder.append(new byte[]{});
        // Slots 0x00..0x02 and 0x09..0x0D are sent unconditionally, with 0x0C placed before 0x0B.
        // The list ends with two 0xFF bytes.
        byteArrayBuilder.append((byte) 0x00)
                .append((byte) 0x01)
                .append((byte) 0x02)
                .append(!calorie ? (byte) 0xFF : (byte) 0x03)// calories
                .append(!movementDistance ? (byte) 0xFF : (byte) 0x04)// movement distance
                .append(!movementTime ? (byte) 0xFF : (byte) 0x05)// movement time
                .append(!progress ? (byte) 0xFF : (byte) 0x06)// progress
                .append(!emotics ? (byte) 0xFF : (byte) 0x07)// emoticons
                .append(!alarm ? (byte) 0xFF : (byte) 0x08)// alarm
                .append((byte) 0x09)
                .append((byte) 0x0A)
                .append((byte) 0x0C)
                .append((byte) 0x0B)
                .append((byte) 0x0D)
                .append((byte) 0xFF)
                .append((byte) 0xFF);
        return byteArrayBuilder.build();
    }

    static byte[] getWatchScreenCmd() {
        return new byte[]{};
    }
    static byte[] getWearingModeCmd(boolean orientation) {
        return new byte[]{};
    }
    /**
     * A time whose millis are 0 is treated as unset, and its hour and minute bytes are left out.
     * The earlier alarm time is the start minus minSleepSpanTime. For example, 22:30 minus 45
     * minutes gives 21:45, and it is sent only when isMinSleepSpanReq is true. Left-out fields
     * shorten the frame rather than being zero-filled.
     */
    static byte[] getConfigureSleepCmd(boolean smartFunction, DateTime sleepStartTime, DateTime sleepEndTime, boolean isMinSleepSpanReq, int minSleepSpanTime) {
        //subtract minSleepSpanTime from sleepStartTime
        DateTime sleepAlarmStartTime = sleepStartTime.minusMinutes(minSleepSpanTime);
        int sleepAlarmStartHour = sleepAlarmStartTime.getHourOfDay();
        int sleepAlarmStartMin = sleepAlarmStartTime.getMinuteOfHour();

        byte[] configureSleepData = Utility.concatBytes(
                new byte[]{},
                sleepStartTime.getMillis() == 0 ? new byte[]{} : Utility.intToBytes(sleepStartTime.getHourOfDay(), 1),
                sleepStartTime.getMillis() == 0 ? new byte[]{} : Utility.intToBytes(sleepStartTime.getMinuteOfHour(), 1),
                isMinSleepSpanReq ? Utility.intToBytes(sleepAlarmStartHour, 1) : new byte[]{},
                isMinSleepSpanReq ? Utility.intToBytes(sleepAlarmStartMin, 1) : new byte[]{},
                sleepEndTime.getMillis() == 0 ? new byte[]{} : Utility.intToBytes(sleepEndTime.getHourOfDay(), 1),
                sleepEndTime.getMillis() == 0 ? new byte[]{} : Utility.intToBytes(sleepEndTime.getMinuteOfHour(), 1),
                new byte[]{}
        );
        Log.d(TAG, Utility.bytesToHexString(configureSleepData));
        return configureSleepData;
    }

    /**
     * Both branches append the header and then twelve 0xFF bytes. The builder's capacity hint is
     * 17.
     */
    static byte[] enableDisableHrtRateCmd(boolean aEnable) {
        final ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder(17);
        if (aEnable) {
            byteArrayBuilder.append(new byte[]{});

            for (int i = 0; i < (3 * 4); i++) {
                byteArrayBuilder.append((byte) 0xFF);
            }
        } else {
            byteArrayBuilder.append(new byte[]{});

            for (int i = 0; i < (3 * 4); i++) {
                byteArrayBuilder.append((byte) 0xFF);
            }
        }
        return byteArrayBuilder.build();
    }

    /**
     * Writes a header that includes the enabled bitmask, then one hour, minute and day-byte group
     * for each of the amountOfAlarms slots. Slots beyond the list's size get only the filler
     * bytes.
     */
    static byte[] getConfigureAlarmCmd(List<AlarmSettings> aAlarmList, int amountOfAlarms) {
        // Sorts the caller's list in place by serial. Both the bitmask and the slot order depend
        // on that sorted order.
        Collections.sort(aAlarmList, (aAlarmSettings, t1) -> aAlarmSettings.getSerial() - t1.getSerial());
        byte[] configureAlarmData = new byte[]{(byte) 0xBE, (byte) 0x01, (byte) 0x09, (byte) 0xFE, getAlarmEnabledByte(aAlarmList)};

        final int listSize = aAlarmList.size();

        for (int alarmIdx = 0; alarmIdx < amountOfAlarms; alarmIdx++) {
            if (alarmIdx < listSize) {
                AlarmSettings alarmSettings = aAlarmList.get(alarmIdx);
                configureAlarmData = Utility.concatBytes(
                        configureAlarmData,
                        Utility.intToBytes(alarmSettings.getHour(), 1),
                        Utility.intToBytes(alarmSettings.getMinute(), 1),
                        new byte[]{getDaysByte(alarmSettings)}
                );
            } else {
                configureAlarmData = Utility.concatBytes(
                        configureAlarmData,
                        new byte[]{});
            }
        }

        return configureAlarmData;
    }

    /**
     * Sets bit alarmIdx through Utility.setBit for each enabled alarm, counting in sorted order.
     * For example, enabled alarms at positions 0 and 2 set bits 0 and 2.
     */
    private static byte getAlarmEnabledByte(List<AlarmSettings> aAlarmList) {
        byte daysByte = 0;
        final int listSize = aAlarmList.size();
        for (int alarmIdx = 0; alarmIdx < listSize; alarmIdx++) {
            final AlarmSettings alarm = aAlarmList.get(alarmIdx);
            if (alarm.isEnabled()) {
                daysByte = Utility.setBit(daysByte, alarmIdx);
            }
        }
        return daysByte;
    }

    /**
     * Weekday flags fill bits 0..6, and a weekly alarm also gets bit 7.
     */
    private static byte getDaysByte(AlarmSettings aAlarmSettings) {
        byte daysByte = getWeekdayByte(aAlarmSettings.getWeekDaysAsArray());
        if (aAlarmSettings.isWeekly()) {
            daysByte = Utility.setBit(daysByte, 7);
        }
        return daysByte;
    }

    /**
     * Maps each app weekday to its device flag and combines the flags with Utility.concatWithXor.
     */
    private static byte getWeekdayByte(int[] aWeekday) {
        int[] aCurrentWeekDays = new int[aWeekday.length];
        for (int i = 0; i < aCurrentWeekDays.length; i++) {
            aCurrentWeekDays[i] = getDayMapping(aWeekday[i]);
        }
        return Utility.concatWithXor(aCurrentWeekDays);
    }

    // maps a weekday number (1..7) to the device's day bit
    private static int getDayMapping(int aWeekDay) {
        // 1 (Monday) maps to bit 1 and 7 (Sunday) maps to bit 0. For example, Monday and Friday
        // give 0x02 and 0x20. Any number outside 1..7 maps to 0 and contributes no flag.
        switch (aWeekDay) {
            case 1:
                return MONDAY;
            case 2:
                return TUESDAY;
            case 3:
                return WEDNESDAY;
            case 4:
                return THURSDAY;
            case 5:
                return FRIDAY;
            case 6:
                return SATURDAY;
            case 7:
                return SUNDAY;

            default:
                return 0;
        }
    }

}

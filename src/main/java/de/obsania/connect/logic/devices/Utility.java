package de.obsania.connect.logic.devices;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;

/**
 * Byte and time helpers shared by the device drivers. Multi-byte numbers are big-endian unless a
 * method says otherwise; callers use switchOrder where a device expects little-endian values.
 */
public final class Utility {

    private static final String TAG = "Utility";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Utility() {
    }

    /**
     * Writes the lowest length bytes of value, most significant first. For example 2020 with length
     * 2 gives {0x07, 0xE4}; -1 with length 1 gives {0xFF}.
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int shift = 8 * (length - 1 - i);
            result[i] = shift < 32 ? (byte) (value >> shift) : (value < 0 ? (byte) 0xFF : 0);
        }
        return result;
    }

    /**
     * Reads all bytes as one unsigned big-endian number.
     */
    public static int bytesToInt(byte[] bytes) {
        return bytes == null ? 0 : bytesToInt(bytes, 0, bytes.length);
    }

    /**
     * Reads bytes from start (inclusive) to end (exclusive) as one unsigned big-endian number, for
     * example {0x07, 0xE4} gives 2020.
     */
    public static int bytesToInt(byte[] bytes, int start, int end) {
        int value = 0;
        for (int i = start; i < end; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Same as intToBytes: the value as length bytes, most significant first.
     */
    public static byte[] decToHexAsBytes(int value, int length) {
        return intToBytes(value, length);
    }

    /**
     * The value as one byte.
     */
    public static byte[] decToHexAsBytes(int value) {
        return intToBytes(value, 1);
    }

    /**
     * Joins the arrays in the given order; null arrays are skipped.
     */
    public static byte[] concatBytes(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                out.write(array, 0, array.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * Combines the given flags into one byte by XOR. Distinct bit flags therefore give their union.
     */
    public static byte concatWithXor(int[] values) {
        int result = 0;
        for (int value : values) {
            result ^= value;
        }
        return (byte) result;
    }

    /**
     * Returns a reversed copy, turning a big-endian number into little-endian and back.
     */
    public static byte[] switchOrder(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * Swaps the bytes at the two indexes in place and returns the same array.
     */
    public static byte[] switchBytes(byte[] bytes, int first, int second) {
        byte tmp = bytes[first];
        bytes[first] = bytes[second];
        bytes[second] = tmp;
        return bytes;
    }

    /**
     * Bit 0 is the least significant bit.
     */
    public static boolean isBitSet(byte value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static byte setBit(byte value, int bit) {
        return (byte) (value | (1 << bit));
    }

    /**
     * The byte as eight binary digits, for example 0x49 gives "01001001".
     */
    public static String toBinaryString(int value) {
        String binary = Integer.toBinaryString(value & 0xFF);
        return addPaddingZeros(binary, 8);
    }

    /**
     * One byte as two upper-case hex digits, for example "0A".
     */
    public static String bytesToHex(byte value) {
        return new String(new char[]{HEX[(value >> 4) & 0x0F], HEX[value & 0x0F]});
    }

    /**
     * The bytes in the form "[AA, 03, A2]"; AirConnectDeviceActivity and AC500 compare against this
     * form.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(bytesToHex(bytes[i]));
        }
        return builder.append("]").toString();
    }

    /**
     * One byte as two upper-case hex digits, without brackets.
     */
    public static String bytesToHexString(byte value) {
        return bytesToHex(value);
    }

    /**
     * Parses a string of hex digit pairs, for example "0aFF" gives {0x0A, 0xFF}.
     */
    public static byte[] hexToByteArray(String hex) {
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /**
     * Left-pads the string with '0' to the given length, for example ("c", 2) gives "0c".
     */
    public static String addPaddingZeros(String value, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(value).toString();
    }

    /**
     * Right-pads a hex string with '0' up to a full 20-byte frame (40 digits). Longer strings are
     * returned unchanged.
     */
    public static String addPaddingZerosAtTheEnd(String hex) {
        StringBuilder builder = new StringBuilder(hex);
        while (builder.length() < 40) {
            builder.append('0');
        }
        return builder.toString();
    }

    /**
     * True when the last count bytes are all zero, for example a 20-byte frame that carries data
     * only in its first 11 bytes has 9 padding zeroes.
     */
    public static boolean hasPaddingZeroesAtTheEnd(byte[] bytes, int count) {
        if (bytes == null || bytes.length < count) {
            return false;
        }
        for (int i = bytes.length - count; i < bytes.length; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * CRC-32 (the zip polynomial) of the data, as an int. MamboWatch sends and checks it as four
     * big-endian bytes.
     */
    public static int generateCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, data.length);
        return (int) crc32.getValue();
    }

    /**
     * CRC-32 of the bytes written as hex digits in the given string, returned as eight upper-case hex
     * digits.
     */
    public static String generateCRC32ForheartRate(String hexData) {
        int crc = generateCRC32(hexToByteArray(hexData));
        StringBuilder builder = new StringBuilder();
        for (byte b : intToBytes(crc, 4)) {
            builder.append(bytesToHex(b));
        }
        return builder.toString();
    }

    /**
     * The current time in seconds since the epoch, as four big-endian bytes.
     */
    public static byte[] generateUtcAsByteArray() {
        return intToBytes((int) (System.currentTimeMillis() / 1000), 4);
    }

    /**
     * The offset of the default time zone from UTC in quarter hours, as one signed byte; for example
     * UTC+2 gives 8 and UTC-3:30 gives -14.
     */
    public static byte[] generateTimezoneForAt300AsByteArray() {
        int offsetMillis = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        return intToBytes(offsetMillis / (15 * 60 * 1000), 1);
    }

    /**
     * Encodes the Current Time characteristic (0x2A2B): year (little-endian), month, day, hours,
     * minutes, seconds, day of week (Monday = 1), fractions256 and adjust reason, 10 bytes.
     */
    public static byte[] getTimeInBytes(DateTime dateTime) {
        byte[] year = switchOrder(intToBytes(dateTime.getYear(), 2));
        return new byte[]{year[0], year[1],
                (byte) dateTime.getMonthOfYear(),
                (byte) dateTime.getDayOfMonth(),
                (byte) dateTime.getHourOfDay(),
                (byte) dateTime.getMinuteOfHour(),
                (byte) dateTime.getSecondOfMinute(),
                (byte) dateTime.getDayOfWeek(),
                0,
                0};
    }

    /**
     * Decodes the date and time at the start of a Current Time or Date Time value: year
     * (little-endian), month, day, hours, minutes, seconds. A short or invalid value gives the epoch,
     * as the scale's historic-data parser does.
     */
    public static DateTime getDateTimeFromBytes(byte[] bytes) {
        try {
            int year = bytesToInt(switchOrder(Arrays.copyOfRange(bytes, 0, 2)));
            return new DateTime(year, bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
        } catch (ArrayIndexOutOfBoundsException | IllegalFieldValueException | NullPointerException e) {
            return new DateTime(0);
        }
    }

    /**
     * Logs each row of the array in hex, under the given name.
     */
    public static void printTwoDimensionalArray(byte[][] array, String name) {
        for (int i = 0; i < array.length; i++) {
            Log.d(TAG, name + "[" + i + "] = " + bytesToHexString(array[i]));
        }
    }
}

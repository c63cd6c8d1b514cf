/*
 * Checks exact byte frames from the tracker command helpers, and Utility's time codec, against
 * arrays the test assembles itself. bytes narrows int literals, so values like 0xAA can be written
 * unsigned. concat joins parts, and crc writes a CRC-32 of the data most significant byte first.
 * alarm builds AlarmSettings from a serial, time, flags and weekday numbers. Multi-frame results
 * are checked by stripping each frame's header and number and rejoining the payloads.
 */
package de.obsania.connect.logic.devices.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.obsania.connect.AppTest;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.utils.Options;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import org.joda.time.DateTime;
import org.junit.Test;

/** Byte frames the device classes build with ByteArrayBuilder and Utility. */
public class DeviceFramesTest extends AppTest {

    @Test
    public void mamboCommandFitsOneFrameWithItsBigEndianCrc() {
        // 10000 is 0x2710, which is the last two data bytes, high byte first.
        List<byte[]> frames = MamboWatchCommandHelper.getPushStepTargetCmd(10000);
        assertEquals(1, frames.size());
        // header 80 00, length of data plus CRC, frame number 1, data, CRC-32 of the data
        byte[] data = bytes(0xAA, 0x01, 0x70, 0x01, 0x00, 0x00, 0x27, 0x10);
        // The length byte 12 is 8 data bytes plus 4 CRC bytes.
        assertArrayEquals(concat(bytes(0x80, 0x00, 12, 1), data, crc(data)), frames.get(0));

        byte[] request = bytes(0xAA, 0x01, 0x66, 0x02);
        // Here 4 data bytes plus 4 CRC bytes give the length 8.
        assertArrayEquals(concat(bytes(0x80, 0x03, 8, 1), request, crc(request)),
                MamboWatchCommandHelper.getRequestAlarmSettingsCmd().get(0));
    }

    @Test
    public void mamboAlarmsSpreadOverNumberedFramesWithTheCrcSplitAcrossTheLastTwo() {
        AlarmSettings wakeUp = alarm(1, 7, 30, true, false, 1, 7);
        AlarmSettings late = alarm(0, 22, 5, false, false, 3);
        // The list holds the serial 1 alarm first, yet the expected data runs in serial order 0,
        // 1, 2, with index 2 zero except for its last bytes.
        List<byte[]> frames = MamboWatchCommandHelper.getSetAlarmCmd(new ArrayList<>(Arrays.asList(wakeUp, late)), 2);

        // Day n sets bit n-1: day 3 gives 0x04, and days 1 and 7 give 0x41.
        byte[] data = concat(bytes(0xAA, 0x01, 0x69, 0x01, 0x01, 0x03),
                // index, enabled, hour, minute, weekdays (Monday bit 0 ... Sunday bit 6), vibration, 10, 5, 9
                bytes(0, 0, 22, 5, 0x04, 2, 10, 5, 9),
                bytes(1, 1, 7, 30, 0x41, 2, 10, 5, 9),
                bytes(2, 0, 0, 0, 0, 2, 10, 5, 9));
        // 6 + 3 × 9 = 33 data bytes plus 4 CRC bytes make the length byte 37. With at most 20
        // bytes per frame this takes 3 frames.
        assertEquals(3, frames.size());
        assertArrayEquals(bytes(0x80, 0x00, data.length + 4, 1), Arrays.copyOf(frames.get(0), 4));
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            assertTrue(frame.length <= 20);
            // Only the first frame has the 3 bytes before its number; later frames start with the
            // number.
            int numberAt = i == 0 ? 3 : 0;
            assertEquals(i + 1, frame[numberAt]);
            joined.write(frame, numberAt + 1, frame.length - numberAt - 1);
        }
        // The rejoined payloads must equal the data followed by the CRC, wherever the frame
        // boundaries fall.
        assertArrayEquals(concat(data, crc(data)), joined.toByteArray());
    }

    @Test
    public void mamboSevenLetterSenderIsSentInTwoFramesLikeLongerOnes() {
        // length and the first seven letters, then frame 2 with the checksum (7 + letters = 0x02BA)
        List<byte[]> frames = MamboWatchCommandHelper.getMessageCmd("Michael", true);
        assertEquals(2, frames.size());
        assertArrayEquals(bytes(7, 'M', 'i', 'c', 'h', 'a', 'e', 'l'), frames.get(0));
        // The letter codes sum to 691; adding 7 gives 698 = 0x02BA, written high byte first.
        assertArrayEquals(bytes(2, 0x02, 0xBA), frames.get(1));
    }

    @Test
    public void w3xxCommandsCarryDatesBigEndianAndPadNamesWithFF() {
        // 2024 is 0x07E8, high byte first, then month 2 and day 29. The 10:00 does not appear; the
        // last two bytes are 0.
        assertArrayEquals(bytes(0x07, 0xE8, 2, 29, 0, 0), W3XXHelper.getMotionDataRequest(new DateTime(2024, 2, 29, 10, 0)));

        // alarms sorted by serial; enabled flags by position; Sunday is bit 0, Monday bit 1, weekly bit 7
        AlarmSettings first = alarm(0, 6, 45, true, true, 1, 3);
        AlarmSettings second = alarm(1, 9, 0, false, false, 7);
        // Day n sets bit n, and day 7 wraps to bit 0: days 1 and 3 plus weekly give 0x8A, and day
        // 7 alone gives 0x01.
        assertArrayEquals(bytes(0xBE, 0x01, 0x09, 0xFE, 0x01, 6, 45, 0x8A, 9, 0, 0x01),
                W3XXHelper.getConfigureAlarmCmd(new ArrayList<>(Arrays.asList(second, first)), 3));

        byte[] caller = W3XXHelper.getCallerCmd("Anna");
        // A 4-letter name takes 5 bytes with its length; the other 11 of the 16 bytes are 0xFF.
        assertEquals(16, caller.length);
        assertArrayEquals(bytes(4, 'A', 'n', 'n', 'a', 0xFF), Arrays.copyOf(caller, 6));
        assertEquals((byte) 0xFF, caller[15]);
        // a name over 15 letters is cut to 14 and still fills the 16 bytes
        byte[] longCaller = W3XXHelper.getCallerCmd("Maximilian Mustermann");
        assertEquals(14, longCaller[0]);
        assertEquals(16, longCaller.length);
        // an SMS with no text: the number, then the empty text ended by 0xFF
        List<byte[]> sms = W3XXHelper.getNewUnreadSmsCmd("01511234567", false, "");
        assertEquals(2, sms.size());
        // The number goes out as ASCII bytes in a frame of its own.
        assertArrayEquals("01511234567".getBytes(StandardCharsets.US_ASCII), sms.get(0));
        assertArrayEquals(bytes(0xFF), sms.get(1));

        // switched-off screens are 0xFF in the watch screen order
        Options.setBoolean(ObsaniaApplication.getContext(), "isCalorieEnabled", false);
        // With the calorie screen switched off, its slot, the fourth, becomes 0xFF while the other
        // entries keep their values.
        assertArrayEquals(bytes(0, 1, 2, 0xFF, 4, 5, 6, 7, 8, 9, 0x0A, 0x0C, 0x0B, 0x0D, 0xFF, 0xFF),
                W3XXHelper.getDynamicWatchScreenCommand());
    }

    @Test
    public void scaleTimeIsWrittenAndReadBackAsCurrentTime() {
        DateTime time = new DateTime(2024, 12, 31, 23, 59, 58);
        byte[] written = Utility.getTimeInBytes(time);
        // year little-endian, month, day, hour, minute, second, day of week (Tuesday = 2), 0, 0
        assertArrayEquals(bytes(0xE8, 0x07, 12, 31, 23, 59, 58, 2, 0, 0), written);
        assertEquals(time, Utility.getDateTimeFromBytes(written));
        // An impossible month (13) decodes to millis 0 rather than throwing, and seven bytes are
        // enough input.
        assertEquals(0, Utility.getDateTimeFromBytes(bytes(0xE8, 0x07, 13, 1, 0, 0, 0)).getMillis());
        // the air purifier's answer is compared in this text form
        assertEquals("[AA, 03, A2, 00, 02, A7, EE]", Utility.bytesToHexString(bytes(0xAA, 0x03, 0xA2, 0x00, 0x02, 0xA7, 0xEE)));
    }

    private static AlarmSettings alarm(int serial, int hour, int minute, boolean enabled, boolean weekly, int... days) {
        AlarmSettings alarm = new AlarmSettings(serial);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setEnabled(enabled);
        alarm.setWeekly(weekly);
        // Days are copied into a fresh list, so each alarm owns its weekdays.
        List<Integer> weekDays = new ArrayList<>();
        for (int day : days) {
            weekDays.add(day);
        }
        alarm.setWeekDays(weekDays);
        return alarm;
    }

    private static byte[] crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        long value = crc.getValue();
        // Shifting 24, 16, 8 and 0 takes the bytes from most to least significant; & 0xFF keeps
        // each in 0..255 before bytes narrows it.
        return bytes((int) (value >> 24) & 0xFF, (int) (value >> 16) & 0xFF, (int) (value >> 8) & 0xFF, (int) value & 0xFF);
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Values over 127, such as 0xAA, wrap to negative bytes, as Java byte arrays hold
            // them.
            result[i] = (byte) values[i];
        }
        return result;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // This three-argument write declares no IOException, unlike the inherited
            // write(byte[]).
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}

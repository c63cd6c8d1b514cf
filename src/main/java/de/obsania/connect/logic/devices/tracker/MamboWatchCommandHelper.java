package de.obsania.connect.logic.devices.tracker;

import android.util.Log;

import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.network.models.AlarmSettings;
import de.obsania.connect.utils.ByteArrayBuilder;
import de.obsania.connect.utils.ObsaniaUtility;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MamboWatchCommandHelper {

    private final static String TAG = "MamboWatchCommandHelper";

    private final static int CRC_LENGTH = 4;
    private final static int MAX_FRAME_LENGTH = 20;
    private final static int MAX_ALARMS = 3;

    // weekday bit flags
    private final static int SUNDAY = 1 << 6;
    private final static int SATURDAY = 1 << 5;
    private final static int FRIDAY = 1 << 4;
    private final static int THURSDAY = 1 << 3;
    private final static int WEDNESDAY = 1 << 2;
    private final static int TUESDAY = 1 << 1;
    private final static int MONDAY = 1;

    // vibration identifiers
    private final static byte VIBRATION_CONTINUOUS = 0;
    private final static byte VIBRATION_SAME = 1;
    private final static byte VIBRATION_SMALL_TO_BIG = 2;
    private final static byte VIBRATION_BIG_TO_SMALL = 3;
    private final static byte VIBRATION_PERIODIC = 4;


    // private constructor because this class should only be used as utility-class
    private MamboWatchCommandHelper() {

    }

    public static byte[] getPushHeartRateCmd(boolean status) {
        String st = status?"01":"00";
        StringBuilder sb = new StringBuilder("");
        sb.append(st);
        sb.append("0000");
        if (status) {
            sb.append("00");
        } else {
            sb.append("18");
        }
        sb.append("00");

        String crc = Utility.generateCRC32ForheartRate(sb.toString());


        String finalstring = sb.toString() + crc;
        finalstring = Utility.addPaddingZerosAtTheEnd(finalstring);
        System.out.println(":::command:::::" + finalstring);
        return Utility.hexToByteArray(finalstring);
    }



    static List<byte[]> getMessageCmd(String message, boolean being) {

        if (being) {
            if (message.length() > 15) {
                message = message.substring(0, 14);
            }

        } else {

            if (message.length() >= 15) {
                message = message.substring(1, 14);
            }
        }
        int length = message.length();
        byte[] e = Utility.intToBytes(message.length(), 1);
        byte[] m = message.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer byteBuffer = ByteBuffer.allocate(0 + 4 + 4 + 1 + e.length + m.length + 1);
        byteBuffer.put(new byte[]{});
        byteBuffer.put(e);
        byteBuffer.put(m);
        byte sumbytes[] = byteBuffer.array();
        int sum = 0;
        for (int i = 0; i < sumbytes.length; i++) {
            sum += sumbytes[i];

        }


        Log.e("sum", String.valueOf(sum));
        byte byteCRC = (byte) (sum & 0xFF);
        byte byteCRC1 = (byte) ((sum >> 8) & 0xFF);


        Log.e("checksum", String.valueOf(byteCRC1 << 8 | byteCRC));
        Log.e("checksum  ee", Utility.bytesToHex((byte) length));
        ByteArrayBuilder builder = new ByteArrayBuilder(MAX_FRAME_LENGTH);
        List<byte[]> broadCastData = new ArrayList<>();
        String numberString = message;
        if (numberString != null && !numberString.equals("")) {

            if (numberString.length() >= 7) {
                String lastseventh = numberString.substring(0, 7);
                String firstpart = numberString.substring(7, numberString.length());

                byte[] number1 = lastseventh.getBytes(StandardCharsets.US_ASCII);
                byte[] number2 = firstpart.getBytes(StandardCharsets.US_ASCII);

                if (number1.length <= 7) {
                    builder.append(new byte[]{})
                            .append(Utility.intToBytes(length, 1))
                            .append(lastseventh.getBytes(StandardCharsets.US_ASCII));
                    broadCastData.add(builder.build());

                }
                if (number2.length <= 17) {
                    ByteArrayBuilder builder1 = new ByteArrayBuilder(MAX_FRAME_LENGTH);
                    builder1.append(new byte[]{2})
                            .append(firstpart.getBytes(StandardCharsets.US_ASCII))

                            .append(byteCRC1)
                            .append(byteCRC);
                    broadCastData.add(builder1.build());


                }
            } else if (numberString.length() == 6) {

                byte[] number1 = numberString.getBytes(StandardCharsets.US_ASCII);

                if (number1.length <= 6) {
                    builder.append(new byte[]{})
                            .append(Utility.intToBytes(length, 1))
                            .append(number1)
                            .append(byteCRC1);
                    broadCastData.add(builder.build());
                    ByteArrayBuilder builder1 = new ByteArrayBuilder(MAX_FRAME_LENGTH);
                    builder1.append(new byte[]{2})
                            .append(byteCRC);

                    broadCastData.add(builder1.build());


                }
            } else {
                byte[] number1 = numberString.getBytes(StandardCharsets.US_ASCII);

                if (number1.length <= 5) {
                    builder.append(new byte[]{})
                            .append(Utility.intToBytes(length, 1))
                            .append(number1)
                            .append(byteCRC1)
                            .append(byteCRC);

                    broadCastData.add(builder.build());
                }
            }
        }

        return broadCastData;
    }

    static byte[] newgetCallerNameCmd(String message, boolean being) {

        if(being){
            if(message.length() >= 15){
                message = message.substring(0, 14);
            }

        } else {

            if(message.length() >= 15){
                message = message.substring(1, 14);
            }
        }
        int length = message.length();
        // checksum is the sum of the name's characters plus one
        int sum = 0;
        char arr[] = message.toCharArray();
        for (char d : arr) {
            sum += d;
        }
        sum = sum+1;


        Log.e("sum", String.valueOf(sum));
        byte byteCRC = (byte) (sum & 0xFF);
        byte byteCRC1 = (byte) ((sum >> 8) & 0xFF);


        Log.e("checksum", String.valueOf(byteCRC1 << 8 | byteCRC));
        ByteArrayBuilder builder = new ByteArrayBuilder(MAX_FRAME_LENGTH);
        builder.append(new byte[]{1,(byte)(message.length() + 4),1,0})
                .append(message.getBytes(StandardCharsets.US_ASCII))
                .append(byteCRC1)
                .append(byteCRC);

        return builder.build();
    }

    /**
     * This method should generate the data which indicates a new user has logged into the platform
     */
    static List<byte[]> generateLoginCmd() {
        ByteArrayBuilder builder = new ByteArrayBuilder(9);
        builder.append((byte) 0xaa).append((byte) 0x01);    // messageType, clientID
        builder.append((byte) 0x01);          // count of user informations stored in this command
        builder.append(Utility.generateUtcAsByteArray());
        builder.append(Utility.generateTimezoneForAt300AsByteArray());
        builder.append((byte) 0x02);          // countToDay

        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte)0x80, (byte)0x01}, builder.build());
        for(byte[] ind : newgencmd) {
            Log.d(TAG, "generateLoginCmd: "+Utility.bytesToHexString(ind));
        }
        return newgencmd;

    }

    static List<byte[]> generatePushUserSettingsCmd(double weight, float height, int age, int heartRateValue) {
        System.out.println("::::::::::::heartRateValue:::::::::::::;"+ heartRateValue);
        // height is sent divided by 100 as float
        float heightInMeter = height / 100.0f;
        Log.d(TAG, "generatePushUserSettingsCmd: height = " + heightInMeter);
        Log.d(TAG, "generatePushUserSettingsCmd: height byte[] = "
                + Utility.bytesToHexString(ByteBuffer.allocate(4).putFloat(heightInMeter).array()));

        ByteArrayBuilder builder = new ByteArrayBuilder(30);
        builder.append((byte) 0xAA); // message type
        builder.append((byte) 0x01); // platform id
        builder.append((byte) 0x50);
        builder.append(Utility.generateUtcAsByteArray());
        builder.append((byte) 0xFE);
        builder.append(Utility.decToHexAsBytes((int) (weight * 100), 3));
        builder.append(ByteBuffer.allocate(4).putFloat(heightInMeter).array());
        builder.append((byte) 0x01);
        builder.append(Utility.decToHexAsBytes(age));
        builder.append((byte) 0x00);
        builder.append((byte) 0x00);
        builder.append((byte) 0x00);
        builder.append((byte) 0x00);
        builder.append((byte) 0x00);
        // heart rate measurement switched on or off
        if (heartRateValue == 1) {
            builder.append((byte) 0x01).append((byte) 0x00).append((byte) 0x00).append((byte) 0x00).append((byte) 0x00);
        } else {
            builder.append((byte) 0x00).append((byte) 0x00).append((byte) 0x00).append((byte) 0x18).append((byte) 0x00);
        }

        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte)0x80, (byte)0x03}, builder.build());
        for(byte[] ind : newgencmd) {
            Log.d(TAG, "generatePushUserSettingsCmd: "+ bytesToHexString(ind));
        }

        return newgencmd;
    }


    static List<byte[]> generatePushUserSettingsCmd2(double weight, int age, int heartRateValue) {
        ByteArrayBuilder builder = new ByteArrayBuilder(17);

        builder.append((byte) 0xAA); // message type
        builder.append((byte) 0x01); // platform id
        builder.append((byte) 0x68); // cmd
        builder.append((byte) 0x00);

        builder.append((byte) 0xFE);
        builder.append(Utility.decToHexAsBytes((int) (weight * 100), 3));
        builder.append(Utility.decToHexAsBytes(age));
        builder.append((byte) 0x01);
        builder.append(Utility.decToHexAsBytes(heartRateValue));
        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte) 0x80, (byte) 0x00}, builder.build());
        for (byte[] ind : newgencmd) {
            Log.d(TAG, "generatePushUserSettingsCmd2: " + bytesToHexString(ind));
        }

        return newgencmd;
    }

    static List<byte[]> getPushStepTargetCmd(int stepTarget) {
        ByteArrayBuilder builder = new ByteArrayBuilder(8);
        builder.append((byte) 0xAA); // Message Type
        builder.append((byte) 0x01); // Platform id
        builder.append((byte) 0x70);
        builder.append((byte) 0x01);
        builder.append(Utility.decToHexAsBytes(stepTarget,4));

        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte)0x80, (byte)0x00}, builder.build());
        for(byte[] ind : newgencmd) {
            Log.d(TAG, "getPushStepTargetCmd: "+bytesToHexString(ind));
        }
        return newgencmd;


    }

    static List<byte[]> getRequestSettingsCmd() {
        return generateRequestInformationCmd(0x01);
    }

    static List<byte[]> getRequestAlarmSettingsCmd() {
        return generateRequestInformationCmd(0x02);
    }

    static List<byte[]> getSetAlarmCmd(List<AlarmSettings> alarmSettings, int vibrationType) {
        // variables for data storing
        byte[] enabled = new byte[3];
        byte[][] hours = new byte[3][];
        byte[][] minutes = new byte[3][];
        byte[] weekdayByte = new byte[3];
        byte go = getVibrationByte(vibrationType);
        if (alarmSettings != null && !alarmSettings.isEmpty()) {
            int alarmSettingsSize = alarmSettings.size();
            Collections.sort(alarmSettings, (s1, s2) -> s1.getSerial() - s2.getSerial());
            ObsaniaUtility.printList(alarmSettings, "alarmSettings");
            for (int i = 0; i < alarmSettingsSize && i < MAX_ALARMS; i++) {
                AlarmSettings currentSetting = alarmSettings.get(i);
                // set if enabled using byte values
                enabled[i] = currentSetting.isEnabled() ? (byte) 1 : (byte) 0;
                hours[i] = Utility.intToBytes(currentSetting.getHour(), 1);
                minutes[i] = Utility.intToBytes(currentSetting.getMinute(), 1);
                weekdayByte[i] = getWeekdayByte(currentSetting.getWeekDaysAsArray());
            }

            Utility.printTwoDimensionalArray(hours, "hours");
            Utility.printTwoDimensionalArray(minutes, "minutes");
            Log.d(TAG, "getSetAlarmCmd: " + Arrays.toString(weekdayByte));
        } else {
            enabled = new byte[]{0, 0, 0};
        }

        ByteArrayBuilder builder = new ByteArrayBuilder(33);
        builder.append((byte) 0xAA); // message type
        builder.append((byte) 0x01); // platform id
        builder.append((byte) 0x69);
        builder.append((byte) 0x01); // Set
        builder.append((byte) 0x01);
        builder.append((byte) 0x03);
        for(int i = 0; i < 3; i++) {
            builder.append((byte) i);  // index of alarm
            builder.append(enabled[i]);
            builder.append(hours[i] == null ? Utility.intToBytes(0,1) : hours[i]);
            builder.append(minutes[i] == null ? Utility.intToBytes(0,1) : minutes[i]);
            builder.append(weekdayByte[i]);   // weekday bit flags
            builder.append(go);   // vibration type
            builder.append(Utility.intToBytes(10, 1));
            builder.append(Utility.intToBytes(5, 1));
            builder.append(Utility.intToBytes(9, 1));

        }
        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte)0x80, (byte)0x00}, builder.build());
        for(byte[] ind : newgencmd) {
            Log.d(TAG, "getSetAlarmCmd: "+bytesToHexString(ind));
        }
        return newgencmd;
    }

    private static List<byte[]> generateRequestInformationCmd(int idOfInformation) {
        ByteArrayBuilder builder = new ByteArrayBuilder(4);
        builder.append((byte) 0xAA); // Message Type
        builder.append((byte) 0x01); // Platform ID
        builder.append((byte) 0x66); // Command - read configuration
        builder.append((byte) idOfInformation); // 1 - read user config, 2 - read alarm settings

        List<byte[]> newgencmd = buildCommandFrames(new byte[]{(byte)0x80, (byte)0x03}, builder.build());
        for(byte[] ind : newgencmd) {
            Log.d(TAG, "generateRequestInformationCmd: "+bytesToHexString(ind));
        }
        return newgencmd;
    }

    /**
     * Returns from given int array which contains weekday values between 1 and 7, inclusive,
     * one byte which represents the weekdays as combined bit flags
     *
     * @return byte value
     */
    private static byte getWeekdayByte(int[] daysOfWeek) {
        // create new array for storing flags for the specific days
        int[] dayMapping = new int[daysOfWeek.length];
        // loop over all days an take from switch-method the corresponding bit-flag
        for (int i = 0; i < dayMapping.length; i++) {
            dayMapping[i] = getDayMapping(daysOfWeek[i]);
        }

        // combine all flags into one byte
        return Utility.concatWithXor(dayMapping);
    }


    /**
     *
     * This method can be used to generate the command frames for sending data to the device.
     *
     * @param header can be null if header bytes should be skipped
     * @param rawData data to be sent
     * @return full data which has to be sent to device
     */
    private static List<byte[]> buildCommandFrames(byte[] header, byte[] rawData) {
        // calculate data size
        int length = rawData.length + CRC_LENGTH;
        // if header != null add header length and always add 1 byte for comman length which is sent @ start of frame
        if(header != null) {
            length += header.length + 1;
            // elso header is null => skip header but the 1 byte commandLength has to be added
        } else {
            length += 1;
        }
        // calculate suggested minimum size
        double frameLength = (double)MAX_FRAME_LENGTH;
        int minimumLength = (int) Math.ceil(length*1.0d);
        int frameSize = (int) Math.ceil(minimumLength / frameLength);
        // calculate actual size, regarding additional data on each frame
        length += frameSize;
        frameSize = (int) Math.ceil(length / frameLength);

        // generate result and return it
        List<byte[]> result = new ArrayList<>(frameSize);
        for (int currentIndex = 0, frameIndex = 1; frameIndex <= frameSize; frameIndex++) {
            currentIndex = rawData.length - getNextFrame(result, header, rawData, currentIndex, frameIndex, frameIndex == 1, frameIndex == frameSize);
        }

        return result;
    }

    /**
     * This method is used to create the data and append it to given List of byte[] objects
     * <p>
     * On each run it generates one frame which consists of stored byte values.
     * the generation starts @ currentIndex parameter, one frame is full when 20 byte are filled.
     * Free space in a frame is filled with CRC32 check data, the last frame ends with the rest of the CRC32.
     *
     * @param result list that contains all frames, get returned of buildCommandFrames()
     * @param header may be null if no header is needed
     * @param rawData all the data without header and length definition, which has to be sent
     * @param currentIndex meaning on which index the next frame should be appended
     * @param frameNumber indicator for the number of current frame @ rawData
     * @param isFirst parameter that is set to true when the frame which is generated is the first on generated
     * @param isLast parameter that is set to true when the frame which is generated is the last one
     *
     * @return count of rawData bytes still left to send, negative if part of the CRC32 was already sent
     */
    private static int getNextFrame(List<byte[]> result, byte[] header, byte[] rawData, int currentIndex, int frameNumber, boolean isFirst, boolean isLast) {
        ByteArrayBuilder builder = new ByteArrayBuilder(MAX_FRAME_LENGTH);

        int crcSize = CRC_LENGTH;
        // space left for data after the frame number
        int frameSize = MAX_FRAME_LENGTH - 1;
        if(isFirst) {
            // 4 bytes for CRC are sent
            byte[] startBytes = getStartBytes(header, rawData.length + CRC_LENGTH);
            builder.append(startBytes);
            frameSize -= startBytes.length;
        }

        // add framenumber indicator
        builder.append((byte) (frameNumber));

        // add main data
        int dataSize = Math.min(rawData.length - currentIndex, frameSize);
        int remaining = rawData.length - currentIndex;
        if(dataSize > 0) {
            byte[] mainData = new byte[dataSize];
            System.arraycopy(rawData, currentIndex, mainData, 0, dataSize);
            builder.append(mainData);
            remaining -= dataSize;
        }

        if(isLast) {
            // a negative dataSize means that the first CRC bytes were already sent on the previous frame
            if(dataSize < 0) {
                crcSize = CRC_LENGTH + dataSize;
            }
            builder.append(getCrcBytes(rawData, crcSize, CRC_LENGTH - crcSize));
        } else if(dataSize < frameSize) {
            // fill up the frame with the beginning of the CRC
            int crcPart = frameSize - dataSize;
            builder.append(getCrcBytes(rawData, crcPart, 0));
            remaining -= crcPart;
        }

        // add to result list
        result.add(builder.build());

        return remaining;
    }

    /**
     * This method is used to gather and generate start message sent to watch
     *
     * @param header can be null and should then be ignored!
     * @param length data length
     *
     * @return data that is sent within start message
     */
    private static byte[] getStartBytes(byte[] header, int length) {
        int headerLength = header == null ? 1 : (header.length + 1);
        ByteArrayBuilder builder = new ByteArrayBuilder(headerLength);
        if(header != null) builder.append(header);
        builder.append((byte) length);
        return builder.build();
    }

    /**
     * Returns a part of the CRC32 bytes of the given data
     * @param data data which the crc is based on
     * @param crcSize byte size of the returned part
     * @param crcStart index of the first CRC byte to return
     * @return the requested CRC bytes
     */
    private static byte[] getCrcBytes(byte[] data, int crcSize, int crcStart) {
        byte[] crcData = Utility.intToBytes(Utility.generateCRC32(data), 4);
        byte[] extraData = new byte[crcSize];
        System.arraycopy(crcData, crcStart, extraData, 0, crcSize);

        return extraData;
    }

    /**
     * Required only for debug treatment
     *
     * @param by bytearray for convert
     *
     * @return string with readable content
     */
    private static String bytesToHexString(byte[] by) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < by.length; i++) {
            if(i == 0) {
                s.append(String.format("", by[i]));
            } else {
                s.append(String.format("", by[i]));
            }
        }
        s.append("]");
        return s.toString();
    }


    /**
     * Returns the corresponding bit flag of given day.
     * Monday corresponds to 1, Sunday to 7.
     *
     * Returns 0 if int value is not mapped
     *
     * @param i int value between 1 and 7 inclusive
     * @return corresponding bitflag to i
     */
    private static int getDayMapping(int i) {
        switch (i) {
            case 1: return MONDAY;
            case 2: return TUESDAY;
            case 3: return WEDNESDAY;
            case 4: return THURSDAY;
            case 5: return FRIDAY;
            case 6: return SATURDAY;
            case 7: return SUNDAY;
        }

        return 0;
    }

    /**
     * Returns the value of the given vibration type identifier, these are the currently set values:
     * VIBRATION_CONTINUOUS = 0;
     * VIBRATION_SAME = 1;
     * VIBRATION_SMALL_TO_BIG = 2;
     * VIBRATION_BIG_TO_SMALL = 3;
     * VIBRATION_PERIODIC = 4;
     *
     * @param vibrationType value between 0 and 4 inclusive
     * @return matching vibration byte value for given parameter, 0 if nothing is found
     */
    private static byte getVibrationByte(int vibrationType) {
        switch(vibrationType) {
            case 1: return VIBRATION_SAME;
            case 2: return VIBRATION_SMALL_TO_BIG;
            case 3: return VIBRATION_BIG_TO_SMALL;
            case 4: return VIBRATION_PERIODIC;
        }

        return 0;
    }


}

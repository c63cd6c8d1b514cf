/*
 * Catalogs the supported Bluetooth devices. Each constant holds the lowercase advertised names it
 * answers to, a short model code, a drawable, a device category and a URL string read from
 * resources. The constructors fill these fields once, when the enum loads. getDisplayName turns
 * the short code into a long product name, and forName searches the constants by that long name.
 */
package de.obsania.connect.logic.models.enums;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Every URL is read through ObsaniaApplication.getContext() when the enum is first loaded, so the
 * application context must exist before any constant is touched.
 */
public enum ObsaniaBluetoothDevice {

    /**
     * Both array entries are "AT100", so the list holds "at100" twice; AT200 likewise repeats
     * "at200".
     */
    AT100(new String[]{"AT100", "AT100"}, "AT100",
            R.drawable.at100, BluetoothDeviceType.TRACKER, ObsaniaApplication.getContext().getResources().getString(R.string.fit_connect_100_url)),

    AT200(new String[]{"BLIN16 HEALTH", "AT200", "AT200"}, "AT200",
            R.drawable.at200, BluetoothDeviceType.TRACKER, ObsaniaApplication.getContext().getResources().getString(R.string.fit_connect_200_url)),

    AT300(new String[]{"mambo watch", "AT300"}, "AT300",
            R.drawable.at300, BluetoothDeviceType.TRACKER, ObsaniaApplication.getContext().getResources().getString(R.string.fit_connect_300_url)),

    /**
     * Built with the single-name constructor and given a null URL, so getUrl returns null for this
     * constant only.
     */
    CB400("OBSANIA CB400", "CB400",
            R.drawable.img_cb400, BluetoothDeviceType.CHESTBAND, null),

    /**
     * Shares the img_cb400 drawable with CB400.
     */
    CB100("CB100", "CB100",
            R.drawable.img_cb400, BluetoothDeviceType.CHESTBAND, ObsaniaApplication.getContext().getResources().getString(R.string.cb_100_url)),

    STYLE100(new String[]{"ConmoWSP", "Style100"}, "Style100",
            R.drawable.img_style100, BluetoothDeviceType.WEIGHTSCALE, ObsaniaApplication.getContext().getResources().getString(R.string.style_100_url)),

    /**
     * SHAPE100, SHAPE200 and SHAPE50 all list "obsania ws", so that Bluetooth name alone does not
     * tell the three scales apart.
     */
    SHAPE100(new String[]{"Obsania WS", "Shape100"}, "Shape100",
            R.drawable.img_shape100, BluetoothDeviceType.WEIGHTSCALE, ObsaniaApplication.getContext().getResources().getString(R.string.shape_100_url)),

    SHAPE200(new String[]{"Obsania WS", "Shape200"}, "Shape200",
            R.drawable.img_shape200, BluetoothDeviceType.WEIGHTSCALE, ObsaniaApplication.getContext().getResources().getString(R.string.shape_200_url)),

    SM300(new String[]{"systo mc 300", "SM300"}, "SM300",
            R.drawable.sysconnect300, BluetoothDeviceType.BPDEVICES, ObsaniaApplication.getContext().getResources().getString(R.string.smc_300_url)),

    SM400(new String[]{"systo mc 400", "SM400"}, "SM400",
            R.drawable.systo_monitor_connect_400, BluetoothDeviceType.BPDEVICES, ObsaniaApplication.getContext().getResources().getString(R.string.smc_400_url)),

    AC500(new String[]{"Airfresh Clean Connect 500", "AC500"}, "AC500",
            R.drawable.air_device, BluetoothDeviceType.AIRDEVICES, ObsaniaApplication.getContext().getResources().getString(R.string.at_500_url)),

    SHAPE50(new String[]{"Obsania WS", "Shape50"}, "Shape50",
            R.drawable.shape_50_300, BluetoothDeviceType.WEIGHTSCALE, ObsaniaApplication.getContext().getResources().getString(R.string.shape_50_url));

    /**
     * Only the constructors fill this list, always in lowercase, and duplicate entries from the
     * input arrays are kept.
     */
    private List<String> mDeviceNames = new ArrayList<>();
    /**
     * Short model code such as "AT300"; getDeviceName returns it unchanged, while getDisplayName
     * maps it to a long name.
     */
    private String mDisplayName;
    private BluetoothDeviceType mBluetoothDeviceType;
    private int mDeviceImage;
    private String mUrl;

    ObsaniaBluetoothDevice(String deviceName, String displayName, int image, BluetoothDeviceType bluetoothDeviceType, String url) {
        // Entries are stored lowercased, so comparing a mixed-case name exactly against this list
        // will not match.
        mDeviceNames.add(deviceName.toLowerCase());
        mDisplayName = displayName;
        mBluetoothDeviceType = bluetoothDeviceType;
        mDeviceImage = image;
        mUrl = url;
    }

    ObsaniaBluetoothDevice(String[] deviceNames, String displayName, int image, BluetoothDeviceType bluetoothDeviceType, String url) {
        for (String deviceName : deviceNames) {
            mDeviceNames.add(deviceName.toLowerCase());
        }
        mDisplayName = displayName;
        mBluetoothDeviceType = bluetoothDeviceType;
        mDeviceImage = image;
        mUrl = url;
    }


    /**
     * Compares against getDisplayName(), the long name, not the short code. For example,
     * forName("fit connect 100") returns AT100, but forName("AT100") returns null because no
     * constant's long name is "AT100".
     */
    public static ObsaniaBluetoothDevice forName(String displayName) {
        for (ObsaniaBluetoothDevice obsaniaBluetoothDevice : ObsaniaBluetoothDevice.values()) {
            if (obsaniaBluetoothDevice.getDisplayName().equalsIgnoreCase(displayName)) {
                return obsaniaBluetoothDevice;
            }
        }
        // Reached when no long name matches, including a null argument, since
        // equalsIgnoreCase(null) is false.
        return null;
    }


    /**
     * Returns the constant's own list rather than a copy, so changes made through it persist for
     * every later caller.
     */
    public List<String> getDeviceNames() {
        return mDeviceNames;
    }


    public int getDeviceImage() {
        return mDeviceImage;
    }

    /**
     * Maps each short code to a long product name, e.g. "Shape50" to "Shape Sense Connect 50". The
     * first nine checks ignore case and the last three compare exactly. Every current constant has
     * a mapping, so none of them reaches the final fallback.
     */
    public String getDisplayName() {
        if (mDisplayName.equalsIgnoreCase("AT100")) {
            return "Fit Connect 100";
        } else if (mDisplayName.equalsIgnoreCase("AT200")) {
            return "Fit Connect 200 HR";
        } else if (mDisplayName.equalsIgnoreCase("AT300")) {
            return "Fit Connect 300 HR";
        } else if (mDisplayName.equalsIgnoreCase("Style100")) {
            return "Style Sense Connect 100";
        } else if (mDisplayName.equalsIgnoreCase("Shape100")) {
            return "Shape Sense Connect 100";
        } else if (mDisplayName.equalsIgnoreCase("Shape50")) {
            return "Shape Sense Connect 50";
        } else if (mDisplayName.equalsIgnoreCase("Shape200")) {
            return "Shape Sense Connect 200";
        } else if (mDisplayName.equalsIgnoreCase("CB100")) {
            return "Chest Belt Connect 100 HR";
        } else if (mDisplayName.equalsIgnoreCase("CB400")) {
            return "Chest Belt Connect 400 HR";
        } else if (mDisplayName.equals("SM400")) {
            return "Systo Monitor Connect 400";
        } else if (mDisplayName.equals("SM300")) {
            return "Systo Monitor Connect 300";
        } else if (mDisplayName.equals("AC500")) {
            return "Airfresh Clean Connect 500";
        } else {
            return mDisplayName;
        }
    }

    /**
     * Returns the raw short code, e.g. "CB100", not the long name.
     */
    public String getDeviceName() {
        return mDisplayName;
    }

    public BluetoothDeviceType getBluetoothDeviceType() {
        return mBluetoothDeviceType;
    }

    public String getUrl() {
        return mUrl;
    }

}

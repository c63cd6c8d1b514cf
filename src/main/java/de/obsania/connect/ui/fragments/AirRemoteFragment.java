/*
 * Remote screen for an air purifier that keeps its state in Options rather than in fields. Run
 * mode and timer are stored under "AT_RUNMODE-" and "AT_TIMER-" keys per MAC, and night mode and
 * buzzer under keys shared with the live data. Each click restarts the inactivity countdown and
 * changes one option through setRunMode, setTimer or the night toggle. sendState then redraws
 * through showValues and writes the full frame. The inactivity runnable is posted in onResume and
 * on every click and removed in onPause. The host calls the slider methods from its back button.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import de.obsania.connect.R;
import de.obsania.connect.logic.devices.airconnect.AirConnectHelper;
import de.obsania.connect.logic.models.AirDeviceFilterModel;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.ui.activities.AirDetailActivityMVC;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.Options;

import java.util.List;

/**
 * Remote control of an air purifier (AC500), opened after the device accepted the auth command.
 * Every change sends the whole state in one frame through
 * {@link AirConnectHelper#writeATRemoteCommands}: buzzer, backlight, timer and run mode. The
 * state is kept per MAC in the options; buzzer and night mode use the keys the device's live data
 * fills ("MAC-", "NMODE_MAC-"). After a while without input the timer dialog counts down and the
 * screen closes, which drops the connection.
 */
public class AirRemoteFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = AirRemoteFragment.class.getSimpleName();

    /**
     * Run mode values of the frame.
     */
    private static final int RUN_MODE_STANDBY = 0;
    /**
     * Stored as integers and narrowed to one byte in the frame. showValues shows "-" for the speed
     * of any other value, including stand-by.
     */
    private static final int RUN_MODE_LOW = 1;
    private static final int RUN_MODE_MEDIUM = 2;
    private static final int RUN_MODE_HIGH = 3;
    private static final int RUN_MODE_TURBO = 4;

    /**
     * One minute without a click before the countdown dialog appears.
     */
    private static final long INACTIVITY_MILLIS = 60 * 1000;

    /**
     * Part of every option key. When the argument is missing it stays null and the keys end in
     * "null".
     */
    private String mMacAddress;
    /**
     * Selects the room whose stored readings showValues shows; 0 when not passed.
     */
    private long mRoomId;

    private TextView mPmValue;
    private TextView mTemperatureValue;
    private TextView mFilterValue;
    private TextView mStandbyText;
    private TextView mFanSpeedText;
    private View mSliderTimer;

    /**
     * Bound to the main looper, so onInactive runs on the UI thread. The single runnable instance
     * is what lets removeCallbacks cancel the pending post.
     */
    private final Handler mInactivityHandler = new Handler(Looper.getMainLooper());
    private final Runnable mInactivityRunnable = this::onInactive;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_at_control, container, false);
        if (getArguments() != null) {
            mMacAddress = getArguments().getString("MAC_ADDRESS");
            mRoomId = getArguments().getLong("ROOM_ID", 0);
        }

        mPmValue = view.findViewById(R.id.pmValueTxt);
        mTemperatureValue = view.findViewById(R.id.tempValueTxt);
        mFilterValue = view.findViewById(R.id.text_at_filter_consumption_value);
        mStandbyText = view.findViewById(R.id.text_at_standby);
        mFanSpeedText = view.findViewById(R.id.fanSpeedTxt);
        mSliderTimer = view.findViewById(R.id.slider_container_time_frame);

        // Every control routes to onClick, which dispatches on the view id.
        int[] clickable = {R.id.image_on_off, R.id.image_night, R.id.image_timer, R.id.image_low, R.id.image_medium,
                R.id.image_high, R.id.image_turbo, R.id.slider_title, R.id.image_2H, R.id.image_4H, R.id.image_8H};
        for (int id : clickable) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host adjust its toolbar icons for this screen.
        if (getActivity() instanceof AirDetailActivityMVC) {
            ((AirDetailActivityMVC) getActivity()).checkFragmentToShowToolBarIcon();
        }
        showValues();
        restartInactivityTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is not in front. onInactive also checks isResumed
        // for a post that was already running.
        mInactivityHandler.removeCallbacks(mInactivityRunnable);
    }

    @Override
    public void onClick(View v) {
        // Any click counts as activity, even opening or closing the slider.
        restartInactivityTimer();
        int id = v.getId();
        if (id == R.id.image_on_off) {
            // Stand-by switches on at low speed.
            setRunMode(getRunMode() == RUN_MODE_STANDBY ? RUN_MODE_LOW : RUN_MODE_STANDBY);
        } else if (id == R.id.image_night) {
            // Toggles the stored flag. sendState then turns the backlight byte to 0.
            Options.setBoolean(getContext(), "NMODE_MAC-" + mMacAddress, !isNightMode());
            sendState();
        } else if (id == R.id.image_low) {
            setRunMode(RUN_MODE_LOW);
        } else if (id == R.id.image_medium) {
            setRunMode(RUN_MODE_MEDIUM);
        } else if (id == R.id.image_high) {
            setRunMode(RUN_MODE_HIGH);
        } else if (id == R.id.image_turbo) {
            setRunMode(RUN_MODE_TURBO);
        } else if (id == R.id.image_timer) {
            // Only opens the slider; the timer is set by the 2H, 4H and 8H rows.
            mSliderTimer.setVisibility(View.VISIBLE);
        } else if (id == R.id.slider_title) {
            collapseSliderTimeFrame();
        } else if (id == R.id.image_2H) {
            setTimer(2);
        } else if (id == R.id.image_4H) {
            setTimer(4);
        } else if (id == R.id.image_8H) {
            setTimer(8);
        }
    }

    /*************************************************************************
     * State
     *************************************************************************/

    private int getRunMode() {
        // Defaults to low when nothing is stored, so on a new device the first on/off press sends
        // stand-by. Low is not stand-by, so the toggle picks stand-by.
        return Options.getInteger(getContext(), "AT_RUNMODE-" + mMacAddress, RUN_MODE_LOW);
    }

    private int getTimerHours() {
        // 0 means no timer.
        return Options.getInteger(getContext(), "AT_TIMER-" + mMacAddress, 0);
    }

    private boolean isNightMode() {
        return Options.getBoolean(getContext(), "NMODE_MAC-" + mMacAddress, false);
    }

    private void setRunMode(int runMode) {
        // Stored before sending, because sendState reads every value back from the options.
        Options.setInteger(getContext(), "AT_RUNMODE-" + mMacAddress, runMode);
        sendState();
    }

    /**
     * The same timer again switches it off.
     */
    private void setTimer(int hours) {
        // Example: with the timer at 4, tapping 4H stores 0 and tapping 8H stores 8.
        Options.setInteger(getContext(), "AT_TIMER-" + mMacAddress, getTimerHours() == hours ? 0 : hours);
        collapseSliderTimeFrame();
        sendState();
    }

    /**
     * Writes the whole state to the device. Without Bluetooth or without a connection to the
     * device the matching dialog is shown instead.
     */
    private void sendState() {
        // Redraws first, so the screen shows the stored state even when a check below stops the
        // send. The option is already changed, so the next send that gets through carries it.
        showValues();
        if (!ObsaniaUtility.isBluetoothConnected()) {
            DialogFactory.showCustomBluetoothPopup(getContext());
            return;
        }
        // A connection must already exist for this MAC; none is opened here.
        if (BleConnectionManager.getInstance(getContext()).getConnection(mMacAddress) == null) {
            DialogFactory.showBluetoothConnectionDialog(getContext(), null);
            return;
        }
        // Only read here, never changed; it comes from the "MAC-" option. The frame holds buzzer,
        // backlight, timer hours and run mode, each as a byte.
        boolean buzzer = Options.getBoolean(getContext(), "MAC-" + mMacAddress, false);
        // The backlight is off in night mode.
        AirConnectHelper.writeATRemoteCommands(
                (byte) (buzzer ? 1 : 0),
                (byte) (isNightMode() ? 0 : 1),
                (byte) getTimerHours(),
                (byte) getRunMode(),
                getContext(), mMacAddress);
    }

    /**
     * Shows the room's latest stored values, the last filter reading of this device and the
     * current state.
     */
    private void showValues() {
        // Latest stored reading of the room; without one both values show "-".
        ATDataTracking last = ATHelper.getInstance().getLastValue(mRoomId);
        mPmValue.setText(getString(R.string.fine_dust_level) + ": " + (last != null ? last.getPMValue() : "-"));
        mTemperatureValue.setText(getString(R.string.temperature) + ": " + (last != null ? last.getTemperature() : "-"));

        String filter = "-";
        // Filter readings of all devices, stored as a list that Gson reads back through the
        // TypeToken.
        List<AirDeviceFilterModel> filters = Options.getList(getContext(), "prefs.atdevicefilterlist", new TypeToken<List<AirDeviceFilterModel>>() {
        });
        if (filters != null) {
            // The device appends a reading on every live data packet; the last one is current.
            for (AirDeviceFilterModel model : filters) {
                // There is no early exit, so each later match overwrites the earlier one.
                if (mMacAddress != null && mMacAddress.equals(model.getMacAddress())) {
                    // Rounded to whole percent, for example 37.6 becomes "38 %".
                    filter = Math.round(model.getFilterValue()) + " %";
                }
            }
        }
        mFilterValue.setText(getString(R.string.filter_consumption) + ": " + filter);

        int runMode = getRunMode();
        // Stand-by shows its own text, while the speed falls to the default "-".
        mStandbyText.setText(runMode == RUN_MODE_STANDBY ? getString(R.string.stand_by) : "");
        String speed;
        switch (runMode) {
            case RUN_MODE_MEDIUM:
                speed = getString(R.string.medium);
                break;
            case RUN_MODE_HIGH:
                speed = getString(R.string.high);
                break;
            case RUN_MODE_TURBO:
                speed = getString(R.string.turbo);
                break;
            case RUN_MODE_LOW:
                speed = getString(R.string.low);
                break;
            default:
                speed = "-";
        }
        int hours = getTimerHours();
        // The timer part is appended only when it is set, for example speed medium with a 2 hour
        // timer ends in ", <timer>: 2 h".
        mFanSpeedText.setText(getString(R.string.fan_speed) + ": " + speed
                + (hours > 0 ? ", " + getString(R.string.timer) + ": " + hours + " h" : ""));
    }

    /*************************************************************************
     * Inactivity
     *************************************************************************/

    private void restartInactivityTimer() {
        // Removing first keeps at most one pending post, so each click pushes the deadline a full
        // minute ahead.
        mInactivityHandler.removeCallbacks(mInactivityRunnable);
        mInactivityHandler.postDelayed(mInactivityRunnable, INACTIVITY_MILLIS);
    }

    /**
     * The dialog counts down; when it runs out (0) the screen closes and the host drops the
     * connection, cancel (1) keeps the remote open.
     */
    private void onInactive() {
        // The post can fire after the screen has left the foreground or its activity; nothing is
        // shown then.
        if (getActivity() == null || !isResumed()) {
            return;
        }
        // Any answer other than 0 restarts the countdown. On 0, leaving through the activity's
        // back press hands the closing to the host.
        DialogFactory.showATTimerDialog(getActivity(), (dialog, which) -> {
            if (which == 0) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } else {
                restartInactivityTimer();
            }
        });
    }

    /*************************************************************************
     * Timer slider (driven by the host's back button)
     *************************************************************************/

    public void collapseSliderTimeFrame() {
        // Called by the host's back button and after a timer is picked.
        mSliderTimer.setVisibility(View.GONE);
    }

    public boolean isSliderTimeFrameOpen() {
        // Checks for null because the host can ask before onCreateView has run.
        return mSliderTimer != null && mSliderTimer.getVisibility() == View.VISIBLE;
    }
}

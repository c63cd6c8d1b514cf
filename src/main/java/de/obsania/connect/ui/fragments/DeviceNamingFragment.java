/*
 * Lets the user name the room for a Bluetooth air device, either while onboarding it or, when
 * started with the "isRename" extra, while renaming it. The device MAC, rename flag and room ID
 * are read from the host activity's intent. A text box with room suggestions and preset buttons
 * fills in the name, and the Continue button is enabled only while the box holds text. Continue
 * checks the name against the stored room list, saves the room locally, sends it to the server
 * through RenameTask when a user is logged in, and opens the home dashboard. If a stored room
 * already uses this MAC, a dialog two seconds after the view is created offers to reuse that
 * room's name.
 */
package de.obsania.connect.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.polidea.rxandroidble2.RxBleConnection;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.devices.Utility;
import de.obsania.connect.logic.models.AirDeviceModel;
import de.obsania.connect.logic.models.CurrentDevice;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.BleConnectionManager;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.RxErrorHandler;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.ObsaniaUtility;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.swagger.client.model.RoomDataPointModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;

import retrofit2.Response;

public class DeviceNamingFragment extends Fragment implements View.OnClickListener {
    /**
     * The log tag sent to RxErrorHandler when the historic-data subscription fails.
     */
    private final static String TAG = "DeviceListFragment";
    String deviceMac;
    AutoCompleteTextView actv;
    Button continueBtn;
    View mView;
    /**
     * Receives one AirDeviceModel for each 4-byte record decoded by parseHistoricData. It only
     * grows within this fragment.
     */
    List<AirDeviceModel> airDeviceModelList = new ArrayList<>();
    /**
     * The list that isATDataRepeated searches for timestamps already tracked.
     */
    List<Tracking> atTrackingData = new ArrayList<>();

    private static final UUID AIRDEVICE_READ_HISTORICDATA_CHAR = UUID.fromString("0000ef04-0000-1000-8000-00805f9b34fb");
    boolean isNameEntered = false;
    /**
     * Set to true in onCreateView before any data arrives, so the Continue button depends only on
     * whether a name has been entered.
     */
    boolean isDataTransferedCompletely = false;
    private ProgressDialog progressDialog;
   private long roomID;
    private boolean isRename=false;
    /**
     * A random ID from getRandomNumber. It is the device ID for tracking records and the room ID
     * used when no existing room ID is supplied.
     */
    long deviceId;
    String roomName;
    long roomNameID;
    boolean isExistRoom=false;
    boolean isExistRoomOption=false;
    private boolean createNewRoom = false;
    /**
     * Runs on the main thread. It holds the delayed existing-room popup, which onDestroyView and
     * the Continue paths remove.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_air_device_naming, container, false);
        deviceMac = getActivity().getIntent().getStringExtra("deviceMac");
        isRename = getActivity().getIntent().getBooleanExtra("isRename", false);
        roomID = getActivity().getIntent().getLongExtra("ROOM_ID",0);
         String bedroom = getString(R.string.bedroom);
        String livingRoom = getString(R.string.living_room);
        String kitchen = getString(R.string.kitchen);
        String childRoom = getString(R.string.children_room);
        String study = getString(R.string.study);
        String guestRoom = getString(R.string.guest_room);
        String[] names;
        // These names feed the drop-down suggestions. Only four of them also have preset buttons.
        names= new String[]{bedroom,livingRoom,kitchen, childRoom,study,guestRoom};
        // The range 1000..10000000 keeps the ID above zero, so createRoomName always keeps it as
        // the room ID.
        deviceId=getRandomNumber(1000,10000000);
        System.out.println(":::::::::uniqueId::::::::::::::" + deviceId + ":::::::::;mac:::::" + deviceMac);
        // Because this is true from the start, typing a name is enough to enable Continue.
        isDataTransferedCompletely = true;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, names);
        actv = mView.findViewById(R.id.autoCompleteView);
        continueBtn = mView.findViewById(R.id.continueBtn);
        ImageButton dropBtn = mView.findViewById(R.id.dropBtn);
        Button bedRoomBtn = mView.findViewById(R.id.bedroomBtn);
        Button livingRoomBtn = mView.findViewById(R.id.livingRoomBtn);
        Button guestRoomBtn = mView.findViewById(R.id.guestroomBtn);
        Button childrenRoomBtn = mView.findViewById(R.id.childrenRoomBtn);
        bedRoomBtn.setOnClickListener(this);
        livingRoomBtn.setOnClickListener(this);
        guestRoomBtn.setOnClickListener(this);
        childrenRoomBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        dropBtn.setOnClickListener(view -> actv.showDropDown());

        // A threshold of 1 shows suggestions once the user has typed a single character.
        actv.setThreshold(1);
        actv.setAdapter(adapter);
        actv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, including whitespace, counts as an entered name. The trimmed text
                // is only checked when Continue is pressed.
                if (s.length() > 0) {
                    isNameEntered = true;
                } else {
                    isNameEntered = false;
                }
                setContinueBtnVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getExistingRoomPopup();

    }

    @Override
    public void onDestroyView() {
        // Drops the pending existing-room popup so it cannot be shown against a detached fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private int getRandomNumber(int min, int max) {
        // nextInt(bound) returns 0..bound-1, so adding min gives an inclusive range. For (1000,
        // 10000000) the bound is 9999001, and the result falls between 1000 and 10000000.
        return (new Random()).nextInt((max - min) + 1) + min;
    }

    public void setContinueBtnVisibility() {
        // This can be called from a background thread by parseHistoricData, so it stops once the
        // activity is gone.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The button is updated on the UI thread because the caller may be on an Rx worker thread.
        getActivity().runOnUiThread(() -> {
            if (isDataTransferedCompletely && isNameEntered) {
                continueBtn.setEnabled(true);
            } else {
                continueBtn.setEnabled(false);
            }
        });
    }

    public void readHistoricData() {

        // A null connection means the manager has no connection for this MAC, and nothing is
        // subscribed.
        Observable<RxBleConnection> connection = BleConnectionManager.getInstance(getContext()).getConnection(deviceMac);
        if (connection != null) {
            // Subscribes to notifications on the historic-data characteristic and passes each
            // notification payload to parseHistoricData on a new thread. Any error is only
            // reported to RxErrorHandler.
            connection.flatMap((RxBleConnection rxBleConnection) ->
                    rxBleConnection.setupNotification(AIRDEVICE_READ_HISTORICDATA_CHAR)
            ).flatMap(notification -> notification).observeOn(Schedulers.newThread())
                    .subscribe(bytes -> {
                        parseHistoricData(bytes);
                        Log.e("data", "historic data " + Arrays.toString(bytes));
                    }, throwable -> {
                        RxErrorHandler.errorHandling(TAG);
                    });

        }
    }

    /**
     * Searches the whole list without stopping early and returns true when any tracked entry has
     * exactly this millisecond timestamp. It returns false for a null or empty list.
     */
    public boolean isATDataRepeated(long timeStamp) {
        boolean result = false;
        if (atTrackingData != null && atTrackingData.size() != 0) {
            for (Tracking trackingData : atTrackingData) {
                if (trackingData.getDate().getMillis() == timeStamp) {
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * For a timestamp that is not already tracked, writes a PM Tracking row, a temperature
     * Tracking row and an ATDataTracking row, all under deviceId. A repeated timestamp writes
     * nothing.
     */
    private void insertDataInTracking(double pmValueRaw, double temperatureValue, long timeStamp) {
        Log.e("timeStart", DateTime.now().getMillis() + "");
        //tracking pm data
        if (!isATDataRepeated(timeStamp)) {
            Tracking tracking = new Tracking();
            tracking.setType(MeasureType.PM);
            tracking.setDate(new DateTime(timeStamp));
            tracking.setValue(pmValueRaw);
            tracking.setDeviceId(deviceId);
            TrackingHelper.getInstance().persistWithoutChecks(tracking);

            Tracking tracking1 = new Tracking();
            tracking1.setType(MeasureType.TEMPERATURE);
            tracking1.setDate(new DateTime(timeStamp));
            tracking1.setValue(temperatureValue);
            tracking1.setDeviceId(deviceId);
            TrackingHelper.getInstance().persistWithoutChecks(tracking1);

            //tracking at data
            ATDataTracking tracking2 = new ATDataTracking();
            tracking2.setTemperature(temperatureValue);
            tracking2.setPMValue(pmValueRaw);
            tracking2.setDate(timeStamp);
            tracking2.setDeviceId(deviceId);
            ATHelper.getInstance().persist(tracking2);


        }
        Log.e("timeEnd", DateTime.now().getMillis() + "");

    }


    public void parseHistoricData(byte[] bytes) {

        // A single 0xFF byte is the end marker. It forces the BLE link closed and re-evaluates the
        // Continue button. Other single bytes, and payloads of 2 or 3 bytes, are ignored.
        if (bytes.length == 1) {
            if (bytes[0] == (byte) 255) {
                BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(deviceMac);
                isDataTransferedCompletely = true;
                setContinueBtnVisibility();
                Log.e("end", Utility.bytesToHex(bytes[0]));
            }
        } else if (bytes.length >= 4) {
            // Each 4-byte record holds two big-endian unsigned 16-bit values in tenths: PM first,
            // then temperature. Trailing bytes that do not fill a whole record are skipped.
            for (int i = 0; i < bytes.length / 4; i++) {
                // OR-ing with zero leaves the shifted byte unchanged. The high byte shifted left 8
                // and OR-ed with the low byte gives 0..65535.
                int firstByte = -0x00000000 | (bytes[i * 4] & 0xff) << 8;
                int secondByte = (bytes[1 + i * 4] & 0xff);
                int thirdByte = -0x00000000 | (bytes[2 + i * 4] & 0xff) << 8;
                int fourthByte = (bytes[3 + i * 4] & 0xff);

                // The value is split into whole and tenth digits. For example, bytes 0x01 0x31
                // give 305, which becomes "30.5".
                int integerValueOfPm = (firstByte | secondByte) / 10;
                int fractionValueOfPm = (firstByte | secondByte) % 10;
                String pmValue = "" + integerValueOfPm + "." + fractionValueOfPm;

                int integerValueOfTemperature = (thirdByte | fourthByte) / 10;
                int fractionValueOfTemperature = (thirdByte | fourthByte) % 10;
                String temperatureValue = "" + integerValueOfTemperature + "." + fractionValueOfTemperature;
                // When all four bytes are 0xFF, both values decode to 65535, which is "6553.5".
                // That record is stored as PM 0 and temperature 0.
                if (pmValue.equals("6553.5") && temperatureValue.equals("6553.5")) {
                    pmValue = 0 + "";
                    temperatureValue = 0 + "";
                }
                double temperatureADData = Double.parseDouble(temperatureValue);
                double pmADData = Double.parseDouble(pmValue);
                AirDeviceModel airDeviceModel = new AirDeviceModel();
                airDeviceModel.setPMValue(pmADData);
                airDeviceModel.setTemperature(temperatureADData);
                airDeviceModelList.add(airDeviceModel);
            }
        }
    }

    public void closeKeyboard() {
        // Does nothing when no view in the activity has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void pressBackButton() {
        closeKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The four preset buttons only fill the text box and close the suggestion list. The
        // TextWatcher then enables Continue.
        switch (view.getId()) {
            case R.id.bedroomBtn:
                actv.setText(getResources().getString(R.string.bedroom));
                actv.dismissDropDown();
                break;
            case R.id.livingRoomBtn:
                actv.setText(getResources().getString(R.string.living_room));
                actv.dismissDropDown();
                break;
            case R.id.guestroomBtn:
                actv.setText(getResources().getString(R.string.guest_room));
                actv.dismissDropDown();
                break;
            case R.id.childrenRoomBtn:
                actv.setText(getResources().getString(R.string.children_room));
                actv.dismissDropDown();
                break;
            case R.id.continueBtn:
                // The BLE link is forcibly disconnected before the room is validated. A
                // duplicate-name rejection below returns with the link already closed.
                BleConnectionManager.getInstance(getContext()).triggerDisconnectForForcefully(deviceMac);
                List<RoomModelTracking> rooms = ATHelper.getInstance().getRoomModelTrackingList();
                // A null room list is treated as empty, so the checks below pass and there is
                // nothing to rename.
                if (rooms==null){
                    rooms = new ArrayList<>();
                }
                if (isRename)
                {
                    // Rename: a name equal to any stored room name is rejected, including this
                    // device's current name. All names are checked before any room is renamed.
                    for (RoomModelTracking room : rooms) {
                        //        checking if device name already exist

                        if (rooms != null&& room.getRoomName().equals(actv.getText().toString().trim())) {
                            Toast.makeText(getContext(), getResources().getString(R.string.existing_device_name) + " " + room.getRoomName() + " " + getResources().getString(R.string.existing_device_name2), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    for (RoomModelTracking room : rooms) {
                        // Only the room that matches both this MAC and the ROOM_ID extra is
                        // renamed. An empty trimmed name renames nothing but still continues to
                        // the dashboard.
                        if (actv.getText().toString().trim().length() > 0 && room.getMacAddress().equals(deviceMac) && room.getRoomId()==roomID) {
                            room.setRoomName(actv.getText().toString().trim());
                            if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
                                new RenameTask(DateTime.now().getMillis(), actv.getText().toString().trim(), deviceMac, String.valueOf(roomID), false).execute();
                            }
                        }
                    }
                    // Cancels the delayed existing-room popup so it cannot appear after
                    // navigation.
                    handler.removeCallbacksAndMessages(null);
                    // The whole room list is written back, including the renamed entries.
                    ATHelper.getInstance().persistAndUpdate(rooms);
                    Session session = Session.getInstance(getContext());
                    session.setNewDeviceOnboarding(true);
                    session.commit(getContext());
                    startActivity(HomeActivity.getStartIntent(getActivity(), "DASHBOARD"));

                }
                else

                {

                    Options.setBoolean(ObsaniaApplication.getContext(), "prefs.isBPOnboardingCompletedForAT", true);
                    if (rooms.size() > 0) {
	                    for (RoomModelTracking room : rooms) {
	                    	// A name held by a room with the same MAC is always allowed.
	                    	if(!isExistRoom && room != null && room.getRoomName().equals(actv.getText().toString().trim()) && !room.getMacAddress().equals(deviceMac)) {
			                    Toast.makeText(getContext(), getResources().getString(R.string.existing_device_name) + " " + room.getRoomName() + " " + getResources().getString(R.string.existing_device_name2), Toast.LENGTH_SHORT).show();
			                    return;
		                    }
	                    }
                    }

                    handler.removeCallbacksAndMessages(null);
                    // deviceId is never 0, so the new room uses deviceId as its room ID.
                    createRoomName(actv.getText().toString().trim(), deviceId);
                }
                break;
        }
    }

    private void getExistingRoomPopup() {
        List<RoomModelTracking> rooms = ATHelper.getInstance().getRoomModelTrackingList();
        // Uses the first stored room whose MAC matches. Its name and ID are kept for the popup's
        // reuse choice.
        if (rooms.size() > 0) {
            for (RoomModelTracking room : rooms) {
                if (room!=null && room.getMacAddress().equals(deviceMac) ){
                    isExistRoomOption=true;
                    roomName=room.getRoomName();
                    roomNameID=room.getRoomId();
                    break;
                }
            }
            if (isExistRoomOption){
                String msg=String.format(Locale.getDefault(), getString(R.string.existing_room_name_opion),roomName);
                // The dialog appears after 2000 ms. "Continue" reuses the stored name and room ID
                // through createRoomName. "Create new" only closes the dialog and sets
                // createNewRoom, which leaves the user to type a name.
                handler.postDelayed(() -> DialogFactory.showCustomPopupForAirDeviceName(getActivity(), msg,
                        "Continue with existing room name",
                        "Create new room name", (dialog, which) -> {
                            dialog.dismiss();
                            createRoomName(roomName, roomNameID);
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            createNewRoom=true;
                        }), 2000);
            }
        }

    }

    private void createRoomName(String roomName, long roomId) {
                RoomModelTracking roomModelTracking = new RoomModelTracking();
                roomModelTracking.setMacAddress(deviceMac);
                // A room ID of 0 falls back to deviceId. The popup path passes the stored room's
                // ID, so that room ID is reused.
                if (roomId != 0) {
                    roomModelTracking.setRoomId(roomId);
                } else {
                    roomModelTracking.setRoomId(deviceId);
                }
                roomModelTracking.setRoomName(roomName);
                roomModelTracking.setIsActive(true);
                roomModelTracking.setIsDeleted(false);
                roomModelTracking.setDate(new DateTime().getMillis());
                // The new room is always persisted as active, not deleted, and stamped with the
                // current time in milliseconds.
                ATHelper.getInstance().persist(roomModelTracking);
                if (Session.getInstance(getContext()).getUser().isLoggedIn()) {
                    // The server gets the room ID actually stored, so the local and remote room
                    // codes match.
                    new RenameTask(DateTime.now().getMillis(), roomName, deviceMac, String.valueOf(roomModelTracking.getRoomId()), false).execute();
                }
            BluetoothDeviceItemPresenter bluetoothDeviceItemPresenter = ObsaniaUtility.getBluetoothItemPresenter();
        // The onboarded device is added to the session and inserted into the device store only
        // when ObsaniaUtility holds a presenter. Otherwise the room is saved but the device is not
        // registered here.
        if (bluetoothDeviceItemPresenter != null) {
            Session session = Session.getInstance(getActivity());
            session.addDevice(bluetoothDeviceItemPresenter);
            session.setOnboardingDevice(bluetoothDeviceItemPresenter);
            session.setNewDeviceOnboarding(true);
            session.commit(getContext());
            DeviceHelper.getInstance().insertFromTemplate(bluetoothDeviceItemPresenter);
        }
        // Sets the last sync time to 0 before opening the dashboard.
        Options.setLong(getContext(), "last_sync_time", 0);
        startActivity(HomeActivity.getStartIntent(getActivity(), "DASHBOARD"));
    }

    //    to delete the data of device
    private void deleteATData(String mac) {
        // Runs the REST delete inside doAuthenticated. The home list refresh starts whether or not
        // the delete succeeds.
        AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
            Response response = RestLogic.getInstance().deleteDataInRangeForAT(mac);
            if (response.isSuccessful()) {
                Log.e("AT deleted", "AT Device data deleted");
            }
            new DeviceNamingFragment.refreshListTask().execute();

        }));
    }

    /**
     * update current device measurement in device cards
     */
    private class refreshListTask extends AsyncTask<Void, Void, ArrayList<CurrentDevice>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<CurrentDevice> doInBackground(Void... voids) {
            if (getContext() != null) {
                // This needs the fragment to be hosted by HomeActivity, because the context is
                // cast to it. When the fragment is detached, null is returned and onPostExecute
                // does nothing.
                return ((HomeActivity) getContext()).refreshListOfDataForHome(getContext());
            } else
                return null;
        }

        @Override
        protected void onPostExecute(ArrayList<CurrentDevice> currentDevices) {
        }

    }

    /**
     * Sends one room name to the server on an AsyncTask thread. The room ID travels as the device
     * custom code, and a failure is only logged with its HTTP status.
     */
    public class RenameTask extends AsyncTask<Void, Void, Void> {
        long timeStamp;
        String deviceName;
        String macAddress;
        String roomId;
        boolean isDeleted;

        RenameTask(long timeStamp, String deviceName,
                   String macAddress, String roomId, boolean isDeleted) {
            this.timeStamp = timeStamp;
            this.macAddress = macAddress;
            this.deviceName = deviceName;
            this.roomId = roomId;
            this.isDeleted = isDeleted;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            RoomDataPointModel roomDataPointModel = new RoomDataPointModel();
            roomDataPointModel.setTimestamp(timeStamp);
            roomDataPointModel.setDeviceCustomName(deviceName);
            roomDataPointModel.setDeviceMac(macAddress);
            roomDataPointModel.setDeviceCustomCode(roomId);
            // Every call in this fragment passes false, so these requests name rooms and never
            // delete them.
            roomDataPointModel.setDeleted(isDeleted);
            Response response = RestLogic.getInstance().renameATDevice(roomDataPointModel, DateTime.now());
            if (response.isSuccessful()) {
                Log.e("renamed", "Device data renamed");
            } else {
                Log.e("renamed error", response.code() + "");
            }
            return null;
        }
    }
}

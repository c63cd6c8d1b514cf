/*
 * Drives device onboarding end to end through the app's real activities under Robolectric, against
 * simulated Bluetooth peripherals (scale, blood pressure monitor, air purifier) and the test
 * backend of HomeTestSupport. Each test starts a screen, reaches its fragment's presenter by
 * reflection, triggers taps on the presenter or on views, and then checks the intent the screen
 * starts next together with what landed in Session, Options, the local DAOs or on the server.
 * Steps share state only through the Session singleton, Options and the database. Helpers such as
 * kind, user and onboardingDevice must therefore run before the screen that reads their values is
 * started.
 */
package de.obsania.connect;

import static de.obsania.connect.BleOnboardingTest.await;
import static de.obsania.connect.BleOnboardingTest.choose;
import static de.obsania.connect.BleOnboardingTest.field;
import static de.obsania.connect.BleOnboardingTest.fragment;
import static de.obsania.connect.BleOnboardingTest.scan;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.devices.SimulatedAirPurifierPairing;
import de.obsania.connect.devices.SimulatedBpMonitor;
import de.obsania.connect.devices.SimulatedPeripheral;
import de.obsania.connect.devices.SimulatedScale;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.presenter.BPDataTransferPresenter;
import de.obsania.connect.presenter.BPUserPresenter;
import de.obsania.connect.presenter.ChooseDevicePresenter;
import de.obsania.connect.presenter.CreateUserPresenter;
import de.obsania.connect.presenter.DegreeOfActivityPresenter;
import de.obsania.connect.presenter.PermissionPresenter;
import de.obsania.connect.presenter.UserSlotPresenter;
import de.obsania.connect.presenter.WeightFromScalePresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ActivityDegreeOfActivity;
import de.obsania.connect.ui.activities.AirConnectDeviceActivity;
import de.obsania.connect.ui.activities.BPDataTransferActivity;
import de.obsania.connect.ui.activities.BPUserActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseHeightActivity;
import de.obsania.connect.ui.activities.ChooseWeightActivity;
import de.obsania.connect.ui.activities.CreateNewUserActivity;
import de.obsania.connect.ui.activities.DeviceNamingActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.activities.TrackerPermissionActivity;
import de.obsania.connect.ui.activities.UserSlotActivity;
import de.obsania.connect.ui.fragments.BPDataTransferFragment;
import de.obsania.connect.ui.fragments.BPUserFragment;
import de.obsania.connect.ui.fragments.ChooseDeviceFragment;
import de.obsania.connect.ui.fragments.CreateNewUserFragment;
import de.obsania.connect.ui.fragments.DegreeOfActivityFragment;
import de.obsania.connect.ui.fragments.PermissionFragment;
import de.obsania.connect.ui.fragments.UserSlotFragment;
import de.obsania.connect.ui.fragments.WeightFromScaleFragment;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.Session;

import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** Device onboarding (jobs B1, B2, B6-B11) through the app's screens, against simulated devices. */
public class BleOnboardingMoreTest extends HomeTestSupport {

    /**
     * Runs before every test, so each one begins with the simulated phone prepared by
     * SimulatedPeripheral.phoneReady.
     */
    @Before
    public void phone() {
        SimulatedPeripheral.phoneReady();
    }

    /**
     * Finds the fragment of the given type on the screen and reads its "mPresenter" field by
     * reflection. The unchecked cast lets the caller choose the presenter type through the
     * assignment target, so a wrong type only fails there, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <P> P presenter(Activity screen, Class<? extends Fragment> type) {
        return (P) field(fragment(screen, type), "mPresenter");
    }

    /** Waits until the screen starts another one and returns its intent. */
    static Intent next(Activity screen) {
        // A one-element array lets the polling lambda hand the found intent out, because a
        // captured local must be effectively final; await keeps polling until nextStarted returns
        // something other than null.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(screen)) != null);
        return next[0];
    }

    /** The device kind chosen on the category screen, as it keeps it. */
    static void kind(BluetoothDeviceType type) {
        // Writes the chosen kind into the Session singleton and commits it, so that screens
        // started afterwards see it; in B7 the same height screen goes to the slot list for
        // WEIGHTSCALE but to the weight screen for TRACKER.
        Session session = Session.getInstance(RuntimeEnvironment.getApplication());
        session.setmBluetoothDeviceType(type);
        session.commit(RuntimeEnvironment.getApplication());
    }

    /**
     * Works only on explicit intents; an intent without a component would throw a
     * NullPointerException here.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The guest user as onboarding leaves it before the scale: 182 cm, male, 35 years. */
    static User user() {
        // Changes the session's user object in place, so the screens that follow read these values
        // even when the return value is ignored. A birth date 35 years and 20 days back yields an
        // age of 35, which B8 expects both as the byte written to the scale and in the "A: 35"
        // text.
        User user = Session.getInstance(RuntimeEnvironment.getApplication()).getUser();
        user.setHeightInCm(182);
        user.setIsMale(true);
        user.setBirthDate(DateTime.now().minusYears(35).minusDays(20));
        return user;
    }

    /**
     * Stores the given MAC and model as the onboarding device and commits; the slot and weight
     * screens find the simulated scale through this entry.
     */
    static void onboardingDevice(String mac, ObsaniaBluetoothDevice model) {
        Session session = Session.getInstance(RuntimeEnvironment.getApplication());
        session.setOnboardingDevice(new BluetoothDeviceItemPresenter(mac, model));
        session.commit(RuntimeEnvironment.getApplication());
    }

    /**
     * Loads every tracking row and filters by type in memory; the order is the DAO's load order,
     * so callers that use get(0) work with the first matching row.
     */
    static List<Tracking> rows(MeasureType type) {
        return DbHelper.getInstance().getTrackingDao().loadAll().stream()
                .filter(t -> t.getType() == type).collect(Collectors.toList());
    }

    // ---- B1 ----

    @Test
    public void categoryThenModelLeadsToTheSearchOrForShape200ToTheAthleticLevel() {
        // The shadow of this manager is used to switch the GPS provider, because the category
        // screen checks location before moving on.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Options.setSerializable(RuntimeEnvironment.getApplication(), "deviceType", BluetoothDeviceType.TRACKER);   // left by an earlier search
        ChooseDeviceCategoryActivity categories = start(ChooseDeviceCategoryActivity.class);
        ChooseDevicePresenter top = presenter(categories, ChooseDeviceFragment.class);
        // The top level lists five categories; index 0 is the scales entry used below.
        assertEquals(5, top.mItems.size());

        // With GPS off, tapping a category must start nothing and only show the dialog; the
        // provider is switched back on before the real tap.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);   // location off: only the dialog
        top.onItemClick().onItemClick(top.mItems.get(0), null, 0, null);
        assertNull(nextStarted(categories));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        top.onItemClick().onItemClick(top.mItems.get(0), null, 0, null);          // scales
        Intent sub = nextStarted(categories);
        // The intent for the model list carries both flags, and starting
        // ChooseDeviceCategoryActivity with it shows the four scale models instead of the
        // categories.
        assertTrue(sub.getBooleanExtra("isSubCategory", false));
        assertTrue(sub.getBooleanExtra("isWeightScale", false));
        assertEquals(BluetoothDeviceType.WEIGHTSCALE,
                Options.getSerializable(categories, "deviceType", BluetoothDeviceType.class, null));

        ChooseDeviceCategoryActivity models = start(ChooseDeviceCategoryActivity.class, sub);
        ChooseDevicePresenter list = presenter(models, ChooseDeviceFragment.class);
        assertEquals(4, list.mItems.size());
        // Positions matter: entry 2 leads to the device search, while entry 3 skips the search and
        // first asks for the athletic level. Each tap stores the model's display name under
        // "selectedDevice".
        list.onItemClick().onItemClick(list.mItems.get(2), null, 2, null);       // Shape 100
        assertEquals(SearchDeviceActivity.class.getName(), target(nextStarted(models)));
        assertEquals("Shape Sense Connect 100", Options.getString(models, "selectedDevice", null));
        list.onItemClick().onItemClick(list.mItems.get(3), null, 3, null);       // Shape 200
        assertEquals(ActivityDegreeOfActivity.class.getName(), target(nextStarted(models)));
        assertEquals("Shape Sense Connect 200", Options.getString(models, "selectedDevice", null));
    }

    // ---- B2 ----

    @Test
    public void athleticLevelIsKeptOnTheUserAndTheSearchOrHeightFollows() {
        ActivityDegreeOfActivity level = start(ActivityDegreeOfActivity.class);
        DegreeOfActivityPresenter p = presenter(level, DegreeOfActivityFragment.class);
        assertEquals(5, p.mItems.size());
        // Continue stays disabled until a level is picked.
        assertFalse(p.mCanContinue.get());                                        // nothing chosen yet
        p.onItemClick().onItemClick(p.mItems.get(3), null, 3, null);
        p.onItemClick().onItemClick(p.mItems.get(1), null, 1, null);             // changed mind: level 2
        assertTrue(p.mCanContinue.get());
        assertFalse(p.mItems.get(3).mItemActive.get());
        assertEquals(2, Session.getInstance(level).getUser().getAthleticState());
        p.onContinueClick();
        assertEquals(SearchDeviceActivity.class.getName(), target(nextStarted(level)));

        // reached from "another model found" with a Shape 200: that scale is the onboarding device
        BluetoothDeviceItemPresenter shape200 = new BluetoothDeviceItemPresenter("C0:00:00:03:12:01", ObsaniaBluetoothDevice.SHAPE200);
        ObsaniaUtility.saveBluetoothItemPresenter(shape200);
        ActivityDegreeOfActivity found = start(ActivityDegreeOfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDegreeOfActivity.class).putExtra("isShape200Found", true));
        DegreeOfActivityPresenter q = presenter(found, DegreeOfActivityFragment.class);
        q.onItemClick().onItemClick(q.mItems.get(4), null, 4, null);
        q.onContinueClick();
        assertEquals(ChooseHeightActivity.class.getName(), target(nextStarted(found)));
        assertEquals(5, Session.getInstance(found).getUser().getAthleticState());
        assertEquals("C0:00:00:03:12:01", Session.getInstance(found).getOnboardingDeviceItem().getMacAddress());
    }

    // ---- B6 ----

    @Test
    public void trackerPermissionsAreAskedAgainUntilAllAreGrantedThenTheDashboardOpens() {
        // B6: the permission screen explains the four groups, requests them all, and keeps asking
        // for whatever is still missing.
        TrackerPermissionActivity screen = start(TrackerPermissionActivity.class);
        PermissionPresenter p = presenter(screen, PermissionFragment.class);
        assertTrue(ScreenHelp.findAll(screen.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().contains("SMS, phone state, call log and contacts")));
        p.onContinueClick();
        // Continue requests the four permissions in this order; the answers below reuse this
        // request's code and names.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        // An empty answer is what a cancelled request delivers: no screen starts and the
        // new-device flag stays false.
        answer(screen, new ShadowActivity.PermissionsRequest(new String[0], asked.requestCode));   // cancelled: empty arrays
        assertNull(nextScreen(screen));
        assertFalse(Session.getInstance(screen).isNewDeviceOnboarding());

        // The grants are also set on the shadow application, so permission checks made by the
        // screen agree with the delivered results; contacts stay denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);   // contacts refused
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        answer(screen, asked, g, g, g, d);
        assertNull(nextScreen(screen));
        // The second request names only READ_CONTACTS, the one permission still denied.
        ShadowActivity.PermissionsRequest again = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, again.requestedPermissions);

        // Once every permission is granted, the screen opens Home on the dashboard and sets the
        // new-device-onboarding flag.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        answer(screen, again, g);
        Intent home = nextScreen(screen);
        assertEquals(HomeActivity.class.getName(), target(home));
        assertEquals("DASHBOARD", home.getStringExtra("arg.value"));
        assertTrue(Session.getInstance(screen).isNewDeviceOnboarding());
    }

    /** The system's answer to a permission request, delivered as the framework delivers it. */
    static void answer(Activity screen, ShadowActivity.PermissionsRequest request, int... results) {
        // Dispatches an activity result under the request key that Activity uses for permission
        // answers, carrying the names and results extras it reads, so onRequestPermissionsResult
        // runs as on a device. The results must line up by index with
        // request.requestedPermissions; an empty results array stands for a cancelled request.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    // ---- B7 ----

    @Test
    public void heightIsCheckedStoredWithItsStrideAndTheScaleGoesToItsSlotsTheTrackerToWeight() {
        // B7: with a scale chosen, a valid height leads to the slot list; with a tracker it leads
        // to the weight screen.
        kind(BluetoothDeviceType.WEIGHTSCALE);
        ChooseHeightActivity screen = start(ChooseHeightActivity.class);
        EditText size = screen.findViewById(R.id.edittext_size);
        // The continue button is taken as the second child of the height field's parent, since the
        // test looks it up by position.
        View next = ((ViewGroup) size.getParent()).getChildAt(1);
        // 95 cm is under the 100 cm minimum, so the button stays disabled; idle lets the text
        // watcher run before each check.
        size.setText("95");                                                      // below 100 cm
        idle();
        assertFalse(next.isEnabled());
        size.setText("180");
        idle();
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(UserSlotActivity.class.getName(), target(nextStarted(screen)));
        User user = Session.getInstance(screen).getUser();
        assertEquals(180, user.getHeightInCm());
        assertEquals(72, user.getStepsize());
        assertEquals(1.78f, user.getNewUserHeight(), 0.001f);             // back from the stride

        // Only the kind changes between the two runs, so the different next screen comes from the
        // stored device type alone.
        kind(BluetoothDeviceType.TRACKER);
        ChooseHeightActivity tracker = start(ChooseHeightActivity.class);
        EditText size2 = tracker.findViewById(R.id.edittext_size);
        size2.setText("165");
        idle();
        ((ViewGroup) size2.getParent()).getChildAt(1).performClick();
        assertEquals(ChooseWeightActivity.class.getName(), target(nextStarted(tracker)));
        assertEquals(165, Session.getInstance(tracker).getUser().getHeightInCm());
        assertEquals(66, Session.getInstance(tracker).getUser().getStepsize());
    }

    // ---- B8 ----

    @Test
    public void newUserIsCreatedInTheFirstFreeSlotOfTheScaleAndShownThenWeightFollows() {
        // Slots 1, 2 and 4 are taken, so 3 is the first free slot the new user must go to.
        SimulatedScale scale = new SimulatedScale("Shape100", "C0:00:00:03:08:01");
        scale.user(1, 170, 70f, 40).user(2, 160, 55.5f, 30).user(4, 190, 95f, 50).advertise();
        onboardingDevice(scale.mac, ObsaniaBluetoothDevice.SHAPE100);
        user();
        UserSlotActivity slots = start(UserSlotActivity.class);
        UserSlotPresenter p = presenter(slots, UserSlotFragment.class);
        // Only occupied slots are listed, in slot order, which puts slot 4 at list position 2.
        await(() -> p.mItems.size() == 3);                                        // the occupied slots are listed
        assertEquals(4, p.mItems.get(2).getIndex());
        assertTrue(p.isCreateUserVisible.get());

        p.onNewUserClick();
        // Writing to the scale happens over the simulated link, so next polls until the screen
        // starts CreateNewUserActivity.
        Intent created = next(slots);
        assertEquals(CreateNewUserActivity.class.getName(), target(created));
        // The user's 182 cm lands in slot 3, and the first write to the standard Age
        // characteristic 0x2A80 starts with 35, the age set by user().
        assertEquals(182, scale.height[3]);                                       // written into slot 3 of the scale
        assertEquals(35, scale.writesTo(SimulatedPeripheral.uuid16("2A80")).get(0)[0]);
        // The chosen slot is remembered per device MAC in the session settings.
        assertEquals(3, Session.getInstance(slots).getSettingsForDevice(scale.mac).getUserSlotIndex());

        CreateNewUserActivity shown = start(CreateNewUserActivity.class, created);
        CreateUserPresenter c = presenter(shown, CreateNewUserFragment.class);
        // The slot label and the details line are built from slot 3 and the user's height, sex and
        // age.
        assertEquals("P3", c.mSLot.get());
        assertEquals("H.: 182, G: M, A: 35", c.mUserDetails.get());
        c.onContinueClick();
        assertEquals(ChooseWeightActivity.class.getName(), target(nextStarted(shown)));
    }

    @Test
    public void fullScaleOffersNoNewSlot() {
        // All eight slots are filled, and slot 8 holds this user's height and age, so the screen
        // has no free slot to offer.
        SimulatedScale scale = new SimulatedScale("Shape50", "C0:00:00:03:08:02");
        for (int s = 1; s <= 7; s++) scale.user(s, 150 + s, 60f + s, 20 + s);
        scale.user(8, 182, 80f, 35).advertise();                                  // this user, kept in slot 8
        onboardingDevice(scale.mac, ObsaniaBluetoothDevice.SHAPE50);
        user();
        // Presetting slot 8 for this MAC makes the screen ask whether the listed user is this one;
        // creating a user and continuing both stay unavailable.
        Session.getInstance(RuntimeEnvironment.getApplication()).getSettingsForDevice(scale.mac).setUserSlotIndex(8);
        UserSlotActivity slots = start(UserSlotActivity.class);
        UserSlotPresenter p = presenter(slots, UserSlotFragment.class);
        await(() -> p.mItems.size() == 8);
        Dialog match = ShadowDialog.getLatestDialog();                            // "Is this you?": take over or close
        assertEquals("Yes", ((TextView) match.findViewById(R.id.btnYes)).getText().toString());
        assertEquals("No", ((TextView) match.findViewById(R.id.btnNo)).getText().toString());
        assertFalse(p.isCreateUserVisible.get());
        assertFalse(p.mCanContinue.get());
    }

    @Test
    public void backOnTheSlotScreenBeforeItsListIsAddedLeavesIt() {
        // Only onCreate runs, so the fragment is not in place yet; back must still finish the
        // activity instead of failing.
        UserSlotActivity slots = Robolectric.buildActivity(UserSlotActivity.class).create().get();   // fragment not yet added
        slots.onBackPressed();
        assertTrue(slots.isFinishing());
    }

    // ---- B9 ----

    @Test
    public void weightMeasuredOnTheScaleFinishesOnboardingWithStoredBodyValues() {
        // The scale reports 84.6 kg; the later asserts follow this value into the session, the
        // weight rows and the screen text.
        SimulatedScale scale = new SimulatedScale("Shape100", "C0:00:00:03:09:01");
        scale.user(1, 170, 70f, 40).user(2, 160, 55.5f, 30);
        scale.measuredKg = 84.6f;
        scale.advertise();
        onboardingDevice(scale.mac, ObsaniaBluetoothDevice.SHAPE100);
        user();
        UserSlotActivity slots = start(UserSlotActivity.class);
        UserSlotPresenter p = presenter(slots, UserSlotFragment.class);
        await(() -> p.mItems.size() == 2);
        p.onItemClick().onItemClick(p.mItems.get(1), null, 1, null);             // take over slot 2
        p.onContinueClick();
        p.onItemClick().onItemClick(p.mItems.get(0), null, 0, null);             // a tap on slot 1 meanwhile is ignored
        Intent weigh = next(slots);
        assertEquals(ChooseWeightActivity.class.getName(), target(weigh));
        assertEquals(182, scale.height[2]);

        ChooseWeightActivity screen = start(ChooseWeightActivity.class, weigh);
        WeightFromScalePresenter w = presenter(screen, WeightFromScaleFragment.class);
        // The weight screen shows the slot chosen on the previous screen as "P2".
        assertEquals("P2", w.getSelectedSlot());
        await(() -> w.mWeightMeasureFinished.get());
        // Commas are replaced because the weight text may use a decimal comma depending on locale.
        assertEquals("84.6", w.getWeight().replace(',', '.'));
        assertTrue(scale.subscribed.contains(SimulatedScale.TX));                 // the scale's own 352E3001
        // Reads the simulated scale's private gatt field to check that the app asked for high
        // connection priority while measuring.
        assertEquals(android.bluetooth.BluetoothGatt.CONNECTION_PRIORITY_HIGH,
                shadowOf((android.bluetooth.BluetoothGatt) field(scale, "gatt")).getConnectionPriority());
        w.onContinueButtonClick();
        Intent home = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), target(home));
        assertEquals("DASHBOARD", home.getStringExtra("arg.value"));

        Session session = Session.getInstance(screen);
        assertTrue(session.isOnboardingComplete());
        assertEquals(84.6, session.getUser().getWeight(), 0.01);
        // Onboarding creates a device record for the scale's MAC; the weight row points to it, and
        // exactly one body fat, water and muscle row is derived.
        long deviceId = DeviceHelper.getInstance().getDeviceForMac(scale.mac).getId();
        assertEquals(84.6, rows(MeasureType.WEIGHT).get(0).getValue(), 0.01);
        assertEquals(deviceId, (long) rows(MeasureType.WEIGHT).get(0).getDeviceId());
        assertEquals(1, rows(MeasureType.BODYFAT).size());
        assertEquals(1, rows(MeasureType.WATER).size());
        assertEquals(1, rows(MeasureType.MUSCLE).size());
    }

    // ---- B10 ----

    @Test
    public void bloodPressureReadingsOfTheChosenUserAreStoredOnce() {
        LocalDateTime day = LocalDateTime.now().minusDays(3).withHour(8).withMinute(15).withSecond(0).withNano(0);
        SimulatedBpMonitor monitor = new SimulatedBpMonitor("SM400", "C0:00:00:03:10:01");
        // Four readings are sent, one of them belonging to the other user, so the transfer sees
        // four and storage later keeps three.
        monitor.reading(day, 128, 84, 66, 0, 0)
                .reading(day.plusDays(1), 135, 88, 72, 0, 4)                      // irregular heartbeat
                .reading(day.plusDays(1).plusHours(2), 150, 95, 80, 1, 1)          // the other user's
                .reading(day.plusDays(2), 122, 79, 61, 0, 1)
                .advertise();
        // choose and scan come from BleOnboardingTest: they select the model and category, then
        // run the search until a next screen starts.
        choose("Systo Monitor Connect 400", BluetoothDeviceType.BPDEVICES);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        Intent transfer = scan(search);
        assertEquals(BPDataTransferActivity.class.getName(), target(transfer));

        BPDataTransferActivity screen = start(BPDataTransferActivity.class, transfer);
        BPDataTransferPresenter t = presenter(screen, BPDataTransferFragment.class);
        // Readings are sent only after the app has subscribed to the measurement characteristic
        // and done its read, so none arrive before the app listens.
        await(() -> monitor.subscribed.contains(SimulatedBpMonitor.MEASUREMENT)
                && monitor.read.contains(SimulatedPeripheral.uuid16("2A28")));          // firmware read: set up
        idle();
        monitor.sendReadings();
        // The presenter's raw list is read by reflection. A count of four distinct dates means
        // every reading has been parsed, including the other user's; a RuntimeException thrown
        // while the parsing thread is still adding simply means "not yet".
        List<BPDataTracking> received = (List<BPDataTracking>) field(t, "bpDataTrackingsList");
        await(() -> {
            try {
                return received.stream().map(BPDataTracking::getDate).distinct().count() == 4;
            } catch (RuntimeException stillParsing) {                             // filled on the app's parsing thread
                return false;
            }
        });
        // Continue stays disabled until the monitor ends the transfer.
        assertFalse(t.mCanContinue.get());
        monitor.endTransfer();                                                    // link dropped: transfer complete
        await(() -> t.mCanContinue.get());
        t.onContinueClick();
        Intent chooseUser = nextStarted(screen);
        assertEquals(BPUserActivity.class.getName(), target(chooseUser));

        BPUserActivity users = start(BPUserActivity.class, chooseUser);
        BPUserPresenter u = presenter(users, BPUserFragment.class);
        assertFalse(u.mCanContinue.get());
        // Choosing user one stores index 0 under "prefs.bpuser", and the notice must be confirmed
        // before Home opens.
        u.onUserOne();
        u.onContinueClick();
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.btn_ok).performClick();
        assertEquals(HomeActivity.class.getName(), target(nextStarted(users)));

        assertEquals(0, (int) Options.getInteger(users, "prefs.bpuser", -1));
        List<BPDataTracking> stored = DbHelper.getInstance().getBPDataTrackingDao().loadAll();
        // A sorted set compares the stored systolic values regardless of load order; the 150
        // reading of user two is absent, and each related type has three rows.
        Set<Double> systolic = stored.stream().map(BPDataTracking::getSystolic).collect(Collectors.toCollection(TreeSet::new));
        assertEquals(new TreeSet<>(List.of(122.0, 128.0, 135.0)), systolic);      // user 2's reading left out
        assertEquals(3, stored.size());
        assertEquals(3, rows(MeasureType.SYSTOLIC).size());
        assertEquals(1, rows(MeasureType.IRREGULARHEARTBEAT).stream().filter(r -> r.getValue() == 1.0).count());
        assertEquals(1L, rows(MeasureType.MOVEMENTINDICATOR).stream().filter(r -> r.getValue() == 1.0).count());
        assertEquals(3, rows(MeasureType.PULSERATE).size());
        assertTrue(Session.getInstance(users).getConnectedDevices().stream().anyMatch(d -> d.getMacAddress().equals(monitor.mac)));

        // A pulse row that belongs to no blood pressure reading is added by hand, so that after
        // the delete task exactly that one pulse row must remain.
        DbHelper.getInstance().getTrackingDao().insert(new Tracking(DateTime.now(), MeasureType.PULSERATE, 70));   // by hand
        new ObsaniaUtility.DeleteBPDataUserChangeTask(0).execute();               // the user's readings go
        await(() -> rows(MeasureType.SYSTOLIC).isEmpty() && rows(MeasureType.PULSERATE).size() == 1);
    }

    @Test
    public void blinkingStopsWhenThePurifierScreenIsLeft() {
        // setup brings the purifier screen to resumed; it is then torn down completely before the
        // image is sampled.
        ActivityController<AirConnectDeviceActivity> screen = Robolectric.buildActivity(AirConnectDeviceActivity.class,
                AirConnectDeviceActivity.getStartIntent(RuntimeEnvironment.getApplication(), new BluetoothDeviceItemPresenter("C0:00:00:03:11:02", ObsaniaBluetoothDevice.AC500))).setup();
        de.obsania.connect.presenter.AirDevicePresenter p = presenter(screen.get(), de.obsania.connect.ui.fragments.AirConnectFragment.class);
        screen.pause().stop().destroy();
        android.graphics.drawable.Drawable shown = p.getImage();
        advance(400);
        // Compared by identity: if blinking went on, advancing 400 ms would have swapped in
        // another drawable instance.
        assertTrue(shown == p.getImage());                                        // no more blinking
    }

    // ---- B11 ----

    @Test
    public void airPurifierIsPairedAndItsRoomNamedOnceTheNameIsFree() {
        // A room named "Kitchen" already belongs to a different MAC, so the new purifier may not
        // take that name.
        RoomModelTracking kitchen = new RoomModelTracking();
        kitchen.setMacAddress("C0:00:00:03:11:99");
        kitchen.setRoomId(4711L);
        kitchen.setRoomName("Kitchen");
        kitchen.setIsActive(true);
        kitchen.setIsDeleted(false);
        kitchen.setDate(DateTime.now().getMillis());
        ATHelper.getInstance().persist(kitchen);                                  // another purifier's room

        SimulatedAirPurifierPairing purifier = new SimulatedAirPurifierPairing("AC500", "C0:00:00:03:11:01");
        purifier.advertise();
        choose("Airfresh Clean Connect 500", BluetoothDeviceType.AIRDEVICES);
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        Intent connect = scan(search);
        assertEquals(AirConnectDeviceActivity.class.getName(), target(connect));

        ActivityController<AirConnectDeviceActivity> pairing = Robolectric.buildActivity(AirConnectDeviceActivity.class, connect).setup();
        // Pairing waits until the app has asked to pair and subscribed to the pairing
        // notification; until the button press, no screen starts.
        await(() -> purifier.pairingAsked() && purifier.subscribed.contains(SimulatedAirPurifierPairing.PAIRING_NOTIFY));
        assertNull(nextStarted(pairing.get()));                                   // waits for the purifier's button
        purifier.pressButton();
        Intent naming = next(pairing.get());
        // Pausing ends the screen's give-up timer, so it cannot fire later while the naming screen
        // is being checked.
        pairing.pause();                                                          // ends its 60 s give-up timer
        assertEquals(DeviceNamingActivity.class.getName(), target(naming));
        assertEquals(purifier.mac, naming.getStringExtra("deviceMac"));
        // Checks that the last frame written to the purifier's write characteristic is exactly
        // this byte sequence.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x03, (byte) 0xA2, 0x00, 0x01, (byte) 0xA6, (byte) 0xEE},
                purifier.writesTo(SimulatedAirPurifierPairing.WRITE).get(purifier.writesTo(SimulatedAirPurifierPairing.WRITE).size() - 1));

        DeviceNamingActivity name = start(DeviceNamingActivity.class, naming);
        EditText room = name.findViewById(R.id.autoCompleteView);
        View cont = name.findViewById(R.id.continueBtn);
        // Continue is disabled while the name field is empty.
        assertFalse(cont.isEnabled());                                            // no name yet
        room.setText("Kitchen");
        idle();
        // A name taken by another purifier only raises a toast naming it; no screen starts.
        cont.performClick();                                                      // name taken: only a notice
        assertNull(nextStarted(name));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Kitchen"));
        name.findViewById(R.id.bedroomBtn).performClick();
        idle();
        cont.performClick();
        assertEquals(HomeActivity.class.getName(), target(nextStarted(name)));

        RoomModelTracking named = ATHelper.getInstance().getRoomModelTrackingListFromMac(purifier.mac);
        assertEquals(name.getString(R.string.bedroom), named.getRoomName());
        // After naming, the purifier is among the session's connected devices and is saved as an
        // AC500.
        assertTrue(Session.getInstance(name).getConnectedDevices().stream().anyMatch(d -> d.getMacAddress().equals(purifier.mac)));
        assertEquals(ObsaniaBluetoothDevice.AC500, DeviceHelper.getInstance().getDeviceForMac(purifier.mac).getDeviceType());
    }

    @Test
    public void roomNamesStayUniqueOnRenameAndRepairingAndAKeptRoomReachesTheServer() {
        // Three local rooms exist: Office and Bedroom on other purifiers, and Kitchen with ID 4711
        // already on this purifier. The server is seeded so room 11 is named Office there as well.
        logIn("rooms@example.org");
        String office = "C0:00:00:03:11:11", purifier = "C0:00:00:03:11:01";
        ATHelper.getInstance().persist(new RoomModelTracking(11L, 1L, "Office", office, true, false));
        ATHelper.getInstance().persist(new RoomModelTracking(22L, 2L, "Bedroom", "C0:00:00:03:11:22", true, false));
        ATHelper.getInstance().persist(new RoomModelTracking(4711L, 3L, "Kitchen", purifier, true, false));   // its room before
        http("POST", "api/v1/data/datapoints/renameat", "{\"deviceCustomName\":\"Office\",\"deviceCustomCode\":\"11\",\"timestamp\":1}", true);

        // The rename flow of room 11 is opened with the same extras the remote screen passes.
        DeviceNamingActivity rename = start(DeviceNamingActivity.class, new Intent(app, DeviceNamingActivity.class)
                .putExtra("deviceMac", office).putExtra("isRename", true).putExtra("ROOM_ID", 11L));   // as the remote screen asks
        ((EditText) rename.findViewById(R.id.autoCompleteView)).setText("Bedroom");
        // Bedroom belongs to another purifier, so the rename is refused and room 11 keeps its
        // local name.
        rename.findViewById(R.id.continueBtn).performClick();                    // taken: refused
        assertEquals("Office", ATHelper.getInstance().getRoomModelTrackingList(11L).getRoomName());
        rename.finish();

        // This intent has no rename extras, so the screen treats it as pairing a purifier that
        // already has a room, and it is used for two runs.
        Intent again = new Intent(app, DeviceNamingActivity.class).putExtra("deviceMac", purifier);
        DeviceNamingActivity name = start(DeviceNamingActivity.class, again);
        // Advancing 2000 ms lets the delayed dialog about the existing room show before its
        // buttons are clicked.
        advance(2000);
        // Choosing a new name and typing one that another purifier holds must be refused as well.
        ScreenHelp.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Create new room name");
        ((EditText) name.findViewById(R.id.autoCompleteView)).setText("Bedroom");
        name.findViewById(R.id.continueBtn).performClick();
        assertNull(nextStarted(name));                                            // another purifier's name: refused
        name.finish();

        DeviceNamingActivity keep = start(DeviceNamingActivity.class, again);
        advance(2000);
        // Keeping the existing room goes straight to Home, and the kept room must then reach the
        // server.
        ScreenHelp.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue with existing room name");
        assertEquals(HomeActivity.class.getName(), target(nextStarted(keep)));
        waitFor("the kept room on the server", () -> "Kitchen".equals(serverRooms().get("4711")));
        // Room 11 must still be Office on the server, so neither refusal above sent a rename.
        assertEquals("Office", serverRooms().get("11"));                          // a rename sent on refusal would be there first
    }

    /** The backend's rooms of the logged-in user: name by room ID. */
    static Map<String, String> serverRooms() {
        // Builds the map from the JSON array the backend returns, keyed by deviceCustomCode; if a
        // code appears twice, the later entry wins.
        Map<String, String> rooms = new HashMap<>();
        JsonParser.parseString(http("GET", "api/v1/data/datapoints/roomtrackingmodel", null, true)).getAsJsonArray()
                .forEach(r -> rooms.put(r.getAsJsonObject().get("deviceCustomCode").getAsString(), r.getAsJsonObject().get("deviceCustomName").getAsString()));
        return rooms;
    }
}

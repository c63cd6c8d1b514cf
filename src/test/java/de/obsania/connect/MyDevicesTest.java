/*
 * Drives the device list in Home's "My devices" tab under Robolectric. The tests cover the links
 * shown on an empty list, the change-user and delete actions on paired rows, the room name on an
 * air purifier row, and leaving the screen while a guide step is pending. Most tests seed the
 * local Session, device table or room table directly. The pairing test first registers and logs in
 * an account against the test server through logIn. pair then also upserts each device to the
 * server through RestLogic, so a delete can be checked remotely with serverDevices. Dialogs are
 * answered through clickDialogButton, which acts on the latest dialog shown.
 */
package de.obsania.connect;

import static de.obsania.connect.ScreenHelp.clickText;
import static de.obsania.connect.ScreenHelp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.BluetoothDeviceType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.auth.ObsaniaAuthState;
import de.obsania.connect.network.models.ConnectedDevice;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.SearchDeviceActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import io.swagger.client.model.UserSpecificDeviceModel;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** E1: the device list in Home's "My devices" tab. */
public class MyDevicesTest extends CoreTestSupport {

    /**
     * There is one fixed MAC per device model used. pair strips the colons before sending one to
     * the server.
     */
    private static final String TRACKER_MAC = "AA:BB:CC:00:00:01";
    private static final String BP_MAC = "AA:BB:CC:00:00:02";
    private static final String AIR_MAC = "AA:BB:CC:00:00:03";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void emptyListOffersAddingAndTheProductRange() {
        // The "MYDEVICE" start argument opens Home on the devices tab, and each test starts it
        // this way.
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE"));

        clickText(home, context.getString(R.string.options_devices_add_new_device));
        // nextStarted yields the intent of the activity the click started, so the target and
        // extras can be checked without running it.
        Intent choice = nextStarted(home);
        assertEquals(ChooseDeviceCategoryActivity.class.getName(), choice.getComponent().getClassName());
        // The default passed is true, so reading false proves the extra was set to false
        // explicitly.
        assertFalse(choice.getBooleanExtra("isSubCategory", true));

        clickText(home, context.getString(R.string.systemcard_assortment_title));
        Intent web = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(context.getString(R.string.link_product_overview), web.getStringExtra("arg.url"));
    }

    @Test
    public void pairedDevicesChangeTheBloodPressureUserAndAreRemovedFromTheServer() throws Exception {
        logIn("devices@obsania.test");
        pair(new BluetoothDeviceItemPresenter(TRACKER_MAC, ObsaniaBluetoothDevice.AT200));
        pair(new BluetoothDeviceItemPresenter(BP_MAC, ObsaniaBluetoothDevice.SM300));
        // The server already lists a fitness tracker after pairing, which gives the later delete
        // something to remove.
        assertTrue(serverDevices().isFitnessTracker());
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE"));

        String tracker = ObsaniaBluetoothDevice.AT200.getDisplayName();
        String delete = context.getString(R.string.delete_tile_text);
        // Change user on the blood pressure row opens the device search. It also records the
        // selected device's name, a rescanning flag and the BPDEVICES type for that screen to
        // read.
        clickText(row(home, ObsaniaBluetoothDevice.SM300.getDisplayName()), context.getString(R.string.change_user));
        Intent search = nextStarted(home);
        assertEquals(SearchDeviceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(ObsaniaBluetoothDevice.SM300.getDisplayName(), Options.getString(context, "selectedDevice", null));
        assertTrue(Options.getBoolean(context, "bp.user.change.rescanning", false));
        assertEquals(BluetoothDeviceType.BPDEVICES, Session.getInstance(context).getmBluetoothDeviceType());

        clickText(row(home, tracker), delete);
        // Confirming the dialog's deletion comes later; the negative button here leaves both
        // devices in the session.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);  // cancelled: the device stays
        assertEquals(2, Session.getInstance(context).getConnectedDevices().size());
        clickText(row(home, tracker), delete);
        // The positive button removes the row from the list and the device from the session at
        // once.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(findText(home, tracker));
        assertEquals(1, Session.getInstance(context).getConnectedDevices().size());
        // A second dialog follows the deletion, and only after it is confirmed is the server
        // checked.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The server call runs in the background, so waitFor polls until the tracker is no longer
        // reported.
        waitFor("the server's delete", () -> !serverDevices().isFitnessTracker());
        // Only the deleted tracker goes, and the blood pressure device stays listed on the server.
        assertTrue(serverDevices().isBpDevices());
    }

    @Test
    public void airPurifierRowShowsItsRoomName() {
        Session session = Session.getInstance(context);
        session.addDevice(new BluetoothDeviceItemPresenter(AIR_MAC, ObsaniaBluetoothDevice.AC500));
        session.commit(context);
        // The room is stored under the same MAC as the session device, which is how the row finds
        // "Kitchen".
        ATHelper.getInstance().persist(new RoomModelTracking(1, 1, "Kitchen", AIR_MAC, true, false));
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE"));

        assertTrue(findText(home, "Kitchen").isShown());
    }

    @Test
    public void leavingTheListBeforeTheDeviceGuideShowsClosesItCleanly() {
        Session session = Session.getInstance(context);
        session.addDevice(new BluetoothDeviceItemPresenter(TRACKER_MAC, ObsaniaBluetoothDevice.AT200));
        session.commit(context);
        // The profile step is marked as already shown, so that the device step is pending when the
        // screen opens.
        new de.obsania.connect.materialintro.prefs.PreferencesManager(context).setDisplayed("menuProfileIdTagD");   // the device step is next
        org.robolectric.android.controller.ActivityController<HomeActivity> home = org.robolectric.Robolectric
                .buildActivity(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE")).setup();
        // The activity is torn down right after setup, before any pending guide step runs.
        home.pause().stop().destroy();
        // advance(600) runs work that is still queued after the destroy. The test passes if none
        // of it fails against the destroyed activity.
        advance(600);
        assertTrue(home.get().isDestroyed());
    }

    // ------------------------------------------------------------------------------------------

    /** Registers and confirms an account on the server and logs the app in with it. */
    private void logIn(String mail) throws Exception {
        // The account is created directly over HTTP on the test server.
        http("POST", "api/v1/account/register", "{\"email\":\"" + mail + "\",\"password\":\"secret1\"}");
        // Every non-digit is stripped from the last mail sent to the address, leaving the code.
        // For example, "Code: 123456" becomes "123456".
        String code = server.getLastMail(mail).replaceAll("\\D", "");
        http("GET", "api/v1/account/verifyemailotp?email=" + mail + "&otp=" + code, null);
        // Integer.MIN_VALUE marks that no callback has arrived yet; the callback overwrites it
        // with the login result.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        AuthStateManager.getInstance().login(mail, "secret1", result::set);
        waitFor("login", () -> result.get() != Integer.MIN_VALUE);
        assertEquals(ObsaniaAuthState.SUCCESS, result.get());
        Session session = Session.getInstance(context);
        // Only the local session flag is set here, and commit stores the change.
        session.getUser().setLoggedIn(true);
        session.commit(context);
    }

    /** Stores a device as pairing does: session, device table and the user's devices on the server. */
    private void pair(BluetoothDeviceItemPresenter device) {
        Session session = Session.getInstance(context);
        session.addDevice(device);
        session.commit(context);
        // The device row is created from the device's template, as pairing would do.
        DeviceHelper.getInstance().insertFromTemplate(device);
        // Any device type other than TRACKER is filed under "BPDevice". For example, AT200 goes
        // under "Trackers" and SM300 under "BPDevice".
        String category = device.getBluetoothDevice().getBluetoothDeviceType() == BluetoothDeviceType.TRACKER ? "Trackers" : "BPDevice";
        // The MAC is sent without colons, so "AA:BB:CC:00:00:01" becomes "AABBCC000001".
        ConnectedDevice model = new ConnectedDevice("", category, device.getBluetoothDevice().getDisplayName(), device.getMacAddress().replace(":", ""));
        // The test stops at once if the server does not accept the upsert.
        assertTrue(RestLogic.getInstance().UpsertUserSpecificeDevicePost(model, DateTime.now()).isSuccessful());
    }

    /** The row of the device list that shows the name. */
    private static View row(HomeActivity home, String name) {
        // Only rows the RecyclerView has currently laid out are searched; a row that is not
        // attached is not found.
        RecyclerView list = home.findViewById(R.id.recycler_view_row);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        // The test fails with the missing name instead of returning null.
        throw new AssertionError("no row for " + name);
    }

    private static void clickDialogButton(int which) {
        // The latest dialog must be an androidx AlertDialog that is currently showing, or the test
        // fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // idle runs the work the click posted, such as removing a row, before the caller asserts.
        idle();
    }

    private static UserSpecificDeviceModel serverDevices() {
        // The server's device model is fetched in a blocking call and its body is returned.
        return RestLogic.getInstance().getUserSpecificDevice(0).body();
    }

    private static void http(String method, String path, String json) throws Exception {
        // The path is appended straight to the server URL, without adding a separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // A null body sends no content at all, as in the verification GET.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test. Closing the input stream afterwards frees the
        // connection.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}

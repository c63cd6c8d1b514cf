/*
 * Runs one Robolectric test per activity listed in the app manifest, each started with the intent
 * the app itself would build for it. The static parameter method reads the activity elements from
 * the manifest file and turns relative class names into full ones, and the runner hands each name
 * to the constructor. The test loads the class and builds its intent with intentFor, which may
 * first seed the session, options, stored rows or a bound service. It then starts the screen,
 * idles the main looper and requires visible content, finishing or a follow-on start. A crash is
 * rethrown unless KNOWN_FAULTS lists that exact type for the screen and no cause in its chain is a
 * resource, inflation, reflection or linkage error.
 */
package de.obsania.connect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.ViewGroup;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.receiver.HeartRateBackgroundService;
import de.obsania.connect.ui.activities.*;
import de.obsania.connect.ui.activities.base.StatisticDetailActivityMVC;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every activity of the manifest starts, with the extras its screen is opened with, without a missing
 * resource, layout or class. One that finishes itself or goes on to another screen is fine.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ActivitiesStartTest extends CoreTestSupport {

    /**
     * The name pattern {0} labels each run with the activity's class name, so a failing screen is
     * named in the report.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        // The manifest is read from a path relative to the working directory, so the tests must
        // run from the module folder. The default DOM parser is not namespace aware, so the
        // attribute is looked up by its literal prefixed name.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        Collection<Object[]> result = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            String name = ((Element) nodes.item(i)).getAttribute("android:name");
            // A name that begins with a dot is relative to the package:
            // ".ui.activities.HomeActivity" becomes
            // "de.obsania.connect.ui.activities.HomeActivity". Full names are kept as written.
            result.add(new Object[] {name.startsWith(".") ? "de.obsania.connect" + name : name});
        }
        return result;
    }

    /**
     * Full class name of the activity this run checks, set once by the runner through the
     * constructor.
     */
    private final String mActivity;

    public ActivitiesStartTest(String activity) {
        mActivity = activity;
    }

    /** The intent the app opens the screen with (its own start helpers where it has them). */
    private static Intent intentFor(Class<? extends Activity> type) {
        // Shared inputs for the cases below: the current time in milliseconds, a one-day period
        // around now and a tracker presenter. All three are built on every call, even when the
        // chosen case does not use them.
        Context context = RuntimeEnvironment.getApplication();
        long now = DateTime.now().getMillis();
        DataPeriod today = new DataPeriod(DateTime.now(), PeriodType.DAY);
        BluetoothDeviceItemPresenter tracker = new BluetoothDeviceItemPresenter("AA:BB:CC:DD:EE:01", ObsaniaBluetoothDevice.AT300);
        // Chooses by simple class name, so two activities with the same simple name in different
        // packages get the same intent. Any name not listed falls to the default and gets a bare
        // intent with no extras.
        switch (type.getSimpleName()) {
            case "ActivityVerifyEmailOtp":
                return new Intent(context, type).putExtra(ActivityVerifyEmailOtp.ARG_EMAIL, "anna@example.org");
            case "AddGoalButtonsActivity":
                return AddGoalButtonsActivity.getStartIntent(context, MeasureType.STEPS);
            case "AddGoalSliderActivity":
                return AddGoalSliderActivity.getStartIntent(context, MeasureType.WEIGHT);
            case "AddGoalValueActivity":
                return AddGoalValueActivity.getStartIntent(context, MeasureType.STEPS);
            case "AddMeasurementActivity":
                return AddMeasurementActivity.getStartIntent(context, MeasureType.WEIGHT, now);
            case "AirConnectDeviceActivity":
                // It is opened once the device was found, so Bluetooth is on.
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                return AirConnectDeviceActivity.getStartIntent(context, new BluetoothDeviceItemPresenter("AA:BB:CC:DD:EE:05", ObsaniaBluetoothDevice.AC500));
            case "AirDetailActivityMVC":
                // The room row with id 7 and this MAC is stored before the intent names them, so
                // the room the extras point at exists in storage when the screen is created.
                ATHelper.getInstance().persist(new RoomModelTracking(7, now, "Kitchen", "AA:BB:CC:DD:EE:05", true, false));
                return new Intent(context, type).putExtra("IS_STATIC_DETAIL", true)
                        .putExtra("macAddress", "AA:BB:CC:DD:EE:05").putExtra("roomID", 7L);
            case "BPDataTransferActivity":
                return BPDataTransferActivity.getStartIntent(context, new BluetoothDeviceItemPresenter("AA:BB:CC:DD:EE:03", ObsaniaBluetoothDevice.SM300));
            case "BPUserActivity":
                return BPUserActivity.getStartIntent(context, new BluetoothDeviceItemPresenter("AA:BB:CC:DD:EE:03", ObsaniaBluetoothDevice.SM300));
            case "DifferentDeviceFoundActivity":
                // the category the user picked before the search
                Options.setString(context, "selectedDevice", ObsaniaBluetoothDevice.AT100.getDisplayName());
                return DifferentDeviceFoundActivity.getStartIntent(context, tracker);
            case "ExportActivity":
                return ExportActivity.getStartIntent(context, MeasureType.WEIGHT, now, PeriodType.WEEK);
            case "HomeActivity":
                return HomeActivity.getStartIntent(context, "HOME");
            case "LoginActivity":
                return new Intent(context, type).putExtra(WelcomeActivity.KEY_LOGIN_SCREEN, false);
            case "OptionsAlarmDetailActivity":
                return OptionsAlarmDetailActivity.getStartIntent(context, OptionsAlarmDetailActivity.MODE_ADD, tracker, null);
            case "OptionsAlarmOverviewActivity":
                return OptionsAlarmOverviewActivity.getStartIntent(context, tracker);
            case "OptionsDeviceConfigActivity":
                return OptionsDeviceConfigActivity.getStartIntent(context, tracker);
            case "OptionsSedentaryAlarmDetailActivity":
                return OptionsSedentaryAlarmDetailActivity.getStartIntent(context, OptionsSedentaryAlarmDetailActivity.MODE_ADD, tracker, null);
            case "OptionsSedentaryAlarmOverviewActivity":
                return OptionsSedentaryAlarmOverviewActivity.getStartIntent(context, tracker);
            case "StatisticDetailActivity":
                return StatisticDetailActivity.getStartIntent(context, MeasureType.WEIGHT, today, now);
            case "StatisticDetailActivityMVC":
                return StatisticDetailActivityMVC.getStartIntent(context, MeasureType.BP, today, now);
            case "TrackerDetailActivity":
                return TrackerDetailActivity.getStartIntent(context, tracker);
            case "WebViewActivity":
                // The screen is opened through its static start helper, which calls startActivity
                // itself. The new-task flag lets it start from the application context, and the
                // recorded intent is then pulled back from the application's shadow.
                WebViewActivity.start(context, "file:///android_asset/imprint.html", Intent.FLAG_ACTIVITY_NEW_TASK);
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            case "WebViewToolbarActivity":
                WebViewToolbarActivity.start(context, "Imprint", "file:///android_asset/imprint.html", Intent.FLAG_ACTIVITY_NEW_TASK);
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            case "UserSlotActivity":
                // The tracker is set as the onboarding device and the session committed before the
                // bare intent is returned, so it is in place when the screen is created.
                Session session = Session.getInstance(context);
                session.setOnboardingDevice(tracker);
                session.commit(context);
                return new Intent(context, type);
            case "HeartRateActivity":
                // The app binds its own service in-process; Robolectric hands out the binder it is given.
                HeartRateBackgroundService service = Robolectric.buildService(HeartRateBackgroundService.class).create().get();
                // Registers the service's binder for its component name, so a bindService call for
                // that component during start-up receives this binder.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                        new ComponentName(context, HeartRateBackgroundService.class), service.onBind(null));
                return new Intent(context, type);
            case "ImagePickerActivity":
                // The image provider extra is passed as the enum constant's name string.
                return new Intent(context, type).putExtra("extra.image_provider", ImageProvider.GALLERY.name());
            default:
                return new Intent(context, type);
        }
    }

    /**
     * First-commit faults that are not about resources (reported to be mended): these screens stop
     * with exactly this error before they are drawn, and with no other.
     */
    private static final Map<String, Class<? extends Throwable>> KNOWN_FAULTS = Map.of();

    @Test
    @SuppressWarnings("unchecked")
    public void startsWithoutMissingResourceOrClass() throws Exception {
        // Class.forName sits outside the try block, so a manifest name with no class fails the run
        // directly and is never matched against KNOWN_FAULTS.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(mActivity);
        Activity activity;
        try {
            // Start and idle share one try block, so a crash during creation and one during the
            // first looper pass are treated alike.
            activity = start(type, intentFor(type));
            idle();
        } catch (Throwable crash) {
            // A crash passes only if KNOWN_FAULTS maps this screen to a type the crash is an
            // instance of, and no cause in its chain asks for a resource or class. With the map
            // empty, every crash is rethrown.
            Class<? extends Throwable> known = KNOWN_FAULTS.get(type.getSimpleName());
            if (known == null || !known.isInstance(crash) || wantsResourceOrClass(crash)) {
                throw crash;
            }
            return;
        }
        // android.R.id.content is the frame that holds the inflated layout. A screen that finished
        // or started another activity may leave it empty, so either of those also passes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue("shows its layout, or finishes or goes on",
                content.getChildCount() > 0 || activity.isFinishing() || nextStarted(activity) != null);
    }

    /**
     * Walks the cause chain from the crash itself down to the root, returning true at the first
     * match.
     */
    private static boolean wantsResourceOrClass(Throwable crash) {
        for (Throwable cause = crash; cause != null; cause = cause.getCause()) {
            // The && binds tighter than the ||s, so the exclusion applies only to the LinkageError
            // test. ExceptionInInitializerError is a LinkageError but is excluded, so a throwing
            // static initialiser is not counted as a missing class, while NoClassDefFoundError
            // still is.
            if (cause instanceof Resources.NotFoundException || cause instanceof InflateException
                    || cause instanceof ReflectiveOperationException
                    || cause instanceof LinkageError && !(cause instanceof ExceptionInInitializerError)) {
                return true;
            }
        }
        return false;
    }
}

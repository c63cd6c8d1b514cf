/*
 * Drives screens that are reached from the legacy drawer, from hidden debug entries or from
 * nothing. The legal pages load their bundled HTML, and the device list and dashboard navigate. A
 * generator writes measurements into the database, the scale bench reads a battery, and the debug
 * entries build share intents. Each test starts activities through the shared start helpers,
 * clicks by visible text, and checks the next started intent, the loaded URL or the database rows.
 * Small helpers unwrap a mail chooser, host a fragment, pick a date in a dialog and read a
 * WebView's last URL.
 */
package de.obsania.connect;

import static de.obsania.connect.ScreenHelp.clickText;
import static de.obsania.connect.ScreenHelp.findAll;
import static de.obsania.connect.ScreenHelp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.MamboRawSleep;
import de.obsania.connect.ui.activities.ChooseBirthdateActivity;
import de.obsania.connect.ui.activities.ChooseGenderActivity;
import de.obsania.connect.ui.activities.GenerateDataActivity;
import de.obsania.connect.ui.activities.GetVersionCode;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.ImagePreviewActivity;
import de.obsania.connect.ui.activities.OptionsContactActivity;
import de.obsania.connect.ui.activities.PrepareSearchActivity;
import de.obsania.connect.ui.activities.WeightscaleTestActivity;
import de.obsania.connect.ui.fragments.DayViewFragment;
import de.obsania.connect.ui.fragments.OptionsImprintFragment;
import de.obsania.connect.ui.fragments.OptionsMoreBMIFragment;
import de.obsania.connect.ui.fragments.WeekViewFragment;

import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.ui.activities.DashboardActivity;
import de.obsania.connect.ui.activities.OptionsAgbActivity;
import de.obsania.connect.ui.activities.OptionsDatasecurityActivity;
import de.obsania.connect.ui.activities.OptionsDevicesActivity;
import de.obsania.connect.utils.Session;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** G1-G5: the legacy drawer screens, the debug screens and the screens nothing starts. */
public class LegacyScreensTest extends CoreTestSupport {

    /**
     * Application context, used for string resources and for the session.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void drawerScreensShowTheirPagesAndNavigate() {
        OptionsAgbActivity agb = start(OptionsAgbActivity.class);
        assertEquals("file:///android_asset/gtc.html", lastUrl(agb));
        // The data-security link both starts the privacy screen and finishes the terms page, as
        // the assertions below require.
        clickText(agb, context.getString(R.string.menu_data_security));
        Intent privacy = nextStarted(agb);
        assertEquals(OptionsDatasecurityActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(agb.isFinishing());
        // The captured intent is passed on, so the privacy screen starts from the same intent the
        // terms page built.
        OptionsDatasecurityActivity policy = start(OptionsDatasecurityActivity.class, privacy);
        assertEquals("file:///android_asset/privacy.html", lastUrl(policy));
        assertEquals(context.getString(R.string.menu_data_security), ((TextView) policy.findViewById(R.id.toolbar_title)).getText().toString());

        Session session = Session.getInstance(context);
        // Two devices with distinct MACs are written both to the session and to the device table.
        // The second one added, the air purifier, is the one clicked in row 1 of the list.
        BluetoothDeviceItemPresenter tracker = new BluetoothDeviceItemPresenter("AA:BB:CC:00:00:03", ObsaniaBluetoothDevice.AT200);
        BluetoothDeviceItemPresenter air = new BluetoothDeviceItemPresenter("AA:BB:CC:00:00:05", ObsaniaBluetoothDevice.AC500);
        session.addDevice(tracker);
        session.addDevice(air);
        session.commit(context);
        DeviceHelper.getInstance().insertFromTemplate(tracker);
        DeviceHelper.getInstance().insertFromTemplate(air);
        OptionsDevicesActivity devices = start(OptionsDevicesActivity.class);
        assertNotNull(findText(devices, ObsaniaBluetoothDevice.AT200.getDisplayName()));
        RecyclerView rows = devices.findViewById(R.id.recycler_view_row);
        clickText(rows.getChildAt(1), context.getString(R.string.delete_tile_text));  // the air purifier's own dialog says what it deletes
        // The latest dialog's decor view is searched, because the confirmation text lives in the
        // dialog's window and not in the activity's.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.dislog_delete_air_device_confirm)));

        // Built through a controller rather than start(), so the test can take it through pause
        // and resume at the end.
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class, DashboardActivity.getStartIntent(context)).setup();
        DashboardActivity dashboard = screen.get();
        clickText(dashboard, context.getString(R.string.menu_my_devices));
        assertEquals(OptionsDevicesActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        // Unlike the terms page, the dashboard stays open when it opens the device list.
        assertFalse(dashboard.isFinishing());
        screen.pause().resume();                                                   // its dashboard pauses outside Home
    }

    @Test
    public void hiddenEntryGeneratesTestDataIntoTheDatabase() {
        OptionsAgbActivity agb = start(OptionsAgbActivity.class);
        // The generator is reached through a hidden entry on the terms page.
        clickText(agb, context.getString(R.string.generate_data));
        Intent next = nextStarted(agb);
        assertEquals(GenerateDataActivity.class.getName(), next.getComponent().getClassName());
        GenerateDataActivity generate = start(GenerateDataActivity.class, next);
        // The first EditText in the window, in layout order, is taken as the amount field.
        EditText amount = findAll(generate.getWindow().getDecorView(), EditText.class).get(0);
        amount.setText("4");
        amount.setText("four");  // not a number: the amount stays 4

        clickText(generate, context.getString(R.string.go));  // no dates picked yet: nothing happens
        // Zero rows confirm that the click without dates wrote nothing.
        assertEquals(0, trackings().count());

        // The range is three days ending at yesterday's midnight: if today is the 10th, the range
        // runs from the 7th 00:00 to the 9th 00:00.
        DateTime end = DateTime.now().minusDays(1).withTimeAtStartOfDay();
        pickDate(generate, "startDate", end.minusDays(2));
        pickDate(generate, "endDate", end);
        clickText(generate, context.getString(R.string.go));
        // The Go button's parent is polled until it shows again, which the test takes as the end
        // of generation.
        View buttons = (View) findText(generate, context.getString(R.string.go)).getParent();
        waitFor("the generated data", buttons::isShown);

        // The amount of 4 applies per type, giving four weight rows and four step rows.
        assertEquals(4, trackings().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WEIGHT))).count());
        assertEquals(4, trackings().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.STEPS))).count());
        // Every weight must fall inside the picked range, with both ends included.
        for (Tracking weight : trackings().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.WEIGHT))).list()) {
            assertFalse(weight.getDate().isBefore(end.minusDays(2)));
            assertFalse(weight.getDate().isAfter(end));
        }
        // Sleep is only checked to exist; its count is not tied to the amount.
        assertTrue(trackings().where(TrackingDao.Properties.Type.eq(Tracking.getMeasureTypeInt(MeasureType.SLEEP))).count() > 0);
    }

    @Test
    public void scaleTestBenchStarts() {
        WeightscaleTestActivity bench = start(WeightscaleTestActivity.class);
        assertFalse(bench.isFinishing());
        assertTrue(bench.getWindow().getDecorView().isShown());
        clickText(bench, "Sync");                                                // the bench reads the scale's battery
        assertNotNull(findText(bench, "batt: 0"));
    }

    @Test
    public void hiddenEntriesMailTheWatchDebugData() {
        Session session = Session.getInstance(context);
        // An AT300 with a set firmware, so that the mail body can name it as its display name
        // followed by the firmware in brackets.
        BluetoothDeviceItemPresenter watch = new BluetoothDeviceItemPresenter("AA:BB:CC:00:00:04", ObsaniaBluetoothDevice.AT300);
        watch.setFirmware("1.4.2");
        session.addDevice(watch);
        session.commit(context);
        DeviceHelper.getInstance().insertFromTemplate(watch);
        // Two data frames and one hour frame are stored as debug frames; the frames mail must end
        // with the hour section holding 0B10.
        session.putDebugFrames("MAMBO_DATA_FRAMES", Arrays.asList("01A2", "01A3"));
        session.putDebugFrames("MAMBO_HOUR_FRAMES", Collections.singletonList("0B10"));
        // Two raw sleep rows: one at 02:00 today and one three days earlier. The body must contain
        // the first one's epoch millis and not the second's.
        DateTime night = DateTime.now().withTimeAtStartOfDay().plusHours(2);
        DbHelper.getInstance().getMamboRawSleepDao().insert(new MamboRawSleep(night, 3));
        DbHelper.getInstance().getMamboRawSleepDao().insert(new MamboRawSleep(night.minusDays(3), 1));

        OptionsAgbActivity agb = start(OptionsAgbActivity.class);
        clickText(agb, context.getString(R.string.send_at300_sleep_data));
        // Each hidden entry starts a chooser wrapping a send intent; mail() checks the wrapper and
        // returns the inner intent.
        Intent sleep = mail(nextStarted(agb));
        assertTrue(sleep.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("AT300 Sleep Data"));
        String body = sleep.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(ObsaniaBluetoothDevice.AT300.getDisplayName() + " (1.4.2)"));
        assertTrue(body, body.contains("\"date\":" + night.getMillis()));
        assertFalse(body, body.contains(String.valueOf(night.minusDays(3).getMillis())));

        clickText(agb, context.getString(R.string.show_latest_bytes));
        Intent frames = mail(nextStarted(agb));
        assertTrue(frames.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("AT300 Frames"));
        String text = frames.getStringExtra(Intent.EXTRA_TEXT);
        // Splitting on '01A3' and subtracting one counts how often it occurs. This count holds
        // because the text ends with the hour section, not with that frame.
        assertEquals(100, text.split("01A3").length - 1);
        assertTrue(text, text.endsWith("HOUR FRAMES\n0B10\n"));
    }

    /**
     * Checks that the chooser wraps a send intent with the expected first recipient, then returns
     * that inner intent for its subject and body.
     */
    private static Intent mail(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bugreport@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        return mail;
    }

    @Test
    public void screensNothingStartsStartWhenLaunchedDirectly() throws Exception {
        ImagePreviewActivity preview = start(ImagePreviewActivity.class);
        preview.findViewById(R.id.back_arrow).performClick();
        assertTrue(preview.isFinishing());

        // The version task runs asynchronously; get waits up to 5 seconds and throws if the task
        // has not finished by then.
        assertEquals("0.0.0.0", new GetVersionCode(context).execute().get(5, TimeUnit.SECONDS));

        assertNotNull(findText(start(PrepareSearchActivity.class), context.getString(R.string.devices_search_subtitle)));
        // The preview serves as the starting context, and the started intent is read from the
        // preview's shadow.
        PrepareSearchActivity.startAsNewTask(preview);
        assertEquals(PrepareSearchActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(findText(start(ChooseGenderActivity.class), context.getString(R.string.ob_gender_title)));
        assertNotNull(findText(start(ChooseBirthdateActivity.class), context.getString(R.string.ob_birthdate_title)));

        // Home is only the host here; the fragments are swapped straight into its frame by show().
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE"));
        show(home, DayViewFragment.newInstance());
        // The day view shows the dashboard layout and hides the home layout.
        assertTrue(home.findViewById(R.id.dashboard_layout).isShown());
        assertFalse(home.findViewById(R.id.home_layout).isShown());
        show(home, new WeekViewFragment());
        assertEquals("Doe", ((TextView) home.findViewById(R.id.txt_date)).getText().toString());

        // The contact screen serves as host for the imprint fragment and the BMI fragment.
        OptionsContactActivity host = start(OptionsContactActivity.class);
        show(host, new OptionsImprintFragment());
        assertEquals("file:///android_asset/imprint.html", lastUrl(host));
        show(host, new OptionsMoreBMIFragment());
        assertTrue(findText(host, context.getString(R.string.bmi_calculation_description)).isShown());
    }

    /**
     * The host layout must contain R.id.frame_layout. commitNow applies the replace at once, and
     * idle runs the work it posted before the resumed state is checked.
     */
    private static void show(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commitNow();
        idle();
        assertTrue(fragment.isResumed());
    }

    private static QueryBuilder<Tracking> trackings() {
        return DbHelper.getInstance().getTrackingDao().queryBuilder();
    }

    /**
     * The label is the text of the button that opens the date dialog.
     */
    private static void pickDate(Activity activity, String label, DateTime day) {
        clickText(activity, label);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0 to 11 while Joda months run from 1 to 12, so March (3) is
        // passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String lastUrl(Activity activity) {
        // Takes the first WebView in the window, in layout order, and asks its Robolectric shadow
        // for the URL it last loaded.
        return shadowOf(findAll(activity.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }
}

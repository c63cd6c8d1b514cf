/*
 * Robolectric tests of Home and the screens it opens, built on helpers from HomeTestSupport
 * (startHome, find, texts, item, nextScreen, tracking, today, server). Each test seeds session
 * fields, stored tracking rows, server tiles or preferences, starts HomeActivity and reads the
 * views or the Intent of the next screen. A test that opens Home again calls clearHomeFragment
 * first. The private helpers at the end find the guide overlay and buttons by their text, build
 * the server's tile JSON, lay lists out at a fixed size so their children exist, and fetch a
 * current-value page's tiles once that page has loaded.
 */
package de.obsania.connect;

import static de.obsania.connect.logic.models.enums.MeasureType.DIASTOLIC;
import static de.obsania.connect.logic.models.enums.MeasureType.STEPS;
import static de.obsania.connect.logic.models.enums.MeasureType.SYSTOLIC;
import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import de.obsania.connect.materialintro.view.MaterialIntroView;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.DragValues;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.TargetDeviceActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.StatisticDetailActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends HomeTestSupport {

    /** C1: one page per kind of device with stored data; its tiles show the latest values; a tile opens its statistic. */
    @Test
    public void homeShowsCurrentValuesPerDevice() {
        // A height of 180 cm gives the BMI tile 80.4 / (1.8 × 1.8) = 80.4 / 3.24 ≈ 24.81, shown as
        // "24.8".
        session().getUser().setHeightInCm(180);
        session().commit(app);
        DateTime now = DateTime.now();
        // Today's steps are 4200 + 1300 = 5500. Yesterday's 9000 must not count, and the latest
        // weight is today's 80.4.
        TrackingHelper.getInstance().persist(Arrays.asList(
                tracking(now.minusDays(3), WEIGHT, 82.5), tracking(now.minusDays(1), WEIGHT, 81.0), tracking(today(10), WEIGHT, 80.4),
                tracking(today(30), STEPS, 4200), tracking(today(20), STEPS, 1300), tracking(now.minusDays(1), STEPS, 9000),
                tracking(now.minusDays(2), SYSTOLIC, 131), tracking(now.minusDays(2), DIASTOLIC, 85)));

        HomeActivity home = startHome("HOME");
        ViewPager pager = find(home, R.id.vpPager);
        PagerAdapter pages = pager.getAdapter();
        // One page each for weight, steps and blood pressure, in that order.
        assertEquals(3, pages.getCount());
        assertEquals(home.getString(R.string.txt_personal_scale), pages.getPageTitle(0));
        assertEquals(home.getString(R.string.txt_fitness_trackers), pages.getPageTitle(1));
        assertEquals(home.getString(R.string.txt_bp_devices), pages.getPageTitle(2));

        RecyclerView scale = tiles(pager, 0);
        assertEquals(Arrays.asList("80.4", "kg", "Weight"), texts(scale.getChildAt(0)));
        assertEquals(Arrays.asList("24.8", "kg/m²", "BMI"), texts(scale.getChildAt(4)));
        // Child 2 of the tracker page carries today's step sum.
        assertEquals("5500", texts(tiles(pager, 1).getChildAt(2)).get(0));
        assertEquals("131/85", texts(tiles(pager, 2).getChildAt(0)).get(0));

        tiles(pager, 0).getChildAt(0).performClick();
        Intent detail = nextScreen(home);
        assertEquals(StatisticDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The statistic screen receives the tile's measure type as a serializable extra.
        assertEquals(WEIGHT, detail.getSerializableExtra(StatisticDetailActivity.ARG_MEASURE_TYPE));
    }

    /** C5: the goals show their achievement on Home; the card opens the targets screen, whose cards open the goal editors. */
    @Test
    public void homeShowsGoalAchievementAndOpensTargets() {
        DateTime now = DateTime.now();
        TrackingHelper.getInstance().persist(Arrays.asList(
                tracking(now.minusDays(5), WEIGHT, 84), tracking(now.minusDays(2), WEIGHT, 82), tracking(today(5), WEIGHT, 81),
                tracking(today(40), STEPS, 2000), tracking(today(20), STEPS, 4000)));
        // The goal starts at 84 kg and aims at 78 kg, with 81 kg reached: (84 − 81) / (84 − 78) =
        // 3 / 6 = 50 %.
        Goal weight = new Goal(WEIGHT, now.minusDays(5).getMillis(), now.plusDays(10).getMillis(), 78);
        weight.setStartValue(84);
        session().addGoal(WEIGHT, weight);
        // 2000 + 4000 = 6000 of 10000 steps today, which is 60 %.
        session().addGoal(STEPS, new Goal(STEPS, now.minusDays(5).getMillis(), 0, 10000));
        session().setCurrentSelectedPeriod(PeriodType.YEAR);                 // the Dashboard's last tab: the rings still show today
        session().commit(app);

        HomeActivity home = startHome("HOME");
        ViewPager achievements = find(home, R.id.view_pager);
        assertEquals(View.VISIBLE, ((View) find(home, R.id.achivement_layout)).getVisibility());
        // A single page holds both rings, weight on the left and steps on the right.
        assertEquals(1, achievements.getAdapter().getCount());
        View page = achievements.getChildAt(0);
        assertEquals(home.getString(R.string.text_weight), ((TextView) page.findViewById(R.id.chart_text_left)).getText().toString());
        assertEquals(50f, ((PieChart) page.findViewById(R.id.pie_chart_left)).getData().getDataSet().getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(home.getString(R.string.text_steps), ((TextView) page.findViewById(R.id.chart_text_right)).getText().toString());
        assertEquals(60f, ((PieChart) page.findViewById(R.id.pie_chart_right)).getData().getDataSet().getEntryForIndex(0).getValue(), 0.01f);

        ((View) find(home, R.id.card_view_achievement)).performClick();
        Intent targets = nextScreen(home);
        assertEquals(TargetDeviceActivity.class.getName(), targets.getComponent().getClassName());
        TargetDeviceActivity screen = start(TargetDeviceActivity.class, targets);
        // Laid out at 1080 px so that all five cards are created as children.
        RecyclerView cards = laidOut(find(screen, R.id.recycler_view));
        assertEquals(5, cards.getChildCount());
        assertEquals(Arrays.asList("Weight", "Goal achieved: 50.0 %"), texts(cards.getChildAt(0)));
        // Calories has no goal, so its card offers to set one.
        assertEquals(Arrays.asList("Calories", "Set target"), texts(cards.getChildAt(1)));
        assertEquals(Arrays.asList("Steps", "Goal achieved: 60.0 %"), texts(cards.getChildAt(3)));

        cards.getChildAt(3).performClick();
        Intent edit = nextScreen(screen);
        assertEquals(AddGoalButtonsActivity.class.getName(), edit.getComponent().getClassName());
        // The steps card opens the button editor with mode 1.
        assertEquals(1, edit.getIntExtra("arg.mode", 0));
        cards.getChildAt(1).performClick();
        // A card without a goal opens the slider editor.
        assertEquals(AddGoalSliderActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    /** C5: leaving the targets screen on the first run before its intro shows closes it cleanly. */
    @Test
    public void targetsLeftBeforeTheirIntroShowsCloseCleanly() {
        org.robolectric.android.controller.ActivityController<TargetDeviceActivity> targets =
                org.robolectric.Robolectric.buildActivity(TargetDeviceActivity.class).setup();
        // Torn down right after setup, before the intro's delay runs out.
        targets.pause().stop().destroy();
        // Lets the delayed intro work run after destroy. The test passes only if nothing throws
        // and the activity is destroyed.
        advance(600);
        assertTrue(targets.get().isDestroyed());
    }

    /** C6: the server's tips (guest tiles), device recommendations and the scale-app banner; each closes. */
    @Test
    public void homeShowsTipsRecommendationsAndBanner() {
        server.addTile(tile("Weigh in the morning", "Same time, same scale.", "All", "en", 2));
        server.addTile(tile("Add a device", "Pair your first device.", "No Devices", "en", 1));
        // The "DE" tile is not expected among the two shown. Only the two "en" tiles are.
        server.addTile(tile("Morgens wiegen", "Immer zur gleichen Zeit.", "All", "DE", 0));

        HomeActivity home = startHome("HOME");
        RecyclerView tips = find(home, R.id.recycler_tips_list);
        // Tiles arrive asynchronously from the server, so the adapter may still be null at first.
        waitFor("the tips from the server", () -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Weigh in the morning", "Same time, same scale."), texts(item(tips, 0)));
        assertEquals(Arrays.asList("Add a device", "Pair your first device."), texts(item(tips, 1)));

        RecyclerView devices = find(home, R.id.deviceItemsRecycler);
        assertEquals(View.VISIBLE, ((View) find(home, R.id.card_device_recommendation)).getVisibility());
        // More than three recommendations. The first is tapped below.
        assertTrue(devices.getAdapter().getItemCount() > 3);
        View device = item(devices, 0);
        String name = texts(device).get(0);
        device.performClick();
        Intent page = nextScreen(home);
        assertEquals(WebViewToolbarActivity.class.getName(), page.getComponent().getClassName());
        // The web page's title extra equals the first text of the tapped item.
        assertEquals(name, page.getStringExtra("arg.title"));

        ((View) find(home, R.id.text_close)).performClick();
        ((View) find(home, R.id.text_close_notifications)).performClick();
        assertEquals(View.GONE, ((View) find(home, R.id.card_device_recommendation)).getVisibility());
        assertEquals(View.GONE, ((View) find(home, R.id.card_notification)).getVisibility());
        // With both cards closed, the default image takes their place.
        assertEquals(View.VISIBLE, ((View) find(home, R.id.default_img)).getVisibility());

        assertEquals(View.VISIBLE, ((View) find(home, R.id.llScaleAppBanner)).getVisibility());
        ((View) find(home, R.id.imgScaleAppClose)).performClick();
        assertEquals(View.GONE, ((View) find(home, R.id.llScaleAppBanner)).getVisibility());
        clearHomeFragment();
        HomeActivity again = startHome("HOME");
        // Opening Home again keeps the banner and the recommendations closed, so both closes were
        // stored.
        assertEquals(View.GONE, ((View) find(again, R.id.llScaleAppBanner)).getVisibility());
        assertEquals(View.GONE, ((View) find(again, R.id.card_device_recommendation)).getVisibility());
        // closed yesterday: it stays closed; closed 31 days ago: it comes back
        SharedPrefUtils.setString(app, "app.devicerecommendation.date", DateTime.now().minusDays(1).toString("yyyy-MM-dd"));
        clearHomeFragment();
        // Closed yesterday stays hidden, while closed 31 days ago shows again.
        assertEquals(View.GONE, ((View) find(startHome("HOME"), R.id.card_device_recommendation)).getVisibility());
        SharedPrefUtils.setString(app, "app.devicerecommendation.date", DateTime.now().minusDays(31).toString("yyyy-MM-dd"));
        clearHomeFragment();
        assertEquals(View.VISIBLE, ((View) find(startHome("HOME"), R.id.card_device_recommendation)).getVisibility());
    }

    /** C7: the app guide walks over Home (locked meanwhile) from the sync button to the bottom tabs, then over the dashboard; More restarts it, Skip ends it. */
    @Test
    public void appGuideWalksThroughHomeAndCanBeSkipped() {
        server.addTile(tile("Weigh in the morning", "Same time, same scale.", "All", "en", 2));
        HomeActivity home = startHome("HOME");
        RecyclerView tips = find(home, R.id.recycler_tips_list);
        waitFor("the tips from the server", () -> tips.getAdapter() != null);
        List<String> steps = new ArrayList<>();
        // intro advances 300 ms and returns the overlay currently shown, so the loop ends on the
        // first call after the last step is gone.
        for (MaterialIntroView step = intro(home); step != null; step = intro(home)) {
            // Each step is recorded as its usage id, with " (Home locked)" added when the toolbar
            // is disabled.
            steps.add(step.getUsageId() + (home.mToolbar.isEnabled() ? "" : " (Home locked)"));
            button(step, R.string.button_continue).performClick();
            // After the last Home step, the guide's next overlay depends on the dashboard having
            // loaded.
            if (step.getUsageId().equals("bottomView4IdTag")) {
                // the guide goes on over the dashboard once it has loaded (no values: it offers to add some)
                waitFor("the dashboard's offer to add values", () -> {
                    View add = find(home, R.id.add_device_layout);
                    return add != null && add.getVisibility() == View.VISIBLE;
                });
            }
        }
        // The first ten steps run over Home with it locked. The last three run over the dashboard
        // with the toolbar enabled again.
        assertEquals(Arrays.asList("menuSyncIdTag (Home locked)", "currentValueIdTag (Home locked)", "currentValueIdTag1 (Home locked)",
                "acheivementIdTag (Home locked)", "notificationIdTag (Home locked)", "recommendationIdTag (Home locked)",
                "bottomView1IdTag (Home locked)", "bottomView2IdTag (Home locked)", "bottomView3IdTag (Home locked)",
                "bottomView4IdTag (Home locked)", "menuEyeIdTag", "menuTabIdTag", "menuAddDeviceIdTag"), steps);
        assertTrue(home.bottomNavigationView.getMenu().findItem(R.id.action_dashboard).isChecked());

        home.bottomNavigationView.setSelectedItemId(R.id.action_more);
        idle();
        RecyclerView more = find(home, R.id.recycler_view);
        // Item 6 of the More list restarts the guide from the sync-button step.
        item(more, 6).performClick();
        idle();
        MaterialIntroView first = intro(home);
        assertEquals("menuSyncIdTag", first.getUsageId());
        button(first, R.string.text_skip).performClick();
        idle();
        // Skip ends the guide. After the delay no overlay is left and the toolbar works again.
        advance(300);
        assertNull(intro(home));
        assertTrue(home.mToolbar.isEnabled());
    }

    /** C8: the update check needs the network; offline, a logged-in user is told so instead. */
    @Test
    public void updateCheckOfflineTellsLoggedInUser() {
        logIn("anna@example.org");
        // A null active network is how the test models being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = startHome("HOME");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(home.getString(R.string.error_no_internet_title), home.getString(R.string.error_no_internet_message),
                home.getString(R.string.dialog_ok)), texts(dialog.getWindow().getDecorView()));
        // The update-check date key stays empty, so no check was stamped.
        assertEquals("", SharedPrefUtils.getString(app, "app.update.date", ""));
    }

    /** C9: a low battery from the last sync warns once a day at 16-19 %, and at every start below 10 %. */
    @Test
    public void lowBatteryWarnsOnHome() {
        BluetoothDeviceItemPresenter tracker = new BluetoothDeviceItemPresenter("C0:11:22:33:44:55", ObsaniaBluetoothDevice.AT300);
        // The purifier is paired without a battery level. Only the tracker's 17 % is set.
        BluetoothDeviceItemPresenter air = new BluetoothDeviceItemPresenter("C0:11:22:33:44:66", ObsaniaBluetoothDevice.AC500);
        pair(tracker, air);
        session().addCurrentBatteryLevel(session().createBaseDevice(tracker), 17);
        session().commit(app);

        startHome("HOME");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        List<String> lines = texts(warning.getWindow().getDecorView());
        // The dialog names the tracker, and the next line shows its level as "17%".
        assertTrue(lines.toString(), lines.contains(String.format(app.getString(R.string.warning_popup_low_battery_text), tracker.getDeviceName())));
        assertTrue(lines.toString(), lines.contains(String.format(app.getString(R.string.warning_popup_low_battery_remaining), "17%")));
        warning.findViewById(R.id.btn_ok).performClick();
        assertFalse(warning.isShowing());

        clearHomeFragment();
        startHome("HOME");
        // A second start the same day opens no new dialog, so the latest is still the first one.
        assertEquals(warning, ShadowDialog.getLatestDialog());

        // At 8 % the warning comes back on the next start.
        session().addCurrentBatteryLevel(session().createBaseDevice(tracker), 8);
        session().commit(app);
        clearHomeFragment();
        startHome("HOME");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(texts(again.getWindow().getDecorView()).contains(String.format(app.getString(R.string.warning_popup_low_battery_remaining), "8%")));
    }

    /** C1 and C9 with a scale and a tracker paired: stored BP readings get their page; the warning names the low scale, not the tracker after it. */
    @Test
    public void homeWithScaleAndTrackerShowsBpPageAndNamesTheLowDevice() {
        BluetoothDeviceItemPresenter scale = new BluetoothDeviceItemPresenter("C0:11:22:33:44:77", ObsaniaBluetoothDevice.SHAPE100);
        BluetoothDeviceItemPresenter tracker = new BluetoothDeviceItemPresenter("C0:11:22:33:44:55", ObsaniaBluetoothDevice.AT300);
        pair(scale, tracker);
        // The scale at 12 % is low. The tracker, paired after it, is at 90 %.
        session().addCurrentBatteryLevel(session().createBaseDevice(scale), 12);
        session().addCurrentBatteryLevel(session().createBaseDevice(tracker), 90);
        session().commit(app);
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(today(10), WEIGHT, 80.4),
                tracking(today(20), SYSTOLIC, 131), tracking(today(20), DIASTOLIC, 85)));

        HomeActivity home = startHome("HOME");
        List<String> lines = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(lines.toString(), lines.contains(String.format(app.getString(R.string.warning_popup_low_battery_text), scale.getDeviceName())));
        assertTrue(lines.toString(), lines.contains(String.format(app.getString(R.string.warning_popup_low_battery_remaining), "12%")));
        // The blood-pressure page is at index 1, right after the scale page.
        assertEquals(home.getString(R.string.txt_bp_devices), ((ViewPager) find(home, R.id.vpPager)).getAdapter().getPageTitle(1));
    }

    /** C1 with two trackers paired and no values stored yet: one tracker page, as once values exist. */
    @Test
    public void homeWithTwoTrackersAndNoValuesShowsOneTrackerPage() {
        pair(new BluetoothDeviceItemPresenter("C0:11:22:33:44:55", ObsaniaBluetoothDevice.AT300),
                new BluetoothDeviceItemPresenter("C0:11:22:33:44:56", ObsaniaBluetoothDevice.AT200));
        session().commit(app);

        HomeActivity home = startHome("HOME");
        PagerAdapter pages = ((ViewPager) find(home, R.id.vpPager)).getAdapter();
        // Both trackers share one page even though no values are stored.
        assertEquals(1, pages.getCount());
        assertEquals(home.getString(R.string.txt_fitness_trackers), pages.getPageTitle(0));
    }

    /** Pairs the devices as onboarding does: in the session and as Device rows. */
    private void pair(BluetoothDeviceItemPresenter... devices) {
        for (BluetoothDeviceItemPresenter device : devices) {
            // Needs both the session entry and the Device row, which insertFromTemplate builds
            // from the presenter.
            session().addDevice(device);
            DeviceHelper.getInstance().insertFromTemplate(device);
        }
    }

    /** C10: Home reports the app version of a logged-in user to the backend, once a week. */
    @Test
    public void homeReportsAppVersionWeekly() {
        logIn("ben@example.org");
        startHome("HOME");
        // The report reaches the server asynchronously, so the test polls for it by the user's
        // address.
        waitFor("the version report", () -> server.getVersionDetail("ben@example.org") != null);
        JsonObject detail = server.getVersionDetail("ben@example.org");
        assertEquals("Android", detail.get("deviceType").getAsString());
        assertEquals("7.2.6", detail.get("versionNumber").getAsString());
        // The session records the current week of the year together with the report.
        assertEquals(new DateTime().getWeekOfWeekyear(), session().getmWeekOfYearForAppVersionDetail());
    }

    /** A dashboard card of an air purifier room keeps its room when it goes through a Parcel. */
    @Test
    public void anAirCardKeepsItsRoomThroughAParcel() {
        DragValues card = new DragValues(MeasureType.AC, new RoomModelTracking(1, 1, "Kitchen", "AA:BB:CC:00:00:03", true, false));
        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds to the start. Otherwise createFromParcel would read from past the written data.
        parcel.setDataPosition(0);
        DragValues restored = DragValues.CREATOR.createFromParcel(parcel);
        // Returns the parcel to its pool once reading is done.
        parcel.recycle();
        assertEquals(MeasureType.AC, restored.getmMeasureType());
        assertEquals("Kitchen", restored.getmRoomModelTracking().getRoomName());
    }

    /** The guide step shown over the activity (after its delay), or null. */
    private static MaterialIntroView intro(Activity activity) {
        // Waits out the overlay's delay before searching.
        advance(300);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Checks only the direct children of the decor view and returns the first
        // MaterialIntroView.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialIntroView) {
                return (MaterialIntroView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static View button(View parent, int text) {
        String label = parent.getContext().getString(text);
        List<View> found = new ArrayList<>();
        // The double cast gives the list the ArrayList type that findViewsWithText takes. Matching
        // uses the label from the string resource.
        parent.findViewsWithText((ArrayList<View>) (List<?>) found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws if no view carries the label.
        return found.get(0);
    }

    /**
     * The tile as the server returns it. Language and Category decide who sees it, and Position
     * its place.
     */
    private static JsonObject tile(String header, String text, String category, String language, int position) {
        JsonObject tile = new JsonObject();
        tile.addProperty("Header", header);
        tile.addProperty("Text", text);
        tile.addProperty("Category", category);
        tile.addProperty("Template", "Header+Text");
        tile.addProperty("Language", language);
        tile.addProperty("Position", position);
        tile.addProperty("OSType", "Android");
        // The value is the string "true", not a boolean.
        tile.addProperty("SkipRegdUser", "true");
        return tile;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // 1080 px is the width these tests lay lists out at.
        return laidOut(list, 1080);
    }

    /** Lays the list out at the width (a wide one shows every item of a horizontal list). */
    private static RecyclerView laidOut(RecyclerView list, int width) {
        // Exact width, height up to 1920 px. Then layout creates the children that getChildAt and
        // getChildCount read.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, 1920);
        return list;
    }

    /** The tiles of the current-value page at the index, once its background load is done. */
    private static RecyclerView tiles(ViewPager pager, int index) {
        // Switches pages without animation and idles, so the page's fragment is created.
        pager.setCurrentItem(index, false);
        idle();
        String title = pager.getAdapter().getPageTitle(index).toString();
        Fragment page = null;
        // Searches the child fragments of the fragment in frame_layout. The last one whose "TITLE"
        // argument equals the page title wins. If none matches, page stays null and the next line
        // throws.
        for (Fragment f : ((FragmentActivity) pager.getContext()).getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && title.equals(f.getArguments().getString("TITLE"))) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The tiles load in the background, so the test waits until the list has an adapter.
        waitFor("the tiles of " + title, () -> list.getAdapter() != null);
        return laidOut(list);
    }
}

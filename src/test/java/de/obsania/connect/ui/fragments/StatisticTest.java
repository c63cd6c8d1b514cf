/*
 * Robolectric tests on HomeTestSupport cover the statistic detail screens and the CSV export. Each
 * test stores Tracking values through TrackingHelper and starts a detail or export activity with
 * an intent built from a measure type, a DataPeriod and a selected time. It then drives the screen
 * through the presenter or through view clicks. Loading and deleting run asynchronously, so each
 * step waits with waitFor until the presenter lists, the local store, the server or the chart show
 * the expected state. The helpers at the end read chart data sets, pull the presenter out of its
 * fragment and run the export's confirm-and-share flow.
 */
package de.obsania.connect.ui.fragments;

import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import de.obsania.connect.HomeTestSupport;
import de.obsania.connect.R;
import de.obsania.connect.app.DbHelper;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;
import de.obsania.connect.ui.activities.ExportActivity;
import de.obsania.connect.ui.activities.StatisticDetailActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.activities.base.StatisticDetailActivityMVC;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatisticTest extends HomeTestSupport {

    /** D4: the weight detail of the week charts its values, lists them in the table and deletes one, here and on the server. */
    @Test
    public void statisticDetailChartsTablesAndDeletes() {
        // Logging in gives setDataPoints and the later datapoints GET a user on the server; the
        // guest test below skips this.
        logIn("carla@example.org");
        DateTime now = DateTime.now();
        // Three weights on consecutive days, the last one today through today(10), so the week
        // chart gets 82.0, 81.2 and 80.4 in that order.
        List<Tracking> weights = Arrays.asList(tracking(now.minusDays(2), WEIGHT, 82.0), tracking(now.minusDays(1), WEIGHT, 81.2),
                tracking(today(10), WEIGHT, 80.4));
        // The values are stored locally and also uploaded, so the deletion can later be checked on
        // both sides.
        TrackingHelper.getInstance().persist(weights);
        assertTrue(RestLogic.getInstance().setDataPoints(weights, now).isSuccessful());

        // The intent carries the measure type, a week period around now and now.getMillis() as the
        // selected moment.
        StatisticDetailActivity detail = start(StatisticDetailActivity.class,
                StatisticDetailActivity.getStartIntent(app, WEIGHT, new DataPeriod(now, PeriodType.WEEK), now.getMillis()));
        StatisticDetailPresenter presenter = presenter(detail);
        // The presenter fills mData asynchronously, so the assertions must wait until it is
        // non-empty.
        waitFor("the week's values", () -> !presenter.mData.isEmpty());
        // values() keeps only positive entries, so empty days of the week do not show up in the
        // compared list.
        assertEquals(Arrays.asList(82.0, 81.2, 80.4), values(presenter.mData));
        // With the %1$s placeholder cut out of the template, the prefix check covers the fixed
        // wording without depending on the number filled in.
        assertTrue(presenter.mComparisonDescription.get().startsWith(app.getString(R.string.detail_compare_last_2).replace("%1$s", "")));

        presenter.onSwitchToTableViewClick();
        waitFor("the table", () -> !presenter.mTableData.isEmpty());
        assertTrue(presenter.mValuesTableVisible.get());
        // The week holds three weights, but the table lists one row, today's 80.4.
        assertEquals(1, presenter.mTableData.size());
        assertEquals("80.4", presenter.mTableData.get(0).getWeightString());
        // The table slider is closed before the delete slider is opened.
        presenter.onSliderCloseClick();

        presenter.onEditMeasurementClick();
        waitFor("the day's values", () -> !presenter.mDeleteMeasurementsData.isEmpty());
        // The first delete row is today's single weighing, whose text ends in ": 80.4 kg".
        DeleteMeasurementItemPresenter today = presenter.mDeleteMeasurementsData.get(0);
        assertTrue(today.getMeasurementText().endsWith(": 80.4 kg"));
        // Ticking a row makes the multi-delete control visible, and the next line checks this.
        today.onMultiDeleteClick(true);
        assertTrue(presenter.mMultiDeleteVisible.get());
        // The multi-delete opens an AlertDialog; the next line confirms it by pressing its
        // positive button through Robolectric's ShadowDialog.
        presenter.onMultiDeleteClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Once 80.4 is gone, the latest local weight falls back to yesterday's 81.2.
        waitFor("the deletion", () -> TrackingHelper.getInstance().getLastValue(WEIGHT).getValue() == 81.2);
        // The server's personalScales datapoints are polled until 80.4 no longer appears.
        waitFor("the deletion on the server", () -> !http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("80.4"));
        // Only the chosen value is removed: 81.2 is still on the server.
        assertTrue(http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("81.2"));
        // The chart reloads to the two remaining values, 82.0 and 81.2.
        waitFor("the chart without it", () -> values(presenter.mData).equals(Arrays.asList(82.0, 81.2)));
    }

    /** D4 as a guest with a chest band paired: a delete (no server call) takes the value off the chart; live heart rate opens as the chest band's. */
    @Test
    public void guestStatisticDetailDeletesAndKnowsTheChestBand() {
        // No logIn here: the session is a guest's, with a CB100 chest band added and committed so
        // the app sees it as paired.
        session().addDevice(new BluetoothDeviceItemPresenter("C0:11:22:33:44:99", ObsaniaBluetoothDevice.CB100));
        session().commit(app);
        DateTime now = DateTime.now();
        // The values are only persisted locally; there is no upload and no server check for a
        // guest.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(now.minusDays(1), WEIGHT, 81.2), tracking(today(10), WEIGHT, 80.4)));
        StatisticDetailActivity detail = start(StatisticDetailActivity.class,
                StatisticDetailActivity.getStartIntent(app, WEIGHT, new DataPeriod(now, PeriodType.WEEK), now.getMillis()));
        StatisticDetailPresenter presenter = presenter(detail);
        waitFor("the week's values", () -> !presenter.mData.isEmpty());
        presenter.onEditMeasurementClick();
        waitFor("the day's values", () -> !presenter.mDeleteMeasurementsData.isEmpty());
        // The first row is today's 80.4, the value removed below.
        presenter.mDeleteMeasurementsData.get(0).onMultiDeleteClick(true);
        presenter.onMultiDeleteClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only yesterday's 81.2 remains on the chart after the confirmed delete.
        waitFor("the chart without it", () -> values(presenter.mData).equals(Arrays.asList(81.2)));

        // Because a CB100 is paired, the live heart-rate screen is started with isChestBand set to
        // true.
        presenter.onLiveHeartRateClick();
        assertTrue(nextScreen(detail).getBooleanExtra("isChestBand", false));
    }

    /** D4 with a goal to lose 72 to 70 kg: deleting today's 69.5 that reached it leaves it unreached, as the later 71.0 misses it. */
    @Test
    public void deletingTheWeighingThatReachedALossGoalUnreachesIt() {
        DateTime now = DateTime.now();
        // The goal runs from yesterday to four weeks ahead with target 70 and start value 72, so
        // it is a loss goal.
        Goal goal = new Goal(WEIGHT, now.minusDays(1).getMillis(), now.plusWeeks(4).getMillis(), 70);
        goal.setStartValue(72);
        session().addGoal(WEIGHT, goal);
        session().commit(app);
        // Two weighings today, 69.5 through today(20) and 71.0 through today(10); only 69.5 is at
        // or below the 70 target.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(today(20), WEIGHT, 69.5), tracking(today(10), WEIGHT, 71.0)));
        // Persisting the weighings alone is enough to give the goal a reached date.
        assertTrue(session().getGoalForType(WEIGHT).getGoalReachedDate() > 0);
        StatisticDetailPresenter presenter = presenter(start(StatisticDetailActivity.class,
                StatisticDetailActivity.getStartIntent(app, WEIGHT, new DataPeriod(now, PeriodType.WEEK), now.getMillis())));
        presenter.onEditMeasurementClick();
        // Both of today's weighings must be listed before one is chosen.
        waitFor("the day's values", () -> presenter.mDeleteMeasurementsData.size() == 2);
        // The row to delete is found by its text rather than its position in the list.
        presenter.mDeleteMeasurementsData.stream().filter(row -> row.getMeasurementText().endsWith(": 69.5 kg")).findFirst().get().onMultiDeleteClick(true);
        presenter.onMultiDeleteClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the chart without it", () -> values(presenter.mData).equals(Arrays.asList(71.0)));
        // With only 71.0 left, above the 70 target, the reached date goes back to 0.
        assertEquals(0, session().getGoalForType(WEIGHT).getGoalReachedDate());
    }

    /** D4: the heart-rate detail's (i) opens the tracker info, as the steps detail's does. */
    @Test
    public void heartRateDetailInfoOpensTrackerInfo() {
        DateTime now = DateTime.now();
        StatisticDetailActivity detail = start(StatisticDetailActivity.class,
                StatisticDetailActivity.getStartIntent(app, MeasureType.HEARTRATE, new DataPeriod(now, PeriodType.DAY), now.getMillis()));
        // The heart-rate detail opens with a DAY period, and no values are stored for it.
        detail.onInfoButtonClick();
        Intent info = nextScreen(detail);
        // The info screen gets its title and link from the tracker entries, as the steps detail
        // does.
        assertEquals("Fitness tracker", info.getStringExtra(WebViewToolbarActivity.ARG_TITLE));
        assertEquals(app.getString(R.string.info_link_tracker), info.getStringExtra(WebViewToolbarActivity.ARG_URL));
    }

    /** D5: the blood-pressure detail charts systolic and diastolic values of the week, steps back from the shown day in the daily view, deletes the chosen reading and opens the monitor's manual. */
    @Test
    public void bloodPressureDetailChartsAndDeletes() {
        DateTime now = DateTime.now();
        List<Tracking> bp = new ArrayList<>();
        // Each row holds one reading: systolic, diastolic and pulse.
        double[][] readings = {{128, 84, 70}, {134, 88, 75}, {121, 79, 66}};
        for (int i = 0; i < 3; i++) {
            // i = 0 gives two days ago, i = 1 yesterday and i = 2 today through today(10).
            DateTime at = i == 2 ? today(10) : now.minusDays(2 - i);
            bp.add(tracking(at, MeasureType.SYSTOLIC, readings[i][0]));
            bp.add(tracking(at, MeasureType.DIASTOLIC, readings[i][1]));
            bp.add(tracking(at, MeasureType.PULSERATE, readings[i][2]));
            // Irregular heartbeat and movement are stored as 0, so each reading consists of five
            // Tracking values sharing one time.
            bp.add(tracking(at, MeasureType.IRREGULARHEARTBEAT, 0));
            bp.add(tracking(at, MeasureType.MOVEMENTINDICATOR, 0));
        }
        TrackingHelper.getInstance().persist(bp);
        // The MVC variant of the detail is checked through its views, not through a presenter.
        StatisticDetailActivityMVC detail = start(StatisticDetailActivityMVC.class,
                StatisticDetailActivityMVC.getStartIntent(app, MeasureType.BP, new DataPeriod(now, PeriodType.WEEK), now.getMillis()));
        // idle() lets the loading finish before the chart is read.
        idle();
        LineChart chart = detail.findViewById(R.id.line_chart);
        // The chart has exactly two data sets, SYS then DIA; the pulse is not one of them.
        assertEquals(Arrays.asList("SYS", "DIA"), labels(chart));
        assertEquals(Arrays.asList(128f, 134f, 121f), yValues(chart, 0));
        assertEquals(Arrays.asList(84f, 88f, 79f), yValues(chart, 1));

        // opened for yesterday from the dashboard's Day tab, the daily view's back arrow goes to the day before
        DateTime yesterday = now.minusDays(1).withTimeAtStartOfDay();
        // A second detail opened for the start of yesterday is used to check the daily view's
        // navigation.
        StatisticDetailActivityMVC day = start(StatisticDetailActivityMVC.class,
                StatisticDetailActivityMVC.getStartIntent(app, MeasureType.BP, new DataPeriod(yesterday, PeriodType.WEEK), yesterday.getMillis()));
        day.findViewById(R.id.btn_menu).performClick();
        // The first shown item of the day-view slider switches the screen to its daily view.
        shown(day.findViewById(R.id.recycler_view_slider_day_view), 0).performClick();
        assertEquals(yesterday.toString("dd. MMMM yyyy"), texts(day.findViewById(R.id.txt_date)).get(0));
        // The back arrow steps one day earlier, from yesterday to two days ago.
        day.findViewById(R.id.btn_arrow_back).performClick();
        assertEquals(now.minusDays(2).toString("dd. MMMM yyyy"), texts(day.findViewById(R.id.txt_date)).get(0));

        // The delete slider opens on the first detail, the one showing the whole week.
        detail.findViewById(R.id.delete_btn_lay).performClick();
        RecyclerView rows = detail.findViewById(R.id.recycler_view_slider_for_delete);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.slider_container_for_delete).getVisibility());
        View row = item(rows, 0);
        // The first row is today's reading, shown as ": 121/79 mmHg, 66 bpm".
        assertTrue(texts(row).get(0).endsWith(": 121/79 mmHg, 66 bpm"));
        row.performClick();
        detail.findViewById(R.id.image_multi_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the reading takes all its parts, so the latest systolic falls back to
        // yesterday's 134.
        waitFor("the deletion", () -> TrackingHelper.getInstance().getLastValue(MeasureType.SYSTOLIC).getValue() == 134);
        // The chart keeps only the first two systolic values, 128 and 134.
        waitFor("the chart without it", () -> yValues(chart, 0).equals(Arrays.asList(128f, 134f)));
        // Diastolic and pulse fall back to yesterday's 88 and 75 as well, checked with a zero
        // tolerance.
        assertEquals(134, TrackingHelper.getInstance().getLastValue(MeasureType.SYSTOLIC).getValue(), 0);
        assertEquals(88, TrackingHelper.getInstance().getLastValue(MeasureType.DIASTOLIC).getValue(), 0);
        assertEquals(75, TrackingHelper.getInstance().getLastValue(MeasureType.PULSERATE).getValue(), 0);
        // unique() expects exactly one row with value 121; it still exists with its deleted flag
        // set.
        assertTrue(DbHelper.getInstance().getTrackingDao().queryBuilder().where(TrackingDao.Properties.Value.eq(121)).unique().getDeleted());   // marked, not gone

        detail.findViewById(R.id.img_bp_info).performClick();
        Intent manual = nextScreen(detail);
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        // The manual opens as an ACTION_VIEW on a link ending in .pdf.
        assertTrue(manual.getDataString().endsWith(".pdf"));
    }

    /** D9: the export writes the month's weights as CSV, shared through the FileProvider; read back it holds the user row and one row per value. */
    @Test
    public void exportSharesCsvFile() throws Exception {
        DateTime now = DateTime.now();
        // Three weights lie within the month; the 90.0 from two months ago lies outside it and
        // must not be exported.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(now.minusDays(20), WEIGHT, 83.1), tracking(now.minusDays(6), WEIGHT, 82.0),
                tracking(today(10), WEIGHT, 80.4), tracking(now.minusMonths(2), WEIGHT, 90.0)));
        // Storage is reported as mounted so the export can write its file.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ExportActivity export = start(ExportActivity.class, ExportActivity.getStartIntent(app, WEIGHT, now.getMillis(), PeriodType.MONTH));
        Intent shared = exportCsv(export);
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        Intent send = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI belongs to the app's own FileProvider, with authority package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", csv.getAuthority());
        // The provider's own read needs java.io opened to the host; the file behind the URI is read instead.
        File file = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), csv.getLastPathSegment());
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // Six lines: the user header, the user row, the column header and three value rows, with
        // 90.0 left out.
        assertEquals(6, lines.size());
        assertEquals("Person;Gender;Date of birth;Height;Activity level;Date of export", lines.get(0));
        assertEquals("Date;Time;Weight;BMI;Body fat;Body water;Muscle;Energy per day;Device", lines.get(2));
        DateTime[] days = {now.minusDays(20), now.minusDays(6), today(10)};
        String[] weights = {"83.1", "82.0", "80.4"};
        for (int i = 0; i < 3; i++) {
            // A limit of -1 keeps trailing empty fields, so column indices stay fixed when the
            // last columns are blank.
            String[] row = lines.get(3 + i).split(";", -1);
            assertEquals(days[i].toString("dd.MM.yyyy"), row[0]);
            assertEquals(weights[i], row[2]);
        }
    }

    /** The tracker export keeps the day of a pulse taken at a time of day, not only values stamped at midnight. */
    @Test
    public void trackerExportKeepsTheDayOfAPulseTakenAtATimeOfDay() throws Exception {
        DateTime now = DateTime.now();
        // A pulse stored at a time of day through today(10) is exported through the STEPS tracker
        // export.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(today(10), MeasureType.HEARTRATE, 72)));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ExportActivity export = start(ExportActivity.class, ExportActivity.getStartIntent(app, MeasureType.STEPS, now.getMillis(), PeriodType.MONTH));
        Uri csv = exportCsv(export).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        List<String> lines = Files.readAllLines(new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), csv.getLastPathSegment()).toPath(), StandardCharsets.UTF_8);
        // Four lines: the same three header lines plus one value row.
        assertEquals(4, lines.size());
        String[] row = lines.get(3).split(";", -1);
        // The row keeps today's date although the pulse is not stamped at midnight.
        assertEquals(now.toString("dd.MM.yyyy"), row[0]);
        assertEquals("72", row[7]);                                             // the pulse's average
    }

    /** Taps Export, confirms, and returns the share chooser the CSV goes out with. */
    private static Intent exportCsv(ExportActivity export) {
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText collects every view showing the Export label; the last one found is
        // tapped.
        export.getWindow().getDecorView().findViewsWithText(buttons, export.getString(R.string.button_export), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda below store the intent, since a captured local
        // cannot be assigned.
        Intent[] shared = new Intent[1];
        // Each poll stores the result of nextScreen; waiting ends once a started intent is
        // available.
        waitFor("the CSV", () -> (shared[0] = nextScreen(export)) != null);
        return shared[0];
    }

    /**
     * Returns the chart's data set labels in data set order, e.g. SYS then DIA for blood pressure.
     */
    private static List<String> labels(LineChart chart) {
        List<String> labels = new ArrayList<>();
        for (ILineDataSet set : chart.getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    /**
     * Returns the y values of the data set at the given index, in entry order.
     */
    private static List<Float> yValues(LineChart chart, int set) {
        List<Float> values = new ArrayList<>();
        ILineDataSet data = chart.getData().getDataSetByIndex(set);
        for (int i = 0; i < data.getEntryCount(); i++) {
            values.add(data.getEntryForIndex(i).getY());
        }
        return values;
    }

    /**
     * Collects the values of the given trackings, keeping only those above zero.
     */
    private static List<Double> values(List<Tracking> data) {
        List<Double> values = new ArrayList<>();
        for (Tracking t : data) {
            if (t.getValue() > 0) {
                values.add(t.getValue());
            }
        }
        return values;
    }

    /**
     * The presenter is taken from the fragment tagged "StatisticDetailFragment"; if no fragment
     * has that tag, the lookup yields null and reading mPresenter throws.
     */
    private static StatisticDetailPresenter presenter(StatisticDetailActivity detail) {
        StatisticDetailFragment fragment = (StatisticDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("StatisticDetailFragment");
        return fragment.mPresenter;
    }
}

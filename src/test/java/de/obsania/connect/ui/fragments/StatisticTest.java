package de.obsania.connect.ui.fragments;

import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.obsania.connect.HomeTestSupport;
import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.StatisticDetailPresenter;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;
import de.obsania.connect.ui.activities.StatisticDetailActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatisticTest extends HomeTestSupport {

    /** D4: the weight detail of the week charts its values, lists them in the table and deletes one, here and on the server. */
    @Test
    public void statisticDetailChartsTablesAndDeletes() {
        logIn("carla@example.org");
        DateTime now = DateTime.now();
        List<Tracking> weights = Arrays.asList(tracking(now.minusDays(2), WEIGHT, 82.0), tracking(now.minusDays(1), WEIGHT, 81.2),
                tracking(today(10), WEIGHT, 80.4));
        TrackingHelper.getInstance().persist(weights);
        assertTrue(RestLogic.getInstance().setDataPoints(weights, now).isSuccessful());

        StatisticDetailActivity detail = start(StatisticDetailActivity.class,
                StatisticDetailActivity.getStartIntent(app, WEIGHT, new DataPeriod(now, PeriodType.WEEK), now.getMillis()));
        StatisticDetailPresenter presenter = presenter(detail);
        waitFor("the week's values", () -> !presenter.mData.isEmpty());
        assertEquals(Arrays.asList(82.0, 81.2, 80.4), values(presenter.mData));

        presenter.onSwitchToTableViewClick();
        waitFor("the table", () -> !presenter.mTableData.isEmpty());
        assertTrue(presenter.mValuesTableVisible.get());
        assertEquals(1, presenter.mTableData.size());
        assertEquals("80.4", presenter.mTableData.get(0).getWeightString());
        presenter.onSliderCloseClick();

        presenter.onEditMeasurementClick();
        waitFor("the day's values", () -> !presenter.mDeleteMeasurementsData.isEmpty());
        DeleteMeasurementItemPresenter today = presenter.mDeleteMeasurementsData.get(0);
        assertTrue(today.getMeasurementText().endsWith(": 80.4 kg"));
        today.onMultiDeleteClick(true);
        assertTrue(presenter.mMultiDeleteVisible.get());
        presenter.onMultiDeleteClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> TrackingHelper.getInstance().getLastValue(WEIGHT).getValue() == 81.2);
        waitFor("the deletion on the server", () -> !http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("80.4"));
        assertTrue(http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("81.2"));
        waitFor("the chart without it", () -> values(presenter.mData).equals(Arrays.asList(82.0, 81.2)));
    }

    private static List<Double> values(List<Tracking> data) {
        List<Double> values = new ArrayList<>();
        for (Tracking t : data) {
            if (t.getValue() > 0) {
                values.add(t.getValue());
            }
        }
        return values;
    }

    private static StatisticDetailPresenter presenter(StatisticDetailActivity detail) {
        StatisticDetailFragment fragment = (StatisticDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("StatisticDetailFragment");
        return fragment.mPresenter;
    }
}

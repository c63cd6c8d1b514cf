package de.obsania.connect;

import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.activities.AddMeasurementActivity;
import de.obsania.connect.utils.Session;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalsAndMeasurementsTest extends HomeTestSupport {

    /** D6: weights typed in by hand on two days are stored, pushed to the server and sent to Google Fit; an empty or out-of-range value cannot be saved. */
    @Test
    public void measurementAddedByHandIsStoredAndSent() {
        logIn("dora@example.org");
        Session.setSetting(app, SettingsType.GOOGLEFIT, true);
        int fitBefore = Fitness.getInsertedDataSets().size();
        DateTime yesterday = DateTime.now().minusDays(1).withTime(8, 30, 0, 0);

        AddMeasurementActivity first = start(AddMeasurementActivity.class, AddMeasurementActivity.getStartIntent(app, WEIGHT, yesterday.getMillis()));
        EditText value = valueField(first);
        View save = withText(first, R.string.button_save);
        type(value, "");
        assertFalse(save.isEnabled());
        type(value, "250");
        assertFalse(save.isEnabled());
        type(value, "79.4");
        assertTrue(save.isEnabled());
        save.performClick();
        idle();
        assertTrue(first.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved on " + yesterday.toString("dd.MMMM.yyyy")));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": Weight 79.4 kg"));

        AddMeasurementActivity second = start(AddMeasurementActivity.class, AddMeasurementActivity.getStartIntent(app, WEIGHT, DateTime.now().getMillis()));
        type(valueField(second), "78.6");
        withText(second, R.string.button_save).performClick();
        idle();
        assertTrue(second.isFinishing());

        List<Tracking> stored = TrackingHelper.getInstance().getAllTrackingDataForTpye(WEIGHT, yesterday.withTimeAtStartOfDay(), DateTime.now().plusMinutes(1));
        stored.sort(Comparator.comparing(Tracking::getDate));
        assertEquals(2, stored.size());
        assertEquals(79.4, stored.get(0).getValue(), 0);
        assertEquals(yesterday.toLocalDate(), stored.get(0).getDate().toLocalDate());
        assertEquals(78.6, stored.get(1).getValue(), 0);

        waitFor("the server", () -> http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("78.6"));
        JsonArray points = JsonParser.parseString(http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true))
                .getAsJsonObject().getAsJsonArray("personalScales");
        assertEquals(2, points.size());
        for (int i = 0; i < 2; i++) {
            JsonObject point = points.get(i).getAsJsonObject();
            assertEquals("WEIGHT", point.get("type").getAsString());
            assertEquals(stored.get(i).getValue(), point.get("value").getAsDouble(), 0);
            assertEquals(stored.get(i).getDate().getMillis(), point.get("timestamp").getAsLong());
        }

        waitFor("Google Fit", () -> Fitness.getInsertedDataSets().size() >= fitBefore + 2);
        List<DataSet> fit = Fitness.getInsertedDataSets().subList(fitBefore, fitBefore + 2);
        assertEquals(79.4f, fit.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001f);
        assertEquals(78.6f, fit.get(1).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001f);
    }

    private static EditText valueField(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        collectEditTexts(activity.getWindow().getDecorView(), found);
        for (View v : found) {
            EditText e = (EditText) v;
            if (e.isShown() && e.getId() == View.NO_ID) {
                return e;
            }
        }
        throw new AssertionError("no value field");
    }

    private static void collectEditTexts(View view, ArrayList<View> found) {
        if (view instanceof EditText) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectEditTexts(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static View withText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    private static void type(TextView field, String text) {
        field.setText(text);
        idle();
    }
}

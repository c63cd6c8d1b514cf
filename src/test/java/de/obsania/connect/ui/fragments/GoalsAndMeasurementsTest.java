/*
 * Robolectric tests of entering measurements by hand and of setting, raising and deleting goals.
 * Each test logs in, drives the activities through their views or fragment presenters, and then
 * checks the result in three places. These are the local tracking store or session, the server's
 * JSON read through the http helper, and the data sets that Fitness reports as inserted. The
 * helpers find a fragment by class in an activity's fragment manager and find views by walking the
 * window's view tree.
 */
package de.obsania.connect.ui.fragments;

import static de.obsania.connect.logic.models.enums.MeasureType.STEPS;
import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.obsania.connect.HomeTestSupport;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.presenter.AddGoalButtonsPresenter;
import de.obsania.connect.presenter.AddGoalSliderPresenter;
import de.obsania.connect.presenter.AddGoalValuePresenter;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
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
        // Turning the Google Fit setting on makes saved weights go to Fit as well.
        Session.setSetting(app, SettingsType.GOOGLEFIT, true);
        // Counting the existing Fit data sets first lets the test check only the sets added here.
        int fitBefore = Fitness.getInsertedDataSets().size();
        DateTime yesterday = DateTime.now().minusDays(1).withTime(8, 30, 0, 0);

        AddMeasurementActivity first = start(AddMeasurementActivity.class, AddMeasurementActivity.getStartIntent(app, WEIGHT, yesterday.getMillis()));
        EditText value = valueField(first);
        View save = withText(first, R.string.button_save);
        // An empty value and 250 both leave save disabled, while 79.4 is accepted.
        type(value, "");
        assertFalse(save.isEnabled());
        type(value, "250");
        assertFalse(save.isEnabled());
        type(value, "79.4");
        assertTrue(save.isEnabled());
        save.performClick();
        idle();
        assertTrue(first.isFinishing());
        // The toast starts with the measurement's date in "dd.MMMM.yyyy" form and ends with the
        // type, value and unit.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved on " + yesterday.toString("dd.MMMM.yyyy")));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": Weight 79.4 kg"));

        AddMeasurementActivity second = start(AddMeasurementActivity.class, AddMeasurementActivity.getStartIntent(app, WEIGHT, DateTime.now().getMillis()));
        type(valueField(second), "78.6");
        withText(second, R.string.button_save).performClick();
        idle();
        assertTrue(second.isFinishing());

        // The range runs from the start of yesterday to one minute past now, which covers both
        // saved entries.
        List<Tracking> stored = TrackingHelper.getInstance().getAllTrackingDataForTpye(WEIGHT, yesterday.withTimeAtStartOfDay(), DateTime.now().plusMinutes(1));
        // Sorting by date puts yesterday's 79.4 first, so the order matches the server and Fit
        // checks below.
        stored.sort(Comparator.comparing(Tracking::getDate));
        assertEquals(2, stored.size());
        assertEquals(79.4, stored.get(0).getValue(), 0);
        assertEquals(yesterday.toLocalDate(), stored.get(0).getDate().toLocalDate());
        assertEquals(78.6, stored.get(1).getValue(), 0);

        // Waits until the later value, 78.6, has reached the server before reading all its points.
        waitFor("the server", () -> http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true).contains("78.6"));
        JsonArray points = JsonParser.parseString(http("GET", "api/v1/data/datapoints?moduleName=personalScales", null, true))
                .getAsJsonObject().getAsJsonArray("personalScales");
        assertEquals(2, points.size());
        // Each server point must match the sorted local entry at the same index in type, value and
        // timestamp.
        for (int i = 0; i < 2; i++) {
            JsonObject point = points.get(i).getAsJsonObject();
            assertEquals("WEIGHT", point.get("type").getAsString());
            assertEquals(stored.get(i).getValue(), point.get("value").getAsDouble(), 0);
            assertEquals(stored.get(i).getDate().getMillis(), point.get("timestamp").getAsLong());
        }

        waitFor("Google Fit", () -> Fitness.getInsertedDataSets().size() >= fitBefore + 2);
        List<DataSet> fit = Fitness.getInsertedDataSets().subList(fitBefore, fitBefore + 2);
        // The Fit data sets arrive in save order: 79.4 first, then 78.6.
        assertEquals(79.4f, fit.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001f);
        assertEquals(78.6f, fit.get(1).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001f);
    }

    /** D7: a steps goal set from a preset, raised, then deleted; a weight goal typed in (5 kg refused) with its weeks on the slider; the server follows. */
    @Test
    public void goalsAreSetEditedAndDeleted() {
        logIn("erik@example.org");
        AddGoalButtonsActivity add = start(AddGoalButtonsActivity.class, AddGoalButtonsActivity.getStartIntent(app, STEPS, 0, ""));
        AddGoalButtonsPresenter steps = fragment(add, AddGoalButtonsFragment.class).mPresenter;
        // Preset 1 must store a 10000-step goal in the session and on the server's day goals.
        steps.onButtonClick(1);
        steps.onNextClick();
        assertTrue(add.isFinishing());
        assertEquals(10000, session().getGoalForType(STEPS).getValue(), 0);
        waitFor("the steps goal on the server", () -> dayGoals().contains("\"goalSteps\":10000"));

        AddGoalButtonsActivity edit = start(AddGoalButtonsActivity.class, AddGoalButtonsActivity.getStartIntent(app, STEPS, 1, "10000"));
        AddGoalButtonsPresenter raise = fragment(edit, AddGoalButtonsFragment.class).mPresenter;
        // Strips every non-digit, so a formatted value such as "10.000" compares as "10000".
        assertEquals("10000", raise.getCurrentValue().replaceAll("\\D", ""));
        // Preset 2 raises the goal to 12000.
        raise.onButtonClick(2);
        raise.onNextClick();
        assertEquals(12000, session().getGoalForType(STEPS).getValue(), 0);
        waitFor("the raised goal on the server", () -> dayGoals().contains("\"goalSteps\":12000"));

        AddGoalValueActivity typed = start(AddGoalValueActivity.class, AddGoalValueActivity.getStartIntent(app, WEIGHT));
        AddGoalValuePresenter weight = fragment(typed, AddGoalValueFragment.class).mPresenter;
        // A 5 kg weight goal cannot continue, while 75 kg can.
        type(valueField(typed), "5");
        assertFalse(weight.mCanContinue.get());
        type(valueField(typed), "75");
        assertTrue(weight.mCanContinue.get());
        weight.onNextClick();
        // Continuing opens the slider screen for the goal's duration.
        Intent duration = nextScreen(typed);
        assertEquals(AddGoalSliderActivity.class.getName(), duration.getComponent().getClassName());
        AddGoalSliderActivity weeks = start(AddGoalSliderActivity.class, duration);
        SeekBar slider = find(weeks, SeekBar.class);
        slider.setProgress(8);
        fragment(weeks, AddGoalSliderFragment.class).mPresenter.onNextClick();
        Goal goal = session().getGoalForType(WEIGHT);
        assertEquals(75, goal.getValue(), 0);
        // progress 8 on a slider that starts at one week
        assertEquals(DateTime.now().plusWeeks(9).toLocalDate(), new DateTime(goal.getEndDate()).toLocalDate());
        waitFor("the weight goal on the server", () -> http("GET", "api/v1/goals/weight/current", null, true).contains("75"));
        JsonObject served = JsonParser.parseString(http("GET", "api/v1/goals/weight/current", null, true)).getAsJsonObject();
        assertEquals(75, served.get("goalWeight").getAsDouble(), 0);
        // The server's goal timestamp equals the end date stored in the session, in milliseconds.
        assertEquals(goal.getEndDate(), served.get("goalTimestamp").getAsLong());

        AddGoalButtonsActivity delete = start(AddGoalButtonsActivity.class, AddGoalButtonsActivity.getStartIntent(app, STEPS, 1, "12000"));
        // The right toolbar button expands the delete confirmation rather than deleting at once.
        delete.onRightButtonClick();
        AddGoalButtonsPresenter remove = fragment(delete, AddGoalButtonsFragment.class).mPresenter;
        assertTrue(remove.mSliderExpanded.get());
        // Confirming with the twin button's right side deletes the steps goal; the weight goal
        // must remain.
        remove.onTwinButtonClicked().onRightButtonClick();
        waitFor("the steps goal gone", () -> session().getGoalForType(STEPS) == null);
        // Once the steps goal is deleted, the server's day goals no longer carry a goalSteps
        // field.
        assertFalse(dayGoals().contains("goalSteps"));
        assertEquals(75, session().getGoalForType(WEIGHT).getValue(), 0);
    }

    private static String dayGoals() {
        return http("GET", "api/v1/goals/day", null, true);
    }

    /**
     * Returns the first fragment of the class in the activity's own fragment manager, or fails the
     * test.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns the first view of the class in depth-first order over the whole window, or fails the
     * test.
     */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        ArrayList<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        for (View v : all) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Adds each view before its children, so the list follows depth-first order.
     */
    private static void collect(View view, ArrayList<View> all) {
        all.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Picks the first visible EditText without an id as the value field, and fails the test when
     * there is none.
     */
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
        // When several views carry the text, the last one found is taken as the button.
        return found.get(found.size() - 1);
    }

    private static void type(TextView field, String text) {
        field.setText(text);
        // Idling after setting the text lets the screen update the save button and the presenter
        // flags before the next assertion reads them.
        idle();
    }
}

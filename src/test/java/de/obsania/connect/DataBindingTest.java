/*
 * Checks the data-binding runtime against the app's real layouts and generated binding classes.
 * The toolbar title follows the presenter only once pending bindings run on idle. Two different
 * toolbar layouts, included side by side, each keep their own binding and still follow the host's
 * presenter. An observed list redraws its indicator on each change, and the chart binding adapters
 * copy the chart's own labels into text views.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.databinding.ActivityBaseMenuBinding;
import de.obsania.connect.databinding.ActivityWelcomeBinding;
import de.obsania.connect.presenter.WelcomePresenter;
import de.obsania.connect.presenter.models.WelcomePageItemPresenter;
import de.obsania.connect.ui.activities.ActivityDegreeOfActivity;
import de.obsania.connect.ui.activities.OptionsAgbActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.charts.LineChartView;
import de.obsania.connect.utils.bindings.LineChartBinding;

import org.junit.Test;

/** The data-binding runtime under the app's committed binding classes and real layouts. */
public class DataBindingTest extends CoreTestSupport {

    @Test
    public void toolbarShowsThePresentersTitleAfterTheRebindAndItsBackButtonReachesThePresenter() {
        ActivityDegreeOfActivity activity = start(ActivityDegreeOfActivity.class);
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals(activity.getString(R.string.account_activity_degree), title.getText().toString());

        activity.setTitle("How active are you?"); // sets the ToolbarPresenter's mTitle
        // Data binding applies the new title on a later pass, so the view still shows the old text
        // until idle runs the looper.
        assertEquals("the view waits for the rebind", activity.getString(R.string.account_activity_degree), title.getText().toString());
        idle();
        assertEquals("How active are you?", title.getText().toString());

        // Finds the back button as the first child of the title's parent, so it depends on the
        // toolbar layout's child order.
        View back = ((ViewGroup) title.getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick(); // ToolbarPresenter.onBackButtonClick -> the activity goes back
        assertTrue(activity.isFinishing());
    }

    @Test
    public void includedToolbarsAreBoundToTheirOwnLayoutsAndFollowTheHostsPresenter() {
        OptionsAgbActivity activity = start(OptionsAgbActivity.class);
        idle();
        // The base menu binding is looked up from the drawer layout's root view, where the host
        // layout's binding is attached.
        ActivityBaseMenuBinding binding = DataBindingUtil.getBinding(activity.findViewById(R.id.drawer_layout));

        // two different layouts included side by side: each slot holds the binding of its own layout
        assertSame(activity.findViewById(R.id.toolbarLayoutLogo), binding.toolbarLayoutLogo.getRoot());
        assertSame(activity.findViewById(R.id.toolbarLayoutTitle), binding.toolbarLayoutTitle.getRoot());
        // Of the two included toolbars, the logo one is hidden and the title one shows the
        // screen's name.
        assertEquals(View.GONE, binding.toolbarLayoutLogo.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.toolbarLayoutTitle.getRoot().getVisibility());
        assertEquals(activity.getString(R.string.menu_agb), binding.toolbarLayoutTitle.toolbarTitle.getText().toString());

        // a change seen by the included binding is bound through the host binding
        activity.setToolbarDate("12.03.2024");
        idle();
        assertEquals("12.03.2024", binding.toolbarLayoutTitle.toolbarTitle.getText().toString());
    }

    @Test
    public void anObservedListRebindsOnEveryChange() {
        WelcomeActivity activity = start(WelcomeActivity.class);
        idle();
        // The welcome binding hangs on the first child of the content frame, the root of the
        // inflated layout.
        ActivityWelcomeBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        WelcomePresenter presenter = binding.getPresenter();
        // The indicator starts with four dots, one for each intro page.
        assertEquals("one dot per intro page", 4, binding.welcomePagerindicator.getChildCount());

        presenter.mPagerItems.add(new WelcomePageItemPresenter("Scales", "Weigh yourself", R.drawable.mood_intro1));
        idle();
        assertEquals(5, binding.welcomePagerindicator.getChildCount());

        // Clearing a three-element sublist removes a range in one change. The indicator must still
        // end up matching the list, 5 - 3 = 2 dots.
        presenter.mPagerItems.subList(0, 3).clear();
        idle();
        assertEquals(2, binding.welcomePagerindicator.getChildCount());
    }

    @Test
    public void chartLabelsShowTheirOwnValueOfTheChart() {
        // Wraps the application in AppTheme so the custom views find the theme attributes they
        // read when they are built.
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        LineChartView chart = new LineChartView(context);
        chart.setTemperatureValue("22.0/18.5°");
        chart.setUnitValue("12.0/3.0 µg/m³");
        CustomFontTextView temperature = new CustomFontTextView(context);
        CustomFontTextView unit = new CustomFontTextView(context);

        // Calls the binding adapters directly, the way the layout expressions in the comments
        // would, and checks that each copies its own chart value.
        LineChartBinding.onTemperatureValue(temperature, chart);   // app:onTemp="@{chart}"
        LineChartBinding.onUnitValue(unit, chart);                 // app:onUnit="@{chart}"
        assertEquals("22.0/18.5°", temperature.getText().toString());
        assertEquals("12.0/3.0 µg/m³", unit.getText().toString());
    }
}

/*
 * Robolectric tests that drive the home activity's dashboard end to end. Each test seeds tracking
 * rows through TrackingHelper and devices, goals or battery levels through the session. It then
 * starts home on "DASHBOARD" and waits until the presenter's card list has filled. After that it
 * clicks views or calls presenter methods and checks card texts, the next started screen and the
 * session's state. The helpers find a card by its presenter class in mCardItems and use that index
 * as the RecyclerView position. They also search view trees depth-first for close buttons,
 * clickable children and lists. The dashboard fragment is fetched anew through the pager fragment
 * after every tab change rather than kept.
 */
package de.obsania.connect.ui.fragments;

import static de.obsania.connect.logic.models.enums.MeasureType.BODYFAT;
import static de.obsania.connect.logic.models.enums.MeasureType.MUSCLE;
import static de.obsania.connect.logic.models.enums.MeasureType.STEPS;
import static de.obsania.connect.logic.models.enums.MeasureType.WATER;
import static de.obsania.connect.logic.models.enums.MeasureType.WEIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.HomeTestSupport;
import de.obsania.connect.R;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.StatisticPeriodData;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.logic.models.enums.ObsaniaBluetoothDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.DeviceHelper;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.models.BluetoothDeviceItemPresenter;
import de.obsania.connect.presenter.DashboardPresenter;
import de.obsania.connect.logic.models.enums.TutorialCardType;
import de.obsania.connect.presenter.cards.DeviceRangeCardItemPresenter;
import de.obsania.connect.presenter.cards.GoalReachedCardItemPresenter;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.presenter.cards.LiveHeartRateCardItemPresenter;
import de.obsania.connect.presenter.cards.LowBatteryCardItemPresenter;
import de.obsania.connect.presenter.cards.RatingCardItemPresenter;
import de.obsania.connect.presenter.cards.RecordCardItemPresenter;
import de.obsania.connect.presenter.cards.TutorialCardItemPresenter;
import de.obsania.connect.presenter.cards.ValueCardItemPresenter;
import de.obsania.connect.presenter.cards.ValueDayCardItemPresenter;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.activities.HeartRateActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.adapter.OptionsDevicesTypeIconsAdapter;
import de.obsania.connect.dragdrop.BoardView;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;
import de.obsania.connect.receiver.HeartRateBackgroundService;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.utils.PeriodChangerUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashboardTest extends HomeTestSupport {

    /** A Wednesday at least two weeks back whose Tuesday and Thursday lie in its month. */
    private static DateTime pastWednesday() {
        // Starts two weeks back, moves to that week's Wednesday and sets noon, so adding or
        // subtracting a day never lands near midnight.
        DateTime day = DateTime.now().minusWeeks(2).withDayOfWeek(DateTimeConstants.WEDNESDAY).withTime(12, 0, 0, 0);
        // Days 2 to 27 keep the day before and the day after in the same month for every month
        // length. A Wednesday on the 1st steps back a week to the 22nd or 23rd of February. A
        // Wednesday on the 28th steps back to the 21st.
        while (day.getDayOfMonth() < 2 || day.getDayOfMonth() > 27) {
            day = day.minusWeeks(1);
        }
        return day;
    }

    /** D1: day cards for today, the day before and a day picked in the calendar; week, month and year cards, whose menu adds a goal too. */
    @Test
    public void dashboardShowsCardsPerPeriod() {
        DateTime now = DateTime.now();
        DateTime wednesday = pastWednesday();
        // Today has one weight, 80.4, and two step entries that add up to 4200 + 1300 = 5500.
        // Yesterday has 81.0 kg and 9000 steps. The picked Wednesday has 83.0 kg and 7000 steps,
        // with different weights on its neighbouring days, so a wrong day would show the wrong
        // number.
        TrackingHelper.getInstance().persist(Arrays.asList(
                tracking(wednesday.minusDays(1), WEIGHT, 83.5), tracking(wednesday, WEIGHT, 83.0), tracking(wednesday.plusDays(1), WEIGHT, 82.0),
                tracking(wednesday, STEPS, 7000), tracking(now.minusDays(1), WEIGHT, 81.0), tracking(today(10), WEIGHT, 80.4),
                tracking(today(30), STEPS, 4200), tracking(today(20), STEPS, 1300), tracking(now.minusDays(1), STEPS, 9000)));
        HomeActivity home = startHome("DASHBOARD");
        DashboardFragment dashboard = dashboard(home);
        // Cards arrive after start, so nothing is read from the list until the presenter holds at
        // least one card.
        waitFor("the day cards", () -> dashboard.presenter.mCardItems.size() > 0);
        assertEquals(PeriodChangerUtils.getDateStringForPeriod(now, PeriodType.DAY), home.text_date.getText().toString());
        // A card's first two texts are skipped; positions 2 and 3 hold the label and the value
        // with its unit.
        assertEquals(Arrays.asList("Weight", "80.4kg"), card(home, WEIGHT).subList(2, 4));
        assertEquals(Arrays.asList("Steps", "5500steps"), card(home, STEPS).subList(2, 4));
        // The dashboard opens on today, and moving forward past today is not offered.
        assertFalse(home.btnNext.isEnabled());

        home.btnPrevious.performClick();
        waitFor("yesterday", () -> home.text_date.getText().toString().equals(PeriodChangerUtils.getDateStringForPeriod(now.minusDays(1), PeriodType.DAY)));
        assertEquals(Arrays.asList("Weight", "81kg"), card(home, WEIGHT).subList(2, 4));
        assertEquals(Arrays.asList("Steps", "9000steps"), card(home, STEPS).subList(2, 4));
        // Once the date has moved back a day, moving forward is allowed again.
        assertTrue(home.btnNext.isEnabled());
        home.btnNext.performClick();
        waitFor("today again", () -> home.text_date.getText().toString().equals(PeriodChangerUtils.getDateStringForPeriod(now, PeriodType.DAY)));

        // The week's values end with yesterday and today in slots 5 and 6 of seven.
        List<Double> week = period(home, R.id.tab_2, PeriodType.WEEK).getValues();
        assertEquals(Arrays.asList(81.0, 80.4), week.subList(5, 7));
        valueCard(dashboard(home).presenter, WEIGHT).onMoreClick();                    // the week card's menu: Add goal
        // Choosing "Add goal" from the weight card's menu must open the typed-value goal screen.
        dashboard(home).presenter.onAddGoalClick();
        assertEquals(AddGoalValueActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        List<Double> month = period(home, R.id.tab_3, PeriodType.MONTH).getValues();
        // Month values are indexed by day of month minus one, so on the 15th today's 80.4 sits at
        // index 14.
        assertEquals(80.4, month.get(now.getDayOfMonth() - 1), 0.001);
        // There is one slot per day of the current month, for example 28 in a non-leap February
        // and 31 in March.
        assertEquals(now.dayOfMonth().getMaximumValue(), month.size());
        assertEquals(12, period(home, R.id.tab_4, PeriodType.YEAR).getValues().size());

        ((View) home.findViewById(R.id.tab_1)).performClick();
        // The tab change is applied before the dashboard is looked up again for the day view.
        idle();
        DashboardPresenter day = dashboard(home).presenter;
        waitFor("the day cards", () -> day.mCardItems.size() > 0);
        // Tapping the date label both expands the slider and shows the calendar.
        home.text_date.performClick();
        assertTrue(day.mSliderExpanded.get() && day.mCalenderVisible.get());
        // The calendar listener takes a zero-based month while Joda's is one-based, so March is
        // passed as 2.
        day.onDateChangeListener().onSelectedDayChange(dashboard(home).mBinding.dashboardCalendar,
                wednesday.getYear(), wednesday.getMonthOfYear() - 1, wednesday.getDayOfMonth());
        // Confirming applies the picked date, reloads the cards and collapses the slider.
        day.onDateOkClick();
        waitFor("the picked day", () -> home.text_date.getText().toString().equals(PeriodChangerUtils.getDateStringForPeriod(wednesday, PeriodType.DAY)));
        assertFalse(day.mSliderExpanded.get());
        assertEquals(Arrays.asList("Weight", "83kg"), card(home, WEIGHT).subList(2, 4));
        assertEquals(Arrays.asList("Steps", "7000steps"), card(home, STEPS).subList(2, 4));
    }

    /** D2: the day's feedback and tutorial cards: low battery, records, goal reached (opens the goal), rating (opens the store), closing and dismissing. */
    @Test
    public void dashboardFeedbackAndTutorialCardsAct() {
        // A 5000-step goal that began three days ago is passed by today's 5500 steps, which brings
        // up the goal-reached card.
        session().addGoal(STEPS, new Goal(STEPS, DateTime.now().minusDays(3).getMillis(), 0, 5000));
        BluetoothDeviceItemPresenter tracker = new BluetoothDeviceItemPresenter("C0:11:22:33:44:55", ObsaniaBluetoothDevice.AT300);
        session().addDevice(tracker);
        DeviceHelper.getInstance().insertFromTemplate(tracker);
        // A battery level of 8 for the tracker shows up on the low-battery card as "8%".
        session().addCurrentBatteryLevel(session().createBaseDevice(tracker), 8);
        // Committing the session before home starts lets the dashboard see the goal, the device
        // and the battery level.
        session().commit(app);
        // Weight falls from 81.2 two days ago to 80.4 today, which gives the "lowest weight"
        // record card.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(today(30), STEPS, 4200), tracking(today(20), STEPS, 1300),
                tracking(DateTime.now().minusDays(2), WEIGHT, 81.2), tracking(today(10), WEIGHT, 80.4)));

        HomeActivity home = startHome("DASHBOARD");
        DashboardPresenter presenter = dashboard(home).presenter;
        waitFor("the day cards", () -> presenter.mCardItems.size() > 0);
        RecyclerView list = home.findViewById(R.id.dashboard_recycler_view);
        // The low-battery card names the tracker by its device name and shows the level and
        // "remaining".
        assertEquals(Arrays.asList("Low battery", "The battery of " + tracker.getDeviceName() + " is low.", "8%", "remaining"),
                texts(item(list, index(presenter, LowBatteryCardItemPresenter.class))));
        assertEquals(Arrays.asList("New record", "Lowest weight so far: 80.4"), texts(item(list, index(presenter, RecordCardItemPresenter.class))));
        assertEquals(Arrays.asList(home.getString(R.string.text_hint), ((TutorialCardItemPresenter) presenter.mCardItems.get(index(presenter, TutorialCardItemPresenter.class))).getText()),
                texts(item(list, index(presenter, TutorialCardItemPresenter.class))));
        assertTrue(texts(item(list, index(presenter, DeviceRangeCardItemPresenter.class))).contains(home.getString(R.string.systemcard_button_more_products)));

        shown(list, index(presenter, GoalReachedCardItemPresenter.class)).performClick();
        Intent goal = nextScreen(home);
        assertEquals(AddGoalButtonsActivity.class.getName(), goal.getComponent().getClassName());
        // The goal-reached card passes the current target to the goal screen as text.
        assertEquals("5000", goal.getStringExtra(AddGoalButtonsActivity.ARG_TARGET_VALUE));

        shown(list, index(presenter, RatingCardItemPresenter.class)).performClick();
        // Rating opens the app's store page by package name and removes the rating card from the
        // list.
        assertEquals("market://details?id=" + app.getPackageName(), nextScreen(home).getDataString());
        assertEquals(-1, index(presenter, RatingCardItemPresenter.class));

        // Two record cards are present at first, and closing one leaves exactly one.
        assertEquals(2, count(presenter, RecordCardItemPresenter.class));
        closeButton(shown(list, index(presenter, RecordCardItemPresenter.class))).performClick();
        assertEquals(1, count(presenter, RecordCardItemPresenter.class));
        closeButton(shown(list, index(presenter, LowBatteryCardItemPresenter.class))).performClick();   // bound to no measure
        assertEquals(-1, index(presenter, LowBatteryCardItemPresenter.class));
        TutorialCardType tutorial = ((TutorialCardItemPresenter) presenter.mCardItems.get(index(presenter, TutorialCardItemPresenter.class))).getTutorialCardType();
        closeButton(shown(list, index(presenter, TutorialCardItemPresenter.class))).performClick();
        // Closing a tutorial card counts one dismissal for its tutorial type in the session.
        assertEquals(1, session().getTutorialCardDismissedCounter(tutorial));

        // Moving to yesterday and back rebuilds the day's cards. The goal-reached card returns
        // because today's steps still pass the goal, while the rating card and the closed record
        // card stay gone.
        home.btnPrevious.performClick();
        waitFor("yesterday", () -> home.text_date.getText().toString().equals(PeriodChangerUtils.getDateStringForPeriod(DateTime.now().minusDays(1), PeriodType.DAY)));
        assertEquals(-1, index(presenter, GoalReachedCardItemPresenter.class));
        home.btnNext.performClick();
        waitFor("today again", () -> home.text_date.getText().toString().equals(PeriodChangerUtils.getDateStringForPeriod(DateTime.now(), PeriodType.DAY)));
        assertTrue(index(presenter, GoalReachedCardItemPresenter.class) >= 0);
        assertEquals(-1, index(presenter, RatingCardItemPresenter.class));
        assertEquals(1, count(presenter, RecordCardItemPresenter.class));
    }

    /** D2 and D10: with a chest band paired, the live heart-rate card opens the heart rate as a chest band's; a tracker's asks on closing whether to turn it off. */
    @Test
    public void liveHeartRateCardKnowsTheChestBand() {
        BluetoothDeviceItemPresenter band = new BluetoothDeviceItemPresenter("C0:11:22:33:44:99", ObsaniaBluetoothDevice.CB100);
        session().addDevice(band);
        DeviceHelper.getInstance().insertFromTemplate(band);
        session().commit(app);
        HomeActivity home = startHome("DASHBOARD");
        DashboardPresenter presenter = dashboard(home).presenter;
        // The live heart-rate card appears only once the paired band has been picked up, so the
        // test waits for it.
        waitFor("the live heart-rate card", () -> index(presenter, LiveHeartRateCardItemPresenter.class) >= 0);
        shown(home.findViewById(R.id.dashboard_recycler_view), index(presenter, LiveHeartRateCardItemPresenter.class)).performClick();
        Intent live = nextScreen(home);
        assertEquals(HeartRateActivity.class.getName(), live.getComponent().getClassName());
        // The card tells the heart-rate screen that the device is a chest band through the
        // "isChestBand" extra.
        assertTrue(live.getBooleanExtra("isChestBand", false));

        // The service is created by Robolectric, and its binder is registered so the activity's
        // bindService call connects to it.
        HeartRateBackgroundService service = Robolectric.setupService(HeartRateBackgroundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HeartRateBackgroundService.class), service.onBind(null));
        HeartRateActivity heartRate = start(HeartRateActivity.class, new Intent(app, HeartRateActivity.class));    // as a tracker's
        heartRate.findViewById(R.id.toolbar_left_button).performClick();               // its close icon
        // The latest dialog shows the question followed by a "No" and a "Yes" button.
        assertEquals(Arrays.asList(app.getString(R.string.do_you_want_to_turn_it_off), "No", "Yes"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /**
     * Counts the cards of the given presenter class, so duplicates such as two record cards are
     * visible.
     */
    private static int count(DashboardPresenter presenter, Class<?> type) {
        return (int) presenter.mCardItems.stream().filter(type::isInstance).count();
    }

    /** D3: a long press on a tile opens the order dialog; a moved tile keeps its new place; a tile hidden in the settings is gone. */
    @Test
    public void dashboardTilesReorderAndHide() {
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(DateTime.now().minusDays(1), WEIGHT, 81.0), tracking(today(10), WEIGHT, 80.4),
                tracking(today(30), STEPS, 4200)));
        HomeActivity home = startHome("DASHBOARD");
        DashboardPresenter presenter = dashboard(home).presenter;
        waitFor("the day cards", () -> presenter.mCardItems.size() > 0);
        // The first five value day cards come in this default order before any reordering.
        assertEquals(Arrays.asList(WEIGHT, BODYFAT, WATER, MUSCLE, STEPS), valueTypes(presenter).subList(0, 5));

        RecyclerView list = home.findViewById(R.id.dashboard_recycler_view);
        // The first tile's inner long-press view opens the order dialog.
        longClickable(shown(list, 0)).performLongClick();
        idle();
        Dialog order = ShadowDialog.getLatestDialog();
        BoardView board = order.findViewById(R.id.board_view);
        List<MeasureType> shownOrder = new ArrayList<>();
        // Each board item is a pair whose second element is the tile's presenter, and it must list
        // the same types in the same order as the dashboard.
        board.getAdapter(0).getItemList().forEach(p -> shownOrder.add(p.second.getmMeasureType()));
        assertEquals(valueTypes(presenter), shownOrder);
        // Moving item 0 to position 4 puts WEIGHT last and gives BODYFAT, WATER, MUSCLE, STEPS,
        // WEIGHT.
        board.getAdapter(0).onItemMove(0, 4);
        // The new order is applied only after the dialog's "yes" is pressed.
        order.findViewById(R.id.yes).performClick();
        waitFor("the new order", () -> valueTypes(presenter).get(0) == BODYFAT);
        assertEquals(Arrays.asList(BODYFAT, WATER, MUSCLE, STEPS, WEIGHT), valueTypes(presenter).subList(0, 5));
        // The moved tile still shows its own value.
        assertEquals(Arrays.asList("Weight", "80.4kg"), card(home, WEIGHT).subList(2, 4));

        ((View) home.findViewById(R.id.dash_hide_btn)).performClick();
        // The hide button opens the options settings screen instead of hiding a tile directly.
        Intent settings = nextScreen(home);
        assertEquals(OptionsSettingsActivity.class.getName(), settings.getComponent().getClassName());
        OptionsSettingsActivity options = start(OptionsSettingsActivity.class, settings);
        RecyclerView scaleTypes = typeIcons(options.getWindow().getDecorView());
        // Scans the type icons for BODYFAT's position, because the test does not rely on a fixed
        // index.
        int fat = 0;
        while (((OptionsTypeIconsPresenter) ((MVPRecyclerAdapter<?>) scaleTypes.getAdapter()).getItems().get(fat)).mType != BODYFAT) {
            fat++;
        }
        // Tapping the icon's inner clickable view turns body fat off in the session.
        clickable(item(scaleTypes, fat)).performClick();
        assertFalse(session().isMeasureTypeActive(BODYFAT));
        // Cycling the activity through pause, stop, restart, start and resume makes the dashboard
        // reload with the changed setting.
        homeController.pause().stop().restart().start().resume();
        waitFor("the dashboard without body fat", () -> !valueTypes(presenter).contains(BODYFAT));
        // The tiles that remain keep the order set by the earlier move.
        assertEquals(Arrays.asList(WATER, MUSCLE, STEPS, WEIGHT), valueTypes(presenter).subList(0, 4));
    }

    /** D8: a card's Share asks about privacy first, then sends the weight progress or the day's steps as text; no steps today or BP: nothing to send, the spinner stops. */
    @Test
    public void dashboardSharesSummaryAsText() {
        DateTime now = DateTime.now();
        // Weight is 86.0 five weeks ago, 84.5 three weeks ago and 82.5 today. The expected text
        // counts from 84.5: 84.5 − 82.5 = 2 kg in 3 weeks. Steps exist only for yesterday, and
        // today also has a blood-pressure pair.
        TrackingHelper.getInstance().persist(Arrays.asList(tracking(now.minusWeeks(5), WEIGHT, 86.0), tracking(now.minusWeeks(3), WEIGHT, 84.5),
                tracking(today(10), WEIGHT, 82.5), tracking(now.minusDays(1), STEPS, 9000), tracking(today(10), MeasureType.SYSTOLIC, 128),
                tracking(today(10), MeasureType.DIASTOLIC, 84)));
        HomeActivity home = startHome("DASHBOARD");
        DashboardPresenter presenter = dashboard(home).presenter;
        waitFor("the day cards", () -> presenter.mCardItems.size() > 0);
        RecyclerView list = home.findViewById(R.id.dashboard_recycler_view);

        share(list, presenter, WEIGHT);
        Intent chooser = nextScreen(home);
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("In 3 weeks I lost 2 kg.", send.getStringExtra(Intent.EXTRA_TEXT));

        share(list, presenter, STEPS);
        // Yesterday's steps do not count, so no screen starts and a toast reports that today has
        // no values.
        assertNull(nextScreen(home));
        assertEquals(app.getString(R.string.share_error_today_no_values), ShadowToast.getTextOfLatestToast());

        TrackingHelper.getInstance().persist(Arrays.asList(tracking(today(10), STEPS, 4000)));   // 70-cm steps
        share(list, presenter, STEPS);
        Intent steps = nextScreen(home).getParcelableExtra(Intent.EXTRA_INTENT);
        // 4000 steps of 0.7 m each give 2800 m.
        assertEquals("Today: 4000 steps, 2800 m walked, 0 kcal", steps.getStringExtra(Intent.EXTRA_TEXT));

        share(list, presenter, MeasureType.BP);   // no share text for BP, but the spinner stops
        assertNull(nextScreen(home));
        assertFalse(presenter.mProgressVisible.get());
    }

    /** Taps the card's Share and agrees to the privacy note. */
    private static void share(RecyclerView list, DashboardPresenter presenter, MeasureType type) {
        // The position in valueTypes is used as the list position, which holds while the value day
        // cards lead the card list.
        int index = valueTypes(presenter).indexOf(type);
        View card = shown(list, index);
        ArrayList<View> found = new ArrayList<>();
        // Matches views by the "Share" label text, then climbs to the ancestor that actually
        // handles the click.
        card.findViewsWithText(found, card.getContext().getString(R.string.db_share), View.FIND_VIEWS_WITH_TEXT);
        clickableParent(found.get(0), card).performClick();
        idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Agreeing to the privacy note is what goes on to build the share; the idle calls let both
        // steps finish.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Climbs parents until one has a click listener, stopping at top. The view passed in must lie
     * inside top.
     */
    private static View clickableParent(View view, View top) {
        while (view != top && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Collects only the day cards' measure types, in list order; period cards and feedback cards
     * are left out.
     */
    private static List<MeasureType> valueTypes(DashboardPresenter presenter) {
        List<MeasureType> types = new ArrayList<>();
        for (IDashboardCard card : presenter.mCardItems) {
            if (card instanceof ValueDayCardItemPresenter) {
                types.add(((ValueDayCardItemPresenter) card).mMeasureType);
            }
        }
        return types;
    }

    /** The first list under the view whose adapter shows measure type icons. */
    private static RecyclerView typeIcons(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof OptionsDevicesTypeIconsAdapter) {
            return (RecyclerView) view;
        }
        // Searches depth-first and returns the first match found, or null when no list in the tree
        // has that adapter.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = typeIcons(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The card's inner view that takes long presses (the card itself takes them for dragging). */
    private static View longClickable(View card) {
        return findView(card, v -> v != card && v.isLongClickable() && v.hasOnLongClickListeners());
    }

    /** The item's inner view that takes clicks (the item itself reports clicks to its list). */
    private static View clickable(View item) {
        return findView(item, v -> v != item && v.hasOnClickListeners());
    }

    /**
     * Tests the view before its children, so the first match in depth-first order wins; returns
     * null when nothing matches.
     */
    private static View findView(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findView(((android.view.ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The card's close button: its clickable image. */
    private static View closeButton(View card) {
        // Returns the first clickable ImageView in depth-first order, which the tests treat as the
        // close button.
        if (card instanceof android.widget.ImageView && card.hasOnClickListeners()) {
            return card;
        }
        if (card instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) card).getChildCount(); i++) {
                View found = closeButton(((android.view.ViewGroup) card).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first position of a card of the class, or -1; the tests compare with -1 to show
     * a card is gone.
     */
    private static int index(DashboardPresenter presenter, Class<?> type) {
        for (int i = 0; i < presenter.mCardItems.size(); i++) {
            if (type.isInstance(presenter.mCardItems.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the period's tab and returns the data of its weight card once loaded. */
    private static StatisticPeriodData period(HomeActivity home, int tab, PeriodType type) {
        ((View) home.findViewById(tab)).performClick();
        idle();
        DashboardPresenter presenter = dashboard(home).presenter;
        waitFor("the " + type + " cards", () -> presenter.mCardItems.size() > 0);
        // The date label must show the current period for the tab just opened.
        assertEquals(PeriodChangerUtils.getDateStringForPeriod(DateTime.now(), type), home.text_date.getText().toString());
        ValueCardItemPresenter weight = valueCard(presenter, WEIGHT);
        assertEquals(type, weight.mPeriodType);
        // Reads the weight card's loaded data for the period.
        return weight.mData.get();
    }

    /** The texts of the dashboard card of the type, as its adapter shows it. */
    private static List<String> card(HomeActivity home, MeasureType type) {
        RecyclerView list = home.findViewById(R.id.dashboard_recycler_view);
        DashboardPresenter presenter = dashboard(home).presenter;
        for (int i = 0; i < presenter.mCardItems.size(); i++) {
            IDashboardCard card = presenter.mCardItems.get(i);
            // Matches both day cards and period cards, so the same call works on every tab.
            if (card instanceof ValueDayCardItemPresenter && ((ValueDayCardItemPresenter) card).mMeasureType == type
                    || card instanceof ValueCardItemPresenter && ((ValueCardItemPresenter) card).mMeasureType == type) {
                return texts(item(list, i));
            }
        }
        // Fails the test when no card of the type is shown.
        throw new AssertionError("no card for " + type);
    }

    /**
     * Looks only at period cards; the day tab's cards never match here.
     */
    private static ValueCardItemPresenter valueCard(DashboardPresenter presenter, MeasureType type) {
        for (IDashboardCard card : presenter.mCardItems) {
            if (card instanceof ValueCardItemPresenter && ((ValueCardItemPresenter) card).mMeasureType == type) {
                return (ValueCardItemPresenter) card;
            }
        }
        throw new AssertionError("no value card for " + type);
    }

    private static DashboardFragment dashboard(HomeActivity home) {
        // Home's frame holds a pager fragment, and the dashboard sits in that fragment's child
        // manager under the same container id.
        Fragment pager = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return (DashboardFragment) pager.getChildFragmentManager().findFragmentById(R.id.frame_layout);
    }
}

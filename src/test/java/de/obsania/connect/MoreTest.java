/*
 * Drives the More tab and each screen it opens in Robolectric, with the Context field set to the
 * application before every test. Each test starts an activity, taps views found by their visible
 * text through ScreenHelp, and lets queued work run with idle(). It then checks the intent the tap
 * started, the Session settings and shared preferences it wrote, or what the views show. The
 * private helpers at the end bundle recurring steps: unwrapping a chooser, reading the line under
 * a record title, starting a web page through its own start method, ticking a list row's checkbox,
 * and asserting which screen a label opens.
 */
package de.obsania.connect;

import static de.obsania.connect.ScreenHelp.clickText;
import static de.obsania.connect.ScreenHelp.findAll;
import static de.obsania.connect.ScreenHelp.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.persistence.RoomModelTracking;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.presenter.OptionsSettingsPresenter;
import de.obsania.connect.presenter.models.OptionsTypeIconsPresenter;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.IntendedUseActivity;
import de.obsania.connect.ui.activities.OptionsContactActivity;
import de.obsania.connect.ui.activities.OptionsImprintActivity;
import de.obsania.connect.ui.activities.OptionsMoreActivity;
import de.obsania.connect.ui.activities.OptionsRecordsActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.fragments.OptionsMoreBMIDialogDialog;
import de.obsania.connect.ui.fragments.OptionsMoreFragment;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** F1-F8: the More tab and the screens it opens. */
public class MoreTest extends CoreTestSupport {

    /**
     * Application context used for string resources, intents and preference reads; setUp assigns
     * it before each test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Every label in the More grid opens its screen, the two web entries pass their page through
     * extras, and the app guide entry switches tabs instead of starting a screen.
     */
    @Test
    public void moreGridOpensEveryOption() {
        // HomeActivity needs its start intent. The tab switch followed by idle() lets the More
        // content appear before its labels are searched.
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(context, "MYDEVICE"));
        home.bottomNavigationView.setSelectedItemId(R.id.action_more);
        idle();

        assertOpens(home, R.string.menu_settings, OptionsSettingsActivity.class);
        assertOpens(home, R.string.legal, OptionsImprintActivity.class);
        assertOpens(home, R.string.contact_us, OptionsContactActivity.class);
        assertOpens(home, R.string.menu_more, OptionsMoreActivity.class);
        assertOpens(home, R.string.menu_records, OptionsRecordsActivity.class);
        // Newsletter and help open the same toolbar web page; their URL and, for help, the title
        // extra tell them apart.
        Intent newsletter = assertOpens(home, R.string.settings_newsletter, WebViewToolbarActivity.class);
        assertEquals(context.getString(R.string.newsletter_url), newsletter.getStringExtra(WebViewToolbarActivity.ARG_URL));
        Intent help = assertOpens(home, R.string.menu_help, WebViewToolbarActivity.class);
        assertEquals(context.getString(R.string.FAQ_url), help.getStringExtra(WebViewToolbarActivity.ARG_URL));
        assertEquals(context.getString(R.string.menu_help), help.getStringExtra(WebViewToolbarActivity.ARG_TITLE));

        // The app guide starts no screen: it sets the static isAppguide flag and selects the home
        // tab.
        clickText(home, context.getString(R.string.menu_app_guide));
        assertTrue(ObsaniaApplication.isAppguide);
        assertEquals(R.id.action_home, home.bottomNavigationView.getSelectedItemId());
    }

    /**
     * Settings taps write straight into Session, Options and shared preferences, which the test
     * reads back after each tap.
     */
    @Test
    public void settingsToggleTilesCardsNewsletterAndTutorial() {
        // A stored room gives the settings screen an air purifier tile labelled Kitchen.
        ATHelper.getInstance().persist(new RoomModelTracking(1, 1, "Kitchen", "AA:BB:CC:00:00:03", true, false));
        OptionsSettingsActivity settings = start(OptionsSettingsActivity.class);
        Session session = Session.getInstance(context);
        assertTrue(session.isMeasureTypeActive(MeasureType.BODYFAT));

        // Each tile is found by its line-broken type name, and tapping it turns that type off;
        // WEIGHT is not tapped and stays on.
        clickText(settings, context.getString(MeasureType.BODYFAT.getLinebreakName()));
        clickText(settings, context.getString(MeasureType.STEPS.getLinebreakName()));
        clickText(settings, context.getString(MeasureType.BP.getLinebreakName()));
        assertFalse(session.isMeasureTypeActive(MeasureType.BODYFAT));
        assertFalse(session.isMeasureTypeActive(MeasureType.STEPS));
        assertFalse(session.isMeasureTypeActive(MeasureType.BP));
        assertTrue(session.isMeasureTypeActive(MeasureType.WEIGHT));
        assertTrue(Options.getBoolean(context, "prefs.add.value.manually", false));
        // The air purifier tiles close with the other tiles.
        assertTrue(findText(settings, "Kitchen").isShown());
        clickText(settings, context.getString(R.string.show_hide_tiles));
        assertFalse(findText(settings, "Kitchen").isShown());
        // An air purifier tile restored from a parcel still toggles its room.
        OptionsTypeIconsPresenter kitchen = ScreenHelp.presenterOf(settings, OptionsSettingsPresenter.class).mIconlistAirTreatment.get(0);
        // The tile is written to a Parcel and read back, with the position reset to 0 in between,
        // to check that the restored copy still knows its room; recycle() hands the Parcel back to
        // Android's pool.
        Parcel parcel = Parcel.obtain();
        kitchen.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OptionsTypeIconsPresenter restored = OptionsTypeIconsPresenter.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Toggling the restored copy changes the stored room row, which is read back through
        // ATHelper.
        restored.toggle(context);
        assertFalse(ATHelper.getInstance().getRoomModelTrackingList().get(0).getIsActive());

        // Notification and comment cards sit in closed sections; their headers open them.
        View recyclerView1 = settings.findViewById(R.id.recycler_view1);
        // The notification section starts collapsed, so its list stays hidden until the header is
        // tapped.
        assertFalse(recyclerView1.isShown());
        clickText(settings, context.getString(R.string.settings_notification_cards));
        assertTrue(recyclerView1.isShown());
        // The value is read before the tap so the test holds whichever way the setting starts. The
        // tap must invert it and store a non-empty date under the recommendation key.
        boolean recommend = Session.getSetting(context, SettingsType.DEVICE_RECOMMEND);
        clickCheckBox(recyclerView1, context.getString(R.string.systemcard_assortment_title));
        assertEquals(!recommend, Session.getSetting(context, SettingsType.DEVICE_RECOMMEND));
        assertFalse(SharedPrefUtils.getString(context, "app.devicerecommendation.date", "").isEmpty());

        // The comments section works the same way, on the second list and the weight comment
        // setting.
        clickText(settings, context.getString(R.string.settings_comments));
        boolean weightComments = Session.getSetting(context, SettingsType.COMMENT_WEIGHT);
        clickCheckBox(settings.findViewById(R.id.recycler_view2), context.getString(R.string.text_weight));
        assertEquals(!weightComments, Session.getSetting(context, SettingsType.COMMENT_WEIGHT));

        // From settings the newsletter opens WebViewActivity, with the URL under the literal key
        // arg.url, whereas the More grid opens the toolbar page.
        clickText(settings, context.getString(R.string.settings_newsletter));
        Intent newsletter = nextStarted(settings);
        assertEquals(WebViewActivity.class.getName(), newsletter.getComponent().getClassName());
        assertEquals(context.getString(R.string.newsletter_url), newsletter.getStringExtra("arg.url"));

        // No view calls the live heart rate tutorial switch; its presenter method flips what the heart rate service reads.
        OptionsSettingsPresenter presenter = ScreenHelp.presenterOf(settings, OptionsSettingsPresenter.class);
        // presenterOf reaches the settings presenter so its handler can be called directly, with
        // the activity as its argument.
        presenter.onCheckBoxClicked(settings);
        assertFalse(presenter.mIsSettingActive.get());
        // getBoolean is given true as its default, so reading false shows the handler wrote the
        // preference.
        assertFalse(context.getSharedPreferences("LiveHeartRateTutorial", Context.MODE_PRIVATE).getBoolean("isTutorialTurnOn", true));
    }

    /**
     * The legal screen loads three asset pages into hidden WebViews, and each label tap toggles
     * its own page.
     */
    @Test
    public void legalPagesComeFromTheAssetsAndOpenOnTap() throws Exception {
        OptionsImprintActivity legal = start(OptionsImprintActivity.class);
        String[] pages = {"imprint.html", "gtc.html", "privacy.html"};
        int[] views = {R.id.webView_imprint, R.id.webView_gtc, R.id.webView_data_security};
        for (int i = 0; i < pages.length; i++) {
            // For each page, the WebView's last loaded URL is the asset path, the asset itself
            // opens and contains <html, and the view starts hidden.
            WebView page = legal.findViewById(views[i]);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
            assertTrue(new String(context.getAssets().open(pages[i]).readAllBytes()).contains("<html"));
            assertFalse(page.isShown());
        }
        // One tap on the terms label shows only that page, and a second tap hides it again.
        clickText(legal, context.getString(R.string.menu_agb));
        assertTrue(legal.findViewById(R.id.webView_gtc).isShown());
        assertFalse(legal.findViewById(R.id.webView_imprint).isShown());
        clickText(legal, context.getString(R.string.menu_agb));
        assertFalse(legal.findViewById(R.id.webView_gtc).isShown());
    }

    @Test
    public void contactShowsTheImprintPage() {
        // The contact screen shows the imprint asset in the first WebView inside frame_layout,
        // under its own toolbar title.
        OptionsContactActivity contact = start(OptionsContactActivity.class);
        assertEquals(context.getString(R.string.contact_us), ((TextView) contact.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = findAll(contact.findViewById(R.id.frame_layout), WebView.class).get(0);
        assertEquals("file:///android_asset/imprint.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void intendedUseShowsItsText() {
        IntendedUseActivity intendedUse = start(IntendedUseActivity.class);
        // isShown() is true only when the view and all its ancestors are visible, so the text has
        // to be on screen right after start.
        assertTrue(findText(intendedUse, context.getString(R.string.intended_use_text)).isShown());
    }

    /**
     * Both web activities are launched with the intent their own static start method produces, so
     * the extras keys are exactly the ones the app writes.
     */
    @Test
    public void webPagesLoadTheUrlOfTheirExtras() {
        String faq = context.getString(R.string.FAQ_url);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity. The intent is then taken from the shadow application and used to
        // launch the page.
        WebViewToolbarActivity.start(context, "FAQ", faq, Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent toolbarIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewToolbarActivity toolbarPage = start(WebViewToolbarActivity.class, toolbarIntent);
        assertNotNull(findText(toolbarPage, "FAQ"));
        // The toolbar page's WebView is found by searching the whole window rather than by id.
        assertEquals(faq, shadowOf(findAll(toolbarPage.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());

        WebViewActivity page = start(WebViewActivity.class, webIntent(context.getString(R.string.newsletter_url)));
        assertEquals(context.getString(R.string.newsletter_url), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        WebViewActivity intendedUse = start(WebViewActivity.class, webIntent(context.getString(R.string.intended_use_url)));
        // For the intended use URL the page receives HTML through loadData, whose text contains an
        // h1, so getLastLoadData is checked rather than the loaded URL.
        assertTrue(shadowOf((WebView) intendedUse.findViewById(R.id.webView)).getLastLoadData().data.contains("<h1>"));
    }

    /**
     * Each row of the about screen is tapped in turn. Rows that leave the app are checked through
     * the intent they start, with chooser intents unwrapped by chosen().
     */
    @Test
    public void aboutTheAppSendsFeedbackRatesSharesExplainsBmiAndSwitchesGoogleFit() {
        OptionsMoreActivity more = start(OptionsMoreActivity.class);
        assertNotNull(findText(more, "7.2.6"));                                        // the version line
        assertNotNull(findText(more, context.getString(R.string.last_sync_time) + " 0"));   // never synced with Google Fit

        clickText(more, context.getString(R.string.more_send_feedback));
        // Feedback goes through a chooser around an ACTION_SEND mail whose body carries the
        // version text 7.2.6 (2017110188) and the no-device text.
        Intent mail = chosen(nextStarted(more));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("7.2.6 (2017110188)"));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(context.getString(R.string.more_send_mail_recipient), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.no_device_connect)));

        // Rating opens the market URI for this package and marks the app as rated in Session.
        clickText(more, context.getString(R.string.more_rate_app));
        Intent store = nextStarted(more);
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(Session.getInstance(context).isAppRated());
        // Without a store app the tap only tells so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for the market URI, and the screen shows the not-found toast instead.
        clickText(more, context.getString(R.string.more_rate_app));
        assertEquals(context.getString(R.string.systemcard_rate_app_not_found), ShadowToast.getTextOfLatestToast());
        // Checking is switched off again so the later starts in this test are recorded without
        // needing an activity that resolves them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Sharing wraps a text intent in a chooser; the text is the store page link for this
        // package.
        clickText(more, context.getString(R.string.more_share_app));
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                chosen(nextStarted(more)).getStringExtra(Intent.EXTRA_TEXT));

        clickText(more, context.getString(R.string.bmi_calculation_title));
        // The BMI explanation opens as a DialogFragment, picked out of the activity's fragments by
        // its type.
        DialogFragment bmi = (DialogFragment) more.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OptionsMoreBMIDialogDialog).findFirst().get();
        assertTrue(findText(bmi.getDialog().getWindow().getDecorView(), context.getString(R.string.bmi_calculation_description)).isShown());
        // The back image dismisses the dialog, and after idle() the fragment no longer has one.
        bmi.getDialog().findViewById(R.id.imgBack).performClick();
        idle();
        assertNull(bmi.getDialog());

        // The connected apps list has no title of its own; the view just before it in the same
        // parent holds the heading.
        View connected = more.findViewById(R.id.recycler_view4);
        ViewGroup list = (ViewGroup) connected.getParent();
        assertEquals(context.getString(R.string.more_connected_apps),
                ((TextView) list.getChildAt(list.indexOfChild(connected) - 1)).getText().toString());
        // Ticking the switch turns the setting on at once and starts the sign-in for result with
        // request code 9001.
        clickCheckBox(connected, context.getString(R.string.more_googlefit));
        assertTrue(Session.getSetting(context, SettingsType.GOOGLEFIT));
        ShadowActivity.IntentForResult signIn = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A failed sign-in turns the switch back off.
        shadowOf(more).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(Session.getSetting(context, SettingsType.GOOGLEFIT));

        // A second tick turns the setting on again, and a third turns both the setting and the
        // checkbox off.
        clickCheckBox(connected, context.getString(R.string.more_googlefit));
        assertTrue(Session.getSetting(context, SettingsType.GOOGLEFIT));
        clickCheckBox(connected, context.getString(R.string.more_googlefit));
        assertFalse(Session.getSetting(context, SettingsType.GOOGLEFIT));
        assertFalse(findAll(connected, CheckBox.class).get(0).isChecked());
    }

    @Test
    public void aboutTheAppShowsOnePageAfterTheScreenTurns() {
        // recreate() rebuilds the activity as a screen rotation would. Only one
        // OptionsMoreFragment may remain, not a restored one alongside a newly added one.
        OptionsMoreActivity more = Robolectric.buildActivity(OptionsMoreActivity.class).setup().recreate().get();
        assertEquals(1, more.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OptionsMoreFragment).count());
    }

    private static Intent chosen(Intent chooser) {
        // Checks that the intent is a chooser and returns the intent it wraps in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Three weights and four step entries over the last three days let the records screen compute
     * its highest and lowest values and its total.
     */
    @Test
    public void recordsShowHighestAndLowestFromStoredMeasurements() {
        // Starting at 09:00 keeps the extra steps entry, three hours later, on the same day as the
        // 9000.
        DateTime today = DateTime.now().withTime(9, 0, 0, 0);
        TrackingHelper.getInstance().persist(Arrays.asList(
                new Tracking(today.minusDays(3), MeasureType.WEIGHT, 79.8),
                new Tracking(today.minusDays(2), MeasureType.WEIGHT, 80.6),
                new Tracking(today.minusDays(1), MeasureType.WEIGHT, 82.5),
                new Tracking(today.minusDays(3), MeasureType.STEPS, 4000),
                new Tracking(today.minusDays(2), MeasureType.STEPS, 6500),
                new Tracking(today.minusDays(1), MeasureType.STEPS, 9000),
                new Tracking(today.minusDays(1).plusHours(3), MeasureType.STEPS, 500)));

        // Rising values: the first of each is the lowest.
        OptionsRecordsActivity records = start(OptionsRecordsActivity.class);
        assertRecord(records, R.string.records_highest_weight, "82.5 kg", today.minusDays(1));
        assertRecord(records, R.string.records_lowest_weight, "79.8 kg", today.minusDays(3));
        // Steps count per day: 9000 and 500 on the same day make the most active one.
        assertRecord(records, R.string.records_most_active_day, "9500 steps", today.minusDays(1));
        assertRecord(records, R.string.records_least_active_day, "4000 steps", today.minusDays(3));
        // Total steps are 4000 + 6500 + 9000 + 500 = 20000, shown after the label with two spaces
        // and a dash.
        assertNotNull(findText(records, context.getString(R.string.total_steps) + "  - 20000 " + context.getString(R.string.records_steps)));
    }

    /** The value shown under the record's title: value and unit, then the day. */
    private static void assertRecord(Activity records, int title, String value, DateTime day) {
        // The record's text is the view that directly follows the title in the same parent.
        View titleView = findText(records, records.getString(title));
        ViewGroup parent = (ViewGroup) titleView.getParent();
        // Lower-casing and trimming let the unit and the month name match whatever their case. The
        // text itself is the assertion message, so a failure shows what was on screen.
        String text = ((TextView) parent.getChildAt(parent.indexOfChild(titleView) + 1)).getText().toString().toLowerCase().trim();
        assertTrue(text, text.startsWith(value.toLowerCase()));
        // The day is formatted as dd MMMM yyyy in the default locale: two-digit day, full month
        // name, four-digit year.
        assertTrue(text, text.endsWith(day.toString("dd MMMM yyyy").toLowerCase()));
    }

    private Intent webIntent(String url) {
        // Starts WebViewActivity through its own start method from the application context, hence
        // the new-task flag, and returns the intent it produced.
        WebViewActivity.start(context, url, Intent.FLAG_ACTIVITY_NEW_TASK);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickCheckBox(View list, String rowText) {
        // The label's parent is taken as the row, and its first CheckBox is clicked; idle() lets
        // the resulting work finish before the caller asserts.
        View row = (View) findText(list, rowText).getParent();
        findAll(row, CheckBox.class).get(0).performClick();
        idle();
    }

    private Intent assertOpens(Activity from, int label, Class<? extends Activity> screen) {
        // Taps the label, then asserts that an activity was started and that it has the expected
        // class. The failure message names the label when nothing starts, and the intent is
        // returned so the caller can check its extras.
        clickText(from, context.getString(label));
        Intent next = nextStarted(from);
        assertNotNull(context.getString(label) + " opens nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

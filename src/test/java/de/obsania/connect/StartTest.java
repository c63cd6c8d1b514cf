/*
 * Drives the app's start screens under Robolectric with the inherited start, advance, nextStarted
 * and waitFor helpers, and checks the intent each screen starts and what Session stored. The
 * splash route is tested for a fresh install, finished onboarding, and a stored login that the
 * server accepts or refuses. The welcome, guest profile and Home tests click through the real
 * layouts. The local helpers match shown views by exact text, unlike ScreenHelp's case-ignoring
 * search, and climb to the clickable parent a tap would reach.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.User;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.ChooseUserNameActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.RegistrationActivity;
import de.obsania.connect.ui.activities.SplashActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;
import de.obsania.connect.ui.fragments.DashboardViewPagerFragment;
import de.obsania.connect.ui.fragments.HomeFragment;
import de.obsania.connect.ui.fragments.MoreFragment;
import de.obsania.connect.ui.fragments.OptionsDevicesFragment;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The first path: splash routing (A1), welcome (A2), the guest profile (A7) and Home with its tabs. */
public class StartTest extends CoreTestSupport {

    // A1 ------------------------------------------------------------------------------------------

    @Test
    public void freshInstallGoesFromSplashToWelcome() {
        SplashActivity splash = start(SplashActivity.class);
        // 3100 ms is past the 3 s splash delay bracketed in the next test, so the next screen has
        // been started.
        advance(3100);
        Intent next = nextStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The two clock steps bracket the splash delay: nothing is started at 2900 ms, and Home is
     * started after another 200 ms.
     */
    @Test
    public void finishedOnboardingGoesFromSplashToHome() {
        // Set and committed before the splash is started, so the splash sees onboarding as
        // finished.
        Session session = Session.getInstance(app);
        session.setOnboardingComplete(true);
        session.commit(app);

        SplashActivity splash = start(SplashActivity.class);
        advance(2900);
        assertNull("the splash stays 3 s", nextStarted(splash));
        advance(200);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The type is HOME, the same value the Home test passes to getStartIntent.
        assertEquals("HOME", next.getStringExtra(HomeActivity.ARG_TYPE));
    }

    @Test
    public void storedLoginTheServerAcceptsGoesHome() throws Exception {
        String mail = "erika@example.org";
        RestLogic.getInstance().registerUser(mail, "Geheim123", System.currentTimeMillis());
        // replaceAll drops every non-digit, so the code is the mail's digits in order.
        String code = server.getLastMail(mail).replaceAll("\\D", "");
        assertTrue(RestLogic.getInstance().getVerifyEmailOTP(mail, code).body().isSuccess());
        // A one-element array lets the lambda write the result. 1 marks "no answer yet", and the
        // test expects 0 afterwards.
        int[] login = {1};
        AuthStateManager.getInstance().login(mail, "Geheim123", result -> login[0] = result);
        waitFor("the login", () -> login[0] != 1);
        assertEquals(0, login[0]);
        // The session is then made to look as it does after a login whose token is unconfirmed, so
        // the splash has to ask the server.
        storeLoggedInUser(mail);

        Intent next = splashUntilNext();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // After the splash, true here means the server accepted the token.
        assertTrue("a confirmed token is remembered", Session.getInstance(app).isInValidToken());
    }

    @Test
    public void storedLoginTheServerRefusesGoesToLogin() throws Exception {
        // tokens as AuthStateManager stores them, but not issued by this server: it answers 401
        app.getSharedPreferences("auth.state", Context.MODE_PRIVATE).edit().putString("state",
                "{\"access_token\":\"not-issued\",\"token_type\":\"Bearer\",\"refresh_token\":\"r\",\"expires_at\":"
                        + (System.currentTimeMillis() + 3_600_000L) + "}").commit();
        // The session still claims a logged-in user, so only the server's refusal can send the
        // splash to Login.
        storeLoggedInUser("max@example.org");

        Intent next = splashUntilNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(WelcomeActivity.KEY_LOGIN_SCREEN, false));
        assertTrue(ObsaniaUtility.ismRedirectToLogin());
    }

    /** A logged-in user as LoginPresenter stores one, whose token the splash has not yet confirmed. */
    private void storeLoggedInUser(String mail) {
        Session session = Session.getInstance(app);
        session.getUser().setEmailAddress(mail);
        session.getUser().setLoggedIn(true);
        session.setmUserOnboardingComplete(true);
        // false is the unconfirmed state the splash must settle with the server.
        session.setInValidToken(false);
        session.commit(app);
    }

    /**
     * These paths wait on a server answer, so after the 3.1 s step the helper polls until some
     * activity has been started.
     */
    private Intent splashUntilNext() {
        SplashActivity splash = start(SplashActivity.class);
        advance(3100);
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return nextStarted(splash);
    }

    // A2 ------------------------------------------------------------------------------------------

    @Test
    public void welcomeShowsItsPagesAndItsThreePaths() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        // nextStarted is read after each click, so each of the three checks sees the intent its
        // own click started.
        welcome.findViewById(R.id.loginButton).performClick();
        Intent login = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is true, so a missing extra fails the check as well as a true one.
        assertFalse(login.getBooleanExtra(WelcomeActivity.KEY_LOGIN_SCREEN, true));

        welcome.findViewById(R.id.registrationButton).performClick();
        assertEquals(RegistrationActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // The skip text is found by its string and clicked through its first clickable parent.
        withText(welcome, R.string.intro_skip_login).performClick();
        assertEquals(ChooseUserNameActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    // A7 ------------------------------------------------------------------------------------------

    @Test
    public void guestProfileIsStoredAndLeadsToDeviceCategory() throws Exception {
        ChooseUserNameActivity profile = start(ChooseUserNameActivity.class);
        // Next is fetched once and kept, so its enabled state can be checked between steps.
        View next = withText(profile, R.string.text_next);

        ((TextView) profile.findViewById(R.id.nameEditText)).setText("Erika Muster");
        // photo: the picker stand-in asks camera or gallery, then answers with the picked file
        ((View) profile.findViewById(R.id.nameEditText).getParent().getParent()).performClick();
        idle();
        // Item 1 of the latest dialog is picked. The activity then starts a picker for a result,
        // which is answered with a file URI.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = photo();
        // RESULT_OK with data set to the photo's file URI is delivered as the picker's answer.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        withText(profile, R.string.ob_gender_male).performClick();
        profile.findViewById(R.id.birthEditText).performClick();
        // 300 ms lets the date picker appear. OK then accepts its date, which the last checks
        // expect to be in 2004.
        advance(300);
        withText(profile, R.string.button_ok).performClick();
        idle();
        // Name, photo, gender and date are all set, so only the unticked terms box can keep Next
        // off.
        assertFalse("terms not yet accepted", next.isEnabled());
        // the terms link opens the terms page
        TextView terms = (TextView) findText(profile.getWindow().getDecorView(), profile.getString(R.string.register_agb_hint));
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // The page intent is read from the application's shadow, where this start is recorded, not
        // from the activity's.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewToolbarActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewToolbarActivity.ARG_URL).endsWith("gtc.html"));
        // The first CheckBox in the window is taken as the terms box.
        find(profile.getWindow().getDecorView(), CheckBox.class).performClick();
        idle();
        next.performClick();

        Intent category = nextStarted(profile);
        assertEquals(ChooseDeviceCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The default is true, so only an explicit false passes: this is the top-level category
        // list.
        assertFalse(category.getBooleanExtra("isSubCategory", true));
        User user = Session.getInstance(app).getUser();
        // The full name is split at the space into a first and a last name.
        assertEquals("Erika", user.getFirstName());
        assertEquals("Muster", user.getLastName());
        // The stored image is the file path, not the URI string.
        assertEquals(photo.getPath(), user.getImageUri());
        assertTrue(user.isMale());
        assertEquals(2004, user.getBirthDate().getYear());
        assertTrue(user.getGtcApprovedMillis() > 0);
        assertTrue(Session.getInstance(app).ismUserOnboardingComplete());
    }

    @Test
    public void guestProfileWithoutNameIsRefused() {
        // Every other field is filled, so only the name can keep Next off.
        ChooseUserNameActivity profile = start(ChooseUserNameActivity.class);
        ((TextView) profile.findViewById(R.id.nameEditText)).setText("   ");
        withText(profile, R.string.ob_gender_female).performClick();
        profile.findViewById(R.id.birthEditText).performClick();
        advance(300);
        withText(profile, R.string.button_ok).performClick();
        find(profile.getWindow().getDecorView(), CheckBox.class).performClick();
        idle();

        View next = withText(profile, R.string.text_next);
        assertFalse("a blank name is no name: Next stays off", next.isEnabled());
        ((TextView) profile.findViewById(R.id.nameEditText)).setText("Erika");
        idle();
        // Next turns on from typing alone, so the check runs as the text changes.
        assertTrue(next.isEnabled());
    }

    // Home ----------------------------------------------------------------------------------------

    @Test
    public void homeHasFourTabsAndToolbarButtonsWithoutDevice() {
        // Started with type HOME and no connected device, which the first assert confirms.
        HomeActivity home = start(HomeActivity.class, HomeActivity.getStartIntent(app, "HOME"));
        advance(500);
        assertTrue(Session.getInstance(app).getConnectedDevices().isEmpty());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
        assertNotNull("no device: Home offers to add one", withText(home, R.string.text_add_device));

        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        Class<?>[] screens = {HomeFragment.class, DashboardViewPagerFragment.class, OptionsDevicesFragment.class, MoreFragment.class};
        String[] titles = {"Home", "Dashboard", "My devices", "More"};
        assertEquals(4, tabs.getMenu().size());
        // Tabs are clicked from last to first. Home is already shown, so starting at 0 would click
        // the current tab first and prove no switch.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], tabs.getMenu().getItem(i).getTitle().toString());
            // Each menu item's id is also the id of its view in the bar, so findViewById finds the
            // tab to click.
            tabs.findViewById(tabs.getMenu().getItem(i).getItemId()).performClick();
            advance(500);
            assertTrue(screens[i].isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout)));
        }

        home.findViewById(R.id.profile_btn).performClick();
        assertEquals(MyAccountActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The loop ends on Home, so the Dashboard tab is selected before dash_hide_btn is clicked.
        tabs.findViewById(R.id.action_dashboard).performClick();
        advance(500);
        home.findViewById(R.id.dash_hide_btn).performClick();
        assertEquals(OptionsSettingsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    // helpers -------------------------------------------------------------------------------------

    private File photo() throws Exception {
        // Writes a solid red 320x240 PNG to the cache dir and returns it as the picked image.
        File file = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible view showing the given text, with its first clickable parent as a tap reaches it. */
    private static <T extends View> T withText(Activity activity, int text) {
        // The match is exact and limited to shown views, so text on a hidden page does not count.
        View view = findText(activity.getWindow().getDecorView(), activity.getString(text));
        assertNotNull("no \"" + activity.getString(text) + "\"", view);
        // Stops at the topmost View if nothing has a listener, unlike ScreenHelp.clickText, which
        // ends with null. The result may therefore have no listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Unchecked cast: the caller's T decides the type, and a wrong T fails with
        // ClassCastException where the result is used.
        @SuppressWarnings("unchecked") T found = (T) view;
        return found;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so spanned texts match.
        // isShown also checks ancestors, so nothing below a hidden view can match, though the walk
        // still descends.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The ViewGroup test sits in the loop condition, so a leaf ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth first, first match wins, and visibility is ignored.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

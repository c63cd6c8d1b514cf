/*
 * Runs the app's account, login, logout, profile, measurement backup and goal flows end to end
 * under Robolectric, each test starting real screens, filling their fields and pressing their
 * buttons. Fields without ids are reached through the data binding around a view by their
 * mboundView index, and codes and passwords are cut from the last mail the server object holds for
 * an address. Background work runs for real, so results are polled with waitFor, which turns the
 * main looper between checks. Tests share the Session, AuthStateManager and RestLogic singletons,
 * and confirmedAccount and loggedIn set up a confirmed, logged-in account on both sides before a
 * flow starts.
 */
package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.app.DbHelper;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.ConnectedDevice;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.activities.AddGoalButtonsActivity;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.RegistrationActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.swagger.client.model.ProfileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Account jobs (A3 to A10), the cloud backup (C3) and goals on the server (D7), through the app's screens
 * against the in-process backend.
 */
public class AccountTest extends AppTest {

    /**
     * Walks a new account from the registration form to a confirmed login. A first submit whose
     * repeated password has its last two digits swapped must be refused by the form. A second
     * submit goes through and opens the code screen with the mail as an extra.
     */
    @Test
    public void registerThenVerifyMailCode() {
        String mail = "anna@example.org";
        RegistrationActivity register = start(RegistrationActivity.class);
        View form = register.findViewById(android.R.id.content);
        View name = form.findViewById(R.id.nameEditText);
        type(form, R.id.nameEditText, "Anna Berg");
        clickBound(name, 5);                     // female
        clickBound(name, 11);                    // birthday slider
        clickBound(name, 26);                    // OK: default date
        type(form, R.id.edittext_mail, mail);
        type(form, R.id.edittext_password, "Secret1234");
        type(form, R.id.edittext_repeat_password, "Secret1243");
        clickBound(name, 17);                    // accept GTC
        click(form, R.id.loginButton);
        // Asserted without waitFor, so the mismatch dialog must already be showing after the
        // click's idle, with no background work involved.
        assertTrue(dialogText(R.string.register_alert_password_no_match));
        confirmDialog();
        type(form, R.id.edittext_repeat_password, "Secret1234");
        click(form, R.id.loginButton);
        // This dialog may come only after background work, so it is polled for rather than
        // asserted at once.
        waitFor(() -> dialogText(R.string.register_alert_hint_confirmation));
        confirmDialog();
        Intent otp = nextStarted(register);
        assertEquals(ActivityVerifyEmailOtp.class.getName(), otp.getComponent().getClassName());
        assertEquals(mail, otp.getStringExtra("arg.email"));
        // Kept so the test can later prove that resending replaces it; code() takes the first
        // six-digit run of the last mail sent to the address.
        String firstCode = code(mail);

        // Two screens are first opened by link for another address, so the screen opened next from
        // the registration intent can be checked for leftovers of them.
        start(ActivityVerifyEmailOtp.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.org/v?email=old@x.org&code=111111")));
        ActivityVerifyEmailOtp noCode = start(ActivityVerifyEmailOtp.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.org/v?email=old@x.org")));
        assertTrue(((TextView) noCode.findViewById(R.id.header_title)).getText().toString().contains("old@x.org"));   // a link without code
        // Started from the intent captured above, so the mail extra, not a link, supplies the
        // address.
        ActivityVerifyEmailOtp verify = start(ActivityVerifyEmailOtp.class, otp);
        View screen = verify.findViewById(android.R.id.content);
        assertEquals("", ((TextView) screen.findViewById(R.id.et_otp)).getText().toString());   // no earlier link's code
        click(screen, R.id.level_resend);          // resend: a new code
        // Polls until the last mail holds a different code; code() asserts inside the loop, so a
        // mail without six digits fails at once instead of being retried.
        waitFor(() -> !firstCode.equals(code(mail)));
        type(screen, R.id.et_otp, firstCode);      // the old code no longer holds
        click(screen, R.id.button_submit);
        waitFor(() -> dialogText(R.string.invalid_otp));
        // Dismissed so that later dialogText checks do not see this dialog as the latest showing
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        // The current code, read again after the resend, is the one that must succeed.
        type(screen, R.id.et_otp, code(mail));
        click(screen, R.id.button_submit);
        waitFor(() -> started(verify, ChooseDeviceCategoryActivity.class));
        // The full name typed into the form is expected back only by its first word as the first
        // name.
        Session session = Session.getInstance(verify);
        assertTrue(session.getUser().isLoggedIn());
        assertEquals("Anna", session.getUser().getFirstName());
    }

    /**
     * Profile and one device are put on the server through the REST layer, then the session is
     * cleared, so every value the login leaves in the session must have come from the server.
     */
    @Test
    public void logInRestoresProfileAndDevicesFromServer() {
        String mail = "ben@example.org";
        confirmedAccount(mail, "Secret1234");
        Session session = Session.getInstance(app());
        session.getUser().setFirstName("Ben");
        session.getUser().setHeightInCm(182);
        assertTrue(RestLogic.getInstance().sendProfile(session.getUser(), app()).isSuccessful());
        assertTrue(RestLogic.getInstance().UpsertUserSpecificeDevicePost(
                new ConnectedDevice("0,1,2,3,7,8", "Scales", "BS 444", "AABBCCDDEEFF"), DateTime.now()).isSuccessful());
        session.clear(app());                    // a fresh phone: no tokens, no local profile

        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("no_account", false));
        View form = login.findViewById(android.R.id.content);
        type(form, R.id.edittext_mail, mail);
        type(form, R.id.ed_password, "Secret1234");
        click(form, R.id.login_btn);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the intent it pulled.
        Intent[] home = new Intent[1];
        // nextStarted is polled until the login has started a screen; that intent is then checked
        // for the home screen and its HOME type.
        waitFor(() -> (home[0] = nextStarted(login)) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("HOME", home[0].getStringExtra(HomeActivity.ARG_TYPE));
        User user = Session.getInstance(app()).getUser();
        assertTrue(user.isLoggedIn());
        assertEquals(mail, user.getEmailAddress());
        assertEquals("Ben", user.getFirstName());
        assertEquals(182, user.getHeightInCm());
        // Compared as a whole list, so a second device or a different name fails.
        assertEquals(List.of("Personal Scales"), Session.getInstance(app()).getDeviceArray());
        // A non-empty combined token shows that the login stored tokens.
        assertNotEquals("", AuthStateManager.getInstance().getCombinedToken());
    }

    /**
     * The phone holds another person's unconfirmed registration. Logging in to an existing
     * account, after confirming the dialog, must leave that account's server profile as loggedIn
     * sent it and put it in the session.
     */
    @Test
    public void logInOverAnotherPersonsPendingRegistrationKeepsHerServerProfile() {
        String mail = "lea@example.org";
        loggedIn(mail, "Lea Kern", 164);
        Session session = Session.getInstance(app());
        session.clear(app());                    // this phone: Max's registration, not yet confirmed
        session.getUser().setEmailAddress("max@example.org");
        session.getUser().setFirstName("Max");
        session.getUser().setHeightInCm(190);
        // Marks the local data as an account creation in progress; the test then expects the login
        // screen to ask, with a dialog, before going on.
        session.setmIsAccountCreation(true);
        session.commit(app());

        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("no_account", false));
        View form = login.findViewById(android.R.id.content);
        type(form, R.id.edittext_mail, mail);
        type(form, R.id.ed_password, "Secret1234");
        click(form, R.id.login_btn);
        confirmDialog();                         // log in as someone else: yes
        waitFor(() -> nextStarted(login) != null);
        // Read straight from the server; the height was sent as an int and comes back as a double,
        // hence the delta.
        ProfileModel profile = RestLogic.getInstance().getProfile().body();
        assertEquals("Lea", profile.getFirstName());
        assertEquals(164, profile.getHeight(), 0.001);
        assertEquals("Lea", Session.getInstance(app()).getUser().getFirstName());
    }

    /**
     * Three refused logins: a wrong password and an unknown mail each get their own server answer,
     * and a mail without a top-level domain is refused by the form itself.
     */
    @Test
    public void rejectedLoginTellsWrongPasswordFromUnknownMail() {
        confirmedAccount("carl@example.org", "Secret1234");
        Session.getInstance(app()).clear(app());
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("no_account", false));
        View form = login.findViewById(android.R.id.content);

        type(form, R.id.edittext_mail, "carl@example.org");
        type(form, R.id.ed_password, "Wrong12345");
        click(form, R.id.login_btn);
        waitFor(() -> dialogText(R.string.invalid_login_attempt));
        confirmDialog();

        // The password field still holds the wrong password; only the unknown mail matters here.
        type(form, R.id.edittext_mail, "nobody@example.org");
        click(form, R.id.login_btn);
        waitFor(() -> dialogText(R.string.user_not_exist));
        confirmDialog();

        type(form, R.id.edittext_mail, "carl@example");   // no top-level domain: refused before asking the server
        click(form, R.id.login_btn);
        // Asserted without waiting, as this case needs no background call.
        assertTrue(dialogText(R.string.register_alert_invalid_mail));
        // After all three attempts, nothing was started and neither login state nor tokens were
        // set.
        assertNull(nextStarted(login));
        assertFalse(Session.getInstance(app()).getUser().isLoggedIn());
        assertEquals("", AuthStateManager.getInstance().getCombinedToken());
    }

    /**
     * The reset slider takes the mail in a bound view of the login layout. The new password is cut
     * from the mail and must log in, while the old one is refused.
     */
    @Test
    public void forgottenPasswordIsMailedAndWorks() {
        String mail = "dora@example.org";
        confirmedAccount(mail, "Secret1234");
        Session.getInstance(app()).clear(app());
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("no_account", false));
        View form = login.findViewById(android.R.id.content);
        click(form, R.id.overlay_textview);      // "forgot password": the slider opens
        // The reset field has no id here, so it is reached by its bound index through the binding
        // around the login button.
        TextView resetMail = (TextView) bound(form.findViewById(R.id.login_btn), 10);
        resetMail.setText(mail);
        click(form, R.id.right_button);
        waitFor(() -> dialogText(R.string.login_hint_password_sent));
        // Takes the run of non-space characters after the label in the last mail; find() below
        // fails the test if the mail has no such text.
        Matcher password = Pattern.compile("password: (\\S+)").matcher(server.getLastMail(mail));
        assertTrue(password.find());
        // login() returns the callback's code, which these asserts expect to be 0 for the new
        // password and -1 for the old one.
        assertEquals(0, login(mail, password.group(1)));
        assertEquals(-1, login(mail, "Secret1234"));
    }

    /**
     * Profile edits made on the account screen reach the server when the screen stops, while
     * out-of-range values are dropped.
     */
    @Test
    public void editedProfileGoesToServer() {
        String mail = "eva@example.org";
        // Set before loggedIn so the session already holds it when the account screen opens; the
        // date row is later expected to show it unchanged.
        Session.getInstance(app()).getUser().setBirthDate(new DateTime(2004, 1, 1, 0, 0));
        loggedIn(mail, "Eva Server", 170);
        Session.getInstance(app()).getUser().setFirstName("Eva");        // older local copy
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        View screen = account.get().findViewById(R.id.recycler_view1);
        // rowValue gives null until the first row exists, and equals on null is false, so waitFor
        // keeps polling.
        waitFor(() -> "Eva Server".equals(rowValue(screen, R.id.recycler_view1, 0)));   // the newer server profile is shown

        clickBound(row(screen, R.id.recycler_view1, 0), 2);                          // name
        ((TextView) bound(screen, 17)).setText("Eva Berg");
        clickBound(screen, 20);                                                       // OK
        clickBound(row(screen, R.id.recycler_view2, 0), 2);                          // height
        ((TextView) bound(screen, 18)).setText("90");                                 // out of range: ignored
        clickBound(screen, 20);
        // The refused value leaves the session with the 170 set by loggedIn.
        assertEquals(170, Session.getInstance(app()).getUser().getHeightInCm());
        clickBound(row(screen, R.id.recycler_view2, 0), 2);
        ((TextView) bound(screen, 18)).setText("176");
        clickBound(screen, 20);
        // The name row shows first and last name joined by a space.
        assertEquals("Eva Berg", rowValue(screen, R.id.recycler_view1, 0));
        clickBound(row(screen, R.id.recycler_view1, 3), 2);                          // date of birth
        clickBound(screen, 20);                                                       // OK, the wheel not turned
        // The unchanged date in day.month.year form with two-digit day and month: 2004-01-01 shows
        // as 01.01.2004.
        assertEquals("01.01.2004", rowValue(screen, R.id.recycler_view1, 3));

        account.pause().stop();                                                        // leaving the screen uploads the profile
        // Polls the server until the new height is there, then reads the profile again; the edited
        // full name is expected split into first and last name at the space.
        waitFor(() -> RestLogic.getInstance().getProfile().body().getHeight() == 176);
        ProfileModel profile = RestLogic.getInstance().getProfile().body();
        assertEquals("Eva", profile.getFirstName());
        assertEquals("Berg", profile.getLastName());
    }

    /**
     * A photo picked from the gallery must still be uploaded after going back and destroying the
     * screen, so the upload cannot depend on the screen staying alive.
     */
    @Test
    public void photoChosenInMyAccountReachesServerAfterBack() throws Exception {
        loggedIn("kai@example.org", "Kai West", 178);
        File photo = new File(app().getCacheDir(), "kai.png");
        // Writes a 64 by 64 pixel bitmap as a PNG into the app cache, so the picker result can
        // point at a real file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<MyAccountActivity> account = Robolectric.buildActivity(MyAccountActivity.class).setup();
        clickBound(account.get().findViewById(R.id.recycler_view1), 2);              // photo
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);           // from the gallery
        // The gallery is not run; its intent is taken from the activity and answered with the
        // file's URI, as if a picture were chosen.
        Intent picker = shadowOf(account.get()).getNextStartedActivityForResult().intent;
        shadowOf(account.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the result be handled on the main looper before going back.
        idle();

        account.get().onBackPressed();
        account.pause().stop().destroy();                                             // the screen is gone
        // Only checks that some image reached the server; its content is not compared.
        waitFor(() -> RestLogic.getInstance().getProfile().body().getImage() != null);
    }

    /**
     * Logging out with the keep choice goes home and clears the login flag, but leaves the profile
     * name and the measurements on the phone.
     */
    @Test
    public void logOutKeepingLocalDataGoesHome() {
        loggedIn("finn@example.org", "Finn Nord", 180);
        // One weight from the day before, so a later check can tell whether local measurements
        // survived.
        TrackingHelper.getInstance().persist(List.of(new Tracking(DateTime.now().minusDays(1), MeasureType.WEIGHT, 80.5)));
        MyAccountActivity account = start(MyAccountActivity.class);
        View screen = account.findViewById(R.id.recycler_view1);
        clickBound(screen, 10);                      // logout
        confirmDialog();                             // really log out?
        // The second dialog's message is read before it is confirmed, to make sure the positive
        // button is the keep choice.
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(question.getText().toString().startsWith("Keep"));                // Yes keeps, as asked
        confirmDialog();                             // keep the data on this phone
        Intent home = nextStarted(account);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(Session.getInstance(app()).getUser().isLoggedIn());
        assertEquals("Finn", Session.getInstance(app()).getUser().getFirstName());
        assertTrue(TrackingHelper.getInstance().getAllTrackingData().stream()
                .anyMatch(t -> t.getType() == MeasureType.WEIGHT && t.getValue() == 80.5));
    }

    /**
     * Same logout flow as above, but the second dialog's negative button wipes: the welcome screen
     * opens, and the measurements, login state, mail and tokens are all gone.
     */
    @Test
    public void logOutWipingLocalDataGoesToWelcome() {
        loggedIn("gina@example.org", "Gina Sud", 165);
        TrackingHelper.getInstance().persist(List.of(new Tracking(DateTime.now().minusDays(1), MeasureType.WEIGHT, 61.0)));
        MyAccountActivity account = start(MyAccountActivity.class);
        View screen = account.findViewById(R.id.recycler_view1);
        clickBound(screen, 10);
        confirmDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();  // wipe
        // Runs the work queued by the click before the started intent is read.
        idle();
        Intent welcome = nextStarted(account);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Deleting the measurements may finish after the screen change, so it is polled for.
        waitFor(() -> TrackingHelper.getInstance().getAllTrackingData().isEmpty());
        User user = Session.getInstance(app()).getUser();
        assertFalse(user.isLoggedIn());
        assertNotEquals("gina@example.org", user.getEmailAddress());
        assertEquals("", AuthStateManager.getInstance().getCombinedToken());
    }

    /**
     * An account that is registered but never confirmed, with the phone marked as registered, must
     * make the home screen show a reminder. The reminder's button sends a new code and opens the
     * code screen.
     */
    @Test
    public void homeRemindsToConfirmMailAndResendsCode() {
        String mail = "hana@example.org";
        // Registered through the REST layer only; the mail is never confirmed, so the first code
        // stays unused.
        assertTrue(RestLogic.getInstance().registerUser(mail, "Secret1234", 1L).body().isSuccess());
        String firstCode = code(mail);
        // With this flag set and the mail in the session, the phone is in the state the reminder
        // is expected for.
        Options.setBoolean(app(), "prefs.registered", true);
        Session.getInstance(app()).getUser().setEmailAddress(mail);
        Session.getInstance(app()).commit(app());
        HomeActivity home = startHome();
        Dialog[] reminder = new Dialog[1];
        // Waits for a dialog that has an okBtn, so a latest dialog of another kind does not count
        // as the reminder.
        waitFor(() -> (reminder[0] = ShadowDialog.getLatestDialog()) != null && reminder[0].findViewById(R.id.okBtn) != null);
        // Each of the three text views must hold some text; their wording is not checked.
        for (int text : new int[]{R.id.user_title, R.id.importantTxt, R.id.note_txt}) {
            assertNotEquals("", ((TextView) reminder[0].findViewById(text)).getText().toString());
        }
        assertTrue(reminder[0].findViewById(R.id.okBtn).performClick());          // resend
        waitFor(() -> started(home, ActivityVerifyEmailOtp.class));
        assertNotEquals(firstCode, code(mail));
    }

    /**
     * Measurements pushed by the account screen's update action must be restored into an emptied
     * database by the home screen's cloud sync, with type, value and time kept.
     */
    @Test
    public void measurementsArePushedAndRestoredFromCloud() {
        loggedIn("ida@example.org", "Ida Ost", 168);
        // Eight in the morning today, so the three entries fall at the same hour on three past
        // days.
        DateTime morning = DateTime.now().withTimeAtStartOfDay().plusHours(8);
        TrackingHelper.getInstance().persist(List.of(
                new Tracking(morning.minusDays(3), MeasureType.WEIGHT, 70.2),
                new Tracking(morning.minusDays(2), MeasureType.WEIGHT, 69.8),
                new Tracking(morning.minusDays(1), MeasureType.STEPS, 8400)));
        MyAccountActivity account = start(MyAccountActivity.class);
        View screen = account.findViewById(R.id.recycler_view1);
        // The tap target is found from the root view, since it lies outside the first list.
        for (int i = 0; i < 7; i++) {
            click(screen.getRootView(), R.id.txt_last_sync_time);            // seven taps show "update"
        }
        clickBound(screen, 9);                                                 // update: push local data
        // The toast text is compared as a literal, so a changed message fails the test.
        waitFor(() -> "Data pushed successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // Empties the local database, so all later data must come from the server.
        DbHelper.getInstance().deleteAll();                                     // a new phone, same account
        HomeActivity home = startHome();
        home.syncCloudData();
        // A download time above zero is taken as the end of the sync.
        waitFor(() -> Session.getInstance(app()).getLastBackendDataDownload() > 0);
        // The range runs from four days before the morning up to it, so entries at three, two and
        // one days back all fall inside.
        List<Tracking> restored = TrackingHelper.getInstance().getTrackingDataForSelectedDateTime(morning.minusDays(4), morning);
        // The first weight is also matched on its time in milliseconds, so the restore must keep
        // the exact timestamp.
        assertTrue(restored.stream().anyMatch(t -> t.getType() == MeasureType.WEIGHT && t.getValue() == 70.2
                && t.getDate().getMillis() == morning.minusDays(3).getMillis()));
        assertTrue(restored.stream().anyMatch(t -> t.getType() == MeasureType.WEIGHT && t.getValue() == 69.8));
        assertTrue(restored.stream().anyMatch(t -> t.getType() == MeasureType.STEPS && t.getValue() == 8400));
    }

    /**
     * Goals set through the goal screens must reach the server, come back into an emptied session
     * through the home sync, and be deletable from the edit screen.
     */
    @Test
    public void goalsAreSetOnServerReadBackAndDeleted() {
        loggedIn("jan@example.org", "Jan Ufer", 185);
        AddGoalButtonsActivity steps = start(AddGoalButtonsActivity.class, AddGoalButtonsActivity.getStartIntent(app(), MeasureType.STEPS));
        clickBound(fragmentView(steps), 2);                                     // 10 000 steps
        clickBound(fragmentView(steps), 6);                                     // next
        // Integer.valueOf(10000).equals(...) is false while the server has no step goal yet, where
        // comparing with an unboxed int would throw on null.
        waitFor(() -> Integer.valueOf(10000).equals(RestLogic.getInstance().getDailyGoals().body().getGoalSteps()));

        AddGoalValueActivity weight = start(AddGoalValueActivity.class, AddGoalValueActivity.getStartIntent(app(), MeasureType.WEIGHT));
        TextView value = (TextView) bound(fragmentView(weight), 1);
        value.setText("500");                                                    // beyond the scale: no next step
        idle();
        // The next button is read through the binding; with 500 it must be disabled.
        assertFalse(bound(fragmentView(weight), 3).isEnabled());
        value.setText("65");
        clickBound(fragmentView(weight), 3);
        // Next opens the duration slider; its intent is started by hand below.
        Intent duration = nextStarted(weight);
        assertEquals(AddGoalSliderActivity.class.getName(), duration.getComponent().getClassName());
        AddGoalSliderActivity weeks = start(AddGoalSliderActivity.class, duration);
        clickBound(fragmentView(weeks), 6);                                     // default duration
        waitFor(() -> RestLogic.getInstance().getLatestWeightGoal().body() != null);
        assertEquals(65.0, RestLogic.getInstance().getLatestWeightGoal().body().getGoalWeight(), 0.001);

        Session.getInstance(app()).clearGoalsAndRecords(app());                 // read back as on a new phone
        HomeActivity home = startHome();
        home.syncCloudData();
        // Only the weight goal is waited for; the step goal is read right after, so it must have
        // arrived by then.
        waitFor(() -> Session.getInstance(app()).getGoalForType(MeasureType.WEIGHT) != null);
        assertEquals(10000, Session.getInstance(app()).getGoalForType(MeasureType.STEPS).getValue(), 0.001);
        Goal weightGoal = Session.getInstance(app()).getGoalForType(MeasureType.WEIGHT);
        assertEquals(65.0, weightGoal.getValue(), 0.001);
        // The default duration must end more than one week from now.
        assertTrue(weightGoal.getEndDate() > DateTime.now().plusWeeks(1).getMillis());

        // Edit mode, with the current value passed as a string.
        AddGoalButtonsActivity edit = start(AddGoalButtonsActivity.class, AddGoalButtonsActivity.getStartIntent(
                app(), MeasureType.STEPS, AddGoalButtonsActivity.MODE_EDIT, "10000"));
        click(edit.findViewById(android.R.id.content).getRootView(), R.id.toolbar_right_button);   // delete
        click(fragmentView(edit), R.id.right_button);                                             // confirm
        // The deletion is first polled for in the session, then the server must return no step
        // goal.
        waitFor(() -> Session.getInstance(app()).getGoalForType(MeasureType.STEPS) == null);
        assertNull(RestLogic.getInstance().getDailyGoals().body().getGoalSteps());
    }

    // ------------------------------------------------------------------------------------------

    private static Context app() {
        // Every helper uses the application's context, so session data is shared by all screens of
        // a test.
        return ObsaniaApplication.getContext();
    }

    /** A confirmed account on the server, made through the app's REST calls and logged in (tokens stored). */
    private static void confirmedAccount(String mail, String password) {
        // Verifies with the code mailed at registration, then logs in, which stores tokens; any
        // failing step fails the calling test.
        assertTrue(RestLogic.getInstance().registerUser(mail, password, 1L).body().isSuccess());
        assertTrue(RestLogic.getInstance().getVerifyEmailOTP(mail, code(mail)).body().isSuccess());
        assertEquals(0, login(mail, password));
    }

    /** The root view of the activity's fragment. */
    private static View fragmentView(androidx.fragment.app.FragmentActivity activity) {
        // Takes the first fragment the support manager lists; an activity without fragments throws
        // here.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Starts Home("HOME"). */
    private static HomeActivity startHome() {
        return start(HomeActivity.class, HomeActivity.getStartIntent(app(), "HOME"));
    }

    /** A confirmed account whose user is logged in on this phone, with the same profile on both sides. */
    private static void loggedIn(String mail, String name, int height) {
        // The name is split on single spaces: the first word becomes the first name and the second
        // the last name. A name must therefore have at least two words, and any third is dropped;
        // "A B C" gives A and B.
        confirmedAccount(mail, "Secret1234");
        User user = Session.getInstance(app()).getUser();
        user.setEmailAddress(mail);
        user.setLoggedIn(true);
        user.setFirstName(name.split(" ")[0]);
        user.setLastName(name.split(" ")[1]);
        user.setHeightInCm(height);
        // The session is committed before the upload, so the local copy and the server hold the
        // same profile.
        Session.getInstance(app()).commit(app());
        assertTrue(RestLogic.getInstance().sendProfile(user, app()).isSuccessful());
    }

    /** The n-th row of one of the account screen's lists. */
    private static View row(View inside, int list, int n) {
        // Searched from the root view, so the list can be any list on the screen, not only one
        // that contains the given view.
        RecyclerView rows = inside.getRootView().findViewById(list);
        // Measuring and laying out by hand creates the rows; getChildAt then gives null for any
        // row that did not fit in the 2000 pixel height.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(n);
    }

    private static String rowValue(View inside, int list, int n) {
        View row = row(inside, list, n);
        // Reads the text view bound at index 3 in the row; null when the row does not exist.
        return row == null ? null : ((TextView) bound(row, 3)).getText().toString();
    }

    /** AuthStateManager.login's result code. */
    private static int login(String mail, String password) {
        // Starts at 1 as a not-yet-called mark. The callback is expected to report 0 or -1; a 1
        // from it would keep waitFor polling until it fails.
        int[] result = {1};
        AuthStateManager.getInstance().login(mail, password, code -> result[0] = code);
        waitFor(() -> result[0] != 1);
        return result[0];
    }

    private static String code(String mail) {
        // String.valueOf turns a missing mail into the text null, so the assertion fails with its
        // message instead of the matcher throwing. The first run of six digits is taken: 1234567
        // gives 123456.
        Matcher m = Pattern.compile("(\\d{6})").matcher(String.valueOf(server.getLastMail(mail)));
        assertTrue("no code mailed to " + mail, m.find());
        return m.group(1);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails the test.
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /** Clicks the view that the layout's binding keeps as mboundView<n> (views with a binding tag and no id). */
    private static void clickBound(View inside, int boundView) {
        // The same listener check as click(), for a view reached by its bound index instead of an
        // id.
        assertTrue(bound(inside, boundView).performClick());
        idle();
    }

    /** The view that the binding of the layout around the given view keeps as mboundView<n>. */
    private static View bound(View inside, int boundView) {
        ViewDataBinding binding = null;
        // Walks up the parents until a view carries a binding; a view with no bound ancestor
        // reaches the root and ends in an exception.
        for (View v = inside; binding == null; v = (View) v.getParent()) {
            binding = DataBindingUtil.getBinding(v);
        }
        try {
            // Reads the binding's private field named mboundView plus the index; a missing field
            // becomes an AssertionError.
            Field field = binding.getClass().getDeclaredField("mboundView" + boundView);
            field.setAccessible(true);
            return (View) field.get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the latest dialog's positive button. */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's handlers run. The latest dialog must be an androidx AlertDialog, or the
        // cast above throws.
        idle();
    }

    /** True if the latest dialog shows the given message. */
    private static boolean dialogText(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown or the latest one is dismissed, so waitFor keeps
        // polling.
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        TextView text = dialog.findViewById(android.R.id.message);
        // contentEquals compares the resource string with whatever CharSequence the message view
        // holds; a dialog without a message view gives false.
        return text != null && ObsaniaApplication.getContext().getString(message).contentEquals(text.getText());
    }

    /** True once the activity has started one of the given type (the intents before it are dropped). */
    private static boolean started(Activity from, Class<?> type) {
        Intent next;
        // Consumes started intents one by one until a match. The intents before it, or all of them
        // when none matches, are gone for later checks.
        while ((next = nextStarted(from)) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds, for at most 10 s (background calls run for real). */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 1000 rounds of idle, check and a 10 ms sleep, so at least 10 s of sleeping before
        // giving up. The check always runs after one idle, even if it already held.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }
}

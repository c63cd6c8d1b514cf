package de.obsania.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.RegistrationActivity;
import de.obsania.connect.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Account jobs (A3 to A10) through the app's screens against the in-process backend. */
public class AccountTest extends AppTest {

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
        idle();
        type(form, R.id.edittext_mail, mail);
        type(form, R.id.edittext_password, "Secret1234");
        type(form, R.id.edittext_repeat_password, "Secret1234");
        clickBound(name, 17);                    // accept GTC
        click(form, R.id.loginButton);
        waitFor(() -> dialogText(R.string.register_alert_hint_confirmation));
        confirmDialog();
        Intent otp = nextStarted(register);
        assertEquals(ActivityVerifyEmailOtp.class.getName(), otp.getComponent().getClassName());
        assertEquals(mail, otp.getStringExtra("arg.email"));
        String firstCode = code(mail);

        ActivityVerifyEmailOtp verify = start(ActivityVerifyEmailOtp.class, otp);
        View screen = verify.findViewById(android.R.id.content);
        click(screen, R.id.level_resend);          // resend: a new code
        waitFor(() -> !firstCode.equals(code(mail)));
        type(screen, R.id.et_otp, firstCode);      // the old code no longer holds
        click(screen, R.id.button_submit);
        waitFor(() -> dialogText(R.string.invalid_otp));
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, R.id.et_otp, code(mail));
        click(screen, R.id.button_submit);
        waitFor(() -> started(verify, ChooseDeviceCategoryActivity.class));
        Session session = Session.getInstance(verify);
        assertTrue(session.getUser().isLoggedIn());
        assertEquals("Anna", session.getUser().getFirstName());
    }

    // ------------------------------------------------------------------------------------------

    private static String code(String mail) {
        Matcher m = Pattern.compile("(\\d{6})").matcher(String.valueOf(server.getLastMail(mail)));
        assertTrue("no code mailed to " + mail, m.find());
        return m.group(1);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /** Clicks the view that the layout's binding keeps as mboundView<n> (views with a binding tag and no id). */
    private static void clickBound(View inside, int boundView) {
        ViewDataBinding binding = null;
        for (View v = inside; binding == null; v = (View) v.getParent()) {
            binding = DataBindingUtil.getBinding(v);
        }
        try {
            Field field = binding.getClass().getDeclaredField("mboundView" + boundView);
            field.setAccessible(true);
            assertTrue(((View) field.get(binding)).performClick());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Presses the latest dialog's positive button. */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** True if the latest dialog shows the given message. */
    private static boolean dialogText(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        TextView text = dialog.findViewById(android.R.id.message);
        return text != null && ObsaniaApplication.getContext().getString(message).contentEquals(text.getText());
    }

    /** True once the activity has started one of the given type (the intents before it are dropped). */
    private static boolean started(Activity from, Class<?> type) {
        Intent next;
        while ((next = nextStarted(from)) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds, for at most 10 s (background calls run for real). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }
}

/*
 * Hosts the login and registration screens inside the shared toolbar activity. getFragment
 * supplies LoginFragment and sets the mode to login. startRegisterFragment sets the mode to
 * register, refreshes the title and swaps in RegisterFragment. The mode field is the state these
 * share, because setToolBarTitle reads it to choose the title, so the mode has to be set before
 * the title is computed. startAsNewTask empties the stored session and reopens this screen as a
 * fresh task.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.LoginFragment;
import de.obsania.connect.ui.fragments.RegisterFragment;
import de.obsania.connect.utils.Session;

public class LoginActivity extends ABaseToolbarActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * startAsNewTask puts this extra into its intent with the value true; nothing in this class
     * reads it.
     */
    public static final String KEY_LOGIN_SCREEN = "no_account";

    static {
        // Runs once, when the class loads, so vector drawables from resources can be used before
        // any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final int MODE_LOGIN = 1;
    private static final int MODE_REGISTER = 2;

    /**
     * Holds MODE_LOGIN or MODE_REGISTER; any value other than MODE_LOGIN gives the registration
     * title.
     */
    private int mMode;

    public static void startAsNewTask(Context context) {
        Session session = Session.getInstance(context);
        // The session is cleared and then committed, so the stored login data is already gone when
        // the login screen opens.
        session.clear(context);
        session.commit(context);

        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so Back
        // cannot return to a screen that needed the old session; NEW_TASK also allows a
        // non-activity context to start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_LOGIN_SCREEN, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ABaseFragment getFragment() {
        // Resets the mode whenever the base asks for the first fragment, so the title reads as
        // login again.
        mMode = MODE_LOGIN;
        return LoginFragment.getInstance();
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    protected String setToolBarTitle() {
        return getString(mMode == MODE_LOGIN ? R.string.button_login : R.string.txt_registration);
    }

    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }

    public void startRegisterFragment(final String email) {
        // The mode is set before setToolBarTitle is called; otherwise the title would still read
        // as login.
        mMode = MODE_REGISTER;
        setTitle(setToolBarTitle());
        startFragment(RegisterFragment.getInstance(email), true, true);
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }
}

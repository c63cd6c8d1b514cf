/*
 * Runs the splash screen: after a fixed delay it zeroes some stored step and calorie values and
 * chooses the next screen from session state. If the user is logged in and the session's
 * invalid-token flag is not set, it first requires an internet connection and then runs a
 * background request, whose HTTP status code picks dashboard or login. Any other session goes to
 * the dashboard if an onboarding flag or the login is set, or otherwise is reset and sent to the
 * welcome screen. All navigation goes through the SplashNavigator, which onDestroy drops.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

import java.util.Locale;

public class SplashPresenter extends MVPPresenter {

    private static final String TAG = "SplashPresenter";
    /**
     * Not final because onDestroy sets it to null, so later callbacks test it before navigating.
     */
    private SplashNavigator mNavigator;

    private final Context mContext;

    private static final int LOADER_ID_REFRESH_TOKEN = 0x00;
    private static final int SPLASH_DURATION         = 3000;
    public static final long POST_MIGRATION_DATE     = 1594096200000L;

    public SplashPresenter(SplashNavigator navigator, Context context) {
        mNavigator = navigator;
        mContext = context;
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        String lang = Locale.getDefault().getLanguage();
        Log.e(TAG, "Default language " + " " + lang);
        // moveOn runs once, SPLASH_DURATION (3000 ms) after the presenter is created.
        runDelayed(this::moveOn, SPLASH_DURATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }

    /**
     * Decides which screen follows the splash screen.
     */
    private void moveOn() {
        // These four values are reset to 0.0 on every start, before any branch is taken.
        ObsaniaUtility.setStepMamboWatch(0.0);
        ObsaniaUtility.setCalorieMamboWatch(0.0);
        ObsaniaUtility.setStepW3XX(0.0);
        ObsaniaUtility.setCalorieW3XX(0.0);

        Session mSession = Session.getInstance(mContext);
        if (mSession != null) {
            // Only a logged-in session whose invalid-token flag is false reaches the server check;
            // every other case falls to the onboarding test below.
            if (mContext != null && mSession.getUser().isLoggedIn() && !mSession.isInValidToken()) {
                if (!ObsaniaUtility.isInternetAvailable(mContext)) {
                    // There is no internet connection.
                    DialogFactory.showTwoButtonDialog(mContext,
                            mContext.getResources().getString(R.string.error_no_internet_title),
                            mContext.getResources().getString(R.string.error_no_internet_message),
                            mContext.getResources().getString(R.string.dialog_ok), "",
                            (dialog, which) -> mNavigator.onFinishClick(), null);
                    // Without a connection no request is made; the dialog's single button closes
                    // the screen through onFinishClick.
                    return;
                }
                // The request runs on a background thread, and its status code is handled back on
                // the main thread in onPostExecute.
                new SyncServerTask().execute();
            } else {
                // Any one of these five checks is enough to skip the welcome flow, including the
                // two booleans read from stored preferences.
                if (mSession.isOnboardingComplete() || mSession.ismUserOnboardingComplete() || mSession.getUser().isLoggedIn() ||
                        Options.getBoolean(mContext, "prefs.isBPOnboardingCompleted", false) ||
                        Options.getBoolean(mContext, "prefs.isBPOnboardingCompletedForAT", false)) {
                    if (mNavigator != null) {
                        mNavigator.onGoToDashboardClick();
                    }
                } else {
                    ObsaniaUtility.setmRedirectToLogin(false);
                    // The session is cleared, restored and committed in that order before the
                    // welcome screen opens and the splash screen finishes.
                    mSession.clear(mContext);
                    mSession.restore(mContext);
                    mSession.commit(mContext);
                    mNavigator.onGoToWelcomeClick();
                    mNavigator.onFinishClick();
                }
            }
        }
    }

    private class SyncServerTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            // Only the status code of the response is passed on to onPostExecute.
            return RestLogic.getInstance().getUserSpecificDevice(LOADER_ID_REFRESH_TOKEN).code();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            Log.e(TAG, "Server response : " + integer);
            Session session = Session.getInstance(mContext);
            // For example, 200 sets the invalid-token flag to true, commits the session and opens
            // the dashboard.
            if (integer == 200) {
                session.setInValidToken(true);
                session.commit(mContext);
                if (mNavigator != null) {
                    mNavigator.onGoToDashboardClick();
                    return;
                }
            } else if (integer == 401) {
                // The redirect flag is set before navigating, so it is already stored when the
                // login screen opens.
                ObsaniaUtility.setmRedirectToLogin(true);
                if (mNavigator != null) {
                    // Redirect user to Login screen to get user auth token again.
                    mNavigator.onGoToLoginClick();
                    mNavigator.onFinishClick();
                    return;
                }
            } else {
                // Any other code, such as 500, sets the flag to false and still opens the
                // dashboard, but only while both navigator and context are present.
                if (mNavigator != null && mContext != null) {
                    session.setInValidToken(false);
                    session.commit(mContext);
                    mNavigator.onGoToDashboardClick();
                }
            }
        }
    }

    public interface SplashNavigator {
        void onGoToWelcomeClick();

        void onGoToDashboardClick();

        void onFinishClick();

        void onGoToLoginClick();
    }
}

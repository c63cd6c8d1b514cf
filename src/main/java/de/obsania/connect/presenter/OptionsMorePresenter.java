/*
 * Backs the more-settings screen, which onPresenterCreated fills with four link rows, a Google Fit
 * toggle row and the app version label. Each link row carries a numeric type from 0 to 3, and
 * onLinkItemClick maps that number to sending feedback, rating, sharing, or the BMI callback. The
 * Google Fit toggle signs in or out through the inherited manager. onGoogleSignInResult finishes a
 * successful sign-in by creating a new manager and posting data, and after a failed one calls
 * toggleSetting on the row. setLastSyncTime builds the sync label from times kept in Session.
 */
package de.obsania.connect.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableArrayList;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.SettingsType;
import de.obsania.connect.network.GoogleFitManager;
import de.obsania.connect.presenter.models.SettingsItemPresenter;
import de.obsania.connect.presenter.models.SettingsLinkItemPresenter;
import de.obsania.connect.ui.activities.BaseActivity;
import de.obsania.connect.ui.activities.OptionsMoreActivity;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ShareHelper;
import de.obsania.connect.utils.ObsaniaUtility;

import org.joda.time.DateTime;

public class OptionsMorePresenter extends GoogleFitPresenter {

    private static final String TAG = "OptionsMorePresenter";
    private SettingsItemPresenter mGoogleFitPresenter;
    private GoogleFitManager mManager;

    @FunctionalInterface
    public interface BMICallback {
        void execute(boolean isClicked);
    }

    public ObservableArrayList<SettingsLinkItemPresenter> mMore = new ObservableArrayList<>();
    public ObservableArrayList<SettingsItemPresenter> mConnected = new ObservableArrayList<>();
    public ObservableString mAppVersionText = new ObservableString();
    /**
     * Invoked only by the BMI link row, always with true.
     */
    private BMICallback bmiCallback;

    public OptionsMorePresenter(BMICallback bmiCallback) {
        this.bmiCallback = bmiCallback;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // The third argument is the link type read back in onLinkItemClick; changing an entry's
        // number changes its action, e.g. 3 runs the BMI callback.
        mMore.add(new SettingsLinkItemPresenter(getContext().getString(R.string.more_send_feedback), "", 0));
        mMore.add(new SettingsLinkItemPresenter(getContext().getString(R.string.more_rate_app), "", 1));
        mMore.add(new SettingsLinkItemPresenter(getContext().getString(R.string.more_share_app), "", 2));
        mMore.add(new SettingsLinkItemPresenter(getContext().getString(R.string.bmi_calculation_title), "", 3));
        try {
            PackageManager manager = ObsaniaApplication.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    ObsaniaApplication.getContext().getPackageName(), 0);
            String version = info.versionName;
            // The version name replaces the field with a new ObservableString instead of setting
            // the existing one; when the package is not found, the initial instance stays.
            mAppVersionText = new ObservableString(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The toggle listener casts the context to BaseActivity, so this presenter must be
        // attached to such an activity; switching off signs out and then stops the manager for
        // that activity.
        mGoogleFitPresenter = new SettingsItemPresenter(getContext(),
                getContext().getString(R.string.more_googlefit),
                SettingsType.GOOGLEFIT,
                isChecked -> {
                    if (isChecked) {
                        mGoogleFitManager.signIn((BaseActivity) getContext());
                    } else {
                        mGoogleFitManager.signOut();
                        mGoogleFitManager.onStop((BaseActivity) getContext());
                    }
                });
        mConnected.add(mGoogleFitPresenter);
    }

    /**
     * Builds the last-sync label from the last Google Fit sync time when it is positive. Otherwise
     * it uses the last step post time, and shows "0" when that time is zero. Returns null without
     * a context.
     */
    public String setLastSyncTime() {
        if (getContext() != null) {
            Session session = Session.getInstance(getContext());
            if (session.getmLastSyncGoogleFit() > 0) {
                // The stored long is read as epoch milliseconds by Joda's DateTime and formatted
                // with SYNC_PATTERN_DMYHM.
                return getContext().getResources().getString(R.string.last_sync_time) + " " + DateUtils.getDateString(new DateTime(session.getmLastSyncGoogleFit()), DateUtils.SYNC_PATTERN_DMYHM);
            } else if (session.getLastStepGoogleFitDataPost() == 0) {
                return getContext().getResources().getString(R.string.last_sync_time) + " 0";
            } else {
                return getContext().getResources().getString(R.string.last_sync_time) + " " + DateUtils.getDateString(new DateTime(session.getLastStepGoogleFitDataPost()), DateUtils.SYNC_PATTERN_DMYHM);

            }
        }
        return null;
    }

    public IRecyclerViewItemClickListener<SettingsLinkItemPresenter> onLinkItemClick() {
        return (parent, view, position, adapter) -> {
            Log.d(TAG, "onLinkItemClick: ");

            // Values outside 0 to 3 match no case and do nothing.
            switch (parent.getSettingsLinkType()) {
                case 0:
                    ShareHelper.sendFeedback(getContext());
                    break;
                case 1:
                    ShareHelper.startRating(getContext());
                    // Rating marks the app as rated, switches off the rating feedback card if it
                    // is active, and asks the dashboard to refresh; the single commit at the end
                    // saves all of these.
                    Session session = Session.getInstance(getContext());
                    session.setIsAppRated(true);
                    if (session.isFeedbackCardActive(FeedbackCardType.RATING)) {
                        session.toggleFeedbackCard(FeedbackCardType.RATING);
                        session.setRefreshDashboard(true);
                    }
                    session.commit(getContext());
                    break;
                case 2:
                    ShareHelper.shareApp(getContext());
                    break;
                case 3:
                    bmiCallback.execute(true);
                    break;
            }
        };
    }

    /**
     * On every success mGoogleFitManager is rebuilt for the current activity; data is posted only
     * when the Google Fit setting is on and the device runs API 24 or higher.
     */
    public void onGoogleSignInResult(boolean isSuccess) {
        if (isSuccess) {
            try {
                // Needs an OptionsMoreActivity context; a ClassCastException or any other
                // exception in this block is caught and only printed.
                mGoogleFitManager = new GoogleFitManager((OptionsMoreActivity) getContext());
                if (Session.getSetting(getContext(), SettingsType.GOOGLEFIT) && mGoogleFitManager != null) {
                    mGoogleFitManager.manageSignIn((OptionsMoreActivity) getContext());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ObsaniaUtility.postGoogleFitData(mGoogleFitManager, true, ((OptionsMoreActivity) getContext()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A failed sign-in leaves the manager untouched; only the Google Fit row's setting is
            // toggled.
            mGoogleFitPresenter.toggleSetting(getContext());

        }
    }

    public interface ISettingChangedListener {
        void onSettingChanged(boolean newValue);
    }
}

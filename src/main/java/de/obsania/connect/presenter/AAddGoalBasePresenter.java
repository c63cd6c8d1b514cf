/*
 * Base for presenters in the add-goal flow. Subclasses set mMeasureType and call saveGoal, which
 * builds a Goal, stores it in the Session, remembers the last target for some types and then tries
 * to upload goals in the background. The AddGoalNavigator given to the constructor receives the
 * flow's navigation events. It is set to null in onDestroy, so later uses need a null check.
 */
package de.obsania.connect.presenter;

import android.util.Log;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.auth.AuthStateManager;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.SimpleTask;
import de.obsania.connect.utils.ObsaniaUtility;

import org.joda.time.DateTime;

public abstract class AAddGoalBasePresenter extends MVPPresenter {

    private static final String TAG = AAddGoalBasePresenter.class.getSimpleName();
    String targetGoalValue;

    AddGoalNavigator mNavigator;
    /**
     * Must be set by the subclass before saveGoal runs. saveGoal and uploadGoals branch on it, and
     * saveGoal calls equals on it, so a null value throws there.
     */
    MeasureType mMeasureType;

    AAddGoalBasePresenter(AddGoalNavigator navigator) {
        mNavigator = navigator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }


    /**
     * Stores a goal that starts now. If weeks is 0 or less, the finish time is 0. Otherwise it is
     * the end of the day that many weeks ahead; for example, weeks 2 gives the end of the same
     * weekday two weeks later. Always returns true. The upload is started without waiting for it.
     */
    boolean saveGoal(double value, int weeks) {
        Session session = Session.getInstance(getContext());
        long goalCreation = DateTime.now().getMillis();
        long goalFinish = weeks > 0 ? DateUtils
                .setToEndOfDay(DateTime.now().plusWeeks(weeks))
                .getMillis() : 0;

        // Calories and steps are whole-number goals, so a value such as 2500.7 is stored as
        // 2500.0.
        if (mMeasureType == MeasureType.CALORIES || mMeasureType == MeasureType.STEPS) {
            value = (int) value;
        }
        Goal goal = new Goal(mMeasureType, goalCreation, goalFinish, value);
        // Reads a single tracking value for this type, ordered by date, as the goal's start value.
        // A zero or negative value is stored as 0.
        Tracking firstTracking = ValueCardLogic.getSingleValue(true, mMeasureType,
                TrackingDao.Properties.Date);
        double startValue = firstTracking.getValue() > 0 ? firstTracking.getValue() : 0;
        goal.setStartValue(startValue);
        session.addGoal(mMeasureType, goal);
        session.setRefreshDashboard(true);
        // Resets the feedback-card visibility for both the reminder and the reached card of this
        // measure type. The session is committed only after all these changes.
        session.resetMeasurementFeedbackVisibility(mMeasureType, FeedbackCardType.GOALREMINDER);
        session.resetMeasurementFeedbackVisibility(mMeasureType, FeedbackCardType.GOALREACHED);
        session.commit(getContext());
        // Keeps the last target in shared preferences: as an int for calories and metabolic rate,
        // and as a float for sleep. Other types store no last target.
        if (mMeasureType.equals(MeasureType.CALORIES)) {
            SharedPrefUtils.setLastTargetGoal(getContext(), SharedPrefUtils.CALORIE_GOAL_PREF,
                    SharedPrefUtils.CALORIE_GOAL_TARGET_LAST, (int) value);
        } else if (mMeasureType.equals(MeasureType.SLEEP)) {
            SharedPrefUtils.setLastTargetGoalSleep(getContext(), SharedPrefUtils.SLEEP_GOAL_PREF,
                    SharedPrefUtils.SLEEP_GOAL_TARGET_LAST, (float) value);
        } else if (mMeasureType.equals(MeasureType.METABOLICRATE)) {
            SharedPrefUtils.setLastTargetGoal(getContext(), SharedPrefUtils.METABOLIC_GOAL_PREF,
                    SharedPrefUtils.METABOLIC_GOAL_TARGET_LAST, (int) value);
        }

        uploadGoals();

        return true;
    }

    /**
     * Runs only when the stored user is logged in and the internet is reachable; otherwise the
     * goal stays local. The request runs inside an authenticated task. Weight goals go through
     * setLatestWeightGoal and every other type through setDailyGoals, and the outcome is only
     * logged.
     */
    private void uploadGoals() {
        Session session = Session.getInstance(getContext());
        if (session.getUser().isLoggedIn() && ObsaniaUtility.isInternetAvailable(getContext())) {
            AuthStateManager.getInstance().doAuthenticated(new SimpleTask(() -> {
                boolean success;
                if (mMeasureType == MeasureType.WEIGHT) {
                    success = RestLogic.getInstance().setLatestWeightGoal().isSuccessful();
                } else {
                    success = RestLogic.getInstance().setDailyGoals().isSuccessful();
                }
                Log.d(TAG, "doInBackground: uploading goals success ? " + success);
            }));
        }
    }

    /**
     * Callbacks the hosting screen implements to move between the value choice, the duration
     * choice and the end of the flow.
     */
    public interface AddGoalNavigator {

        void onChooseValueClick(MeasureType measureType);

        void onFinishClick();

        void onChooseDurationClick(MeasureType measureType, double value);
    }

}

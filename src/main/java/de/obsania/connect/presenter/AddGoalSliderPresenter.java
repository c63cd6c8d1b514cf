/*
 * Drives a goal screen in which a seek bar picks either a target value for the measure type or,
 * for goal type 2, a duration in weeks toward a goal chosen earlier. The constructor fixes the
 * slider range from the measure type and the user's sex, or 1 to 100 weeks for durations. onStart
 * seeds the value from a stored last target or from the start progress, and each seek-bar change
 * maps progress back to a value and refreshes the bound goal and hint strings. onNextClick saves
 * through the base class. Deleting expands a confirmation slider and, for a logged-in user,
 * removes the goal's data on the backend before removing it from the session.
 */
package de.obsania.connect.presenter;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.SeekBar;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.ObservableString;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.ValueCardLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.TrackingDao;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.MathUtils;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.SharedPrefUtils;
import de.obsania.connect.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;

public class AddGoalSliderPresenter extends AAddGoalBasePresenter {

    private static final String TAG = AddGoalSliderPresenter.class.getSimpleName();

    /**
     * Constant for slider mode name
     */
    public static final int SLIDER_MODE_NAME = 0;

    /**
     * Constant for slider mode delete
     */
    public static final int SLIDER_MODE_DELETE = 1;

    private static final int LOADER_ID_DELETE_GOAL_BACKEND = 3;

    /**
     * Default duration in weeks; because duration progress is offset by MIN_GOAL_DURATION, it
     * becomes start progress 3.
     */
    private static final int DEFAULT_GOAL_DURATION = 4;
    private static final int MIN_GOAL_DURATION = 1;
    private static final int MAX_GOAL_DURATION = 100;

    /**
     * Current slider value: a target in the measure type's unit, or a number of weeks on the date
     * slider.
     */
    private double mValue;
    /**
     * Latest stored value for the measure type, ordered by date, loaded only for the date slider;
     * while it is 0, updateGoalText leaves the goal strings untouched.
     */
    private double mLastMeasurementValue;
    /**
     * Goal value passed in; on the date slider this, not mValue, is what gets saved, and the hint
     * is derived from its distance to the last measurement.
     */
    private double mGoal;

    public final ObservableString mGoalValue = new ObservableString();
    public final ObservableString mGoalHint = new ObservableString();

    /**
     * Starts true because the slider always holds a value, unlike a typed entry.
     */
    public ObservableBoolean mCanContinue = new ObservableBoolean(true);
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();

    private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;

    private int mSliderMode;

    /**
     * Both bounds stay 0 when no session exists, which makes the seek bar range 0.
     */
    private int mMinValue;
    private int mMaxValue;
    private boolean mAllowFractions;
    private boolean mIsDateSlider;

    @IntDef({SLIDER_MODE_NAME, SLIDER_MODE_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SliderMode { }


    public AddGoalSliderPresenter(MeasureType measureType, double goal, AAddGoalBasePresenter.AddGoalNavigator navigator, String targetValue, ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener) {
        super(navigator);

        this.mMeasureType = measureType;
        this.mGoal = goal;
        // goal type 2 is chosen by duration on this slider
        this.mIsDateSlider = measureType.getGoalType() == 2;
        this.mOnKeyboardCloseListener = onKeyboardCloseListener;

        // Without a session the range fields keep their default 0.
        Session session = Session.getInstance(getContext());

        if(session != null) {
            boolean isMan = session.getUser().isMale();

            mMinValue = mIsDateSlider
                    ? MIN_GOAL_DURATION
                    : mMeasureType.getMin(isMan);

            mMaxValue = mIsDateSlider
                    ? MAX_GOAL_DURATION
                    : mMeasureType.getMax(isMan);
        }

        // Only sleep allows half units, which doubles the seek bar's step count in
        // getMaxSeekBarValue.
        mAllowFractions = mMeasureType == MeasureType.SLEEP;
        this.targetGoalValue = targetValue;
    }

    @SliderMode
    @Bindable
    public int getSliderMode() {
        return mSliderMode;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Must be loaded before updateGoalText runs below, or the date slider shows no text.
        if(mIsDateSlider)
            mLastMeasurementValue = ValueCardLogic.getSingleValue(true, mMeasureType, TrackingDao.Properties.Date).getValue();

        // Calories, metabolic rate and sleep restore the last stored target; a stored 0 means none
        // and falls back to the slider's start position. getStartProgress later reads mValue for
        // its thumb position, so it depends on this assignment having run.
        if (mMeasureType.equals(MeasureType.CALORIES)){
            int lastTargedGoal=SharedPrefUtils.getLastTargetGoal(getContext(),SharedPrefUtils.CALORIE_GOAL_PREF,
                    SharedPrefUtils.CALORIE_GOAL_TARGET_LAST);
            if (lastTargedGoal==0){
                mValue = getValueByProgress(getStartProgress());
            }
            else {
                mValue=lastTargedGoal;
            }
        }
        else if (mMeasureType.equals(MeasureType.METABOLICRATE)){
            int lastTargedGoal=SharedPrefUtils.getLastTargetGoal(getContext(),SharedPrefUtils.METABOLIC_GOAL_PREF,
                    SharedPrefUtils.METABOLIC_GOAL_TARGET_LAST);
            if (lastTargedGoal==0){
                mValue = getValueByProgress(getStartProgress());
            }
            else {
                mValue=lastTargedGoal;
            }
        }
        else if (mMeasureType.equals(MeasureType.SLEEP)){
            // Sleep is stored as a float so that half-unit targets such as 7.5 survive.
            float lastTargedGoal=SharedPrefUtils.getLastTargetGoalSleep(getContext(),SharedPrefUtils.SLEEP_GOAL_PREF,
                    SharedPrefUtils.SLEEP_GOAL_TARGET_LAST);
            if (lastTargedGoal==0){
                mValue = getValueByProgress(getStartProgress());
            }
            else {
                mValue=lastTargedGoal;
            }
        }
        else {
            mValue = getValueByProgress(getStartProgress());
        }

        updateGoalText();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnKeyboardCloseListener = null;
    }

    @Bindable
    public String getGoalText() {
        // A resource id of 0 means the measure type has no goal text, giving an empty string.
        int goalText = mIsDateSlider ? R.string.goals_reach_goal_in : mMeasureType.getGoalText();
        return goalText != 0 ? getContext().getString(goalText) : "";
    }

    private void updateGoalText() {
        if(mIsDateSlider) {
            if(mLastMeasurementValue == 0) {
                return;
            }

            mGoalValue.set(
                    (int) mValue + " " + getContext().getResources().getString(R.string.goals_reach_goal_weeks));

            // Example: goal 70, last measurement 80, mValue 5 weeks gives -10, then 10 / 5 = 2.0.
            // The negative sign selects the decrease text, shown as "2.0" plus the unit.
            double perWeekValue = mGoal - mLastMeasurementValue;
            double valuePerDay = Math.abs(perWeekValue) / mValue;
            double roundedValuePerDay = MathUtils.round(valuePerDay, 2);
            int hintStringId = perWeekValue < 0 ? R.string.goals_per_week_decrease : R.string.goals_per_week_increase;
            String hintString = String.format(getContext().getString(hintStringId), roundedValuePerDay + " " + mMeasureType.getUnit());
            mGoalHint.set(mLastMeasurementValue != 0 ? hintString : "");
        } else {
            // Decimals are shown only for sleep values with a fraction: 7.5 is formatted, and 8.0
            // prints as "8".
            String number = mAllowFractions && mValue != (int) mValue ? StringUtils.getFormattedNumber(mValue) : String.valueOf((int) mValue);
            mGoalValue.set(number + " " + mMeasureType.getUnit());
            final int goalHint = mMeasureType.getGoalHint();
            mGoalHint.set(goalHint != 0 ? getContext().getString(goalHint) : "");
        }
    }

    @Bindable
    public Drawable getGoalImage() {
        return ContextCompat.getDrawable(getContext(), mIsDateSlider ? R.drawable.pic_clock : R.drawable.pic_trophy);
    }

    // the duration progress is offset by the minimum duration
    @Bindable
    public int getStartProgress() {
        // With a stored target, the thumb sits at mValue - mMinValue. For example, min 1000 and
        // stored 1800 give progress 800. With no stored target it sits at the middle of the range.
        if(mMeasureType.equals(MeasureType.CALORIES)){
            int lastRecordedTargedGoal=SharedPrefUtils.getLastTargetGoal(getContext(),SharedPrefUtils.CALORIE_GOAL_PREF,
                    SharedPrefUtils.CALORIE_GOAL_TARGET_LAST);
            if (lastRecordedTargedGoal==0){
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : getMaxSeekBarValue() / 2;
            }
            else {
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : (int) (mValue - mMinValue);
            }
        }
        else if(mMeasureType.equals(MeasureType.METABOLICRATE)){
            int lastRecordedTargedGoal=SharedPrefUtils.getLastTargetGoal(getContext(),SharedPrefUtils.METABOLIC_GOAL_PREF,
                    SharedPrefUtils.METABOLIC_GOAL_TARGET_LAST);
            if (lastRecordedTargedGoal==0){
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : getMaxSeekBarValue() / 2;
            }
            else {
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : (int) (mValue - mMinValue);
            }
        }
        else if(mMeasureType.equals(MeasureType.SLEEP)){
            float lastRecordedTargedGoal=SharedPrefUtils.getLastTargetGoalSleep(getContext(),SharedPrefUtils.SLEEP_GOAL_PREF,
                    SharedPrefUtils.SLEEP_GOAL_TARGET_LAST);
            if (lastRecordedTargedGoal==0){
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : getMaxSeekBarValue() / 2;
            }
            else {

                // Sleep progress counts half units above the minimum, so with min 4 a stored 7.5 becomes progress 7.
                return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : (int) ((mValue - mMinValue)*2);
            }
        }
        else {
            // Example: range 40 to 120 gives a maximum of 80, so progress 40, which
            // getValueByProgress maps back to 80.
            return mIsDateSlider ? DEFAULT_GOAL_DURATION - MIN_GOAL_DURATION : getMaxSeekBarValue() / 2;

        }
    }

    @Bindable
    public int getMaxSeekBarValue() {
        // With half steps, min 4 and max 12 give 16 steps of 0.5 each instead of 8 whole ones.
        return mAllowFractions
                ? (mMaxValue - mMinValue) * 2
                : mMaxValue - mMinValue;
    }

    @Bindable
    public SeekBar.OnSeekBarChangeListener getOnSeekBarValueChangedListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mValue = getValueByProgress(progress);
                // Continue is enabled only while the value is positive.
                mCanContinue.set(mValue > 0);
                updateGoalText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
    }

    public void onNextClick() {
        // The date slider saves the fixed goal with the chosen weeks; otherwise the slider value
        // is saved with its truncated integer as the second argument. Navigation happens only when
        // saveGoal returns true.
        if(saveGoal(mIsDateSlider ? mGoal: mValue, (int) mValue)) {
            mNavigator.onFinishClick();
        }
    }

    /**
     * Inverse of the start-progress mapping. Duration progress 3 becomes 4 weeks, and sleep
     * progress 7 with min 4 becomes 7 / 2.0 + 4 = 7.5.
     */
    private double getValueByProgress(int progress) {
        if (mIsDateSlider) {
            return progress + mMinValue;
        } else {
            return mAllowFractions ? progress / 2.0 + mMinValue : progress + mMinValue;
        }
    }


    /**
     * Only prepares deletion: it switches the mode, flags the dashboard for refresh, persists the
     * session and expands the confirmation slider. The actual removal waits for the right twin
     * button.
     */
    public void deleteGoal() {
        changeSliderMode(SLIDER_MODE_DELETE);
        Session session = Session.getInstance(getContext());
        session.setRefreshDashboard(true);
        session.commit(getContext());
        mSliderExpanded.set(true);
    }

    private void changeSliderMode(@SliderMode int sliderMode) {
        mSliderMode = sliderMode;
        // data binding field id
        notifyPropertyChanged(127);
    }

    public TwinButtonLayout.TwinButtonClickListener onTwinButtonClicked(){
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                onSliderCloseClick();
            }

            @Override
            public void onRightButtonClick() {
                // Confirmation: a logged-in user deletes on the backend first, and anyone else
                // only has the goal removed from the local session.
                onSliderCloseClick();
                if(getContext()!=null){
                    if (Session.getInstance(getContext()).getUser().isLoggedIn()){
                        new DeleteGoalForMesureTypeTask().execute();
                    }else {
                        onBackNavigation();
                    }
                }

            }
        };
    }

    @Bindable
    public String getDeleteGoalConfirmationText() {
        return getContext().getString(R.string.options_goal_delete_confirm);
    }

    @Bindable
    public String getSliderTitle() {
        // Both modes resolve to the same delete label.
        int value = 0;
        switch (mSliderMode) {
            case SLIDER_MODE_NAME:
                value = R.string.button_delete;
                break;
            case SLIDER_MODE_DELETE:
                value = R.string.button_delete;
                break;
        }
        return getContext().getString(value);
    }


    /**
     * Removes the goal for this measure type from the session, persists the change and finishes
     * through the navigator when one is set.
     */
    void onBackNavigation() {
        Session session = Session.getInstance(getContext());
        session.removeGoalForMeasureType(mMeasureType);
        session.commit(getContext());
        if(mNavigator!=null){
            mNavigator.onFinishClick();
        }

    }

    /**
     * Shows a non-cancelable progress dialog, calls the delete endpoint for this measure type on a
     * background thread, and on the main thread dismisses the dialog. On success it removes the
     * goal locally and finishes.
     */
    public class DeleteGoalForMesureTypeTask extends AsyncTask<Void, Void, Response<Void>> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getContext().getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Response<Void> doInBackground(Void... voids) {
            return RestLogic.getInstance().apiV1DataDatapointDeleteForGoalTypes(mMeasureType);
        }

        @Override
        protected void onPostExecute(Response<Void> voidResponse) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (voidResponse.isSuccessful()){
                Log.d("goalTargetedValue=","Goal for measure type data deleted");
                onBackNavigation();
            }else {
                // On failure the goal stays in the session and the screen stays open.
                showErrorDialog(getContext().getString(R.string.alert_general_error));
            }
        }
    }


    private void showErrorDialog(String errorMessage) {
        String title = ObsaniaApplication.getStringFromRes(R.string.text_error);
        String buttonText = ObsaniaApplication.getStringFromRes(R.string.button_ok);
        DialogFactory.showOneButtonDialog(getContext(), title, errorMessage, buttonText, null);
    }

    /**
     * The listener is null after onDestroy, so the keyboard callback is skipped then while the
     * slider still collapses.
     */
    public void onSliderCloseClick() {
        if(mOnKeyboardCloseListener != null) {
            mOnKeyboardCloseListener.onKeyboardClose();
        }

        mSliderExpanded.set(false);
    }
}

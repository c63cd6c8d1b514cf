/*
 * Drives a goal screen in which the user types a target value for a measure type. Each text change
 * parses the input and checks it against the measure type's min and max for the user's sex;
 * unparsable or out-of-range input is stored as 0, which disables Continue. onNextClick either
 * saves a goal-type-1 value directly or hands the value to the navigator for a duration choice.
 * Deleting expands a confirmation slider and, when the user is logged in and online, calls the
 * backend before the goal is removed from the session.
 */
package de.obsania.connect.presenter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.templates.DecimalPlacesInputFilter;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;

public class AddGoalValuePresenter extends AAddGoalBasePresenter {

    private static final String TAG = AddGoalValuePresenter.class.getSimpleName();

    /**
     * Starts false, so Continue stays disabled until a valid value has been typed.
     */
    public final ObservableBoolean mCanContinue = new ObservableBoolean();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();


    /**
     * Last parsed value; 0 doubles as the marker for invalid input.
     */
    private double mValue;

    private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;

    /**
     * Constant for slider mode name
     */
    public static final int SLIDER_MODE_NAME = 0;

    /**
     * Constant for slider mode delete
     */
    public static final int SLIDER_MODE_DELETE = 1;

    private static final int LOADER_ID_DELETE_GOAL_BACKEND = 3;

    private int mSliderMode;

    @IntDef({SLIDER_MODE_NAME, SLIDER_MODE_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SliderMode { }


    public AddGoalValuePresenter(MeasureType measureType, AAddGoalBasePresenter.AddGoalNavigator navigator,String targetGoalValue,ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener) {
        super(navigator);

        this.mMeasureType = measureType;
        this.targetGoalValue=targetGoalValue;
        this.mOnKeyboardCloseListener = onKeyboardCloseListener;

    }

    @SliderMode
    @Bindable
    public int getSliderMode() {
        return mSliderMode;
    }


    @Bindable
    public String getTextTargetGoal(){
        return targetGoalValue+"";
    }

    @Bindable
    public String getUnit() {
        return mMeasureType.getUnit();
    }

    @Bindable
    public String getHint() {
        return getContext().getString(mMeasureType.getTypeName());
    }

    @Bindable
    public OnTextChangedListener getOnValueChangedListener() {
        // Example with bounds 30 to 200: "72.5" is kept, while "250" is out of bounds and becomes
        // 0. An empty or non-numeric text throws NumberFormatException and is treated the same
        // way.
        return text -> {
            try {
                mValue = Double.parseDouble(text);

                Log.d(TAG, "getOnValueChangedListener: value is " + mValue);

                boolean isMale = Session.getInstance(getContext()).getUser().isMale();

                boolean isOutOfBound = mValue < mMeasureType.getMin(isMale) || mValue > mMeasureType.getMax(isMale);

                notifyNewValue(isOutOfBound);
            }
            catch(NumberFormatException e) {
                notifyNewValue(true);
            }
        };
    }

    /**
     * Because 0 marks invalid input, a typed 0 that lies within bounds also leaves Continue
     * disabled.
     */
    private void notifyNewValue(boolean isOutOfBound) {
        if(isOutOfBound) {
            mValue = 0;
        }

        mCanContinue.set(mValue != 0);
    }

    @Bindable
    public InputFilter getInputFilter() {
        // Steps accept whole numbers only, and every other measure type accepts one decimal place.
        return new DecimalPlacesInputFilter(mMeasureType == MeasureType.STEPS ? 0 : 1);
    }


    /**
     * called by the view when the user pressed the next button
     */
    public void onNextClick() {
        // In the duration branch this stays true, so onFinishClick is called right after
        // onChooseDurationClick. In the direct branch it follows saveGoal's result.
        boolean finishedOnboarding = true;
        int goalType = mMeasureType.getGoalType();

        // goal type 1 is saved directly, other types need a duration first
        if(goalType == 1) {
            finishedOnboarding = saveGoal(mValue, 0);
        } else {
            mNavigator.onChooseDurationClick(mMeasureType, mValue);
        }

        if(finishedOnboarding) {
            mNavigator.onFinishClick();
        }
    }

    /**
     * Prepares deletion only: it sets delete mode, flags a dashboard refresh, persists the session
     * and expands the confirmation slider.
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
                onSliderCloseClick();
                if(getContext()!=null){

                    // The backend call needs both a logged-in user and a network connection;
                    // otherwise the goal is removed only from the local session.
                    if (Session.getInstance(getContext()).getUser().isLoggedIn() && ObsaniaUtility.isInternetAvailable(getContext())){
                        new DeleteGoalForMesureTypeTask().execute();

                    }else {
                        onBackNavigation();
                    }

                }

            }
        };
    }
    /**
     * Calls the weight delete endpoint, which takes no measure type, behind a non-cancelable
     * progress dialog. The goal is removed locally and the screen finished whether or not the
     * response succeeded.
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
            return RestLogic.getInstance().apiV1DataDatapointDeleteForGoalTypeWeight();
        }

        @Override
        protected void onPostExecute(Response<Void> voidResponse) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (voidResponse.isSuccessful()){
                Log.d("goalTargetedValue=","Goal for measure type data deleted");
            }
            onBackNavigation();
        }

        private void showErrorDialog(String errorMessage) {
            String title = ObsaniaApplication.getStringFromRes(R.string.text_error);
            String buttonText = ObsaniaApplication.getStringFromRes(R.string.button_ok);
            DialogFactory.showOneButtonDialog(getContext(), title, errorMessage, buttonText, null);
        }
    }

    @Bindable
    public String getDeleteGoalConfirmationText() {
        return getContext().getString(R.string.options_goal_delete_confirm);
    }

    @Bindable
    public String getSliderTitle() {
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
     * Removes the goal for this measure type from the session, persists it and finishes through
     * the navigator when one is set.
     */
    void onBackNavigation() {
        Session session = Session.getInstance(getContext());
        session.removeGoalForMeasureType(mMeasureType);
        session.commit(getContext());
        if(mNavigator!=null){
            mNavigator.onFinishClick();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that onSliderCloseClick skips the keyboard callback after destruction.
        mOnKeyboardCloseListener = null;
    }


    /**
     * Closes the keyboard through the listener when one is still set, then collapses the
     * confirmation slider.
     */
    public void onSliderCloseClick() {
        if(mOnKeyboardCloseListener != null) {
            mOnKeyboardCloseListener.onKeyboardClose();
        }

        mSliderExpanded.set(false);
    }

}

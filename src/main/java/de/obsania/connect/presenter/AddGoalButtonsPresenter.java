/*
 * Presenter for choosing a goal from three preset buttons, entering an own value, or deleting the
 * current goal. Clicking a preset, or finding a stored goal in onStart, sets mCurrentValue and
 * enables the next button. onNextClick then saves the value through the base class with no
 * duration. Deleting takes two steps: deleteGoal opens the slider in delete mode, and confirming
 * either deletes the type's backend data first or, when offline or logged out, goes straight to
 * onBackNavigation, which removes the local goal and finishes the flow.
 */
package de.obsania.connect.presenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.Goal;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.views.TwinButtonLayout;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;

public class AddGoalButtonsPresenter extends AAddGoalBasePresenter {

    private static final String TAG = AddGoalButtonsPresenter.class.getSimpleName();
    public static final int SLIDER_MODE_NAME = 0;
    public static final int SLIDER_MODE_DELETE = 1;
    private static final int LOADER_ID_DELETE_GOAL_BACKEND = 3;
    /**
     * The constructor rejects any other array length, so only indexes 0 to 2 are valid for preset
     * access.
     */
    public static final int AMOUNT_LABELED_BUTTONS = 3;


    @IntDef(value = {SLIDER_MODE_NAME, SLIDER_MODE_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SliderMode {
    }

    private int[] mButtonValues;
    /**
     * 0 means nothing has been chosen yet, and getCurrentValue then shows an empty string.
     */
    private int mCurrentValue;
    private int mSliderMode;
    private ABaseFragment.OnKeyboardCloseListener mOnKeyboardCloseListener;
    public ObservableBoolean mIsButtonEnabled = new ObservableBoolean();
    public ObservableBoolean mSliderExpanded = new ObservableBoolean();

    /**
     * Throws IllegalArgumentException unless buttonValues has exactly three entries. The array is
     * kept by reference, not copied.
     */
    public AddGoalButtonsPresenter(MeasureType measureType, int[] buttonValues,
                                   AddGoalNavigator navigator, String targetGoalValue, ABaseFragment.OnKeyboardCloseListener onKeyboardCloseListener) {
        super(navigator);

        mMeasureType = measureType;
        if (buttonValues.length != AMOUNT_LABELED_BUTTONS) {
            throw new IllegalArgumentException("buttonValues must have the length " + AMOUNT_LABELED_BUTTONS);
        }
        mButtonValues = buttonValues;
        this.targetGoalValue = targetGoalValue;
        mOnKeyboardCloseListener = onKeyboardCloseListener;
    }

    @Bindable
    public int getSliderMode() {
        return mSliderMode;
    }

    /**
     * Prefills from a stored goal above 0, truncated to an int, so 7.5 becomes 7. Without such a
     * goal the current value and the button state stay as they are.
     */
    @Override
    public void onStart() {
        super.onStart();
        Session session = Session.getInstance(getContext());
        final Goal goal = session.getGoalForType(mMeasureType);
        if (goal != null && goal.getValue() > 0) {
            mCurrentValue = (int) goal.getValue();
            notifyPropertyChanged(22);
            mIsButtonEnabled.set(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnKeyboardCloseListener = null;
    }

    public void onSliderCloseClick() {
        if (mOnKeyboardCloseListener != null) {
            mOnKeyboardCloseListener.onKeyboardClose();
        }
        mSliderExpanded.set(false);
    }

    /**
     * For example, 10000 shows as the number with a separator, a space and the unit of the measure
     * type.
     */
    @Bindable
    public String getCurrentValue() {
        String value;
        if (mCurrentValue == 0) {
            value = "";
        } else {
            value = StringUtils.getNumberWithSeparator(mCurrentValue) + " " + mMeasureType
                    .getUnit();
        }

        return value;
    }


    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public String getButtonValue(int index) {
        return String.valueOf(mButtonValues[index]);
    }

    public void onButtonClick(int index) {
        mCurrentValue = mButtonValues[index];
        notifyPropertyChanged(22);
        mIsButtonEnabled.set(true);
    }

    public void onOwnValueClick() {
        mNavigator.onChooseValueClick(mMeasureType);
    }

    /**
     * Weeks 0 gives the goal no finish date. saveGoal always returns true, so every save that does
     * not throw is followed by finish navigation.
     */
    public void onNextClick() {
        if (saveGoal(mCurrentValue, 0)) {
            mNavigator.onFinishClick();
        }
    }

    /**
     * Does not remove the goal yet. It only switches the slider to delete mode, flags the
     * dashboard for refresh and expands the slider to ask for confirmation.
     */
    public void deleteGoal() {
        changeSliderMode(SLIDER_MODE_DELETE);
        Session session = Session.getInstance(getContext());
        session.setRefreshDashboard(true);
        session.commit(getContext());
        mSliderExpanded.set(true);
    }

    private void changeSliderMode(int mode) {
        mSliderMode = mode;
        notifyPropertyChanged(127);
    }

    /**
     * The left button cancels and the right button confirms. Both close the slider first.
     */
    public TwinButtonLayout.TwinButtonClickListener onTwinButtonClicked() {
        return new TwinButtonLayout.TwinButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                onSliderCloseClick();
            }

            // Deletion confirmed: remove the goal data for the measure type
            @Override
            public void onRightButtonClick() {
                onSliderCloseClick();

                // Without a context the presenter is detached, and the confirmation is ignored.
                if (getContext() != null) {
                    Session session = Session.getInstance(getContext());
                    if (session.getUser().isLoggedIn() && ObsaniaUtility.isInternetAvailable(getContext())) {
                        new DeleteGoalForMesureTypeTask().execute();
                    } else {
                        onBackNavigation();
                    }
                }
            }
        };
    }

    /**
     * Runs after the backend delete, whatever its result, or directly when offline or logged out.
     * This is the only place the local goal is removed.
     */
    void onBackNavigation() {
        Session session = Session.getInstance(getContext());
        session.removeGoalForMeasureType(mMeasureType);
        session.commit(getContext());

        // mNavigator becomes null in onDestroy, and the delete task can finish after that.
        if (mNavigator != null) {
            mNavigator.onFinishClick();
        }
    }

    @Bindable
    public String getDeleteGoalConfirmationText() {
        return getContext().getString(R.string.options_goal_delete_confirm);
    }

    /**
     * Both slider modes resolve to the delete label.
     */
    @Bindable
    public String getSliderTitle() {
        int sliderTitle = R.string.button_delete;
        if (mSliderMode == AddGoalButtonsPresenter.SLIDER_MODE_NAME) {
            sliderTitle = R.string.button_delete;
        }
        return getContext().getString(sliderTitle);
    }

    private void showErrorDialog(String message) {
        String title = ObsaniaApplication.getStringFromRes(R.string.text_error);
        String okButton = ObsaniaApplication.getStringFromRes(R.string.button_ok);
        DialogFactory.showOneButtonDialog(getContext(), title, message, okButton, null);
    }

    /**
     * A non-static inner task, so it holds the presenter until it completes. The matching lint
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteGoalForMesureTypeTask extends AsyncTask<Void, Void, Response<Void>> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog covers the screen while the request runs.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getContext().getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Response<Void> doInBackground(Void... params) {
            // Runs off the main thread and deletes the backend data points for this measure type.
            return RestLogic.getInstance().apiV1DataDatapointDeleteForGoalTypes(mMeasureType);
        }

        @Override
        protected void onPostExecute(Response<Void> result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A successful result is only logged. In either case the local goal is then removed
            // and the flow finishes.
            if (result.isSuccessful()) {
                Log.d("goalTargetedValue=", "Goal for measure type data deleted");
            }
            onBackNavigation();
        }
    }

}

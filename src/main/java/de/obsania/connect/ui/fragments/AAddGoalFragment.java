/*
 * Base fragment for the goal-adding screens that turns the goal presenter's navigator callbacks
 * into screen changes. Choosing a duration opens the slider screen with the current target.
 * Choosing a value opens the value screen. Finishing hands RESULT_OK back to the caller and closes
 * the host activity.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.AAddGoalBasePresenter;
import de.obsania.connect.ui.activities.AddGoalSliderActivity;
import de.obsania.connect.ui.activities.AddGoalValueActivity;

public abstract class AAddGoalFragment<T extends AAddGoalBasePresenter> extends ABaseFragment<T> implements AAddGoalBasePresenter.AddGoalNavigator {
    @Override
    public void onChooseDurationClick(MeasureType measureType, double mCurrentTarget) {
        startActivity(AddGoalSliderActivity.getStartIntent(getContext(),measureType, mCurrentTarget));
    }

    @Override
    public void onChooseValueClick(MeasureType measureType) {
        startActivity(AddGoalValueActivity.getStartIntent(getContext(),measureType));
    }

    @Override
    public void onFinishClick() {
        // The result must be set before finish() so the launching activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}

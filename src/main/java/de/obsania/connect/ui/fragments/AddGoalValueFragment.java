/*
 * Goal-adding screen for typing a value, with a presenter built from a measure type and a target
 * goal string taken from the arguments. newInstance and createPresenter must use the same keys.
 * The layout is bound to the presenter. The fragment acts both as navigator and as keyboard-close
 * listener.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentAddGoalValueBinding;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.AddGoalValuePresenter;

public class AddGoalValueFragment extends AAddGoalFragment<AddGoalValuePresenter> implements ABaseFragment.OnKeyboardCloseListener {

    public static AddGoalValueFragment newInstance(MeasureType type,String targetGoal) {
        AddGoalValueFragment staticFragment = new AddGoalValueFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.type", type);
        // The String goal goes through putSerializable, so createPresenter reads it back with
        // getSerializable and a cast.
        args.putSerializable("arg.target.goal", targetGoal);
        staticFragment.setArguments(args);
        return staticFragment;
    }

    @Override
    public AddGoalValuePresenter createPresenter() {
        MeasureType mType = (MeasureType) getArguments().getSerializable("arg.type");
        String targetGoal = (String) getArguments().getSerializable("arg.target.goal");
        // this is passed as both the goal navigator and the keyboard-close listener.
        return new AddGoalValuePresenter(mType, this,targetGoal, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddGoalValueBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_goal_value, container, false);
        binding.setPresenter(mPresenter);
        return binding.getRoot();
    }

    /**
     * To call presenter's deleteGoal() method on tap of delete button
     */
    public void deleteGoal() {
        mPresenter.deleteGoal();
    }
    @Override
    public void onKeyboardClose() {
        // Closes the soft keyboard on the presenter's request.
        closeKeyboard();
    }
}

/*
 * Goal-adding screen whose presenter is built from a measure type, an int array of steps and a
 * target goal string. newInstance packs these into the argument bundle, and createPresenter
 * unpacks them under the same keys. The layout is bound to the presenter. The fragment acts both
 * as the goal navigator and as the keyboard-close listener.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentAddGoalButtonsBinding;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.AddGoalButtonsPresenter;

public class AddGoalButtonsFragment extends AAddGoalFragment<AddGoalButtonsPresenter> implements ABaseFragment.OnKeyboardCloseListener {

    private static final String TAG = "AddGoalButtonsFragment";

    public static AddGoalButtonsFragment newInstance(MeasureType type, int[] mSteps,String targetGoal) {
        AddGoalButtonsFragment staticFragment = new AddGoalButtonsFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.type", type);
        // The String goal is stored with putSerializable and read back with getSerializable plus a
        // cast. Both the key and the type must match in createPresenter.
        args.putSerializable("arg.target.goal", targetGoal);
        args.putIntArray("arg.values", mSteps);
        staticFragment.setArguments(args);
        return staticFragment;
    }

    @Override
    public AddGoalButtonsPresenter createPresenter() {
        // Arguments are read here, so the fragment must be created through newInstance; a null
        // bundle would throw.
        MeasureType mType = (MeasureType) getArguments().getSerializable("arg.type");
        int[] mSteps = getArguments().getIntArray("arg.values");
        String targetGoal = (String) getArguments().getSerializable("arg.target.goal");
        // this is passed twice: the fragment serves as both the AddGoalNavigator and the
        // OnKeyboardCloseListener.
        return new AddGoalButtonsPresenter(mType, mSteps, this,targetGoal, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddGoalButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_goal_buttons, container, false);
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
        // Delegates to the base fragment so the presenter can close the soft keyboard without
        // holding a view.
        closeKeyboard();
    }
}

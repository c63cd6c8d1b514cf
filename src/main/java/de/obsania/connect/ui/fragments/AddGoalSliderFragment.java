/*
 * Goal-adding screen that uses a slider, with a presenter built from a measure type, the current
 * target as a double and a target goal string. newInstance stores these under fixed argument keys,
 * and createPresenter reads them back under the same keys. The layout is bound to the presenter.
 * The fragment acts both as the goal navigator and as the keyboard-close listener.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentAddGoalSliderBinding;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.AddGoalSliderPresenter;

public class AddGoalSliderFragment extends AAddGoalFragment<AddGoalSliderPresenter> implements ABaseFragment.OnKeyboardCloseListener {


    /**
     * Creates an AddGoalSliderFragment for the given type, current value and target goal
     */
    public static AddGoalSliderFragment newInstance(MeasureType type, double mCurrentTarget,String targetGoal) {
        AddGoalSliderFragment staticFragment = new AddGoalSliderFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.type", type);
        args.putSerializable("arg.target.goal", targetGoal);
        // Stored as a double, so createPresenter must read it with getDouble. A missing key would
        // yield 0.0.
        args.putDouble("arg.value", mCurrentTarget);
        staticFragment.setArguments(args);
        return staticFragment;
    }

    @Override
    public AddGoalSliderPresenter createPresenter() {
        // Requires arguments set by newInstance; reading from a null bundle would throw.
        MeasureType mType = (MeasureType) getArguments().getSerializable("arg.type");
        double mDevicetarget = getArguments().getDouble("arg.value");
        String targetGoal = (String) getArguments().getSerializable("arg.target.goal");
        // this fills two roles: the goal navigator inherited from AAddGoalFragment and the
        // keyboard-close listener.
        return new AddGoalSliderPresenter(mType, mDevicetarget, this,targetGoal, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddGoalSliderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_goal_slider, container, false);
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
        // Lets the presenter close the soft keyboard through the base fragment.
        closeKeyboard();
    }
}

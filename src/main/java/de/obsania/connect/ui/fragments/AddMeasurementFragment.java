/*
 * Screen for entering a measurement of a given type at a given time. newInstance stores the type
 * and a timestamp in milliseconds, and createPresenter builds the presenter from them. The layout
 * is bound to the presenter, with a fallback calendar styling on pre-Material devices. The
 * presenter's observable slider flag is exposed so a caller can test and collapse the slider.
 * Finishing returns RESULT_OK to the caller.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentAddMeasurementBinding;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.presenter.AddMeasurementPresenter;
import de.obsania.connect.utils.ViewUtils;

public class AddMeasurementFragment extends ABaseFragment<AddMeasurementPresenter> implements ABaseFragment.OnKeyboardCloseListener, AddMeasurementPresenter.AddMeasurementNavigator {
    private static final String TAG = "AddMeasurementFragment";

    public static AddMeasurementFragment newInstance(MeasureType type, long timeStamp){
        AddMeasurementFragment staticFragment = new AddMeasurementFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.type", type);
        // Read back with getLong, which yields 0 if the key were missing.
        args.putLong("arg.date.millis", timeStamp);
        staticFragment.setArguments(args);
        return staticFragment;
    }

    @Override
    public AddMeasurementPresenter createPresenter() {
        MeasureType mType = (MeasureType) getArguments().getSerializable("arg.type");
        long mTimeStamp = getArguments().getLong("arg.date.millis");
        return new AddMeasurementPresenter(mType, mTimeStamp, this,this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAddMeasurementBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_measurement, container, false);
        binding.setPresenter(mPresenter);

        // Without Material Design support, the calendar view gets the pre-Lollipop styling helper.
        if (!ViewUtils.isMaterialDesignAvailable()) {
            ViewUtils.applyPreLollipopCalendarView(binding.calendarAddMeasurement);
        }

        return binding.getRoot();
    }

    public boolean isSliderExpanded() {
        // Reads the presenter's observable flag directly, so the presenter must exist before this
        // is called.
        return mPresenter.mSliderExpanded.get();
    }

    public void collapseSlider() {
        // Setting the observable to false lets the bound layout react and collapse the slider.
        mPresenter.mSliderExpanded.set(false);
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public void onFinishClick() {
        // RESULT_OK is set before finish() so the caller can detect that a measurement was saved.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}

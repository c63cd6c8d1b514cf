/*
 * Shows the export screen for one measure type, date and period type, and closes its activity with
 * RESULT_OK when the export finishes. newInstance stores the three values in the argument bundle
 * under the keys that createPresenter reads back to build the ExportPresenter. The fragment passes
 * itself twice, as the presenter's keyboard-close listener and as its navigator. Data binding
 * gives the inflated layout the presenter.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentExportBinding;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;
import de.obsania.connect.presenter.ExportPresenter;

public class ExportFragment extends ABaseFragment<ExportPresenter> implements ABaseFragment.OnKeyboardCloseListener, ExportPresenter.AddExportNavigator {

	private static final String TAG = ExportFragment.class.getSimpleName();

	public static ExportFragment newInstance(MeasureType type, long dateInMillis, PeriodType periodType) {
		ExportFragment result = new ExportFragment();
		Bundle arguments = new Bundle();
		// The argument keys must match those read in createPresenter, or the presenter gets null
		// values.
		arguments.putSerializable("arg.type", type);
		arguments.putSerializable("arg.periodtype", periodType);
		arguments.putLong("arg.date.millis", dateInMillis);
		result.setArguments(arguments);
		return result;
	}

	@Override
	public ExportPresenter createPresenter() {
		MeasureType type = (MeasureType) getArguments().getSerializable("arg.type");
		PeriodType periodType = (PeriodType) getArguments().getSerializable("arg.periodtype");
		// If the date argument is missing, getLong returns 0.
		long dateInMillis = getArguments().getLong("arg.date.millis");
		return new ExportPresenter(type, dateInMillis, this, this, periodType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		FragmentExportBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export, container, false);
		// mPresenter must already be created at this point, because the layout binds to it
		// directly.
		binding.setPresenter(mPresenter);
		return binding.getRoot();
	}

	@Override
	public void onKeyboardClose() {
		closeKeyboard();
	}

	@Override
	public void onFinishClick() {
		// The host activity gets RESULT_OK, so whoever started it can tell that the export
		// finished.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

}

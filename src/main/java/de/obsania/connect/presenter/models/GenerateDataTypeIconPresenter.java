/*
 * An icon presenter for a measure type that the user can switch on and off. toggle flips a local
 * flag and notifies bindings, and the text and icon colours follow that flag.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;

public class GenerateDataTypeIconPresenter extends OptionsTypeIconsPresenter {

	private static final String TAG = GenerateDataTypeIconPresenter.class.getSimpleName();

	private boolean mIsActive = true;

	public GenerateDataTypeIconPresenter(MeasureType type) {
		super(type);
	}

	@Override
	public void toggle(Context context) {
		mIsActive = !mIsActive;
		notifyChange();
	}


	@Override
	public int getTextColor() {
		// The colour is resolved from the application context, not from the context passed to
		// toggle.
		if(mIsActive) {
			return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.default_font_color);
		} else {
			return ContextCompat.getColor(ObsaniaApplication.getContext(), R.color.color_grey_dark);
		}
	}

	@Override
	public int getIconColor() {
		if(mIsActive) {
			return mType.getColor();
		} else {
			return R.color.color_grey;
		}
	}

	public boolean isActive() {
		return mIsActive;
	}


}

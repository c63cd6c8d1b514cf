/*
 * Formats one stored measurement as a line of text for a multi-delete list and tracks whether that
 * measurement is selected for deletion. The selection lives in a map supplied by the caller and
 * keyed by the measurement. onMultiDeleteClick adds or removes this row's key and tells the
 * listener whether any key remains. getMeasurementText reads the same map to set the checkbox
 * flag. Only the measurement itself is parceled.
 */
package de.obsania.connect.presenter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.StringUtils;

import java.util.HashMap;

import org.joda.time.DateTime;

public class DeleteMeasurementItemPresenter extends BaseObservable implements Parcelable {


    private Tracking mData;
    private Context mContext;
    public ObservableBoolean isCheckedVisible = new ObservableBoolean();
    /**
     * Selection map keyed by measurement, replaced by the caller's map in the main constructor;
     * its size decides the flag sent to the listener.
     */
    HashMap<Tracking, Object> mTempMultiListValues = new HashMap<>();
    private OnMeasurementMultiDeleteListener mMultiDeleteListner;

    public static final Creator<DeleteMeasurementItemPresenter> CREATOR = new Creator<DeleteMeasurementItemPresenter>() {
        @Override
        public DeleteMeasurementItemPresenter createFromParcel(Parcel in) {
            return new DeleteMeasurementItemPresenter(in);
        }

        @Override
        public DeleteMeasurementItemPresenter[] newArray(int size) {
            return new DeleteMeasurementItemPresenter[size];
        }
    };

    public DeleteMeasurementItemPresenter(Context context, HashMap<Tracking, Object> mTempMultiListValues, Tracking measurementDataForShow, OnMeasurementMultiDeleteListener listener ) {
        this.mContext = context;
        this.mData = measurementDataForShow;
        this.mMultiDeleteListner = listener;
        this.mTempMultiListValues = mTempMultiListValues;
    }

    /**
     * Restores only the measurement, so the selection map stays the empty map from its initializer
     * and the context and listener stay null.
     */
    protected DeleteMeasurementItemPresenter(Parcel in) {
        mData = in.readParcelable(Tracking.class.getClassLoader());
    }


    @Bindable
    public String getMeasurementText() {
        if (mData == null)
            return "";

        // The checkbox flag is set as a side effect of building the text, from whether this
        // measurement is in the selection map.
        if (mTempMultiListValues.containsKey(mData)) {
            isCheckedVisible.set(true);
        } else {
            isCheckedVisible.set(false);
        }

        DateTime measureDate = mData.getDate();
        double value = mData.getValue();
        int duration = mData.getDuration();
        String units = mData.getType().getUnit();

        String dateText = DateUtils.getDateString(measureDate, DateUtils.SYNC_PATTERN_DMHM);
        // Sleep entries cover a period, so the end time is the start plus the duration in minutes;
        // for example, a duration of 480 gives an end eight hours after the start.
        if (mData.getType() == MeasureType.SLEEP) {
            dateText = dateText.concat(" - ").concat(DateUtils.getDateString(measureDate.plusMinutes(duration), DateUtils.SYNC_PATTERN_DMHM));
        }

        String valueText;
        // Goal type 1 values, except sleep, are shown as whole numbers; every other value uses the
        // general number format.
        if (mData.getType().getGoalType() == 1 && mData.getType() != MeasureType.SLEEP) {
            valueText = StringUtils.toFormattedInteger(value);
        } else {
            valueText = StringUtils.getFormattedNumber(value);
        }

        // In 24-hour mode the text comes from a string resource with placeholders for the date and
        // for the value with its unit; otherwise it is joined as "date: value unit".
        if (DateUtils.is24Hour()) {
            return String.format(ObsaniaApplication.getStringFromRes(R.string.detail_delete_time_value), dateText, valueText + " " + units);
        } else {
            return dateText + ": " + valueText + " " + units;
        }
    }

    public void onMultiDeleteClick(boolean isChecked) {
        // Checked rows are stored with the value true and unchecking removes the key, so the map
        // holds only checked rows.
        if (isChecked) {
            mTempMultiListValues.put(mData, isChecked);
        } else {
            mTempMultiListValues.remove(mData);
        }
        if (mMultiDeleteListner != null) {
            // Reports true while at least one row is selected; for example, unchecking the only
            // selected row leaves size 0 and sends false.
            if(mTempMultiListValues.size() > 0) {
                mMultiDeleteListner.onMeasurementDelete(true);
            } else {
                mMultiDeleteListner.onMeasurementDelete(false);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mData, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Callback told whether the delete action should be shown, which is true while the selection
     * map is non-empty.
     */
    public interface OnMeasurementMultiDeleteListener {
        void onMeasurementDelete(boolean isVisible);
    }
}

/*
 * Shows a list of CurrentValueModel as tiles in a RecyclerView. onCreateViewHolder inflates
 * current_value_item, the ViewHolder caches its four views, and onBindViewHolder fills them from
 * the model at that position, choosing the label and value text by MeasureType. Air tiles take
 * their number from ATHelper's latest reading at bind time, not from the model. The list is kept
 * as passed, so the caller's later changes show after a notify call.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.CurrentValueModel;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.persistence.ATDataTracking;
import de.obsania.connect.persistence.ATHelper;
import de.obsania.connect.utils.StringUtils;

import java.util.List;

/**
 * The current-value tiles of one home pager page: icon, latest value with unit and the value's
 * name. A tap hands the tile's model to the listener.
 */
public class CurrentValueItemAdapter extends RecyclerView.Adapter<CurrentValueItemAdapter.ViewHolder> {

    /**
     * Receives the model of the tile that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(CurrentValueModel model);
    }

    private final Context mContext;
    private final List<CurrentValueModel> mItems;
    /**
     * May be null; taps are then ignored.
     */
    private final OnItemClickListener mListener;

    public CurrentValueItemAdapter(Context context, List<CurrentValueModel> items, OnItemClickListener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.current_value_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CurrentValueModel model = mItems.get(position);
        holder.mIcon.setImageResource(model.getmIcon());
        holder.mValue.setText(getValueText(model));
        holder.mUnit.setText(model.getmUnit());
        holder.mName.setText(getName(model));
        // The lambda captures this position's model. Rebinding a recycled holder replaces the
        // listener, so a tap reports the model currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private String getName(CurrentValueModel model) {
        MeasureType type = model.getMeasureType();
        // Air tiles and tiles without a type keep the model's own name. Every other type uses its
        // string resource, so the label follows the app's locale.
        if (type == MeasureType.AC || type == null) {
            return model.getmName();
        }
        return mContext.getString(type.getTypeName());
    }

    /**
     * Blood pressure shows "systolic/diastolic", an air tile the room's latest PM value (its model
     * value is the room id), daily totals whole numbers and the rest one decimal. No value gives "-".
     */
    private String getValueText(CurrentValueModel model) {
        MeasureType type = model.getMeasureType();
        if (type == MeasureType.AC) {
            // The model value is truncated to a long room id, so 3.0 gives room 3. A null reading,
            // or a PM value of 0 or below, shows "-".
            ATDataTracking last = ATHelper.getInstance().getLastValue((long) model.getmValue());
            return last != null && last.getPMValue() > 0 ? StringUtils.getFormattedNumber(last.getPMValue()) : "-";
        }
        // This check comes after the air branch because an air tile's value is a room id, not a
        // measurement.
        if (model.getmValue() <= 0) {
            return "-";
        }
        if (type == MeasureType.BP) {
            // The two readings are shown as whole numbers joined by a slash.
            return StringUtils.toFormattedInteger(model.getmValue()) + "/" + StringUtils.toFormattedInteger(model.getmValue2());
        }
        if (type == MeasureType.STEPS || type == MeasureType.CALORIES || type == MeasureType.METABOLICRATE
                || type == MeasureType.HEARTRATE) {
            return StringUtils.toFormattedInteger(model.getmValue());
        }
        return StringUtils.getFormattedNumber(model.getmValue());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mIcon;
        final TextView mValue;
        final TextView mUnit;
        final TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the view tree
            // again.
            mIcon = itemView.findViewById(R.id.img);
            mValue = itemView.findViewById(R.id.txt);
            mUnit = itemView.findViewById(R.id.textUnit);
            mName = itemView.findViewById(R.id.text);
        }
    }
}

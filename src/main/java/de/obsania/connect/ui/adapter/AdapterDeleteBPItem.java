/*
 * Keeps the systolic list as the row source and matches every other series to a row only by an
 * equal date in milliseconds, both for the row text and for deleting. Check boxes write into the
 * shared selection map, and the fragment's delete icon follows whether that map is empty.
 * onDeleteClick copies the selected keys into a DeleteTask. The task deletes in the background,
 * locally and on the server when the user is logged in and online, then updates the list and the
 * fragment on the main thread.
 */
package de.obsania.connect.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.logic.RestLogic;
import de.obsania.connect.logic.models.DataPeriod;
import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.network.models.User;
import de.obsania.connect.persistence.BPDataTracking;
import de.obsania.connect.persistence.BPHelper;
import de.obsania.connect.persistence.Tracking;
import de.obsania.connect.persistence.TrackingHelper;
import de.obsania.connect.ui.fragments.StatisticDetailFragmentMVC;
import de.obsania.connect.utils.DateUtils;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Rows of the blood-pressure delete slider: one row per systolic reading with its date, systolic
 * and diastolic value and pulse, and a check box. Checked readings are kept in the caller's
 * selection map (value true); onDeleteClick deletes them after a confirmation, together with the
 * diastolic, pulse, irregular-heartbeat and movement values of the same moment, and reloads the
 * charts of the fragment.
 */
public class AdapterDeleteBPItem extends RecyclerView.Adapter<AdapterDeleteBPItem.ViewHolder> {

    private final Context mContext;
    private final StatisticDetailFragmentMVC mFragment;
    /**
     * Shared with the caller and changed by DeleteTask, which removes deleted readings from it, so
     * it must be a mutable list.
     */
    private final List<Tracking> mSystolic;
    /**
     * The four series below may be null; findAtSameTime then finds nothing, and the row text and
     * the deletion simply leave that value out.
     */
    private final List<Tracking> mDiastolic;
    private final List<Tracking> mIrregularHeartBeat;
    private final List<Tracking> mPulse;
    private final List<Tracking> mMovementIndicator;
    /**
     * mDataPeriod, mCurrentDayMillis and mIsDetailView only choose which reload of the fragment
     * runs after a deletion.
     */
    private final DataPeriod mDataPeriod;
    private final long mCurrentDayMillis;
    private final boolean mIsDetailView;
    /**
     * Keyed by systolic reading. Only key presence is read, through containsKey, so membership
     * follows Tracking's equals and hashCode.
     */
    private final HashMap<Tracking, Object> mSelection;

    public AdapterDeleteBPItem(Context context, StatisticDetailFragmentMVC fragment, List<Tracking> systolic,
                               List<Tracking> diastolic, List<Tracking> irregularHeartBeat, List<Tracking> pulse,
                               List<Tracking> movementIndicator, DataPeriod dataPeriod, long currentDayMillis,
                               boolean isDetailView, HashMap<Tracking, Object> selection) {
        mContext = context;
        mFragment = fragment;
        mSystolic = systolic;
        mDiastolic = diastolic;
        mIrregularHeartBeat = irregularHeartBeat;
        mPulse = pulse;
        mMovementIndicator = movementIndicator;
        mDataPeriod = dataPeriod;
        mCurrentDayMillis = currentDayMillis;
        mIsDetailView = isDetailView;
        // A null selection gets a map of its own, so the caller then never sees the check changes.
        mSelection = selection != null ? selection : new HashMap<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delete_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tracking systolic = mSystolic.get(position);
        holder.mText.setText(getRowText(systolic));
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not run the previous row's listener and change the selection.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(mSelection.containsKey(systolic));
        holder.mCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                mSelection.put(systolic, true);
            } else {
                mSelection.remove(systolic);
            }
            // The fragment shows the multi-delete icon while at least one reading is checked.
            mFragment.showHideMultiDeleteIcon(!mSelection.isEmpty());
        });
        // A tap anywhere on the row toggles the box and goes through the same listener.
        holder.itemView.setOnClickListener(v -> holder.mCheckBox.toggle());
    }

    @Override
    public int getItemCount() {
        return mSystolic.size();
    }

    /**
     * For example "12.03, 08:15: 120/80 mmHg, 64 bpm".
     */
    private String getRowText(Tracking systolic) {
        StringBuilder text = new StringBuilder(DateUtils.getDateString(systolic.getDate(), DateUtils.SYNC_PATTERN_DMHM));
        text.append(": ").append(StringUtils.toFormattedInteger(systolic.getValue()));
        // Diastolic and pulse are left out when no value has the same timestamp, giving for
        // example "12.03, 08:15: 120 mmHg".
        Tracking diastolic = findAtSameTime(mDiastolic, systolic);
        if (diastolic != null) {
            text.append("/").append(StringUtils.toFormattedInteger(diastolic.getValue()));
        }
        text.append(" ").append(mContext.getString(R.string.unit_mmHg));
        Tracking pulse = findAtSameTime(mPulse, systolic);
        if (pulse != null) {
            text.append(", ").append(StringUtils.toFormattedInteger(pulse.getValue()))
                    .append(" ").append(mContext.getString(R.string.unit_heart));
        }
        return text.toString();
    }

    /**
     * Linear scan that returns the first entry whose date millis equal the systolic's, skipping
     * entries without a date. A null list or no match gives null. Each row therefore costs one
     * pass over every series it looks up.
     */
    private static Tracking findAtSameTime(List<Tracking> list, Tracking systolic) {
        if (list != null) {
            long millis = systolic.getDate().getMillis();
            for (Tracking tracking : list) {
                if (tracking.getDate() != null && tracking.getDate().getMillis() == millis) {
                    return tracking;
                }
            }
        }
        return null;
    }

    /**
     * Asks for confirmation and then deletes the checked readings. Nothing happens while none is
     * checked.
     */
    public void onDeleteClick() {
        if (mSelection.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.multi_delete_dialog_message)
                .setPositiveButton(R.string.detail_delete_yes, (dialog, which) -> {
                    dialog.dismiss();
                    // The key set is copied so that check changes made while the task runs do not
                    // alter the list being deleted.
                    new DeleteTask(new ArrayList<>(mSelection.keySet())).execute();
                })
                .setNegativeButton(R.string.detail_delete_no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private class DeleteTask extends AsyncTask<Void, Void, Void> {

        private final List<Tracking> mSelected;

        DeleteTask(List<Tracking> selected) {
            mSelected = selected;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            User user = Session.getInstance(mContext).getUser();
            // Decided once per task, so all readings of one run are either sent to the server or
            // not.
            boolean deleteOnServer = user != null && user.isLoggedIn() && ObsaniaUtility.isInternetAvailable(mContext);
            for (Tracking systolic : mSelected) {
                List<Tracking> reading = new ArrayList<>();
                reading.add(systolic);
                // Collects the systolic value and every value of the other series at the same
                // moment, so that the whole reading is removed.
                for (List<Tracking> list : Arrays.asList(mDiastolic, mPulse, mIrregularHeartBeat, mMovementIndicator)) {
                    Tracking tracking = findAtSameTime(list, systolic);
                    if (tracking != null) {
                        reading.add(tracking);
                    }
                }
                for (Tracking tracking : reading) {
                    TrackingHelper.getInstance().delete(tracking, false);
                }
                // The combined blood-pressure record is looked up by the systolic timestamp and
                // deleted too when present.
                BPDataTracking bpDataTracking = BPHelper.getInstance().getBPTrackingByDate(systolic.getDate().getMillis());
                if (bpDataTracking != null) {
                    BPHelper.getInstance().delete(bpDataTracking);
                }
                if (deleteOnServer) {
                    for (Tracking tracking : reading) {
                        MeasureType type = tracking.getType();
                        // One server call per deleted value, each with its own date and measure
                        // type.
                        RestLogic.getInstance().deleteDataPoint(tracking.getDate(), type);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread. removeAll compares with equals, like the selection map.
            mSystolic.removeAll(mSelected);
            mSelection.clear();
            notifyDataSetChanged();
            // The list and the selection are updated even when the fragment is no longer attached;
            // only the calls into the fragment are skipped then.
            if (!mFragment.isAdded()) {
                return;
            }
            mFragment.showHideMultiDeleteIcon(false);
            mFragment.collapseSliderForDelete();
            // The detail view reloads the graph for its period. Otherwise the day view reloads for
            // the day the adapter was built with.
            if (mIsDetailView) {
                mFragment.getGraphValues(mDataPeriod);
            } else {
                mFragment.getDayViewGraphDate();
                mFragment.getDayViewData(new DateTime(mCurrentDayMillis));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final CheckBox mCheckBox;
        final TextView mText;

        ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.delete_item_checkbox);
            mText = itemView.findViewById(R.id.text_bp_value);
        }
    }
}

/*
 * Binds a list of DataModel entries to item_device_recommendation rows, showing each entry's
 * picture and name. A tap passes the entry's name and url to an IFeedbackCardClickListener. The
 * list is used as given, with no filtering here.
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
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.presenter.cards.IFeedbackCardClickListener;

import java.util.List;

/**
 * The horizontal list of recommended devices on the home screen: picture and name of each device
 * the user does not own yet. A tap opens the device's page through onVisitDeviceUrlClick.
 */
public class DeviceRecommendationAdapter extends RecyclerView.Adapter<DeviceRecommendationAdapter.ViewHolder> {

    private final Context mContext;
    private final List<DataModel> mItems;
    private final IFeedbackCardClickListener mListener;

    public DeviceRecommendationAdapter(Context context, List<DataModel> items, IFeedbackCardClickListener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's Context rather than the parent's, so rows take that
        // context's theme.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device_recommendation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataModel model = mItems.get(position);
        // A resource id of 0 names no drawable, so the image is not set for it. The null checks
        // cover a layout that lacks either view.
        if (holder.mImage != null && model.deviceResId != 0) {
            holder.mImage.setImageResource(model.deviceResId);
        }
        if (holder.mName != null) {
            holder.mName.setText(model.deviceName);
        }
        // Captures this position's model; with a null listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVisitDeviceUrlClick(model.deviceName, model.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImage;
        final TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById gives null when the layout lacks the id, which onBindViewHolder checks
            // for.
            mImage = itemView.findViewById(R.id.device_image);
            mName = itemView.findViewById(R.id.text_device_name);
        }
    }
}

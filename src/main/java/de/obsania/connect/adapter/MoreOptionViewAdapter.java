/*
 * Lists the more-options menu in a RecyclerView, one row per DataModel with a capitalised label
 * and an icon. Each ViewHolder keeps the item it last bound, and a row tap passes that item to the
 * ItemListener given to the constructor.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.utils.StringUtils;

import java.util.ArrayList;

public class MoreOptionViewAdapter extends RecyclerView.Adapter<MoreOptionViewAdapter.ViewHolder> {
    /**
     * The list is untyped and each element is cast to DataModel in onBindViewHolder, so any other
     * element type fails when its row is bound.
     */
    ArrayList mValues;
    Context mContext;
    protected ItemListener mListener;

    public MoreOptionViewAdapter(Context context, ArrayList mylist, ItemListener itemListener) {
        mValues = mylist;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData((DataModel) mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView textView;
        DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder listens to the whole row, so a tap anywhere on it reports the bound item.
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.txt);
            imageView = itemView.findViewById(R.id.img);
        }

        public void setData(DataModel item) {
            // Keeping the item lets onClick report whatever this recycled holder currently shows.
            this.item = item;
            textView.setTextColor(mContext.getResources().getColor(R.color.color_unselection));
            textView.setText(StringUtils.capitalizeWord(item.text));
            imageView.setImageResource(item.drawableInt);
        }

        @Override
        public void onClick(View view) {
            // With no listener the tap is ignored instead of throwing.
            if (mListener != null)
                mListener.onItemClick(item);
        }
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }

}

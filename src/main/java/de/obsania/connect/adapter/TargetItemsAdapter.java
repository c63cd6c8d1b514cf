/*
 * Shows a list of DataModel entries as target cards inflated from one layout, with each ViewHolder
 * filling text, icons and an optional image from its item. A click on any card passes that
 * holder's current item to the ItemListener given at construction. The list is untyped and cast to
 * DataModel at bind time.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.ui.views.ItemListener;

import java.util.ArrayList;

public class TargetItemsAdapter extends RecyclerView.Adapter<TargetItemsAdapter.ViewHolder> {

    /**
     * Never assigned in this adapter; the ViewHolder fields of the same names are the ones bound.
     */
    TextView textView, textViewTarget;
    ImageView imageView, imageViewTarget;
    /**
     * Overwritten by each ViewHolder constructor, so it refers to the card of the most recently
     * created holder.
     */
    public CardView card_target;
    Context mContext;
    /**
     * Likewise holds only the most recently created holder.
     */
    public ViewHolder viewHolder;

    protected ItemListener mListener;
    ArrayList mValues;

    public TargetItemsAdapter(Context context, ArrayList items, ItemListener listener) {
        mValues = items;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_target, parent, false);

        viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final  ViewHolder holder, int position) {
        // An element that is not a DataModel raises ClassCastException here.
        DataModel item = (DataModel) mValues.get(position);
        holder.setData(item);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public RelativeLayout relativeLayout;
        TextView textView, textViewTarget;
        ImageView imageView, imageViewTarget;
        DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable; the click reports whichever item setData bound last, so
            // recycling keeps clicks in step with content.
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.textView);
            textViewTarget = itemView.findViewById(R.id.text_target);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewTarget = itemView.findViewById(R.id.image_target);
            relativeLayout = itemView.findViewById(R.id.relative_target);
            card_target = itemView.findViewById(R.id.card_target);
        }

        public void setData(DataModel item) {
            this.item = item;
            textView.setText(item.text);
            imageView.setImageResource(item.drawableInt);
            textViewTarget.setText(item.targetText);
            // Rows whose target text equals the set_target string, ignoring case, get only the
            // leading symbol; all other rows also get the edit icon on the right. A null
            // targetText throws here.
            if(item.targetText.equalsIgnoreCase(mContext.getResources().getString(R.string.set_target))) {
                textView.setCompoundDrawablesWithIntrinsicBounds(item.drawableSymbol, 0, 0, 0);
            }else{
                textView.setCompoundDrawablesWithIntrinsicBounds(item.drawableSymbol, 0, R.drawable.ic_edit, 0);
            }
            // The target image is hidden when the item carries no drawable, which also clears
            // leftovers on recycled rows.
            if (item.drawable != null) {
                imageViewTarget.setVisibility(View.VISIBLE);
                imageViewTarget.setImageDrawable(item.drawable);
            } else {
                imageViewTarget.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View view) {
            // Clicks are ignored when no listener was supplied.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }


}

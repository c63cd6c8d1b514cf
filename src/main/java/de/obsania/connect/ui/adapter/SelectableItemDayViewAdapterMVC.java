/*
 * Shows a list of strings as selectable rows, each with a label and an icon, and reports row
 * clicks by position to the listener passed to the constructor. The icon depends only on the row
 * text. Text that equals the detail_option_switch_detail string, ignoring case, gets one icon, and
 * all other text gets the second.
 */
package de.obsania.connect.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;

import java.util.List;

/**
 * Adapter for the recycler view on the detail view - select day scale
 *
 */
public class SelectableItemDayViewAdapterMVC extends RecyclerView.Adapter<SelectableItemDayViewAdapterMVC.MyViewHolder> {

  private final Context mContext;
  private final List<String> mItems;
  private RecyclerViewClickListener mListener;


  /**
   * Constructs a new SelectableItemDayViewAdapterMVC
   */
  public SelectableItemDayViewAdapterMVC(Context context, List<String> items,
                                         RecyclerViewClickListener listener) {
    mContext = context;
    mItems = items;
    mListener = listener;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CustomFontTextView mTextLabel;
    public ImageView mImageView;


    public MyViewHolder(View view, RecyclerViewClickListener listener) {
      super(view);
      // MyViewHolder is an inner class, so this assigns the adapter's mListener field; each new
      // holder writes back the same listener the adapter already passed in.
      mListener = listener;
      view.setOnClickListener(this);
      mTextLabel = view.findViewById(R.id.label);
      mImageView = view.findViewById(R.id.imageView);
    }

    @Override
    public void onClick(View view) {
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's position is
      // pending or removed, and that value is passed on unchanged.
      mListener.onClick(view, getAdapterPosition());
    }
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_day_view, parent, false);
    return new MyViewHolder(view, mListener);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.mTextLabel.setText(mItems.get(position));
    // The resource string is fetched and compared on every bind, so the icon choice follows the
    // text for the current locale.
    if(mItems.get(position).equalsIgnoreCase(mContext.getResources().getString(R.string.detail_option_switch_detail))){
      holder.mImageView.setBackgroundResource(R.mipmap.ico_dayview_more_day_bp);
    }else {
      holder.mImageView.setBackgroundResource(R.mipmap.ico_detailview_more_day_bp);
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * Interface for handling onClick events in recycler view
   */
  public interface RecyclerViewClickListener {
    void onClick(View view, int position);
  }


}

/*
 * Lists time frame names as rows with their first letter capitalised. It highlights the row whose
 * position is stored in the "timeFrame" preferences under "selectedPosition". The stored position
 * is read again on every bind, so after setSelectedItemPosition the highlight moves only once the
 * caller rebinds rows, for example with notifyDataSetChanged. Clicks pass the row position to the
 * listener given to the constructor.
 */
package de.obsania.connect.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;

import java.util.List;

/**
 * Adapter for the recycler view - select time frame
 *
 */
public class SelectableItemTimeFrameAdapterMVC extends RecyclerView.Adapter<SelectableItemTimeFrameAdapterMVC.MyViewHolder> {

  private final Context mContext;
  private final List<String> mPeriodItems;
  private RecyclerViewClickListener mListener;

  /**
   * apply updates the in-memory preferences at once and writes to disk in the background, so a
   * bind right after this call already sees the new value.
   */
  public void setSelectedItemPosition(Context context, int value){
    SharedPreferences sharedPreferences = context.getSharedPreferences("timeFrame", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("selectedPosition", value);
    editor.apply();
  }

  private int getSelectedItemPosition(Context context){
    SharedPreferences sharedPreferences = context.getSharedPreferences("timeFrame", Context.MODE_PRIVATE);
    // With nothing stored the default is 0, so the first row is highlighted.
    return sharedPreferences.getInt("selectedPosition", 0);
  }

  /**
   * Constructs a new SelectableItemTimeFrameAdapterMVC
   */
  public SelectableItemTimeFrameAdapterMVC(Context context, List<String> items,
                                           RecyclerViewClickListener listener) {
    mContext = context;
    mPeriodItems = items;
    mListener = listener;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CustomFontTextView mTextLabel;
    public ImageView mImageView;


    public MyViewHolder(View view, RecyclerViewClickListener listener) {
      super(view);
      // Inner class, so this sets the adapter's mListener field, not a holder field.
      mListener = listener;
      view.setOnClickListener(this);
      mTextLabel = view.findViewById(R.id.label);
      mImageView = view.findViewById(R.id.imageView);
    }

    @Override
    public void onClick(View view) {
      mListener.onClick(view, getAdapterPosition());
    }
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_view, parent, false);
    return new MyViewHolder(view, mListener);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {

    // First letter in upper case in items
    String translatedItem = mPeriodItems.get(position);
    // For "week" this gives "Week". An empty string makes substring(0, 1) throw, which is caught,
    // and the text is shown unchanged.
    try{
      translatedItem = mPeriodItems.get(position).substring(0, 1).toUpperCase() + mPeriodItems.get(position).substring(1);
    }catch (Exception exception){
      exception.printStackTrace();
    }
    holder.mTextLabel.setText(translatedItem);

    // Check for selected time frame item
    int selectedItemPosition = getSelectedItemPosition(mContext);
    // Example: with 2 stored, only the third row gets color_weight and the others get the default
    // font colour. Every bind sets one colour or the other, so a recycled row keeps no stale
    // highlight.
    if(selectedItemPosition == position){
      holder.mTextLabel.setTextColor(mContext.getResources().getColor(R.color.color_weight));
    }else {
      holder.mTextLabel.setTextColor(mContext.getResources().getColor(R.color.default_font_color));
    }

  }

  // Return the number of period items
  @Override
  public int getItemCount() {
    return mPeriodItems.size();
  }

  /**
   * Interface for handling onClick events in recycler view
   */
  public interface RecyclerViewClickListener {
    void onClick(View view, int position);
  }
}

/*
 * Feeds dashboard cards to a RecyclerView, choosing a row layout from each card's type and leaving
 * the rest of binding to the library base adapter. Touching a row asks the shared drag listener to
 * start dragging it, and rows may play an enter animation whose direction the two setters choose.
 * Drag and swipe callbacks reorder or remove entries in the adapter's own item list and then
 * notify the view.
 */
package de.obsania.connect.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.ItemCardSlideshowBinding;
import de.obsania.connect.presenter.cards.IDashboardCard;
import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.dragdroprecycler.ItemTouchHelperAdapter;
import de.obsania.connect.utils.dragdroprecycler.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class DashboardCardAdapter extends MVPRecyclerAdapter<IDashboardCard> implements ItemTouchHelperAdapter {
    private static final String TAG = "DashboardCardAdapter";
    /**
     * Read once when the adapter is created; a listener registered later through ObsaniaUtility is
     * not seen here.
     */
    private OnStartDragListener mDragStartListener = ObsaniaUtility.getDragListner();

    private boolean mAnimateItems;
    private boolean mIsLeftDirection;

    @Override
    public int getItemViewType(int position) {
        // A null item list maps to type 0. Otherwise the card's own type decides which branch of
        // onCreateViewHolder builds the holder.
        return getItems() != null ? getItems().get(position).getCardType() : 0;
    }

    @Override
    public MVPViewHolder<IDashboardCard> onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {

            Log.d("viewType1", "" + viewType);

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_value, parent, false);

            return new MVPViewHolder<>(view, 134, this);

        } else if (viewType == 1) {
            Log.d("viewType2", "" + viewType);

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_value_day, parent, false);

            return new MVPViewHolder<>(view, 133, this);
        } else if (viewType == 4) {
            Log.d("viewType3", "" + viewType);
            return new MVPViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_overview, parent, false), 108, this);

        } else if (viewType == 2) {
            Log.d("viewType4", "" + viewType);
            return new MVPViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_feedback, parent, false), 36, this);

        } else if (viewType == 3) {
            Log.d("viewType4", "" + viewType);
            // The slideshow card holds its own nested list. It gets a horizontal layout manager
            // once, at creation, so its items run sideways; a RecyclerView without a layout
            // manager lays out nothing.
            MVPViewHolder<IDashboardCard> holder = new MVPViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_slideshow, parent, false), 126, this);

            ((ItemCardSlideshowBinding) holder.mBinding).deviceItemsRecycler.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            return holder;

        } else if (viewType == 5) {

            Log.d("viewType5", "" + viewType);
            return new MVPViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_tutorial, parent, false), 146, this);
        } else {
            // Any type outside 0 to 5 ends here: only an error is logged and no holder is
            // returned.
            Log.e(TAG, "view holder not defined!");
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final MVPViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The listener is set again on every bind and replaces the one from the holder's earlier
        // use. It captures the holder rather than a position.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag, so a plain press begins it without waiting for
                // a long press. Returning false leaves the event to the row's other touch and
                // click handling.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }

                return false;
            }
        });
        // Add a particular injector animation style to all rows
        runEnterAnimation(holder.mBinding.getRoot());
    }

    @Override
    public void onViewRecycled(MVPViewHolder holder) {
        super.onViewRecycled(holder);
    }


    public void enableAnimations(boolean animateItems) {
        this.mAnimateItems = animateItems;
    }

    public void setIsLeftDirection(boolean isLeftDirection) {
        mIsLeftDirection = isLeftDirection;
    }

    /**
     *
     * In case item added/refreshed, apply the particular type of animation.
     *
     */
    private void runEnterAnimation(View view) {
        // The flags are read at bind time, so a change affects only rows bound after it.
        // mIsLeftDirection picks enter_anim_back over enter_anim.
        if (!mAnimateItems) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(ObsaniaApplication.getContext(), (mIsLeftDirection ? R.anim.enter_anim_back : R.anim.enter_anim)));
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The item moves one step at a time with adjacent swaps, so every item in between shifts
        // by one. Moving 1 to 3 in [A,B,C,D] gives [A,C,B,D], then [A,C,D,B], which matches what
        // notifyItemMoved reports. Equal positions swap nothing but still notify.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed before notifyItemRemoved, so the item count the view reads agrees
        // with the removal it is told about.
        getItems().remove(position);
        notifyItemRemoved(position);
    }

}

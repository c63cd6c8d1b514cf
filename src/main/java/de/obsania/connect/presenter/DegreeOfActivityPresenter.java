/*
 * Backs an activity-level selection screen. onPresenterCreated fills mItems with five labelled
 * entries, and each entry gets the same navigator. The listener from onItemClick marks the tapped
 * entry active, stores its position on the session user and enables continuing. onContinueClick
 * then hands control to the navigator.
 */
package de.obsania.connect.presenter;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.DegreeOfActivityItemPresenter;
import de.obsania.connect.utils.Session;

public class DegreeOfActivityPresenter extends ABluetoothBasePresenter {

    private static final String TAG = "DegreeOfActivityPresenter";

    private DegreeOfActivityNavigator mNavigator;

    /**
     * Bound list of choices. The order in which onPresenterCreated adds the entries decides which
     * athletic state each one stores.
     */
    public ObservableArrayList<DegreeOfActivityItemPresenter> mItems = new ObservableArrayList<>();

    /**
     * Starts false and turns true on the first item click; no code here sets it back to false.
     */
    public ObservableBoolean mCanContinue = new ObservableBoolean();

    public DegreeOfActivityPresenter(DegreeOfActivityNavigator navigator){
        mNavigator = navigator;
    }

    public IRecyclerViewItemClickListener<DegreeOfActivityItemPresenter> onItemClick() {
        return (item, view, pos, adapter) -> {
            Session session = Session.getInstance(getContext());
            // Clears every entry first, so at most one item shows as active after a click.
            for (DegreeOfActivityItemPresenter tempItem : mItems) {
                tempItem.mItemActive.set(false);
            }
            // The zero-based position is stored one-based, so values run from 1 to 5. For example,
            // tapping the third entry (pos 2) stores athletic state 3.
            session.getUser().setAthleticState(pos + 1);
            item.mItemActive.set(true);
            mCanContinue.set(true);

        };
    }

    @Override
    public void setBluetoothEnabled(boolean enabled) {

    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        mItems.add(new DegreeOfActivityItemPresenter(getContext().getString(R.string.account_athlethic_1), mNavigator));
        mItems.add(new DegreeOfActivityItemPresenter(getContext().getString(R.string.account_athlethic_2), mNavigator));
        mItems.add(new DegreeOfActivityItemPresenter(getContext().getString(R.string.account_athlethic_3), mNavigator));
        mItems.add(new DegreeOfActivityItemPresenter(getContext().getString(R.string.account_athlethic_4), mNavigator));
        mItems.add(new DegreeOfActivityItemPresenter(getContext().getString(R.string.account_athlethic_5), mNavigator));
    }

    public void onContinueClick(){
        mNavigator.onContinueClick();
    }

    public interface DegreeOfActivityNavigator {

        void onContinueClick();

        void onGoToWelcomeClick();

        void onGoToDashboardClick();

        void onFinishClick();
    }
}

package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.UserSlotItemPresenter;

/**
 * Adapter for the recycler view on the options view - shared and manage user slots
 *
 */
public class UserSlotItemAdapter extends MVPRecyclerAdapter<UserSlotItemPresenter> {

    /**
     * Construct a new UserSlotItemAdapter
     *
     */
    public UserSlotItemAdapter() {
        // Each UserSlotItemPresenter row inflates item_user_slot and binds through variable id
        // 150.
        super(150, R.layout.item_user_slot);
    }
}

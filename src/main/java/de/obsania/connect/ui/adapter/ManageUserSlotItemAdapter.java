/*
 * Binds ManageUserSlotPresenter items to rows inflated from item_manage_user_slot. The library
 * base adapter does all inflating and binding from the fixed number and layout that the
 * constructor passes to it.
 */
package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.ManageUserSlotPresenter;

public class ManageUserSlotItemAdapter extends MVPRecyclerAdapter<ManageUserSlotPresenter> {

    // ----------------------------------------------
    // ManageUserSlotItemAdapter
    // ----------------------------------------------

    /**
     * Construct a new ManageUserSlotItemAdapter.
     *
     */
    public ManageUserSlotItemAdapter() {
        super(69, R.layout.item_manage_user_slot);
    }


}

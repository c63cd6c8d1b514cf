/*
 * Shows ValuesTableItemPresenter items in a list built from the item_value_table row; the library
 * base adapter handles inflating and binding.
 */
package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ValuesTableItemPresenter;

public class ValuesTableAdapter extends MVPRecyclerAdapter<ValuesTableItemPresenter> {
    private static final String TAG = "ValuesTableAdapter";

    public ValuesTableAdapter() {
        super(136, R.layout.item_value_table);
    }


}

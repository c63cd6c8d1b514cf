/*
 * Shows DeleteMeasurementItemPresenter items in a list using the item_delete_measurement row; the
 * library base adapter does the inflating and binding.
 */
package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.DeleteMeasurementItemPresenter;

public class DeleteMeasurementAdapter extends MVPRecyclerAdapter<DeleteMeasurementItemPresenter> {

    public DeleteMeasurementAdapter() {
        super(30, R.layout.item_delete_measurement);
    }

}

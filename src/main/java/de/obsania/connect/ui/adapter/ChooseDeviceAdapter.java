package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.BR;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.ChooseDeviceItemPresenter;

/**
 * Adapter of the device category and model grid (ChooseDeviceFragment's binding names it by class).
 */
public class ChooseDeviceAdapter extends MVPRecyclerAdapter<ChooseDeviceItemPresenter> {

    public ChooseDeviceAdapter() {
        super(BR.chooseDeviceItem, R.layout.item_choose_device);
    }
}

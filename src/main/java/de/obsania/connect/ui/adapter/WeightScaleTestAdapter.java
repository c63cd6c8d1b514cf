package de.obsania.connect.ui.adapter;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.obsania.connect.R;
import de.obsania.connect.presenter.models.WeightScaleTestItemPresenter;

/**
 * Adapter for the recycler view on options view - test weight scale
 *
 */
public class WeightScaleTestAdapter extends MVPRecyclerAdapter<WeightScaleTestItemPresenter> {
    public WeightScaleTestAdapter() {
        // Test weight scale rows inflate item_weight_test and bind through variable id 156.
        super(156, R.layout.item_weight_test);
    }
}

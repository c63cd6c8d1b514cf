package de.obsania.connect.ui.views;

import de.obsania.connect.logic.models.DataModel;

/**
 * Callback for a click on an item that carries a DataModel.
 */
public interface ItemListener {
    public void onItemClick(DataModel dm);

}

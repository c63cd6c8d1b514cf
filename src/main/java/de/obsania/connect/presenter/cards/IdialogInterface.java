package de.obsania.connect.presenter.cards;

import androidx.core.util.Pair;

import de.obsania.connect.network.models.DragValues;

import java.util.ArrayList;

/**
 * Dialog callback that hands back a list of Long-keyed DragValues pairs.
 */
public interface  IdialogInterface {
    void OnClickListener(ArrayList<Pair<Long, DragValues>> items);

}

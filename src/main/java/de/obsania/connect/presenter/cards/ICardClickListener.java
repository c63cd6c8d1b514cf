/*
 * Actions a measurement card forwards to its host; each is keyed by the card's MeasureType except
 * tile deletion, and the graph callback also gets a PeriodType.
 */
package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.MeasureType;
import de.obsania.connect.logic.models.enums.PeriodType;

public interface ICardClickListener {

    void onExportClick(MeasureType measureType);

    void onDeleteTile();

    void onGraphFrontLayout(MeasureType measureType, PeriodType periodType);

    void onMoreClick(MeasureType measureType);

    void onShareClick(MeasureType measureType);
}

package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.MeasureType;

/**
 * Adds to the card callbacks starting a measurement at a timestamp, showing the front layout and
 * starting a goal, each for a measure type.
 */
public interface IValueDayCardClickListener extends ICardClickListener {

    void startNewMeasurement(MeasureType measureType, long measureTimeStamp);

    void onFrontLayout(MeasureType measureType);
    void startGoal(MeasureType measureType);
}

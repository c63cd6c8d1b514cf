package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.FeedbackCardType;
import de.obsania.connect.logic.models.enums.MeasureType;

/**
 * Receives feedback card actions: closing, with a possibly null measure type and the card type;
 * opening a device URL with its model name; and opening the device range.
 */
public interface IFeedbackCardClickListener {

    void onCloseClick(MeasureType measureType, FeedbackCardType feedbackCardType);

    void onVisitDeviceUrlClick(String deviceModel, String url);

    void onVisitObsaniaRangeClick();
}

package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.FeedbackCardType;

/**
 * A dashboard card that also reports which FeedbackCardType it shows.
 */
public interface IFeedbackCard extends IDashboardCard {

    FeedbackCardType getFeedbackCardType();
}

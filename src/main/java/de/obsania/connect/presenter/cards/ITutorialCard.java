package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.TutorialCardType;

/**
 * A dashboard card that also reports which TutorialCardType it shows.
 */
public interface ITutorialCard extends IDashboardCard {

    TutorialCardType getTutorialCardType();
}

package de.obsania.connect.presenter.cards;

import de.obsania.connect.logic.models.enums.TutorialCardType;

/**
 * Notified with the card's type when a tutorial card is dismissed.
 */
public interface ITutorialCardClickListener {

    void onTutorialCardDismissed(TutorialCardType tutorialCardType);
}

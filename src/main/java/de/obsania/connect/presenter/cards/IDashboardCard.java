package de.obsania.connect.presenter.cards;

/**
 * Common contract for dashboard list items: each reports an int card type, e.g. 2 or 3 in the card
 * presenters.
 */
public interface IDashboardCard {

    int getCardType();
}

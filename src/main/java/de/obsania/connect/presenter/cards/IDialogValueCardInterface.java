package de.obsania.connect.presenter.cards;

/**
 * Single no-argument click callback for a dialog value card.
 */
public interface IDialogValueCardInterface {
    void OnClickListener();

}

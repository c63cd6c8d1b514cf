/*
 * Declares an empty presenter subclass with no members of its own.
 */
package de.obsania.connect.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

public class IntendentUsePresenter extends MVPPresenter {

}

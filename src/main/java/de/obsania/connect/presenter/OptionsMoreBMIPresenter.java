package de.obsania.connect.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Adds no state or behaviour beyond MVPPresenter.
 */
public class OptionsMoreBMIPresenter extends MVPPresenter {

    private static final String TAG = "OptionsMoreBMIPresenter";

}

package de.renvivex.mvplib.view;

import androidx.lifecycle.ViewModel;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Keeps a host's presenter over a configuration change: the host's ViewModelStore survives the
 * recreation, so the new host instance finds the presenter of the old one here.
 */
public class MVPPresenterHolder extends ViewModel {

    private MVPPresenter mPresenter;

    public MVPPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(MVPPresenter presenter) {
        mPresenter = presenter;
    }
}

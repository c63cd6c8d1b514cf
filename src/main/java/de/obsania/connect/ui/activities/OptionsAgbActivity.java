/*
 * Menu-style activity for the AGB page. It shows OptionsAgbFragment, reports the AGB menu page,
 * and sets its toolbar title through the presenter's observable title field. The button and date
 * callbacks do nothing.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.presenter.MenuPresenter;
import de.obsania.connect.ui.activities.base.ABaseMenuActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.OptionsAgbFragment;

public class OptionsAgbActivity extends ABaseMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate, so the base class's setup has already run when
        // mPresenter is read.
        mPresenter.mToolbarTitle.set(getResources().getString(R.string.menu_agb));
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    protected boolean isLogoToolbar() {
        return false;
    }

    @Override
    protected MenuPresenter.MenuPage getMenuPage() {
        // Reports the AGB entry of MenuPresenter.MenuPage as this screen's page.
        return MenuPresenter.MenuPage.AGB;
    }

    @Override
    protected ABaseFragment getFragment() {
        return new OptionsAgbFragment();
    }

    @Override
    public void onCurrentDateClick() {

    }

    @Override
    public void onNextDateClick() {

    }

    @Override
    public void onPreviousDateClick() {

    }
}

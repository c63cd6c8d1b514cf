/*
 * Base for menu screens that show a navigation drawer and either a logo toolbar or a title
 * toolbar. onCreate inflates the binding, shows one of the two toolbars, attaches a drawer toggle
 * to it and starts the subclass fragment in the binding's container. onPostCreate then passes the
 * button images to the presenter. The presenter receives this activity as its date listener,
 * toolbar button listener and navigator, plus the current menu page. Most navigation methods go
 * through start, which closes the current screen unless it is the START page.
 */
package de.obsania.connect.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityBaseMenuBinding;
import de.obsania.connect.presenter.AToolbarButtonPresenter;
import de.obsania.connect.presenter.MenuPresenter;
import de.obsania.connect.ui.activities.GenerateDataActivity;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.IntendedUseActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.OptionsAgbActivity;
import de.obsania.connect.ui.activities.OptionsDatasecurityActivity;
import de.obsania.connect.ui.activities.OptionsDevicesActivity;
import de.obsania.connect.ui.activities.OptionsImprintActivity;
import de.obsania.connect.ui.activities.OptionsMoreActivity;
import de.obsania.connect.ui.activities.OptionsRecordsActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.WebViewActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.utils.ObsaniaUtility;

/**
 * Base Activity for all Activities showing the {@link Toolbar} with a navigation bar.
 */
public abstract class ABaseMenuActivity extends ABaseActivity<MenuPresenter>
        implements MenuPresenter.OnDateClickListener,
        AToolbarButtonPresenter.OnToolbarButtonClickListener, MenuPresenter.MenuNavigator {
    static {
        // Enables AppCompat vector-drawable support for resources when this class is loaded,
        // before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Null until onCreate sets it, and getFragmentContainer, onBackPressed and setToolbarElevation
     * all read it, so none of them work before that point.
     */
    protected ActivityBaseMenuBinding mBinding;

    @Override
    protected int getFragmentContainer() {
        // The container is the view id from the binding, so startFragment only gets a non-zero id
        // after setContentView has run.
        return mBinding.container.getId();
    }

    @Override
    public MenuPresenter createPresenter() {
        return new MenuPresenter(this, this, this, getMenuPage());
    }

    /**
     * Use this to choose between the logo toolbar and the title toolbar
     *
     * @return true to show the logo toolbar, false to show the title toolbar
     */
    protected abstract boolean isLogoToolbar();

    /**
     * Returns the drawable resource id for the left button image.
     *
     * @return drawable resource id for the left button image. 0 if the image shall be invisible.
     */
    @DrawableRes
    protected abstract int getLeftButtonImageRes();

    /**
     * Returns the drawable resource id for the right button image.
     *
     * @return drawable resource id for the right button image. 0 if the image shall be invisible.
     */
    @DrawableRes
    protected abstract int getRightButtonImageRes();

    /**
     * Returns the current active MenuPage.
     *
     * @return active {@link de.obsania.connect.presenter.MenuPresenter.MenuPage}
     */
    protected abstract MenuPresenter.MenuPage getMenuPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_menu);
        mBinding.setPresenter(mPresenter);

        // The two lines make exactly one toolbar visible; the toolbar chosen below follows the
        // same isLogoToolbar result.
        mBinding.toolbarLayoutLogo.toolbarContainer.setVisibility(isLogoToolbar() ? View.VISIBLE : View.GONE);
        mBinding.toolbarLayoutTitle.toolbarContainer.setVisibility(!isLogoToolbar() ? View.VISIBLE : View.GONE);

        Toolbar toolbar = isLogoToolbar() ? mBinding.toolbarLayoutLogo.toolbar : mBinding.toolbarLayoutTitle.toolbar;

        // The action bar has to be set before getSupportActionBar is called on the next line.
        setSupportActionBar(toolbar);
        //We want to show the hamburger (drawer toggle), therefore we don't show the actionBar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                mBinding.drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(toggle);
        // syncState makes the toggle icon match whether the drawer is currently open.
        toggle.syncState();

        ABaseFragment fragment = getFragment();
        if (fragment != null) {
            // This passes allowStateLoss false, so the base class commits with commit(); the
            // fragment goes in during onCreate, before any state is saved.
            startFragment(fragment, false, false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Images are passed in onPostCreate, after the subclass onCreate has finished, so subclass
        // state set there is already in place.
        mPresenter.setLeftButtonImage(getLeftButtonImageRes());
        mPresenter.setRightButtonImage(getRightButtonImageRes());
    }

    @Override
    public void onBackButtonClick() {
        // no default action
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second back press reaches the fragment and base
        // back handling.
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public void setToolbarDate(String date) {
        mPresenter.mToolbarTitle.set(date);
    }

    public void setCanGoNext(boolean canGoNext) {
        mPresenter.mNextEnabled.set(canGoNext);
    }

    /**
     * Unlike setCanGoNext, this checks the presenter for null, so a call without a presenter is
     * ignored.
     */
    public void setCanGoPrevious(boolean canGoPrevious) {
        if (mPresenter != null) {
            mPresenter.mPreviousEnabled.set(canGoPrevious);
        }
    }

    public void setToolbarElevation(float value) {
        // Only the logo toolbar's container gets the elevation; the title toolbar is left
        // unchanged.
        mBinding.toolbarLayoutLogo.toolbarContainer.setElevation(value);
    }

    @Override
    public void navigateToStartPage() {
        // The current screen is not finished here, unlike the destinations reached through start.
        startActivity(HomeActivity.getStartIntent(this, "DASHBOARD"));
    }

    @Override
    public void navigateToMyDevices() {
        start(OptionsDevicesActivity.class);
    }

    @Override
    public void navigateToMyAccount() {
        // Four ObsaniaUtility flags are reset to false before the account screen opens.
        ObsaniaUtility.setIsFromScale(false);
        ObsaniaUtility.setIsHeight(false);
        ObsaniaUtility.setIsMale(false);
        ObsaniaUtility.setIsAge(false);
        start(MyAccountActivity.class);
    }

    @Override
    public void navigateToRecords() {
        start(OptionsRecordsActivity.class);
    }

    @Override
    public void navigateToSettings() {
        start(OptionsSettingsActivity.class);
    }

    @Override
    public void navigateToMore() {
        start(OptionsMoreActivity.class);
    }

    @Override
    public void navigateToNewsLetter() {
        // This goes through WebViewActivity.start with flags 0 and does not finish the current
        // screen.
        WebViewActivity.start(this, getResources().getString(R.string.newsletter_url), 0);
    }

    @Override
    public void navigateToAgb() {
        start(OptionsAgbActivity.class);
    }

    @Override
    public void navigateToImprint() {
        start(OptionsImprintActivity.class);
    }

    @Override
    public void navigateToPrivacy() {
        start(OptionsDatasecurityActivity.class);
    }

    @Override
    public void navigateToIntendedUse() {start(IntendedUseActivity.class); }

    @Override
    public void navigateToGenerateData(){
        GenerateDataActivity.start(this, 0);
    }

    /**
     * startActivity and finish run the ABaseActivity overrides, so the enter animation and the
     * exit hook both apply; on the START page the screen stays underneath the new one.
     */
    private void start(Class<? extends AppCompatActivity> destination) {
        startActivity(getIntent(destination));
        if (getMenuPage() != MenuPresenter.MenuPage.START) {
            finish();
        }
    }

    /**
     * This takes a Class argument, so it overloads Activity.getIntent() rather than replacing it;
     * calls with no argument still return the launching intent.
     */
    private Intent getIntent(Class<? extends AppCompatActivity> destination) {
        return new Intent(this, destination);
    }
}

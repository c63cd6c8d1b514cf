package de.obsania.connect.ui.activities.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityBaseToolbarBinding;
import de.obsania.connect.presenter.AToolbarButtonPresenter;
import de.obsania.connect.presenter.ToolbarPresenter;
import de.obsania.connect.ui.fragments.ABaseFragment;

/**
 * Base Activity showing a {@link androidx.appcompat.widget.Toolbar} with title, back, info, left
 * and right buttons above a fragment container, and a hidden scale app banner.
 */
public abstract class ABaseToolbarActivity extends ABaseActivity<ToolbarPresenter>
        implements AToolbarButtonPresenter.OnToolbarButtonClickListener {

    /**
     * Assigned in onCreate; getFragmentContainer and the banner need it.
     */
    protected ActivityBaseToolbarBinding mBinding;

    /**
     * @return the text shown as toolbar title when the activity is created
     */
    protected abstract String setToolBarTitle();

    /**
     * @return true to show the back button in the toolbar
     */
    protected abstract boolean backButtonVisible();

    /**
     * @return drawable resource id for the left button image. 0 if the image shall be invisible.
     */
    @DrawableRes
    protected abstract int getLeftButtonImageRes();

    /**
     * @return drawable resource id for the right button image. 0 if the image shall be invisible.
     */
    @DrawableRes
    protected abstract int getRightButtonImageRes();

    @Override
    public ToolbarPresenter createPresenter() {
        return new ToolbarPresenter(this);
    }

    @Override
    protected int getFragmentContainer() {
        return mBinding.container.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_toolbar);
        mBinding.setPresenter(mPresenter);

        setSupportActionBar(mBinding.toolbarLayout.toolbar);
        // The title is shown by the toolbar's own text view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The fragment is built before the title is read, since building it may set what the
        // title depends on.
        ABaseFragment fragment = getFragment();
        if (fragment != null) {
            startFragment(fragment, false, false);
        }
        setTitle(setToolBarTitle());
        mPresenter.mBackButtonVisible.set(backButtonVisible());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Button images are applied after the subclass's onCreate has finished.
        mPresenter.setLeftButtonImage(getLeftButtonImageRes());
        mPresenter.setRightButtonImage(getRightButtonImageRes());
    }

    /**
     * Shows the title in the toolbar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mPresenter != null) {
            mPresenter.mTitle.set(title == null ? null : title.toString());
        }
    }

    public void setInfoButtonVisible(boolean visible) {
        mPresenter.mInfoButtonVisible.set(visible);
    }

    /**
     * Shows the banner pointing to the scale app; its close button hides it again.
     */
    public void showScaleAppBanner() {
        mBinding.llScaleAppBanner.setVisibility(View.VISIBLE);
        mBinding.imgScaleAppClose.setOnClickListener(v -> mBinding.llScaleAppBanner.setVisibility(View.GONE));
    }

    /**
     * The toolbar back button acts like the system back.
     */
    @Override
    public void onBackButtonClick() {
        onBackPressed();
    }
}

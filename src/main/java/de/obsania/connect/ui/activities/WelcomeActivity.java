/*
 * Welcome screen with a pager of presenter-supplied pages that advances by itself every
 * PAGER_SWIPE_INTERVAL milliseconds, plus buttons for login, name choice, registration or the
 * dashboard. The pager is built in onPostCreate. A Timer started in onResume and cancelled in
 * onPause drives the auto-swipe, and a user drag stops it until the pager comes to rest. The
 * presenter receives this activity as its navigator and calls back into the navigation methods.
 */
package de.obsania.connect.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityWelcomeBinding;
import de.obsania.connect.presenter.WelcomePresenter;
import de.obsania.connect.ui.activities.base.ABaseActivity;
import de.obsania.connect.ui.adapter.WelcomePagerAdapter;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.utils.Options;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity shows a ViewPager with Information.
 */
public class WelcomeActivity extends ABaseActivity<WelcomePresenter>
        implements ViewPager.OnPageChangeListener, WelcomePresenter.WelcomeNavigator {

    /**
     * This is the extra key; onLoginClick puts false under it.
     */
    public static final String KEY_LOGIN_SCREEN = "no_account";

    private static final int PAGER_SWIPE_INTERVAL = 5000;

    ActivityWelcomeBinding mBinding;

    /**
     * The timer is replaced rather than reused on every restart, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer mTimer;
    /**
     * This is set only when the user drags, so the idle state reached after an automatic smooth
     * scroll does not start a second timer.
     */
    private boolean mSliderDraggedFromUser;

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        mBinding.setPresenter(mPresenter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(158, R.layout.item_welcome_pager);

        welcomePagerAdapter.setItems(mPresenter.mPagerItems);
        mBinding.welcomeViewpager.setAdapter(welcomePagerAdapter);
        mBinding.welcomeViewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimer.cancel();
    }

    private void initTimer() {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the pager is changed only inside
                // runOnUiThread.
                runOnUiThread(() -> {
                    int position = mBinding.welcomeViewpager.getCurrentItem() + 1;
                    // Wraps around after the last page: with 3 items and item 2 showing, position
                    // becomes 3, which is not below 3, so the pager goes back to 0.
                    if (position < mPresenter.mPagerItems.size()) {
                        mBinding.welcomeViewpager.setCurrentItem(position, true);
                    } else {
                        mBinding.welcomeViewpager.setCurrentItem(0, true);
                    }
                });
            }
        }, PAGER_SWIPE_INTERVAL, PAGER_SWIPE_INTERVAL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mBinding.welcomePagerindicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag cancels the timer. When the pager becomes idle after that drag, a new timer
        // starts, so the next auto-step comes a full interval after the user lets go.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mSliderDraggedFromUser = true;
            mTimer.cancel();

        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mSliderDraggedFromUser) {
                mSliderDraggedFromUser = false;
                initTimer();
            }
        }
    }

    @Override
    public void onLoginClick() {
        // Each of the three sign-in paths first resets this preference to false.
        Options.setBoolean(this, "prefs.add.value.manually", false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_LOGIN_SCREEN, false);
        startActivity(intent);
    }

    @Override
    public void onChooseNameClick() {
        Options.setBoolean(this, "prefs.add.value.manually", false);
        Intent intent = new Intent(this, ChooseUserNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRegistrationClick() {
        Options.setBoolean(this, "prefs.add.value.manually", false);
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onGoToDashboard() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing takes the welcome screen off the stack, so pressing back on the dashboard does
        // not return here.
        finish();
    }

    @Override
    protected ABaseFragment getFragment() {
        return null;
    }

    @Override
    protected int getFragmentContainer() {
        return 0;
    }
}

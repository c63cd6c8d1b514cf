package de.obsania.connect.ui.activities.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPActivity;
import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.ABaseFragment;

/**
 * Base Activity with portrait orientation, a default activity animation and fragment handling
 *
 * @param <T> type of the presenter
 */
public abstract class ABaseActivity<T extends MVPPresenter> extends MVPActivity<T> {

    /**
     * Holds the runtime subclass's simple name, because getClass is resolved on the instance.
     */
    private final String TAG = ABaseActivity.this.getClass().getSimpleName();
    /**
     * Tag of the fragment last passed to startFragment; it stays null until the first call.
     */
    private String mFragmentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait once base creation has run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkForCrashes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterManagers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterManagers();
    }

    @Override
    public void onBackPressed() {
        // The current fragment is asked first. The activity goes back and plays the exit
        // transition only when there is no fragment or the fragment leaves the press unhandled.
        ABaseFragment fragment = findFragment();
        if (fragment == null || !fragment.backPressHandled()) {
            super.onBackPressed();
            setActivityExitAnimation();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition applies to the transition just requested, so the enter
        // animation must follow the start call directly. Fragment starts below follow the same
        // order.
        super.startActivity(intent);
        setActivityEnterAnimation();
    }

    @Override
    public void finish() {
        // The exit hook runs after every finish; by default it does nothing.
        super.finish();
        setActivityExitAnimation();
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityFromFragment(fragment, intent, requestCode, options);
        setActivityEnterAnimation();
    }

    /**
     * Set a custom Transition {@link android.app.Activity#finish}
     * Override this in an Activity to set an exit animation
     *
     * @see #finish()
     */
    protected void setActivityExitAnimation() {

    }

    /**
     * Set a custom Transition {@link #startActivity}
     * Override this in an Activity to change the enter animation
     *
     * @see #startActivity(Intent intent)
     */
    protected void setActivityEnterAnimation() {
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    /**
     * Start a new Fragment
     *
     * @param fragment         The fragment to add
     * @param addToBackStack   not used, the fragment is never added to the back stack
     * @param allowStateLoss   if true, fragments can be added while activity is already in {@linkplain android.app.Activity#onPause()}
     */
    public void startFragment(ABaseFragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        // A container id of 0 turns this into a no-op, which is how activities without a fragment
        // area opt out.
        if (getFragmentContainer() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag is the simple class name, so findFragment later locates the fragment by that
            // same name.
            mFragmentTag = fragment.getClass().getSimpleName();
            // replace removes whatever fragment is in the container. The addToBackStack argument
            // is ignored, so back never pops to the previous fragment.
            transaction.replace(getFragmentContainer(), fragment, mFragmentTag);

            if (allowStateLoss) {
                // Unlike commit, which throws after the state has been saved, this commit goes
                // through, but the change may be lost on restore.
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * Finds the Fragment last started with {@link #startFragment}.
     *
     * @return fragment instance if found, else null
     */
    @Nullable
    protected ABaseFragment findFragment() {
        // Throws ClassCastException if the fragment under this tag is not an ABaseFragment.
        return (ABaseFragment) getSupportFragmentManager().findFragmentByTag(mFragmentTag);
    }

    /**
     * Returns the fragment to show, if there is one
     *
     * @return instance of fragment to load into {@link #getFragmentContainer}
     */
    protected abstract ABaseFragment getFragment();

    /**
     * The containerViewId to be used for the fragment {@link ABaseActivity#getFragment}
     */
    protected abstract int getFragmentContainer();

    /**
     * Hook for unregistering managers, currently does nothing
     */
    private void unregisterManagers() {
    }

    /**
     * Hook for crash reporting, currently does nothing
     */
    private void checkForCrashes() {

    }
}

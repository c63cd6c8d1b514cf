/*
 * Hosts TargetDeviceFragment. Because getFragment returns null, onCreate adds the fragment itself
 * through startBaseFragment. Pressing back always finishes with RESULT_OK, so the caller receives
 * OK whatever was done on the screen. The toolbar shows no button images, and the click handlers
 * only log.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.TargetDeviceFragment;

public class TargetDeviceActivity extends ABaseToolbarActivity {
    private static final String TAG = "TargetDeviceActivity";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TargetDeviceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startBaseFragment(TargetDeviceFragment.getInstance(),false);
    }

    public void startBaseFragment(TargetDeviceFragment fragment, boolean allowStateLoss) {

        // A container id of 0 means there is no container, so nothing is added.
        if (getFragmentContainer() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The simple class name becomes the tag, so the fragment can later be found with
            // findFragmentByTag.
            String tag = fragment.getClass().getSimpleName();

            // replace removes any fragment already in the container before adding this one.
            transaction.replace(getFragmentContainer(), fragment, tag);
            // commit throws IllegalStateException after the state has been saved;
            // commitAllowingStateLoss goes ahead but may lose the change if the activity is
            // restored.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so no fragment back stack is popped; the result is
        // set and the activity finishes directly.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected ABaseFragment getFragment() {
        return null;
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.targets);
    }

    @Override
    protected int getLeftButtonImageRes() {
        Log.d(TAG, ":::getLeftButtonImageRes");
        return 0;
    }


    @Override
    protected int getRightButtonImageRes() {
        Log.d(TAG, ":::getRightButtonImageRes");
        return 0;
    }

    @Override
    public void onLeftButtonClick() {
        Log.d(TAG, ":::onLeftButtonClick");
    }

    @Override
    public void onRightButtonClick() {
        Log.d(TAG, ":::onLeftButtonClick");
    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }
}

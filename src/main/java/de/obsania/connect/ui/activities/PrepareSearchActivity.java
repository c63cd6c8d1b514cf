package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.PrepareSearchFragment;

public class PrepareSearchActivity extends ABaseToolbarActivity {

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.devices_title);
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
    protected boolean backButtonVisible() {
        return true;
    }

    @Override
    protected ABaseFragment getFragment() {
        return new PrepareSearchFragment();
    }

    @Override
    public void onLeftButtonClick() {
        // not used
    }

    @Override
    public void onInfoButtonClick() {
        // not used
    }

    @Override
    public void onRightButtonClick() {
        // not used
    }

    /**
     * Starts this class as the root of a new task. CLEAR_TASK works
     * only together with NEW_TASK and removes every activity already in the task, so back cannot
     * return to them.
     */
    public static void startAsNewTask(final Context context) {
        Intent intent = new Intent(context, PrepareSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}

/*
 * Shows the activity_home layout, set right after super.onCreate, and reports 0 as its fragment
 * container id.
 */
package de.obsania.connect.ui.activities.base;

import android.os.Bundle;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.BaseActivity;

/**
 * Base Activity that shows the home layout.
 */
public class ABaseBottomMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    protected int getFragmentContainer() {
        return 0;
    }
}

/*
 * Builds the account screen on the shared frame layout. onCreate sets the toolbar title to the
 * account string, makes the back arrow finish the activity, and adds OptionsAccountFragment on a
 * first launch only. setUsernameAsTitle lets outside code switch the title to the profile string,
 * and it relies on the title view that onCreate stores.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.OptionsAccountFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class MyAccountActivity extends BaseActivity {
    private static final String TAG = MyAccountActivity.class.getSimpleName();

    /**
     * Assigned in onCreate; setUsernameAsTitle needs onCreate to have run first.
     */
    private CustomFontTextView mTitle;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        mTitle.setText(getString(R.string.account_account));
        backArrow.setOnClickListener(v -> finish());
        // After a recreation, the fragment manager restores the fragment that was already added,
        // and adding another would stack a duplicate in frame_layout.
        if (savedInstanceState == null) {
            setFragment(new OptionsAccountFragment());
        }
    }

    /**
     * Gives the fragment an empty arguments Bundle and adds it to frame_layout, not replacing it.
     */
    private void setFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment);
        transaction.commit();
    }

    public void setUsernameAsTitle() {
        // Sets the fixed profile string resource, not any user name.
        mTitle.setText(getString(R.string.txt_profile));
    }

    @Override
    protected int getFragmentContainer() {
        // Returns 0 because setFragment places fragments into frame_layout directly.
        return 0;
    }
}

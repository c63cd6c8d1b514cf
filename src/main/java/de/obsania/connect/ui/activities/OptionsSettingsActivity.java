/*
 * Shows the settings screen: a toolbar with the settings title and a back arrow, and
 * OptionsSettingsFragment added into the frame layout. The fragment is added only when there is no
 * saved state, because the fragment manager puts it back after recreation. It gets an empty
 * arguments bundle and no tag, so this activity never looks it up afterwards.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.OptionsSettingsFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final CustomFontTextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        title.setText(getResources().getString(R.string.menu_settings));

        backArrow.setOnClickListener(v -> OptionsSettingsActivity.this.finish());

        if (savedInstanceState == null) {
            setFragment(new OptionsSettingsFragment());
        }
    }

    private void setFragment(final Fragment fragment) {
        fragment.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment);
        transaction.commit();
    }

    @Override
    protected int getFragmentContainer() {
        return 0;
    }

}

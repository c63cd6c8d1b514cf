/*
 * Builds the data-security screen on the shared frame layout. The toolbar title is the
 * data-security menu string, and the back arrow finishes the activity. OptionsDataSecurityFragment
 * is added only when there is no saved state, since a recreated activity gets its fragment back
 * from the fragment manager.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.OptionsDataSecurityFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsDatasecurityActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        CustomFontTextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        title.setText(getResources().getString(R.string.menu_data_security));
        // The back arrow closes the screen by calling finish, not onBackPressed.
        backArrow.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            // Skipped when there is saved state; the restored fragment is already present, and
            // adding again would duplicate it.
            setFragment(new OptionsDataSecurityFragment());
        }
    }

    /**
     * Adds with an empty arguments Bundle, when onCreate has no saved state.
     */
    private void setFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment);
        transaction.commit();
    }

    @Override
    protected int getFragmentContainer() {
        // Returns 0 because this screen adds its fragment to frame_layout itself.
        return 0;
    }
}

/*
 * Shows the app-guide page: it sets a frame layout whose toolbar is titled from the app-guide menu
 * string, makes the back arrow finish the activity, and adds an IntendentUseFragment into
 * frame_layout on first creation.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.IntendentUseFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class IntendedUseActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_framelayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        CustomFontTextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        ImageView back_arrow = toolbar.findViewById(R.id.back_arrow);
        toolbar_title.setText(getResources().getString(R.string.menu_app_guide));
        back_arrow.setOnClickListener(v -> {
            finish();
        });
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            setFragment(new IntendentUseFragment());
        }
    }

    private void setFragment(final Fragment fragment) {

        // The fragment always receives an empty argument bundle rather than null arguments.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int getFragmentContainer() {
        // Returns 0 rather than a container id; this activity places its fragment in frame_layout
        // itself through setFragment.
        return 0;
    }
}

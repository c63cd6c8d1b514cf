/*
 * Shows the records options screen: a toolbar with the records title and a back arrow, and
 * OptionsRecordsFragment added into the frame layout. The fragment is added only when there is no
 * saved state, because the fragment manager restores it after recreation. It gets an empty
 * arguments bundle and no tag, so nothing here looks it up later.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.obsania.connect.R;
import de.obsania.connect.ui.fragments.OptionsRecordsFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;

public class OptionsRecordsActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final CustomFontTextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        title.setText(getResources().getString(R.string.menu_records));

        backArrow.setOnClickListener(v -> OptionsRecordsActivity.this.finish());

        if (savedInstanceState == null) {
            setFragment(new OptionsRecordsFragment());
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

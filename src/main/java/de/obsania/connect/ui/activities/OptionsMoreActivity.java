/*
 * Hosts OptionsMoreFragment in a frame layout under a toolbar whose title is the capitalized
 * "more" string, and passes Google sign-in results on to that fragment. The fragment is added
 * under the tag "OPTION_MORE_FRAGMENT", and onActivityResult looks it up by the same tag, so the
 * two strings must stay identical. If they differ, the lookup returns nothing and sign-in results
 * are silently dropped.
 */
package de.obsania.connect.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;

import de.obsania.connect.R;
import de.obsania.connect.network.GoogleFitManager;
import de.obsania.connect.ui.fragments.OptionsMoreFragment;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.StringUtils;

public class OptionsMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final CustomFontTextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        title.setText(StringUtils.capitalizeWord(getResources().getString(R.string.menu_more)));

        backArrow.setOnClickListener(v -> OptionsMoreActivity.this.finish());

        // The fragment manager restores added fragments after recreation, so adding another one on
        // a restored state would stack a second copy in the frame.
        if (savedInstanceState == null) {
            setFragment(new OptionsMoreFragment());
        }
    }

    private void setFragment(final Fragment fragment) {
        fragment.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_layout, fragment, "OPTION_MORE_FRAGMENT");
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RC_SIGN_IN are decoded here as a Google sign-in and reduced to a
        // success flag; resultCode is not consulted for them. Every other request code goes to the
        // base class.
        if(requestCode == GoogleFitManager.RC_SIGN_IN)
        {
            boolean success = Auth.GoogleSignInApi.getSignInResultFromIntent(data).isSuccess();
            OptionsMoreFragment fragment = ((OptionsMoreFragment)findFragment("OPTION_MORE_FRAGMENT"));
            // If the tagged fragment is not attached, the sign-in result is discarded.
            if(fragment != null)
            {
                fragment.onGoogleSignInResult(success);
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getFragmentContainer() {
        return 0;
    }
}

package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import de.obsania.connect.ui.fragments.ABaseFragment;

/**
 * Base activity that hosts fragments.
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Toolbar for the activity
     */
    Toolbar toolbar;


    /**
     * Fragment Tag {@link #mFragmentTag}
     */
    private String mFragmentTag;


    /**
     * Provides the container ID at which the fragment should be placed
     *
     * @return integer resource id for traversing the view in order to find the appropriate container
     * place the fragment
     */
    protected abstract int getFragmentContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The Up arrow pops the entire fragment back stack at once, not just one entry. With an empty
     * stack it finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    // A null name with POP_BACK_STACK_INCLUSIVE removes every back stack entry.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    finish();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * To retrieve fragment from fragmentmanager
     *
     * @param tag unique id given to the fragment
     * @return fragment object by the target class
     */
    protected ABaseFragment findFragment(String tag) {
        // Returns null when no fragment has the tag. A fragment with that tag that is not an
        // ABaseFragment fails the cast.
        return (ABaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

}

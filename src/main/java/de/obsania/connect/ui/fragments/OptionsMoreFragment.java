/*
 * Inflates a data-bound options layout with two divided lists and gives its OptionsMorePresenter a
 * callback that opens an OptionsMoreBMIDialogDialog. The host passes the sign-in outcome in
 * through onGoogleSignInResult, which only forwards it to the presenter.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsMoreBinding;
import de.obsania.connect.presenter.OptionsMorePresenter;
import de.obsania.connect.ui.templates.DividerItemDecorator;

public class OptionsMoreFragment extends ABaseFragment<OptionsMorePresenter> {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsMoreFragment.class.getSimpleName();

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsMorePresenter createPresenter() {
        // This lambda is the presenter's only route to the dialog. It prints the message to
        // standard output and then shows a new dialog on the activity's fragment manager.
        // requireActivity() throws IllegalStateException if the callback runs while the fragment
        // is detached.
        return new OptionsMorePresenter(message -> {
            // Code to open the dialog
            System.out.println("Callback executed with message: " + message);
            OptionsMoreBMIDialogDialog dialog = new OptionsMoreBMIDialogDialog();
            dialog.show(requireActivity().getSupportFragmentManager(), dialog.getTag());
        });
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentOptionsMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_more, container, false);
        binding.setPresenter(mPresenter);
        // Both lists get the same divider drawable; the decorators are added anew each time the
        // view is created.
        binding.recyclerView4.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        binding.recyclerView5.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        return binding.getRoot();
    }


    /*************************************************************************
     * Observable Click-Handler
     *************************************************************************/
    public void onGoogleSignInResult(boolean signedIn) {
        // Forwards the result unchanged; calling this before the presenter exists throws
        // NullPointerException.
        mPresenter.onGoogleSignInResult(signedIn);
    }
}

/*
 * Shows the user's account screen through a data-bound layout and OptionsAccountPresenter, and
 * gives the presenter this same fragment as its navigator, its profile-change listener and its
 * keyboard-close listener. Photo picking runs through takePhoto, which either asks for storage
 * permission or starts ImagePicker with GALLERY_IMAGE_REQ_CODE; onActivityResult then writes the
 * picked path into the presenter's mUserImagePath before calling setUserImage. The navigator
 * callbacks open the welcome, login, home and e-mail code screens, and two of them end the current
 * host. Back presses close an expanded slider through the presenter before the host handles them.
 */
package de.obsania.connect.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.dhaval2404.imagepicker.ImagePicker;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentOptionsAccountBinding;
import de.obsania.connect.presenter.OptionsAccountPresenter;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.activities.MyAccountActivity;
import de.obsania.connect.ui.activities.WelcomeActivity;
import de.obsania.connect.ui.templates.DividerItemDecorator;
import de.obsania.connect.utils.Options;
import de.obsania.connect.utils.PermissionHelper;
import de.obsania.connect.utils.Session;

/**
 * "My account": the user's profile (person, body, activity), profile photo, login/logout and the
 * last backend sync. Editing and logout are the presenter's; this fragment picks the photo and
 * opens the screens the presenter navigates to.
 */
public class OptionsAccountFragment extends ABaseFragment<OptionsAccountPresenter>
        implements OptionsAccountPresenter.OptionsAccountNavigator,
        OptionsAccountPresenter.OnProfileChangeListener,
        ABaseFragment.OnKeyboardCloseListener {

    /*************************************************************************
     * Constants
     *************************************************************************/

    private static final String TAG = OptionsAccountFragment.class.getSimpleName();
    /**
     * The same code starts the picker and filters results in onActivityResult, so both must keep
     * using this constant.
     */
    public static final int GALLERY_IMAGE_REQ_CODE = 102;

    /*************************************************************************
     * LifeCycleMethods
     *************************************************************************/

    @Override
    public OptionsAccountPresenter createPresenter() {
        // The one instance fills three callback roles, so presenter calls to the navigator,
        // profile listener and keyboard listener all land in this class.
        return new OptionsAccountPresenter(getContext(), this, this, this);
    }

    /*************************************************************************
     * Override Methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the root view and does not add it to
        // the container itself.
        FragmentOptionsAccountBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_account, container, false);
        binding.setPresenter(mPresenter);
        // The layout calls takePhoto on the fragment.
        binding.setFragment(this);
        // Each of the three lists gets its own decorator built from the same divider drawable.
        binding.recyclerView1.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        binding.recyclerView2.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        binding.recyclerView3.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        return binding.getRoot();
    }

    /**
     * Returning true consumes the back press; with the slider collapsed, false leaves back to the
     * host.
     */
    @Override
    public boolean backPressHandled() {
        if (mPresenter.mSliderExpanded.get()) {
            mPresenter.onSliderCloseClick();
            return true;
        }
        return false;
    }

    /*************************************************************************
     * Photo
     *************************************************************************/

    /**
     * Without storage permission this only requests it; the user taps again after granting.
     */
    public void takePhoto() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            PermissionHelper.requestStoragePermission(getActivity());
        } else {
            // The picker crops to a square and limits the result to 512 by 512 pixels, and its
            // answer comes back to onActivityResult under GALLERY_IMAGE_REQ_CODE.
            ImagePicker.with(this)
                    .cropSquare()
                    .maxResultSize(512, 512)
                    .start(GALLERY_IMAGE_REQ_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are left to the super call alone.
        if (requestCode != GALLERY_IMAGE_REQ_CODE) {
            return;
        }
        // A cancelled pick, or an OK result without a URI, changes nothing and shows no message;
        // only RESULT_ERROR is reported.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // setUserImage reads the path from mUserImagePath, so it is set first.
            mPresenter.mUserImagePath.set(uri.getPath());
            mPresenter.setUserImage(getContext());
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // The error text is taken from the returned intent by the picker library.
            Toast.makeText(getContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    /*************************************************************************
     * OnProfileChangeListener / OnKeyboardCloseListener
     *************************************************************************/

    @Override
    public void onNameChanged() {
        // Only a MyAccountActivity host has its title refreshed; in any other host a name change
        // has no effect here.
        if (getActivity() instanceof MyAccountActivity) {
            ((MyAccountActivity) getActivity()).setUsernameAsTitle();
        }
    }

    @Override
    public void onProfileImageChanged() {
        // The new image is shown through the presenter's bound user image; the stored URI is read
        // again by the other screens when they open.
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    /*************************************************************************
     * Navigator
     *************************************************************************/

    @Override
    public void onGoToWelcomeClick() {
        // NEW_TASK together with CLEAR_TASK empties the task, so back from the welcome screen
        // cannot return to this account screen.
        Intent intent = new Intent(getContext(), WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing ends the current host as well, on top of the cleared task.
        getActivity().finish();
    }

    @Override
    public void onGoToLoginClick() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // This host is not finished, so it stays below the login screen and back returns to it.
        intent.putExtra(LoginActivity.KEY_LOGIN_SCREEN, false);
        startActivity(intent);
    }

    @Override
    public void onGoToHomeClick() {
        // The session is committed before Home starts, then Home opens with "HOME" and the host is
        // finished, so back does not come back here.
        Session.getInstance(getContext()).commit(getContext());
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
        getActivity().finish();
    }

    @Override
    public void onGoToOTPVerificationScreen() {
        // The address given at registration is kept in the prefs; the profile's is the fallback.
        String email = Options.getString(getContext(), "user_email",
                Session.getInstance(getContext()).getUser().getEmailAddress());
        // The chosen address goes to the code screen under ARG_EMAIL.
        Intent intent = new Intent(getContext(), ActivityVerifyEmailOtp.class);
        intent.putExtra(ActivityVerifyEmailOtp.ARG_EMAIL, email);
        startActivity(intent);
    }

    /**
     * Seven taps on the last sync time reveal the button that pushes all local data again.
     */
    @Override
    public void onLastSyncBtnClick() {
        // Only the observable flag is set here, and nothing in this class sets it back to false.
        mPresenter.mUpdateButtonVisible.set(true);
    }
}

/*
 * Login screen that serves as the presenter's navigator: the presenter decides when to open OTP
 * verification, the dashboard, search preparation or registration, and this fragment starts the
 * matching screen. onCreate reads a flag from the host activity's intent that controls the
 * no-account view. onActivityCreated then wires the views, shows a relogin alert when the session
 * user is logged in and a redirect to login is pending, and sets up the show/hide password toggle.
 * A back press first collapses the presenter's slider and only then lets the activity handle it.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.databinding.FragmentLoginBinding;
import de.obsania.connect.presenter.LoginPresenter;
import de.obsania.connect.ui.activities.ActivityVerifyEmailOtp;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.activities.PrepareSearchActivity;
import de.obsania.connect.ui.templates.CustomFontEditText;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.ObsaniaUtility;

public class LoginFragment extends ABaseFragment<LoginPresenter> implements LoginPresenter.LoginNavigator {

    /**
     * Intent extra key read in onCreate; when true, the no-account text is shown.
     */
    public static final String KEY_LOGIN_SCREEN = "no_account";
    private static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Current toggle state; it starts hidden, matching the ic_eyes icon set in onActivityCreated.
     */
    private boolean isShowPassword = false;
    private boolean isNoLogin = false;

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(LoginFragment.this);
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key defaults to false, which hides the no-account view.
        isNoLogin = getActivity().getIntent().getExtras().getBoolean(KEY_LOGIN_SCREEN, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentLoginBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        b.setLoginPresenter(mPresenter);
        return b.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so getView returns the inflated binding root.
        View rootView = getView();
        CustomFontTextView noAccountView = rootView.findViewById(R.id.login_no_account);
        final CustomFontEditText passwordEditText = rootView.findViewById(R.id.ed_password);
        final ImageView pwImageView = rootView.findViewById(R.id.show_password);
        pwImageView.setBackgroundResource(R.drawable.ic_eyes);
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        if (isNoLogin) {
            noAccountView.setVisibility(View.VISIBLE);
        } else {
            noAccountView.setVisibility(View.INVISIBLE);
        }

        /**
         * Show the relogin alert when the user is logged in and a redirect to login was requested.
         */
        Session session = Session.getInstance(ObsaniaApplication.getContext());
        // All three conditions must hold; a logged-out user gets no alert even when a redirect was
        // requested.
        if (session != null && session.getUser().isLoggedIn() && ObsaniaUtility.ismRedirectToLogin()) {
            //Alert with OK Button.
            showAlertForLogin();
        }
        pwImageView.setOnClickListener(view -> {
            if (isShowPassword) {
                // Hiding sets the password variation with a new PasswordTransformationMethod and
                // the ic_eyes icon; showing, below, does the reverse.
                passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                pwImageView.setBackgroundResource(R.drawable.ic_eyes);
                isShowPassword = false;
            } else {
                // The visible-password variation with a null transformation method shows plain
                // text, and ic_eyes_sel marks the shown state.
                passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordEditText.setTransformationMethod(null);
                pwImageView.setBackgroundResource(R.drawable.ic_eyes_sel);
                isShowPassword = true;
            }
        });
    }

    /**
     * Alert for relogin
     */
    private void showAlertForLogin() {
        DialogFactory.showOneButtonDialog(getActivity(), R.string.alert, R.string.server_error_for_relogin, R.string.dialog_ok, null);
    }

    @Override
    public void onGoToOTPVerificationClick(String email) {
        Intent verifyEmailOtp = new Intent(getActivity(), ActivityVerifyEmailOtp.class);
        // The email is passed to the verification activity as the "arg.email" extra.
        verifyEmailOtp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        verifyEmailOtp.putExtra("arg.email", email);
        startActivity(verifyEmailOtp);
    }

    @Override
    public void onGoToDashboardClick() {
        // Sets the global app-guide flag before opening home with "HOME"; MoreFragment's app guide
        // item sets the same flag.
        ObsaniaApplication.isAppguide = true;
        startActivity(HomeActivity.getStartIntent(getContext(), "HOME"));
    }

    @Override
    public void onPrepareSearchClick() {
        PrepareSearchActivity.startAsNewTask(getContext());
    }

    @Override
    public void onRegisterClick(String username) {
        ((LoginActivity) getActivity()).startRegisterFragment(username);
    }

    @Override
    public boolean backPressHandled() {
        // Returning true means the press was consumed: with the slider expanded, the first back
        // press only collapses it, and the next returns false.
        if (mPresenter.mSliderExpanded.get()) { //if slider was visible, only have to close it without exiting activity
            mPresenter.mSliderExpanded.set(false);
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Shows the email code verification screen and hands its result to the presenter's navigation
 * callbacks. Email and code come from one of two places. They come from the fragment arguments
 * read in createPresenter, or, when the host activity was opened by a VIEW intent such as a link,
 * from the "email" and "code" query parameters of its data URI, read again on each onResume.
 * Values taken from the link replace the presenter's values and fill the code field and the header
 * text. The two views are looked up in onViewCreated, which runs before onResume, so they are set
 * by the time the link values are written into them.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityEmailOtpBinding;
import de.obsania.connect.presenter.EmailOTPPresenter;
import de.obsania.connect.ui.activities.ChooseDeviceCategoryActivity;
import de.obsania.connect.ui.activities.LoginActivity;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.ui.views.OtpEditText;

import java.util.List;

public class VerifyEmailOtpFragment extends ABaseFragment<EmailOTPPresenter> implements EmailOTPPresenter.OTPNavigator {
    private static final String TAG = VerifyEmailOtpFragment.class.getName();
    private OtpEditText otpEdtTxt;
    private CustomFontTextView emailTxtVew;
    public String mEmail;
    public String mOtp;

    /**
     * Saves email and code under "arg.email" and "arg.otp", the keys createPresenter reads back.
     */
    public static VerifyEmailOtpFragment getInstance(String email, String otpCode) {
        VerifyEmailOtpFragment fragment = new VerifyEmailOtpFragment();
        Bundle args = new Bundle();
        args.putString("arg.email", email);
        args.putString("arg.otp", otpCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Skipped when the fragment is detached and has no host activity.
        if (getActivity() != null) {
            if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                List<String> emails = getActivity().getIntent().getData().getQueryParameters("email");
                List<String> codes = getActivity().getIntent().getData().getQueryParameters("code");
                // Only the first value counts, so "?email=a&email=b" gives "a". A missing
                // parameter gives null, and then the presenter and views keep their current
                // values.
                mEmail = emails.isEmpty() ? null : emails.get(0);
                mOtp = codes.isEmpty() ? null : codes.get(0);
                if (mOtp != null) {
                    mPresenter.setmOTP(mOtp);
                    otpEdtTxt.setText(mOtp);
                }
                if (mEmail != null) {
                    mPresenter.setmEmail(mEmail);
                    // From API 24 Html.fromHtml takes a flags argument, and older versions need
                    // the one-argument form. The email is wrapped in bold tags after the label
                    // text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        emailTxtVew.setText(Html.fromHtml(getActivity().getString(R.string.text_lebel_otp) + "\n" + "<b>" + mEmail + "</b>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        emailTxtVew.setText(Html.fromHtml(getActivity().getString(R.string.text_lebel_otp) + "\n" + "<b>" + mEmail + "</b>"));
                    }
                }
            }
        }


    }

    @Override
    public EmailOTPPresenter createPresenter() {
        Bundle args = getArguments();
        // With no arguments the values are null. With arguments but a missing key they are "".
        mEmail = (args != null) ? args.getString("arg.email", "") : null;
        mOtp = (args != null) ? args.getString("arg.otp", "") : null;
        return new EmailOTPPresenter(mEmail, mOtp, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ActivityEmailOtpBinding activityEmailOtpBinding = DataBindingUtil.inflate(inflater, R.layout.activity_email_otp, container, false);

        activityEmailOtpBinding.setOtpPresenter(mPresenter);
        // The layout also gets the fragment itself, so its expressions can reach fragment members.
        activityEmailOtpBinding.setFragment(this);

        return activityEmailOtpBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        otpEdtTxt = view.findViewById(R.id.et_otp);
        emailTxtVew = view.findViewById(R.id.header_title);
    }

    @Override
    public void onKeyboardClose() {
        closeKeyboard();
    }

    @Override
    public void onGoToNextScreen() {
        Intent intent = new Intent(getActivity(), ChooseDeviceCategoryActivity.class);
        // Opens the category chooser at the top level, not as a subcategory.
        intent.putExtra("isSubCategory", false);
        startActivity(intent);

    }

    @Override
    public void onGoToLoginScreen() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The login screen starts in a new task and is told through "no_account" that no account
        // exists yet.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("no_account", true);
        startActivity(intent);

    }
}

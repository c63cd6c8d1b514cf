/*
 * Opens email verification with an email and a code, taken either from the query parameters of a
 * VIEW link or from the ARG_EMAIL and ARG_OTP extras. Both values are then handed to
 * VerifyEmailOtpFragment.
 */
package de.obsania.connect.ui.activities;

import android.content.Intent;
import android.net.Uri;

import de.obsania.connect.R;
import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.VerifyEmailOtpFragment;

public class ActivityVerifyEmailOtp extends ABaseToolbarActivity {
    public static final String ARG_EMAIL = "arg.email";
    public static final String ARG_OTP = "arg.otp";

    /**
     * These fields are static, so their values outlive an instance. The extras path sets both, so it
     * keeps no code from an earlier link.
     */
    private static String mEmail;
    private static String mOtp;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With setIntent, later getIntent calls, such as the one in getFragment, see the newest
        // link instead of the intent that first started the activity.
        setIntent(intent);
    }

    @Override
    protected String setToolBarTitle() {
        return getString(R.string.text_otp_verification);
    }

    @Override
    protected int getLeftButtonImageRes() {
        return 0;
    }

    @Override
    protected int getRightButtonImageRes() {
        return 0;
    }

    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void onInfoButtonClick() {

    }

    @Override
    protected ABaseFragment getFragment() {
        // Only the link path can skip the assignment. A null or non-hierarchical URI leaves both
        // static values as a previous run set them.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

            Uri verifyEmailLink = getIntent().getData();

            if (verifyEmailLink != null && verifyEmailLink.isHierarchical()) {
                // A query parameter missing from the link comes back as null and is passed to the
                // fragment as null.
                mEmail = verifyEmailLink.getQueryParameter("email");
                mOtp = verifyEmailLink.getQueryParameter("code");
            }
        } else {
            // Any launch that is not VIEW must carry extras here, because getExtras() is
            // dereferenced directly.
            mEmail = getIntent().getExtras().getString(ARG_EMAIL);
            mOtp = getIntent().getExtras().getString(ARG_OTP);
            }



        return VerifyEmailOtpFragment.getInstance(mEmail,mOtp);
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
    }
}

/*
 * Reads the user's height in centimetres from a text field and enables continuing only for values
 * in the allowed range. On next it stores the height, derives a stride length from it, then
 * derives a height back from that stored stride length and stores it as a separate value before
 * committing and navigating. The order of these steps matters, because the back-calculation reads
 * the stride length that was just written.
 */
package de.obsania.connect.presenter;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.utils.Session;
import de.obsania.connect.utils.UserConstantsC;
import de.obsania.connect.utils.bindings.OnTextChangedListener;

public class ChooseHeightPresenter extends OnboardingPresenter {

    // region Variables

    public ObservableBoolean mCanContinue = new ObservableBoolean();

    /**
     * The last successfully parsed height in cm; 0 means empty input.
     */
    private int mSize = 0;

    // endregion

    // region Constructor

    public ChooseHeightPresenter(OnboardingNavigator onboardingNavigator) {
        super(onboardingNavigator);
    }

    // endregion

    // region Bindable Properties

    public OnTextChangedListener getOnSizeChangedListener() {
        return newString -> {
            try {
                // Empty text gives 0, which fails the range check. Text that does not parse throws
                // before the assignment, so mSize and mCanContinue keep their previous values.
                mSize = TextUtils.isEmpty(newString) ? 0 : Integer.parseInt(newString);
                mCanContinue.set(mSize >= UserConstantsC.MIN_HEIGHT_CM && mSize <= UserConstantsC.MAX_HEIGHT_CM);
            } catch (NumberFormatException e) { }
        };
    }

    // endregion

    // region OnboardingPresenter Implementation

    public void onNextClick() {
        Session session = Session.getInstance(getContext());
        session.getUser().setHeightInCm(mSize);
        int strideLength = calculateStrideLength(mSize);
        // Must run before calculateNewHeightToTracker, which reads the stride length back from the
        // user rather than taking it as a parameter.
        setNewStrideLength(session, strideLength);
        int newUserHeight = calculateNewHeightToTracker(session);
        setNewUserHeight(session, newUserHeight);
        // One commit after all setters, so height, stride length and derived height are saved
        // together.
        session.commit(ObsaniaApplication.getContext());
        mNavigator.onPrepareSearchClick();
    }

    /**
     * Integer rounding of 40 percent: a height of 175 gives (700 + 5) / 10 = 70, and 180 gives 725
     * / 10 = 72.
     */
    private int calculateStrideLength(int newUserHeight) {
        // Stride length is 40% of the height, rounded
        int oldUserHeight = (newUserHeight * 4 + 5) / 10;
        System.out.println("Tester: ,"+" Height Presenter calculateStrideLength: "+oldUserHeight);
        return oldUserHeight;
    }
    /**
     * Reverses the stride formula with integer division: a stride of 70 gives (700 - 5) / 4 = 173,
     * so the result can differ from the height the user entered.
     */
    public int calculateNewHeightToTracker(Session mSession) {
        // Derive the height back from the stored stride length
        int userOldHeight = (mSession.getUser().getStepsize()*10-5)/4;
        System.out.println("Tester: ,"+" Height Presenter calculateNewHeightToTracker: "+userOldHeight);
        return userOldHeight;
    }
    private void setNewStrideLength(Session mSession, int strideLength) {
        mSession.getUser().setStepsize(strideLength);
    }
    private void setNewUserHeight(Session mSession, int mCmHeight) {
        mSession.getUser().setNewUserHeight(mCmHeight);
    }

    // endregion
}

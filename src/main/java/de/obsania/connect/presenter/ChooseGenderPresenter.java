/*
 * Runs the onboarding step where the user picks a gender. Each choice sets two opposite observable
 * flags, saves the male/female value in the session at once, and tells data binding to re-read the
 * gender-dependent colors, icons and continue state. The next button only navigates to the
 * birthday step, because nothing is left to save by then.
 */
package de.obsania.connect.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.utils.Session;

public class ChooseGenderPresenter extends OnboardingPresenter {

    // region Constants

    private static final String TAG = "ChooseGenderPresenter";

    // endregion

    // region Variables

    public ObservableBoolean mIsFemaleSelected = new ObservableBoolean(false);
    public ObservableBoolean mIsMaleSelected = new ObservableBoolean(false);

    // endregion

    // region Constructor

    public ChooseGenderPresenter(OnboardingNavigator onboardingNavigator) {
        super(onboardingNavigator);
    }

    // endregion

    // region Action

    public void onGenderChanged(boolean isMale) {
        // After the first call exactly one flag is true; before any call both are false, so
        // continuing is blocked until a choice is made.
        mIsMaleSelected.set(isMale);
        mIsFemaleSelected.set(!isMale);

        // The choice is written and committed on every tap, so leaving the screen after a
        // selection keeps it even without pressing next.
        Session session = Session.getInstance(getContext());
        session.getUser().setIsMale(isMale);
        session.commit(ObsaniaApplication.getContext());

        // data binding property ids of the gender dependent bindables
        notifyPropertyChanged(39);
        // These ids must match the generated binding ids of the getters below; without these calls
        // the texts and icons would keep their old look.
        notifyPropertyChanged(67);
        notifyPropertyChanged(38);
        notifyPropertyChanged(66);
        notifyPropertyChanged(14);
    }

    @Bindable
    public int getFemaleTextColor() {
        // The selected side uses the default font color and the other side grey; before any choice
        // both are grey.
        return ContextCompat.getColor(ObsaniaApplication.getContext(), mIsFemaleSelected.get() ? R.color.default_font_color : R.color.color_grey);
    }

    @Bindable
    public int getMaleTextColor() {
        return ContextCompat.getColor(ObsaniaApplication.getContext(), mIsMaleSelected.get() ? R.color.default_font_color : R.color.color_grey);
    }

    @Bindable
    public Drawable getFemaleImageRes() {
        // Picks the active or inactive icon from the same flag the text color uses, so icon and
        // label always switch together.
        return ContextCompat.getDrawable(ObsaniaApplication.getContext(), mIsFemaleSelected.get() ? R.drawable.ico_onboarding_female_activ : R.drawable.ico_onboarding_female_inactiv);
    }

    @Bindable
    public Drawable getMaleImageRes() {
        return ContextCompat.getDrawable(ObsaniaApplication.getContext(), mIsMaleSelected.get() ? R.drawable.ico_onboarding_male_activ : R.drawable.ico_onboarding_male_inactiv);
    }

    // endregion

    // region Bindable Properties

    @Bindable
    public boolean getCanContinue() {
        // True as soon as either flag is set, which onGenderChanged guarantees after its first
        // call.
        return mIsMaleSelected.get() || mIsFemaleSelected.get();
    }

    // endregion

    // region OnboardingPresenter Implementation

    public void onNextClick() {
        // saving is already done in onGenderChanged
        mNavigator.onChooseBirthdayClick();
    }

    // endregion
}

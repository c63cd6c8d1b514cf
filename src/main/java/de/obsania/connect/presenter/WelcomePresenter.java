/*
 * Welcome screen presenter: fills the intro pager with four pages on creation and forwards button
 * clicks to the navigator. When onboarding is complete and the session user is logged in, creation
 * goes straight to the dashboard. The navigator is cleared in onDestroy, so the click handlers
 * must not run after that.
 */
package de.obsania.connect.presenter;

import androidx.databinding.ObservableArrayList;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.obsania.connect.R;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.presenter.models.WelcomePageItemPresenter;
import de.obsania.connect.utils.Session;

public class WelcomePresenter extends MVPPresenter {

    public ObservableArrayList<WelcomePageItemPresenter> mPagerItems = new ObservableArrayList<>();
    private WelcomeNavigator mNavigator;

    public interface WelcomeNavigator{

        void onLoginClick();
        void onRegistrationClick();
        void onChooseNameClick();
        void onGoToDashboard();

    }


    public WelcomePresenter(WelcomeNavigator navitagor) {
        mNavigator = navitagor;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Clearing first keeps the pager at four pages when onPresenterCreated runs again.
        mPagerItems.clear();
        mPagerItems.add(new WelcomePageItemPresenter(getContext().getString(R.string.intro_scale_subtitle), getContext().getString(R.string.intro_scale_text),R.drawable.mood_intro1));
        mPagerItems.add(new WelcomePageItemPresenter(getContext().getString(R.string.intro_tracker_subtitle), getContext().getString(R.string.intro_tracker_text),R.drawable.mood_intro2));
        // Pages two to four share the tracker subtitle and text and differ only in their image.
        mPagerItems.add(new WelcomePageItemPresenter(getContext().getString(R.string.intro_tracker_subtitle), getContext().getString(R.string.intro_tracker_text),R.drawable.mood_intro3));
        mPagerItems.add(new WelcomePageItemPresenter(getContext().getString(R.string.intro_tracker_subtitle), getContext().getString(R.string.intro_tracker_text),R.drawable.mood_intro4));

        Session session = Session.getInstance(getContext());
        // The session user must be non-null here, because isLoggedIn is called on it directly.
        if(session.isOnboardingComplete() && session.getUser().isLoggedIn()){
            mNavigator.onGoToDashboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNavigator = null;
    }


    public void onLoginClick() {
        mNavigator.onLoginClick();
    }

    public void onRegistrationClick() {
        mNavigator.onRegistrationClick();
    }

    public void onSkipLoginClick() {
        // Sets the application-wide static isAppguide flag before moving on to name choice.
        ObsaniaApplication.isAppguide =true;
        mNavigator.onChooseNameClick();
    }

}

package de.obsania.connect.app;

import com.microsoft.appcenter.AppCenter;

/**
 * The application under Robolectric (which takes a Test-prefixed class in the application's package): the same
 * start, with AppCenter's analytics and crash reports kept on this machine.
 */
public class TestObsaniaApplication extends ObsaniaApplication {

    @Override
    public void onCreate() {
        AppCenter.setNetworkRequestsAllowed(false);
        super.onCreate();
    }
}

package de.obsania.connect.app;

import com.microsoft.appcenter.AppCenter;

/**
 * The application under Robolectric (which takes a Test-prefixed class in the application's package): the same
 * start, with AppCenter's analytics and crash reports kept on this machine. AppCenter's crash handler ends the
 * process (System.exit) when no handler was there before it; here the process is the whole test run, so a
 * background thread's uncaught error is printed and ends that thread only.
 */
public class TestObsaniaApplication extends ObsaniaApplication {

    @Override
    public void onCreate() {
        AppCenter.setNetworkRequestsAllowed(false);
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        super.onCreate();
    }
}

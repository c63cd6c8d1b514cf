package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;

import de.obsania.connect.ui.activities.base.ABaseToolbarActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;
import de.obsania.connect.ui.fragments.WebViewToolbarFragment;

/**
 * Activity shows a Toolbar with a back-button and a Webpage below
 */
public class WebViewToolbarActivity extends ABaseToolbarActivity {

    /**
     * These keys are public. The URL key has the same value, "arg.url", as the private key in
     * WebViewActivity.
     */
    public final static String ARG_URL = "arg.url";
    public final static String ARG_TITLE = "arg.title";

    private final static String TAG = WebViewToolbarActivity.class.getSimpleName();

    /**
     * Calling method to show the Webview. (Static reference)
     * <p>
     * Display the title and the loaded WebCotent
     *
     * @param context Current Context
     * @param title   The text of the Toolbar
     * @param url     The requested Webpage
     * @param flags   Intent flag
     */
    public static void start(Context context, String title, String url, int flags) {
        Intent intent = new Intent(context, WebViewToolbarActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected String setToolBarTitle() {
        // Returns null if the intent carries no title extra; start always writes the key, possibly
        // with a null value.
        return getIntent().getStringExtra(ARG_TITLE);
    }

    @Override
    protected ABaseFragment getFragment() {
        // The URL is passed straight to the fragment factory; this activity does not read it
        // anywhere else.
        return WebViewToolbarFragment.newInstance(getIntent().getStringExtra(ARG_URL));
    }

    @Override
    protected boolean backButtonVisible() {
        return true;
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
}

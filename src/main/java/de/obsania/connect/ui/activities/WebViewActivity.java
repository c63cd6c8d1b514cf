/*
 * Shows one page in a WebView, with the URL passed as an intent extra written by start. onCreate
 * binds the layout to the presenter, which is built from the same extra, and then picks one of
 * three loading paths by that URL. Only the last path ties page events to the presenter's progress
 * flag. No fragment is used: getFragment returns null and the container id is 0.
 */
package de.obsania.connect.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.ActivityWebViewBinding;
import de.obsania.connect.presenter.WebViewPresenter;
import de.obsania.connect.ui.activities.base.ABaseActivity;
import de.obsania.connect.ui.fragments.ABaseFragment;

/**
 * {@link WebViewActivity} to show Webpages in a {@link android.webkit.WebView}
 */
public class WebViewActivity extends ABaseActivity<WebViewPresenter> {

    private static final String ARG_URL = "arg.url";

    /**
     * Starts this activity.
     *
     * @param context Instance of the current context.
     * @param url     The given URL which is shown by the {@link android.webkit.WebView}.
     * @param flags   Given intent flags.
     */
    public static void start(Context context, String url, int flags) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(ARG_URL, url);
        // setFlags replaces any existing flags rather than adding to them, so a caller passing 0
        // gets an intent with no flags.
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityWebViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        binding.setPresenter(mPresenter);

        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled before the branch, so it applies to all three loading paths.
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is compared case-insensitively with the intended-use URL resource, and this
        // match takes priority over the .pdf check below.
        if(getIntent().getStringExtra(ARG_URL).equalsIgnoreCase(getResources().getString(R.string.intended_use_url))){
            String htmlText = "<h1>This is header one.</h1>\n" +
                    "<h2>This is header two.</h2>\n" +
                    "<h3>This is header three.</h3>";
            webView.loadData(htmlText, "text/html", "UTF-8");

        }else if(getIntent().getStringExtra(ARG_URL).contains(".pdf")){
            // Any URL that contains .pdf anywhere, not only at the end, is appended as-is to the
            // Google Docs viewer address.
            webView.loadUrl("https://docs.google.com/viewer?url=" + getIntent().getStringExtra(ARG_URL));

        }else {
            // In this branch the activity loads nothing itself; the client only sets
            // mProgressVisible to true when a page starts and to false when it finishes.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mPresenter.mProgressVisible.set(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mPresenter.mProgressVisible.set(false);
                }

            });
        }

    }

    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(getIntent().getStringExtra(ARG_URL), true);
    }

    @Override
    protected ABaseFragment getFragment() {
        return null;
    }

    @Override
    protected int getFragmentContainer() {
        return 0;
    }
}

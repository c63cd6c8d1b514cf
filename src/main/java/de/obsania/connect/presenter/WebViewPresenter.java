/*
 * Holds a URL and a progress flag for a web view screen and exposes them, plus a plain
 * WebViewClient, to data binding.
 */
package de.obsania.connect.presenter;

import android.webkit.WebViewClient;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;

public class WebViewPresenter extends MVPPresenter  {

    private String mUrl;
    public boolean mIsVisible;

    public ObservableBoolean mProgressVisible;


    public WebViewPresenter(String url, boolean isProgressBarVisible) {
        mProgressVisible = new ObservableBoolean();
        mUrl = url;
        mIsVisible = isProgressBarVisible;
        // mProgressVisible always starts true; the constructor argument goes only into mIsVisible.
        mProgressVisible.set(true);

    }




    @Bindable
    public String getUrl() {
        return mUrl;
    }

    @Bindable
    public boolean isProgressBarVisible() {
        return mIsVisible;
    }

    @Bindable
    public WebViewClient getWebViewClient() {
        // Returns a new default WebViewClient on every call.
        return new WebViewClient();
    }



}

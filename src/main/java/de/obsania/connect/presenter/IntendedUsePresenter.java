/*
 * Exposes to data binding a URL and a progress-bar flag, both fixed at construction, and returns a
 * new default WebViewClient on each getter call.
 */
package de.obsania.connect.presenter;

import android.webkit.WebViewClient;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.presenter.MVPPresenter;

public class IntendedUsePresenter extends MVPPresenter {

    public ObservableBoolean mProgressVisible = new ObservableBoolean();

    private String mUrl;

    public boolean mIsVisible;


    public IntendedUsePresenter(String url, boolean progressBarVisible) {
        mUrl = url;
        mIsVisible = progressBarVisible;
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
        return new WebViewClient();
    }
}

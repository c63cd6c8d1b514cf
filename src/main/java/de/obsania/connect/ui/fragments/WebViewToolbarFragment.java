/*
 * Shows a web page in a WebView that sits below a toolbar. The URL given to newInstance is stored
 * as "arg.url" and becomes the presenter's URL in createPresenter. JavaScript, and letting scripts
 * open windows, are switched on before the presenter is bound. If no network is available, a
 * one-button dialog appears while the view is being created, and its OK button finishes the whole
 * host activity, not just this fragment.
 */
package de.obsania.connect.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.obsania.connect.R;
import de.obsania.connect.databinding.FragmentWebViewToolbarBinding;
import de.obsania.connect.presenter.WebViewPresenter;
import de.obsania.connect.utils.DialogFactory;
import de.obsania.connect.utils.ObsaniaUtility;

public class WebViewToolbarFragment extends ABaseFragment<WebViewPresenter> {
    private static final String TAG = WebViewToolbarFragment.class.getSimpleName();

    public static WebViewToolbarFragment newInstance(String url) {
        WebViewToolbarFragment fragment = new WebViewToolbarFragment();
        Bundle args = new Bundle();
        args.putString("arg.url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle savedInstanceState) {

        FragmentWebViewToolbarBinding fragmentWebViewToolbarBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.fragment_web_view_toolbar, viewGroup, false);

        // Both settings must be in place before the presenter is bound, because binding may start
        // loading the page.
        fragmentWebViewToolbarBinding.webView.getSettings().setJavaScriptEnabled(true);
        fragmentWebViewToolbarBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        fragmentWebViewToolbarBinding.setPresenter(mPresenter);
        if(!ObsaniaUtility.isInternetAvailable(getActivity()))
           DialogFactory.showOneButtonDialog(getActivity(), R.string.error_no_internet_title,
                    R.string.error_no_internet_message, R.string.dialog_ok, (dialog, which) -> {
                        // Finishing the activity closes every screen it hosts, not only this
                        // fragment.
                        getActivity().finish();
                    });

        return fragmentWebViewToolbarBinding.getRoot();
    }

    @Override
    public WebViewPresenter createPresenter() {

        // Without arguments the presenter receives a null URL.
        String url = getArguments() != null ? getArguments().getString("arg.url") : null;
        return new WebViewPresenter(url, true);
    }
}

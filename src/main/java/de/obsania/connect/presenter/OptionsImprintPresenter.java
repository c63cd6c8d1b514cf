package de.obsania.connect.presenter;

import de.obsania.connect.utils.HtmlAssetHelper;

/**
 * Shows the bundled imprint page. OptionsContactsPresenter loads the same asset.
 */
public class OptionsImprintPresenter extends WebViewPresenter {

    public OptionsImprintPresenter() {
        super(HtmlAssetHelper.getUrl("imprint.html"), true);
    }
}

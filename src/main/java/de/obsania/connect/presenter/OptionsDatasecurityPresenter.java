/*
 * Opens the bundled privacy.html asset in the shared web view screen.
 */
package de.obsania.connect.presenter;

import de.obsania.connect.utils.HtmlAssetHelper;

public class OptionsDatasecurityPresenter extends WebViewPresenter {
    public OptionsDatasecurityPresenter() {
        super(HtmlAssetHelper.getUrl("privacy.html"), true);
    }
}

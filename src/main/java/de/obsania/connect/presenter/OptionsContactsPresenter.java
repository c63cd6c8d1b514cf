/*
 * Opens the bundled imprint.html asset in the shared web view screen.
 */
package de.obsania.connect.presenter;

import de.obsania.connect.utils.HtmlAssetHelper;

public class OptionsContactsPresenter extends WebViewPresenter {
    public OptionsContactsPresenter() {
        super(HtmlAssetHelper.getUrl("imprint.html"), true);
    }
}

/*
 * Shows the bundled gtc.html asset through the inherited web view presenter.
 */
package de.obsania.connect.presenter;

import de.obsania.connect.utils.HtmlAssetHelper;

public class OptionsAgbPresenter extends WebViewPresenter {

    public OptionsAgbPresenter() {
        super(HtmlAssetHelper.getUrl("gtc.html"), true);
    }
}

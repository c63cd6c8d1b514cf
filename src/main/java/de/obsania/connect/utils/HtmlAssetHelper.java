package de.obsania.connect.utils;

/**
 * The legal pages (imprint, terms, privacy) ship as HTML files in the app's assets; web views
 * load them through the URLs built here.
 */
public class HtmlAssetHelper {

    private static final String ASSET_BASE_URL = "file:///android_asset/";

    /**
     * @param fileName name of the page in the assets, e.g. "imprint.html"
     */
    public static String getUrl(String fileName) {
        return ASSET_BASE_URL + fileName;
    }
}

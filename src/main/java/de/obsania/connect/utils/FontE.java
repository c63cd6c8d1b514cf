package de.obsania.connect.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts, each a file under assets/fonts. The layout attribute font_style is an index
 * into values(), so the order here must match the enum in res/values/attrs.xml.
 */
public enum FontE {
    REGULAR("fonts/Roboto-Regular.ttf"),
    LIGHT("fonts/Roboto-Light.ttf"),
    MEDIUM("fonts/Roboto-Medium.ttf"),
    BOLD("fonts/Roboto-Bold.ttf"),
    ITALIC("fonts/Roboto-Italic.ttf");

    private final String mAssetPath;
    private Typeface mTypeface;

    FontE(String assetPath) {
        mAssetPath = assetPath;
    }

    /**
     * Loads the font on first use and keeps it, so the many text views share one typeface.
     */
    public synchronized Typeface getTypeface(Context context) {
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), mAssetPath);
        }
        return mTypeface;
    }
}

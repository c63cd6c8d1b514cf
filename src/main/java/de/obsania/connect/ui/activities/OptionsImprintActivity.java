/*
 * Builds a legal-information screen of four collapsible sections, each a card that shows or hides
 * a content view below it and swaps a red arrow between down and up. Three sections are WebViews
 * whose HTML pages start loading in onCreate while the views are still hidden, so expanding a
 * section only changes visibility and does not start a load. The fourth section is a text view
 * filled by the layout. No field keeps the expanded state: each click listener reads the content
 * view's current visibility and flips it, together with the arrow.
 */
package de.obsania.connect.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import de.obsania.connect.R;
import de.obsania.connect.ui.templates.CustomFontTextView;
import de.obsania.connect.utils.HtmlAssetHelper;

public class OptionsImprintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call, because those lookups
        // search this layout and return null without it.
        setContentView(R.layout.activity_legallayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final CustomFontTextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView backArrow = toolbar.findViewById(R.id.back_arrow);

        title.setText(getResources().getString(R.string.legal));

        // The back arrow closes this screen and returns to whatever activity started it.
        backArrow.setOnClickListener(v -> OptionsImprintActivity.this.finish());

        CardView cardImprint = findViewById(R.id.card_menu_imprint);
        final WebView webViewImprint = findViewById(R.id.webView_imprint);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing the URL
        // to an external browser.
        webViewImprint.setWebViewClient(new WebViewClient());
        webViewImprint.loadUrl(HtmlAssetHelper.getUrl("imprint.html"));
        // The page was already requested above, so hiding the view only keeps it collapsed while
        // it loads.
        webViewImprint.setVisibility(View.GONE);
        final AppCompatImageView imageImprint = findViewById(R.id.image_imprint);
        // The starting down arrow has to match the GONE state set above, because the click handler
        // decides what to do from visibility alone and just redraws the icon to follow it.
        imageImprint.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
        cardImprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE means collapsed, so the click expands the section and shows the up arrow.
                // Any other visibility, including INVISIBLE, is treated as expanded and collapses
                // it again.
                if (webViewImprint.getVisibility() == View.GONE) {
                    imageImprint.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_up_red));
                    webViewImprint.setVisibility(View.VISIBLE);
                } else {
                    imageImprint.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
                    webViewImprint.setVisibility(View.GONE);
                }
            }
        });

        CardView cardGtc = findViewById(R.id.card_menu_gtc);
        final WebView webViewGTC = findViewById(R.id.webView_gtc);
        // Here visibility is set before loadUrl, unlike the imprint block; both happen in onCreate
        // before the screen is drawn, so the order has no visible effect.
        webViewGTC.setVisibility(View.GONE);
        webViewGTC.setWebViewClient(new WebViewClient());
        webViewGTC.loadUrl(HtmlAssetHelper.getUrl("gtc.html"));
        final AppCompatImageView imageGTC = findViewById(R.id.image_gtc);
        imageGTC.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
        cardGtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewGTC.getVisibility() == View.GONE) {
                    imageGTC.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_up_red));
                    webViewGTC.setVisibility(View.VISIBLE);
                } else {
                    imageGTC.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
                    webViewGTC.setVisibility(View.GONE);
                }
            }
        });

        CardView cardIntendedUse = findViewById(R.id.card_menu_intended_use);
        final AppCompatTextView textViewIntendedUse = findViewById(R.id.text_intended_use);
        // This section holds static text from the layout, so there is no page to load and no
        // WebViewClient, only the same visibility toggle.
        textViewIntendedUse.setVisibility(View.GONE);
        final AppCompatImageView imageIntendedUse = findViewById(R.id.image_intended_use);
        imageIntendedUse.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
        cardIntendedUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViewIntendedUse.getVisibility() == View.GONE) {
                    imageIntendedUse.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_up_red));
                    textViewIntendedUse.setVisibility(View.VISIBLE);
                } else {
                    imageIntendedUse.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
                    textViewIntendedUse.setVisibility(View.GONE);
                }
            }
        });

        CardView cardDataSecurity = findViewById(R.id.card_menu_data_security);
        // The privacy page is shown under the card and view ids named for data security.
        final WebView webViewPrivacy = findViewById(R.id.webView_data_security);
        webViewPrivacy.setVisibility(View.GONE);
        webViewPrivacy.setWebViewClient(new WebViewClient());
        webViewPrivacy.loadUrl(HtmlAssetHelper.getUrl("privacy.html"));
        final AppCompatImageView imagePrivacy = findViewById(R.id.image_data_security);
        imagePrivacy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
        cardDataSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewPrivacy.getVisibility() == View.GONE) {
                    imagePrivacy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_up_red));
                    webViewPrivacy.setVisibility(View.VISIBLE);
                } else {
                    imagePrivacy.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_down_red));
                    webViewPrivacy.setVisibility(View.GONE);
                }
            }
        });



    }
    /**
     * No fragment is added here because all content comes from the layout, and 0 is returned as
     * the container id.
     */
    @Override
    protected int getFragmentContainer() {
        return 0;
    }
}

/*
 * Each tapped address becomes a VIEW intent started from the stored activity. Returning true stops
 * the WebView from loading it, so the promo page stays in place, and nothing is closed afterwards.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the push promo page in the WebView of PushActivityPromo and opens the links tapped in it
 * in a VIEW intent.
 */
public class PushPromoWebViewClient extends WebViewClient {

    final PushActivityPromo activity;

    public PushPromoWebViewClient(PushActivityPromo activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}

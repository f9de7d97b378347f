/*
 * Every navigation in that WebView goes to the system as a VIEW intent started from the WebView's
 * own context. Returning true keeps the page that was showing.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the promo page in the WebView of UltimaEstrazioneFragment and opens the links tapped in it
 * in a VIEW intent.
 */
public class PromoWebViewClient extends WebViewClient {

    public PromoWebViewClient(UltimaEstrazioneFragment.LoadPageConfigTask task) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}

/*
 * Intercepts every navigation in the dialog's WebView. The address is handed to the system as a
 * VIEW intent started from the dialog fragment, then the dialog is closed.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the banner page in the dialog's WebView; a tapped link opens in a VIEW intent and closes
 * the dialog.
 */
public class DialogWebViewClient extends WebViewClient {

    final UltimaEstrazioneFragment.AdvBannerDialogFragment dialog;

    public DialogWebViewClient(UltimaEstrazioneFragment.AdvBannerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The intent is started before dismiss, while the fragment is still attached. Returning
        // true stops the WebView from loading the address itself.
        dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
        return true;
    }
}

/*
 * Opens an advertising banner link when the banner is clicked. The stored url suffix is appended
 * to UrlConstants.ADV_BANNER_DEFAULT_URL, and the result is sent as an ACTION_VIEW intent started
 * through the owning fragment.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final String url;
    final UltimaEstrazioneFragment screen;

    BannerClickListener(UltimaEstrazioneFragment screen, String url) {
        this.url = url;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        Log.d("Banner", "clicked");
        // The field holds only the part after the fixed prefix, so it is concatenated here rather
        // than parsed on its own.
        String bannerUrl = UrlConstants.ADV_BANNER_DEFAULT_URL + this.url;
        Log.d("Banner url", bannerUrl);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl));
        screen.startActivity(browserIntent);
    }

}

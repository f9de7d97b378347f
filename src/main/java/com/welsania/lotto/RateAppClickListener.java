/*
 * Click handler that opens the app's store page. If no network is reported, it shows a toast and
 * stops. Otherwise it launches a view intent for a market: URI through the fragment and falls back
 * to the https store page.
 */
package com.welsania.lotto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final RateAppFragment fragment;

    RateAppClickListener(RateAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NetworkChecker networkChecker = new NetworkChecker();

        if (!networkChecker.isNetworkAvailable(fragment.getActivity())) {
            Toast.makeText(fragment.getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
            return;
        }
        // The market scheme needs an installed store app to handle it. Without one, startActivity
        // throws ActivityNotFoundException, which is caught below.
        Uri uri = Uri.parse("market://details?id=com.welsania.lotto");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nessuna app Play Store: apre la pagina nel browser
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.welsania.lotto&hl=it")));
        }
    }
}

/*
 * Click handler that shows the fragment's selected month and year in its title and starts
 * DrawResultsTask to load the draws for that month.
 */
package com.welsania.lotto;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

class ExtractionsClickListener implements View.OnClickListener {
    final ArchivioLottoFragment fragment;

    ExtractionsClickListener(ArchivioLottoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(ArchivioLottoFragment.TAG, "anno " + fragment.anno);
        Log.d(ArchivioLottoFragment.TAG, "mese " + (fragment.meseIndex+1));
        TextView titleText = fragment.titleText;
        titleText.setText("ESTRAZIONI " + (fragment.mesi[fragment.meseIndex]) + " " + fragment.anno);
        // The month is sent 1-based, so meseIndex 0 goes out as "1"; the month and the year are
        // both passed as strings.
        new DrawResultsTask(fragment,String.valueOf(fragment.meseIndex+1), String.valueOf(fragment.anno)).execute();

    }
}

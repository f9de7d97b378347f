/*
 * Click handler that moves the archive fragment's year forward by one and refreshes it through
 * aggiornaAnno, unless the new year would pass the current year.
 */
package com.welsania.lotto;

import android.view.View;

import java.util.Calendar;

class NextYearListener implements View.OnClickListener {
    final ArchivioLottoFragment fragment;

    NextYearListener(ArchivioLottoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // aggiungo 1 all'anno
        // se l'anno successivo non supera l'anno corrente
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Reads the device clock; when anno already equals the current calendar year, the click
        // does nothing.
        if ((fragment.anno + 1) <= currentYear) {
            fragment.anno = fragment.anno + 1;
            fragment.aggiornaAnno();
        }
    }

}

/*
 * Click handler that moves the archive fragment's year back by one and refreshes it through
 * aggiornaAnno.
 */
package com.welsania.lotto;

import android.view.View;

class PreviousYearListener implements View.OnClickListener {
    final ArchivioLottoFragment fragment;

    PreviousYearListener(ArchivioLottoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The step happens only while anno - 1 is above 1938, so the earliest year reached is 1939; at
     * 1939 a click does nothing.
     */
    @Override
    public void onClick(View view) {
        // tolgo 1 all'anno
        // se l'anno precedente è successivo al 1938
        if ((fragment.anno - 1) > 1938) {
            // tolgo 1 all'anno
            fragment.anno = fragment.anno - 1;

            fragment.aggiornaAnno();
        }
    }

}

package com.welsania.lotto;

import android.view.View;

class PreviousExtractionListener implements View.OnClickListener {

    final ArchivioLottoFragment fragment;

    PreviousExtractionListener(ArchivioLottoFragment archivioLottoFragment) {
        fragment = archivioLottoFragment;
    }

    @Override
    public void onClick(View v) {

        // scendo con indice dei mesi in maniera decrescente fino al primo elemento
        int i = fragment.meseIndex - 1;
        // Keeps meseIndex at 0 or above; a tap on the first month does nothing.
        if (i >= 0) {
            fragment.meseIndex = i;

            // #VISUALIZZO IL MESE CORRENTE
            fragment.aggiornaMese();
        }

    }
}

package com.welsania.lotto;

import android.view.View;

class NextExtractionListener implements View.OnClickListener {

    final ArchivioLottoFragment fragment;

    NextExtractionListener(ArchivioLottoFragment archivioLottoFragment) {
        fragment = archivioLottoFragment;

    }

    @Override
    public void onClick(View v) {

        //avanzo con l'indice dei mesi finché resta nell'elenco

        int i = fragment.meseIndex + 1;
        // Keeps meseIndex at most mesi.length - 1; a tap on the last month does nothing.
        if (i < fragment.mesi.length) {
            fragment.meseIndex = i;

            //#VISUALIZZO IL MESE CORRENTE
            fragment.aggiornaMese();
        }

    }
}

/*
 * Opens DettaglioEstrazioneActivity for the tapped archive row and passes that row's DrawDate
 * year, month and day as the extras ANNO, MESE and GIORNO.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ArchiveItemClickListener implements AdapterView.OnItemClickListener {


    final ArchiveFragment fragment;

    ArchiveItemClickListener(ArchiveFragment archiveFragment) {
        fragment = archiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(ArchiveFragment.TAG, "Position Clicked [" + position + "] with item id [" + fragment.adapter.getItem(position).toString() + "]");


        Intent i = new Intent(fragment.getActivity(), DettaglioEstrazioneActivity.class);

        // Each extra is read from the same DrawDate, looked up by position in the fragment's
        // adapter at click time.
        i.putExtra("ANNO",fragment.adapter.getItem(position).year);
        i.putExtra("MESE",fragment.adapter.getItem(position).month);
        i.putExtra("GIORNO",fragment.adapter.getItem(position).day);
        fragment.startActivity(i);


    }
}

package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens DettaglioEstrazioneActivity for the tapped draw date.
 */
class ArchiveItemClickListener implements AdapterView.OnItemClickListener {


    final ArchiveFragment fragment;

    ArchiveItemClickListener(ArchiveFragment archiveFragment) {
        fragment = archiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> _av, View _v, int _index, long _id) {
        Log.d(ArchiveFragment.TAG, "Position Clicked [" + _index + "] with item id [" + fragment.adapter.getItem(_index).toString() + "]");


        Intent i = new Intent(fragment.getActivity(), DettaglioEstrazioneActivity.class);

        // Year, month and day go as separate extras under ANNO, MESE and GIORNO, and the receiving
        // activity must read the same keys.
        i.putExtra("ANNO",fragment.adapter.getItem(_index).year);
        i.putExtra("MESE",fragment.adapter.getItem(_index).month);
        i.putExtra("GIORNO",fragment.adapter.getItem(_index).day);
        fragment.startActivity(i);


    }
}

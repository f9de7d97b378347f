/*
 * On a tap in the saved-tickets list, takes the SavedTicket at that index from the owner's
 * ticketAdapter and opens DettaglioLeMieSchedineActivity. The activity is started from the owner
 * fragment, and only the ticket's id is passed to it, under the ID_SCHEDINA extra.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class OpenDetailListener implements AdapterView.OnItemClickListener {
    final SavedTicketsFragment owner;

    OpenDetailListener(SavedTicketsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        Log.d("Clicked", "Position Clicked [" + index + "] with item id [" + this.owner.ticketAdapter.getItem(index).id + "]");
        Log.d(owner.logTag, "elemento selezionato " + owner.ticketAdapter.getItem(index));
        SavedTicket selectedObject = owner.ticketAdapter.getItem(index);
        Log.d(owner.logTag, "Schedina :" + selectedObject);


        Intent intent = new Intent(owner.getActivity(), DettaglioLeMieSchedineActivity.class);
        intent.putExtra("ID_SCHEDINA", selectedObject.id);
        owner.startActivity(intent);
    }
}

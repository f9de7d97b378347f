/*
 * On a long press in the saved-tickets list, takes the SavedTicket at that position from the
 * owner's ticketAdapter and asks for confirmation in an alert dialog. Only "Si" acts, through a
 * ConfirmClickListener given this listener and the chosen ticket; "No" just closes the dialog.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class LongClickDeleteListener implements AdapterView.OnItemLongClickListener {
    final SavedTicketsFragment owner;

    LongClickDeleteListener(SavedTicketsFragment saved) {
        owner = saved;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        Log.d("Clicked", "Position Clicked [" + position + "] with item id [" + this.owner.ticketAdapter.getItem(position).id + "]");
        Log.d(owner.logTag, "elemento selezionato "+owner.ticketAdapter.getItem(position));
        final SavedTicket selectObject = owner.ticketAdapter.getItem(position);
        new AlertDialog.Builder(owner.getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Conferma cancellazione")
                .setMessage("Sei sicuro di voler cancellare questa schedina ?")
                .setPositiveButton("Si", new ConfirmClickListener(this, selectObject))
                .setNegativeButton("No", null)
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

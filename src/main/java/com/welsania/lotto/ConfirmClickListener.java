package com.welsania.lotto;

import android.content.DialogInterface;

/**
 * Confirm action for deleting a saved ticket. It removes the ticket from storage, then refreshes
 * the owner's list.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final LongClickDeleteListener dialog;
    final SavedTicket word;
    
    ConfirmClickListener(LongClickDeleteListener dialog, SavedTicket word) {
        this.dialog = dialog;
        this.word = word;
    }
     
   @Override
   public void onClick(DialogInterface dialog, int which) {
	   	new SchedineStorage().removeSchedina(this.dialog.owner.getActivity(), this.word);
	   	// Refresh runs after removal, so the list reloads without the deleted ticket.
	   	this.dialog.owner.refreshTicketList();
   }
	
}

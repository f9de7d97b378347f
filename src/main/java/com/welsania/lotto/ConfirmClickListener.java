/*
 * When the dialog button it is attached to is pressed, whichever it is, removes the ticket from
 * storage through the owner fragment's activity, then refreshes the owner's ticket list; removal
 * comes first so the refreshed list no longer shows the ticket.
 */
package com.welsania.lotto;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final LongClickDeleteListener listener;
    final SavedTicket ticket;
    
    ConfirmClickListener(LongClickDeleteListener listener, SavedTicket ticket) {
        this.listener = listener;
        this.ticket = ticket;
    }
     
   @Override
   public void onClick(DialogInterface dialog, int which) {
	   	new SchedineStorage().removeSchedina(this.listener.owner.getActivity(), this.ticket);
	   	this.listener.owner.refreshTicketList();
   }
	
}

/*
 * Dialog button listener bound to a CreateTicketDialog; its onClick takes no action on the press.
 */
package com.welsania.lotto;

import android.content.DialogInterface;

class SaveTicketClickListener implements DialogInterface.OnClickListener {

    final CreateTicketDialog owner;

    SaveTicketClickListener(CreateTicketDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}

/*
 * Validates the create-ticket dialog when its confirm button is pressed. It asks the owning
 * CreateTicketDialog for the counts of selected numbers and wheels. With 1 to 10 numbers and at
 * least one wheel it saves the ticket and then dismisses the dialog; otherwise it shows a toast
 * and leaves the dialog open so the user can correct the selection.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class DialogPositiveClickListener implements View.OnClickListener {

    final CreateTicketDialog owner;
    final AlertDialog dialog;

    DialogPositiveClickListener(CreateTicketDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Log.d(this.owner.TAG, "Selezionato OK");

        Boolean dialogOk = false;

        // Rejects zero numbers, more than ten numbers, or no wheel; countSelectedNumbers is called
        // again for each check.
        if (this.owner.countSelectedNumbers() == 0 || (this.owner.countSelectedNumbers() > 10) || this.owner.countSelectedWheels() == 0) {

            Toast.makeText(this.owner.getActivity(), "Selezionare almeno una Ruota ed 1 numero (max 10 numeri)", Toast.LENGTH_LONG).show();


        } else {

            Log.d(this.owner.TAG, "OK sono stati slezionati sei numeri !");

            // Saving runs before dismissal, so the dialog's state is still available while the
            // ticket is stored.
            this.owner.saveTicket();
            dialog.dismiss();
        }


    }
}

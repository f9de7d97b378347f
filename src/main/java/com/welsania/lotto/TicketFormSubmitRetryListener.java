/*
 * Lets the user scan again by calling the host fragment's startScanner when clicked.
 */
package com.welsania.lotto;

import android.view.View;

class TicketFormSubmitRetryListener implements View.OnClickListener {

    final VerifyWinFragment host;

    TicketFormSubmitRetryListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        // go back to the scanner
        host.startScanner();
    }
}

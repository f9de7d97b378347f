/*
 * Validates the ticket-check form on the host VerifyWinFragment. If the input passes, it clears
 * the previous result and starts CheckTicketTask with the host's selected game and the typed code.
 * The checks run in this order, and the first failure shows a toast and stops: a game is chosen, a
 * code is present, the code is exactly 17 characters long, and the network is available.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.Toast;

class TicketCodeValidationListener implements View.OnClickListener {

    final VerifyWinFragment host;

    TicketCodeValidationListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(View v) {

        if (host.lotto10eRadio.isChecked() == false && host.lottoRadio.isChecked() == false) {
            Toast.makeText(host.getActivity(), "Selezionare il gioco : Lotto oppure 10eLotto", Toast.LENGTH_LONG).show();
            return;
        }


        String number = host.eanCodeInput.getText().toString().trim();
        if (number.length() == 0) {
            Toast.makeText(host.getActivity(), "Inserire il codice", Toast.LENGTH_LONG).show();
            return;
        }

        // Counts characters after trimming, so a 16-character code stops here.
        if (number.length() != 17) {
            Toast.makeText(host.getActivity(), "Il codice della schedina deve essere di 17 cifre", Toast.LENGTH_LONG).show();
            return;
        }

        // The old result is cleared only after validation passes, so a rejected input leaves it on
        // screen.
        host.resultText.setText("");
        host.resultImage.setVisibility(View.INVISIBLE);


        NetworkChecker networkChecker = new NetworkChecker();
        if (!networkChecker.isNetworkAvailable(host.getActivity())) {
            Toast.makeText(host.getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        } else {
            new CheckTicketTask(host, host.gameType, number).execute("");
        }
    }
}

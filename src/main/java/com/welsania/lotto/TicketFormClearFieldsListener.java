/*
 * Takes the host fragment back from the result panel to the input panel and blanks the code and
 * info text, so a new code can be entered.
 */
package com.welsania.lotto;

import android.view.View;

class TicketFormClearFieldsListener implements View.OnClickListener {

    final VerifyWinFragment host;

    TicketFormClearFieldsListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(View v) {

        // show the first panel
        host.resultPanel.setVisibility(View.GONE);
        host.inputPanel.setVisibility(View.VISIBLE);

        host.eanCodeInput.setText("");

        host.infoText.setText("");
    }
}

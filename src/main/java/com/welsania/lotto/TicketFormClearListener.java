package com.welsania.lotto;

import android.view.View;

/**
 * Lotto radio handler that unchecks the 10eLotto radio, so only one game stays selected.
 */
class TicketFormClearListener implements View.OnClickListener {

    final VerifyWinFragment host;

    TicketFormClearListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        // remove selection from 10elotto radio button
        host.lotto10eRadio.setChecked(false);
        // lotto is the selected game
        host.gameType = host.lottoGameKey;
    }
}

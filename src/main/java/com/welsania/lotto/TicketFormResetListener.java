package com.welsania.lotto;

import android.view.View;

/**
 * 10eLotto radio handler that unchecks the Lotto radio, so only one game stays selected.
 */
class TicketFormResetListener implements View.OnClickListener {

    final VerifyWinFragment host;

    TicketFormResetListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        // remove selection from lotto radio button
        host.lottoRadio.setChecked(false);
        // 10elotto is the selected game
        host.gameType = host.dieciLottoGameKey;
    }
}

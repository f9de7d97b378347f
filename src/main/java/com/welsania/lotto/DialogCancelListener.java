/*
 * Cancels the dialog it is attached to, whichever button was pressed; the stored fragment is not
 * consulted.
 */
package com.welsania.lotto;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final VerifyWinFragment host;

    DialogCancelListener(VerifyWinFragment host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}

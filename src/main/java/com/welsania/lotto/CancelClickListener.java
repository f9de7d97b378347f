/*
 * Closes a dialog by cancelling it when one of its buttons is pressed.
 */
package com.welsania.lotto;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {


    final VincitaFragment fragment;

    CancelClickListener(VincitaFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

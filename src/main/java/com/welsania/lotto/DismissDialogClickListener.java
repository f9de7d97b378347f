/*
 * Close-button handler for the advert dialog: it dismisses the AlertDialog it was built with, then
 * logs under host.TAG, the dialog fragment's own field holding its simple class name, not the
 * outer class constant.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    final UltimaEstrazioneFragment.AdvBannerDialogFragment host;
    final AlertDialog dialog;

    DismissDialogClickListener(UltimaEstrazioneFragment.AdvBannerDialogFragment host, AlertDialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
        Log.d(this.host.TAG, "chiudo");
    }
}

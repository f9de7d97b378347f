package com.welsania.lotto;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    final UltimaEstrazioneFragment.AdvBannerDialogFragment f;
    final AlertDialog d;

    DismissDialogClickListener(UltimaEstrazioneFragment.AdvBannerDialogFragment p_f, AlertDialog p_d)
    {
        this.f = p_f;
        this.d = p_d;
    }

    @Override
    public void onClick(View v)
    {
        this.d.dismiss();
        Log.d(this.f.TAG, "chiudo");
    }
}

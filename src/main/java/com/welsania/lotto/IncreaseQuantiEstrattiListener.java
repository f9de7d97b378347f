/*
 * Click handler that raises quantiEstratti by one up to 10; a click at 10 returns early without
 * calling updateCounters.
 */
package com.welsania.lotto;

import android.view.View;

class IncreaseQuantiEstrattiListener implements View.OnClickListener {
    IncreaseQuantiEstrattiListener(VincitaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {

        if (this.fragment.quantiEstratti + 1 > 10) return;

        this.fragment.quantiEstratti = this.fragment.quantiEstratti + 1;

        this.fragment.updateCounters();


    }

    final VincitaFragment fragment;
}

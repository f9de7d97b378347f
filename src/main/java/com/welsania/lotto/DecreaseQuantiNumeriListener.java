/*
 * Click handler that lowers quantiNumeri by one, stopping at 1, and then has the fragment refresh
 * its counters through updateCounters.
 */
package com.welsania.lotto;

import android.view.View;

class DecreaseQuantiNumeriListener implements View.OnClickListener {
    DecreaseQuantiNumeriListener(VincitaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {

        if (this.fragment.quantiNumeri - 1 < 1) return;

        this.fragment.quantiNumeri = this.fragment.quantiNumeri - 1;

       this.fragment.updateCounters();

    }

    final VincitaFragment fragment;
}

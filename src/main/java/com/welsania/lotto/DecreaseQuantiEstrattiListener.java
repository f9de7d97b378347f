/*
 * Click handler that lowers the fragment's quantiEstratti by one, never below 1, and then calls
 * updateCounters to refresh the display.
 */
package com.welsania.lotto;

import android.view.View;

class DecreaseQuantiEstrattiListener implements View.OnClickListener {
    DecreaseQuantiEstrattiListener(VincitaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {

        if (this.fragment.quantiEstratti - 1 < 1) return;

        this.fragment.quantiEstratti = this.fragment.quantiEstratti - 1;

        this.fragment.updateCounters();

    }

    final VincitaFragment fragment;
}

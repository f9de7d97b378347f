/*
 * Lowers the number in the owner's questi_numeri field by one on each click and leaves it
 * unchanged when the result would drop below 1, so 1 stays 1.
 */
package com.welsania.lotto;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {
    final LuckyNumbersFragment owner;

    DecrementClickListener(LuckyNumbersFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        int value = Integer.parseInt(this.owner.questi_numeri.getText().toString()) - 1;
        if(value >= 1) {
            this.owner.questi_numeri.setText(String.valueOf(value));
        }

    }
}

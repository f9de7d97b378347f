/*
 * Each click adds one to the whole number shown in the fragment's questi_numeri field, up to a
 * maximum of 10.
 */
package com.welsania.lotto;

import android.view.View;

class CounterIncrementListener implements View.OnClickListener {
	final LuckyNumbersFragment owner;

	CounterIncrementListener(LuckyNumbersFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(owner.questi_numeri.getText().toString()) + 1;
		// At 10 the sum is 11 and the text stays as it is; text that is not a whole number makes
		// parseInt throw.
		if (count <= 10) {
			owner.questi_numeri.setText(String.valueOf(count));
		}
	}
}

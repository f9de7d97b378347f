/*
 * Each click on the view this listener is attached to calls the owning fragment's
 * drawLuckyNumbers.
 */
package com.welsania.lotto;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final LuckyNumbersFragment owner;

	ActionClickListener(LuckyNumbersFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.drawLuckyNumbers();
	}
}

/*
 * Button handler that cancels its own dialog, whatever button id it gets, while holding a
 * reference to the owning fragment.
 */
package com.welsania.lotto;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
	final SavedTicketsFragment owner;

	DialogCancelListener2(SavedTicketsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}

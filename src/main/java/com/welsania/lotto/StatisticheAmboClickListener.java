/*
 * Opens the ambi statistics detail screen for a clicked button, passing the button's tag as the
 * statistic type.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class StatisticheAmboClickListener implements View.OnClickListener {

	final StatisticheAmbiFragment fragment;

	StatisticheAmboClickListener(StatisticheAmbiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A view with no tag makes getTag return null, and this line then throws.
		String tag = v.getTag().toString();
		Log.d(StatisticheAmbiFragment.TAG, tag);

		Intent intent = new Intent(fragment.getActivity(),
				DettaglioStatisticheAmbiActivity.class);
		intent.putExtra("TIPOLOGIA_STATISTICHE_AMBO", tag);
		fragment.startActivity(intent);

	}

}

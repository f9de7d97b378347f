/*
 * Opens the series detail screen when a view is clicked. The clicked view's tag, as text, is
 * passed as the TIPOLOGIA_SERIE_LOTTO_CLASSICHE extra, and the fragment starts the activity.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SerieLottoClickListener implements View.OnClickListener {
	
	
	 final SerieLottoClassicheFragment sFragment;
	
	    SerieLottoClickListener(SerieLottoClassicheFragment frag) {
	        sFragment=frag;
	    }
	
	
		@Override
		public void onClick(View v) {
			
		// Every view using this listener needs a tag, because calling toString on a null tag
		// throws.
		final String tipologiaSerielotto = v.getTag().toString();
		Log.d(SerieLottoClassicheFragment.TAG,tipologiaSerielotto);

		Intent intent = new Intent(sFragment.getActivity(), DettaglioSerieLottoClassicheActivity.class);
		
		intent.putExtra("TIPOLOGIA_SERIE_LOTTO_CLASSICHE", tipologiaSerielotto);
		
		sFragment.startActivity(intent);
			
		}
		
}

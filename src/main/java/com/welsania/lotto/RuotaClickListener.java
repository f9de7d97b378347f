/*
 * Click handler for the wheel views of RicercaNumeriFragment. It keeps at most one of the views
 * ruota1 to ruota12 selected, recording each view's state in its tag and its background color.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.TextView;

class RuotaClickListener implements View.OnClickListener {
	final RicercaNumeriFragment owner;
	
	

	RuotaClickListener(RicercaNumeriFragment owner){
		
		this.owner=owner;
		
	}
	
	public void onClick(View v) {
		 
		
		// The tapped wheel's state is read before the reset below.
	TextView ruotaCliccata= (TextView) v;
	// Every wheel view needs a tag, because the tag's text is the state tested below.
	String tagState = ruotaCliccata.getTag().toString();
		// Every wheel is reset first. Tapping an unselected wheel therefore selects only that
		// wheel, and tapping the selected one leaves none selected.
		for (int i = 1 ; i <=12; i++) {
 		int ruotaId = owner.getResources().getIdentifier("ruota"+i, "id", owner.getActivity().getPackageName());
 		 
			TextView ruotaView = (TextView) owner.rootView.findViewById(ruotaId);
			ruotaView.setTag("NOT_SELECTED"); 
			ruotaView.setBackgroundColor(owner.getResources().getColor(R.color.arancione));
 	} 
	
	if (tagState.equals("NOT_SELECTED")) {
		ruotaCliccata.setTag("SELECTED");
		ruotaCliccata.setBackgroundColor(owner.getResources().getColor(R.color.blu));
	} else {
		ruotaCliccata.setTag("NOT_SELECTED");
		ruotaCliccata.setBackgroundColor(owner.getResources().getColor(R.color.arancione));
	}
		 
	}

}

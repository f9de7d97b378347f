/*
 * Handles the search button of RicercaNumeriFragment. It checks, in order, that a connection
 * exists, that a wheel is selected, and that between 1 and the fragment's maxNumeri numbers are
 * chosen. It shows a toast and stops at the first check that fails. Otherwise it starts
 * RicercaNumeriActivity with the numbers, the wheel and the two checkbox states as extras.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class SearchClickListener implements View.OnClickListener {
	
	final RicercaNumeriFragment owner;
	
	
	SearchClickListener(RicercaNumeriFragment owner){
		
		this.owner=owner;
		 
	}


 

	public void onClick(View v) {
		  
		NetworkChecker netCheck = new NetworkChecker() ;

		if (!netCheck.isNetworkAvailable(owner.getActivity())) {
			Toast.makeText(owner.getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
			  
		} else {
		if (owner.hasSelectedRuota()){
			  
		 Log.d(owner.tag,"hai selezionato la ruota: " + owner.getSelectedRuota() + "  ");  
		 Log.d(owner.tag,"hai selezionato " + owner.countSelectedNumeri() + " numeri ");
		 
		 // Both bounds are inclusive, so exactly 1 or exactly maxNumeri numbers pass.
		 if ((owner.countSelectedNumeri() <1) || (owner.countSelectedNumeri() >owner.maxNumeri)){
			 Toast.makeText(owner.getActivity(), "Selezionare da 1 a "+ owner.maxNumeri +" numeri", Toast.LENGTH_LONG).show();
			 return ;
		 }
		 
		 ArrayList<String> numeriSelezionati = owner.getSelectedNumeri();
		 
		int itemPosition =0          ;
		// This loop only logs each chosen number with its 1-based position.
		for( String numero :numeriSelezionati) {
			 Log.d(owner.tag,"Numero " + (itemPosition+1) + " " + numero );
			 
			 itemPosition++;
		}
		
		Log.d(owner.tag,"checkBoxIncludiTuttiINumeri "+owner.checkBoxTuttiNumeri.isChecked());
	    Log.d(owner.tag,"checkBoxOrdinamento "+owner.checkBoxOrdinamento.isChecked());
	    
	    Intent intent = new Intent(owner.getActivity(), RicercaNumeriActivity.class);
	    // These extra keys form the contract with RicercaNumeriActivity, which has to read them
	    // under these exact strings.
	    intent.putStringArrayListExtra("ELENCO_NUMERI",numeriSelezionati);
	    intent.putExtra("RUOTA",owner.getSelectedRuota());
	    intent.putExtra("ORDINAMNETO_DESCRESCENTE",owner.checkBoxOrdinamento.isChecked());
	    intent.putExtra("VISUALIZZA_TUTTI_NUMERI",owner.checkBoxTuttiNumeri.isChecked());
	    owner.startActivity(intent);
		 
		}else {
			 Toast.makeText(owner.getActivity(), "Selezionare una ruota ", Toast.LENGTH_LONG).show();
		}
		
	}
	}

}

/*
 * Opens the detail screen for a tapped word. It reads the word's id, name and number from the
 * fragment's adapter at the clicked position and passes them as string extras to
 * LaSmorfiaDettaglioActivity, which the fragment then starts.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final SmorfiaSearchFragment wordListFragment;

    ItemClickListener(SmorfiaSearchFragment fragment) {
        this.wordListFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

   	 	// The adapter is queried by position on every read, so the position must still be valid
   	 	// for the adapter's current contents.
   	 	Log.d("Clicked", "Position Clicked [" + position + "] with item id [" + wordListFragment.adapter.getItem(position).idParola + "]");
        
   	 	String id_parola =  wordListFragment.adapter.getItem(position).idParola;
   	 	String nome_parola =  wordListFragment.adapter.getItem(position).nomeParola;
   	 	String numero_parola =  wordListFragment.adapter.getItem(position).numeroParola;
   	 	
   	 	// The receiving activity has to read these exact keys (ID_PAROLA, NOME_PAROLA,
   	 	// NUMERO_PAROLA) to get the values.
   	 	Intent intent = new Intent(wordListFragment.getActivity(), LaSmorfiaDettaglioActivity.class);
   	 	intent.putExtra("ID_PAROLA", id_parola);
   	 	intent.putExtra("NOME_PAROLA", nome_parola);
   	 	intent.putExtra("NUMERO_PAROLA", numero_parola);
   	 	
   	 	wordListFragment.startActivity(intent);
   }

    
}

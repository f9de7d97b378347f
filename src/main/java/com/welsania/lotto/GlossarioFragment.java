/*
 * Builds the glossary screen by hand. For each letter in lettere it adds a coloured header view to
 * the panel and then one inflated item per term from Glossario.entriesFor, all drawn with a single
 * typeface loaded from the app assets. onCreate turns options-menu participation off and
 * onCreateView turns it back on; after that, onCreateOptionsMenu clears the menu it receives
 * before calling super.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GlossarioFragment extends androidx.fragment.app.Fragment {

	View rootView;
	LinearLayout panel;
	
	/**
	 * This order sets the on-screen order of sections; a letter with no matching case in Glossario
	 * would get a header with nothing under it.
	 */
	String[] lettere = {"A","C","D","E","F","G","I","L","N","P","Q","R","S","T","V","Z"};
	
	String tag = GlossarioFragment.class.getSimpleName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.glossario_layout, container, false);
		
		panel = (LinearLayout) rootView.findViewById(R.id.pannello_glossario);
		
	    this.setHasOptionsMenu(true);
	    
		populateGlossary();
			        
		return rootView;
	}

	private void populateGlossary() {
		
		// Loaded once per call and shared by every header and item instead of once per view.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
		
		for (int lettera = 0; lettera < lettere.length; lettera++) {
			
			TextView titolo_lettera = new TextView(getActivity());
	        titolo_lettera.setText(lettere[lettera]);
	        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        // These margins are in pixels, unlike the 20dip text size set below.
	        lp.setMargins(2, 15, 2, 3);
	        titolo_lettera.setLayoutParams(lp);
	        titolo_lettera.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	        titolo_lettera.setGravity(Gravity.CENTER);
	        titolo_lettera.setBackgroundColor(getActivity().getResources().getColor(R.color.arancione));
	        titolo_lettera.setTextColor(getActivity().getResources().getColor(R.color.bianco));
	        titolo_lettera.setTypeface(tf);
			
	        panel.addView(titolo_lettera);
			
			ArrayList<NameValuePair2> datas = Glossario.entriesFor(lettere[lettera]);
			
			for (int i = 0; i < datas.size(); i++) {
	
				NameValuePair2 data = datas.get(i);
				
				Log.d(tag, data.key);
				Log.d(tag, data.value);
				
				LayoutInflater inflater = getActivity().getLayoutInflater();
				
				// With a null parent the item's root layout attributes are not applied, so the
				// panel assigns its default layout parameters when the view is added.
				View view = inflater.inflate(R.layout.item_glossario, null);
				TextView titolo = (TextView) view.findViewById(R.id.titolo);
				titolo.setText(data.key.toUpperCase());
				titolo.setTypeface(tf);
				TextView descrizione = (TextView) view.findViewById(R.id.descrizione);
				descrizione.setText(data.value);
				descrizione.setTypeface(tf);
				
				panel.addView(view);
			}
		}
		
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
        // Removes whatever items are already in the menu while this fragment contributes to it.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);              
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setHasOptionsMenu(false);
    }
	
}

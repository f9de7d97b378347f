/*
 * Shows one saved ticket and starts a search of past draws for it. onCreate asks SchedineStorage
 * for the ticket whose id came in the ID_SCHEDINA extra and keeps it in the schedina field. It
 * fills the description, date, wheel and number views from that ticket. Then, when a connection is
 * available, it starts a HistoricalDrawsTask with this activity and the ticket. showSchedina reads
 * the schedina field, so the field is set before the call.
 */
package com.welsania.lotto;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class DettaglioLeMieSchedineActivity extends AppCompatActivity {
	public static final String LOG_TAG =   DettaglioLeMieSchedineActivity.class.getSimpleName();
	
  	LinearLayout panelLotto;
	LinearLayout panelDieciLotto;
	TextView descriptionView;
	TextView ruoteView;
	TextView numeriView;
	TextView dataView;
	  SavedTicket schedina;
	  
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dettaglio_lemieschedine);
	
		setTitle("Le mie schedine");
		
		ColorDrawable colorDrawable
	      = new ColorDrawable(Color.parseColor("#E6782A"));
getSupportActionBar().setBackgroundDrawable(colorDrawable);  
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		descriptionView = (TextView) findViewById(R.id.descrizione);
		ruoteView       = (TextView) findViewById(R.id.ruote);
		numeriView      = (TextView) findViewById(R.id.numeri);
		dataView        = (TextView) findViewById(R.id.data);
		panelLotto = (LinearLayout) findViewById(	R.id.pannello_estrazione_lotto);
		panelDieciLotto = (LinearLayout) findViewById(	R.id.pannello_estrazione_10lotto);
	    Typeface tf = Typeface.createFromAsset(getAssets(),FontPaths.getFontPath());
	     
	 	descriptionView.setTypeface(tf);
	 	ruoteView.setTypeface(tf); 
	 	numeriView.setTypeface(tf);  
	 	dataView.setTypeface(tf);		
	 	 
	 	// 0 is used when the extra is absent, and that id is passed to the storage lookup
	 	// unchanged.
	 	long  idSchedina = getIntent().getLongExtra("ID_SCHEDINA", 0);
	 	 
	 	Log.d(LOG_TAG, "ID_SCHEDINA "+idSchedina);
	 	
	 	SchedineStorage schedineStorage = new SchedineStorage();
	 	SavedTicket sch =schedineStorage.getSchedinaById(this,idSchedina);
         Log.d(LOG_TAG,"schedina  "+sch); 
         schedina     = sch;
           
         // The views are filled before the network check, so the ticket's own data appears even
         // offline.
         showSchedina();
         NetworkChecker netCheck = new NetworkChecker() ;
       	  
        if (!netCheck.isNetworkAvailable(this)) {
        	Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
       	} else {
			    HistoricalDrawsTask     hDraws= new HistoricalDrawsTask(this,schedina); 
			    hDraws.execute();  
  		}
  		
	}
	
	private void showSchedina() {
		 
		descriptionView.setText(schedina.description);
		dataView.setText(schedina.creationDate);
    	
 	 	 
    	List<String> list = schedina.getRuote();

    	// A null or empty list leaves the view with whatever text the layout gives it.
    	if (list!=null && list.size()>0){
    		
    		String ruoteStr="";
    		// Items are joined with " - " and no separator after the last one, so BARI and NAPOLI
    		// give "BARI - NAPOLI".
    		for (int i=0; i<list.size(); i++) {
    			ruoteStr+=list.get(i);
    			if (i!=list.size()-1 ) ruoteStr +=" - ";
    		}
    		ruoteView.setText(ruoteStr);
    	}    

        List<Integer> listNum = schedina.getNumeri(); 
         if (listNum!=null && listNum.size()>0){
        		
        		String numeriStr="";
        		// The numbers use the same join, so 3, 17 and 45 give "3 - 17 - 45".
        		for (int i=0; i<listNum.size(); i++) {
        			numeriStr+=listNum.get(i);
        			if (i!=listNum.size()-1 ) numeriStr +=" - ";
        		}
        		numeriView.setText(numeriStr);
        	}    
 
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dettaglio_estrazione, menu);
		 
		// Returning false keeps the menu from being shown. The up arrow is handled in
		// onOptionsItemSelected.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}

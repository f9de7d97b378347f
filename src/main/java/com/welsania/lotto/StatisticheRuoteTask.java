/*
 * Fetches number statistics for a query and draws one column per ruota into the activity's
 * pannelloLayout. doInBackground parses the response ruota by ruota and publishes each one as a
 * DrawGroup as soon as it is complete, so columns appear while parsing continues. onProgressUpdate
 * turns each published group into views. onPreExecute clears the panel and shows a progress
 * dialog; onPostExecute closes the dialog and shows a toast when the result is ResultCode.ERROR.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each published DrawGroup is one ruota: a title plus rows that pair a number with its count.
 */
public class StatisticheRuoteTask extends AsyncTask<Void, DrawGroup, String> {
	
	public static final String TAG = "G";
	
	private DettaglioStatisticheAmbiActivity activity;
	 ProgressDialog progressDialog;
	 
	 /**
	  * Passed unchanged to LottoClient.getAmbiStatistics in doInBackground.
	  */
	 public String query;
	  
	    
	    public StatisticheRuoteTask(DettaglioStatisticheAmbiActivity activity,String query) {
	    	
	    	this.activity = activity;
	    	
	    	progressDialog = new ProgressDialog(this.activity);
	    	this.query = query;
	    		
		}

	@Override
	protected String doInBackground(Void ... unused) {
	    		
			Log.d(TAG,"Sono qui");
			
			try {
				
				Log.d(TAG,"anche  qui");
				
			
				// An IOException from this call, or a JSONException while reading the top-level
				// object or the ruote array, ends the task with ERROR through the catches below.
				String statisticheJson = LottoClient.getAmbiStatistics(query);
				
				Log.d(TAG,statisticheJson);
				JSONObject jObject = new JSONObject(statisticheJson);
				
				String esito = jObject.getString("esito");
				
				Log.d(TAG,"esito "+esito);
				
				
				
				// Getting Array of ruote
	            JSONArray ruote = jObject.getJSONArray("ruote");
				
	            
	            // Each entry becomes one DrawGroup. A failure inside is swallowed by the inner
	            // catch, so the remaining ruote are still processed.
	            for (int i = 0; i < ruote.length(); i++) {
		        	 try {
		        		 
				            JSONObject ruota = ruote.getJSONObject(i);
		        		 
				            // The ruota key is required even though only ruotaExtended is
				            // displayed. getString throws if it is missing, and the whole ruota is
				            // skipped.
				            String nomeRuota =  ruota.getString("ruota");
				            Log.d(TAG,"ruota ------>"+nomeRuota);
				            
				            String nomeRuotaExtended =  ruota.getString("ruotaExtended");
				            Log.d(TAG,"ruotaExtended ------>"+nomeRuotaExtended);
				            
				            DrawGroup drawGroup = new DrawGroup();
				            
				            drawGroup.title = nomeRuotaExtended;
				            
		        		   // Getting Array of num estrazioni
				            JSONArray numEstrazioni = ruota.getJSONArray("numeri");
				            
			            
			            // Each entry becomes one GlossaryEntry, with the number as its title and
			            // its extraction count as its description, both kept as text.
			            for (int j = 0; j < numEstrazioni.length(); j++) {
			            	
			
			                JSONObject draw = numEstrazioni.getJSONObject(j);
		           
		                    String numero = draw.getString("numero");
		                    Log.d(TAG,"numero ------>"+numero);
		                    
		                    String numEstr = draw.getString("numEstrazioni");
		                    Log.d(TAG,"numEstrazioni ------>"+numEstr);
		                   
				            GlossaryEntry entry = new GlossaryEntry();
				            
				            entry.title = numero;
				            
				            entry.description = numEstr;
				            
				            drawGroup.rows.add(entry);
		                    
			            
			            }
			            // Published only after every entry of this ruota has parsed. A ruota that
			            // fails halfway publishes nothing, so no partial column appears.
			            publishProgress(drawGroup);	
		             }catch(Exception e){
		            	 // a ruota that cannot be read is skipped
		             }           
	            } 
				
				
			} catch (IOException e) {
				e.printStackTrace();
				Log.d(TAG," errore :"+e.getMessage());
				return(ResultCode.ERROR);
			}catch (JSONException e) {
				e.printStackTrace();
				return(ResultCode.ERROR);
			}
			

				
		return(ResultCode.SUCCESS);
		
	}

	@Override
	protected void onPostExecute(String result) {
	    
	      progressDialog.cancel();
	      // result is always a ResultCode value here; only ERROR shows the toast, and SUCCESS just
	      // closes the dialog.
	      if (result.equals(ResultCode.ERROR))
	    	  Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
	
	    }
	

	/**
	 * Builds one vertical column for values[0]: a blue title cell 120 dp wide, then one horizontal
	 * row per entry. Each row has the number in an orange 70 dp cell and its count in a grey 50 dp
	 * cell.
	 */
	@Override
	protected void onProgressUpdate(DrawGroup... values) {
		
		Log.d(TAG,"*** onProgressUpdate ***");
		
		Log.d(TAG,"************************");
		
		Log.d(TAG,values[0].title);
		
		
		
		
		// Loaded from assets on every publish and shared by all text views in this column.
		Typeface myTypeFace = Typeface.createFromAsset(activity.getAssets(),FontPaths.getFontPath());
		
		LinearLayout layoutPrincipale = new LinearLayout(activity);

		layoutPrincipale.setBackgroundColor(Color.WHITE);  

	    layoutPrincipale.setOrientation(LinearLayout.VERTICAL);
	    
	    LayoutParams  llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	    	llp.setMargins(10,2, 10, 2);

	    	layoutPrincipale.setLayoutParams(llp);

	    	
	        	int width = 70; // In dp
	        	int heightNumero = 50; // In dp
	        	
	           
	        	
	        	// Density turns dp into px. At density 1.5, 70 dp gives (int)(105 + 0.5) = 105 px
	        	// and 50 dp gives 75 px; at density 2.0 they give 140 and 100.
	        	final float scale = activity.getResources().getDisplayMetrics().density;

        	    int px = (int) (width * scale + 0.5f); // We add 0.5f since if we don't 
        	    				// ,it truncates only the decimal point and provides the next less integer value.

        	   
        	    int pxNumero = (int) (heightNumero * scale + 0.5f);
        	    		
	        	
	        	
	        	TextView titoloRuota = new TextView(activity); 

	        	titoloRuota.setText(""+values[0].title.toUpperCase());
	        	
	        	LinearLayout.LayoutParams  llpEstrazione1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		        	llpEstrazione1.setMargins(10, 2, 10, 2);

		        	titoloRuota.setLayoutParams(llpEstrazione1);

		        	int blocchi = 120;   //dp
		        	
		        	// For example, 120 dp at density 1.5 gives 180 px. setWidth then fixes the
		        	// title cell at that pixel width.
		        	int pxBlocchi = (int) (blocchi * scale + 0.5f);
		        	
		        	titoloRuota.setWidth(pxBlocchi);
		        	
		        	titoloRuota.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		        	
		        	titoloRuota.setGravity(Gravity.CENTER);

	            	titoloRuota.setBackgroundColor(activity.getResources().getColor(R.color.blu));

	            	titoloRuota.setTextColor(activity.getResources().getColor(R.color.bianco));
	            	
	            	titoloRuota.setTypeface(myTypeFace);
	        		

	            	layoutPrincipale.addView(titoloRuota);
	        	
	        for (int i = 0; i < values[0].rows.size(); i++) {
	        	
	        	
		        	Log.d(TAG,"*** numero "+values[0].rows.get(i).title);
		        	
		        	Log.d(TAG,"*** numEstrazioni "+values[0].rows.get(i).description);
		        	
		        	
	        	
	        	TextView numeroText = new TextView(activity); 

	        	numeroText.setText(""+values[0].rows.get(i).title);
	        	
	        	LinearLayout.LayoutParams  llpEstrazione = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		        	llpEstrazione.setMargins(2, 2, 2, 2);

		        	numeroText.setLayoutParams(llpEstrazione);

		        	
		        	
		        	
		        	numeroText.setWidth(px);
		        	
		        	numeroText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		        	
		        	numeroText.setGravity(Gravity.CENTER);

	            	numeroText.setBackgroundColor(activity.getResources().getColor(R.color.arancione));

	            	numeroText.setTextColor(activity.getResources().getColor(R.color.bianco));
	            	
	            	numeroText.setTypeface(myTypeFace);
	        		        		
	            	TextView numEstrText = new TextView(activity); 

		        	numEstrText.setText(""+values[0].rows.get(i).description);
		        	
		        	LinearLayout.LayoutParams  llpEstrazioneNumero = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		        	llpEstrazioneNumero.setMargins(2, 2, 2, 2);

		        	numEstrText.setLayoutParams(llpEstrazioneNumero);

		        	
		        	
		        	numEstrText.setWidth(pxNumero);
		        	
		        	numEstrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		        	
		        	numEstrText.setGravity(Gravity.CENTER);

		        	numEstrText.setBackgroundColor(activity.getResources().getColor(R.color.grigio_chiaro1));
		        	

		        	numEstrText.setTextColor(activity.getResources().getColor(R.color.blu));
		        	
		        	numEstrText.setTypeface(myTypeFace);


	
		    // Each entry gets its own horizontal row, with the number cell and the count cell side
		    // by side.
		    LinearLayout rowTableLayout = new LinearLayout(activity);

		    rowTableLayout.setBackgroundColor(Color.WHITE);  

		    rowTableLayout.setOrientation(LinearLayout.HORIZONTAL);

		    LayoutParams  llp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			    llp2.setMargins(10, 2, 10, 2);

			    rowTableLayout.setLayoutParams(llp2);

			    rowTableLayout.addView(numeroText);
			    rowTableLayout.addView(numEstrText);
			    layoutPrincipale.addView(rowTableLayout);
			    
		}
	        
	        // Appends this column to the panel. Earlier columns stay, because only onPreExecute
	        // clears pannelloLayout.
	        activity.pannelloLayout.addView(layoutPrincipale);
		
	        
		
	}


	@Override
	protected void onPreExecute() {
		
		// Cleared on the UI thread before any publish, so columns from a previous run of the task
		// don't remain.
		activity.pannelloLayout.removeAllViews();
		
		progressDialog = ProgressDialog.show(activity, "Lotto",
				"Dati in caricamento", true);
		
		
	      
	    }

}

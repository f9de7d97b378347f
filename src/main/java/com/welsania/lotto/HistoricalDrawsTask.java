/*
 * Shows the most recent 25 Lotto draws as tables in DettaglioLeMieSchedineActivity.panelLotto and
 * highlights the numbers of a saved ticket. fetchDraws returns the raw response body, or null if
 * the request fails. doInBackground parses the array and publishes one ExtractionSummary per draw,
 * so tables appear one after another while parsing goes on. If an error stops the loop, the draws
 * already shown stay on screen, and onPostExecute shows a toast after cancelling the progress
 * dialog. panelLotto is only appended to, never cleared here.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class HistoricalDrawsTask extends AsyncTask<Void, ExtractionSummary, String>{

	public static final String TAG = "t";
	private DettaglioLeMieSchedineActivity activity;
	
	ProgressDialog progressDialog;
	/**
	 * Saved ticket whose wheels and numbers decide which drawn numbers are coloured blue in
	 * onProgressUpdate.
	 */
	SavedTicket filter;

	/**
	 * Blocking network call, meant for the worker thread in doInBackground. It reads the whole
	 * body line by line and adds "\n" after each line. result is assigned only after the full
	 * read, so any exception gives null, never a partial body.
	 */
	public static String fetchDraws(){
		// Fills the count 25 into the URL format string.
		final String url = String.format(UrlConstants.LAST_N_DRAWS_URL, Integer.valueOf(25));
		DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Content-type", "application/json");

        InputStream inputStream = null;
        String result = null;
        try {
            HttpResponse response = httpClient.execute(httpPost);           
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // Decodes as UTF-8 with a buffer of only 8 characters; readLine still returns whole
            // lines.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line + "\n");
            }
            result = sb.toString();
        } catch (Exception e) { 
            // on failure the result stays null
        } finally {
            // Closes the stream on every path; an exception from close is ignored so that it
            // cannot replace the result.
            try{if(inputStream != null)inputStream.close();}catch(Exception squish){}
        }
        
        return result;
		
	}
	
	public HistoricalDrawsTask(DettaglioLeMieSchedineActivity activity, SavedTicket filter){
		this.activity = activity;
		this.filter = filter;
		this.progressDialog = new ProgressDialog(this.activity);
	}
	
	@Override
	protected String doInBackground(Void... params){
		String result;
		
		try{
			
			result = fetchDraws();
			
			Log.d(TAG, "Result ------>" + result);

			// Each element must be a draw object with "data" and "ruote"; a missing key or wrong
			// type throws JSONException, which the catch below turns into ERROR.
			JSONArray array = new JSONArray(result);
		
			for(int i=0; i<array.length(); i++){
				
				ExtractionSummary newExtraction = new ExtractionSummary();
				
				//first row
				EstrazioneRuota ruotaRow = new EstrazioneRuota();
				ruotaRow.ruota = "RUOTA";
	        	ruotaRow.numero1 = "1°";
	        	ruotaRow.numero2 = "2°";
	        	ruotaRow.numero3 = "3°";
	        	ruotaRow.numero4 = "4°";
	        	ruotaRow.numero5 = "5°";
	    		newExtraction.wheels.add(ruotaRow);

				Log.d(TAG, "creo estrazione");
				
				JSONObject object = array.getJSONObject(i);
				
				// The date is kept as the server's string and shown as it is, with no formatting.
				String data = object.getString("data");
				
				Log.d(TAG, "data " + data);
				
				newExtraction.date = data;
				
				JSONArray ruote = object.getJSONArray("ruote");
				
				for(int j=0; j<ruote.length(); j++){
					JSONObject estrazione = ruote.getJSONObject(j);
					
					String ruota  = estrazione.getString("ruota");
					// getString also accepts numeric JSON values and turns them into text; they
					// are parsed back to int later for highlighting.
					String n1  = estrazione.getString("n1");
					String n2  = estrazione.getString("n2");
					String n3  = estrazione.getString("n3");
					String n4  = estrazione.getString("n4");
					String n5  = estrazione.getString("n5");
					
					Log.d(TAG, "ruota " + ruota);
					Log.d(TAG, "n1 " + n1);
					Log.d(TAG, "n2 " + n2);
					Log.d(TAG, "n3 " + n3);
					Log.d(TAG, "n4 " + n4);
					Log.d(TAG, "n5 " + n5);
					
										
					ruotaRow = new EstrazioneRuota();
					ruotaRow.ruota = ruota;
					ruotaRow.numero1 = n1;
					ruotaRow.numero2 = n2;
					ruotaRow.numero3 = n3;
					ruotaRow.numero4 = n4;
					ruotaRow.numero5 = n5;
					newExtraction.wheels.add(ruotaRow);
					
				}
				
				Log.d(TAG, "publish estrazione");
				
				// One publish per draw, so the UI can render each draw while later ones are still
				// being parsed.
				this.publishProgress(newExtraction);
				
			}
		
		}catch(Exception e){
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			return ResultCode.ERROR;
		}
				
		return ResultCode.SUCCESS;
		
	}
	
	@Override
	protected void onPostExecute(String result){
		progressDialog.cancel();
		if(result.equals(ResultCode.ERROR)){
			Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Adds a date heading followed by one row per wheel for each published draw, below whatever is
	 * already in panelLotto.
	 */
	@Override
	protected void onProgressUpdate(final ExtractionSummary... values) {
		
		//Extraction date
		TextView dataEstrazione = new TextView(activity);
		dataEstrazione.setText("Estrazione del " + values[0].date);
	    LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    // setMargins takes pixels, so this spacing does not scale with screen density, unlike the
	    // 20dip text size.
	    dataParams.setMargins(2, 20, 2, 3);
	    dataEstrazione.setLayoutParams(dataParams);
	    dataEstrazione.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	    dataEstrazione.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
	    
	    activity.panelLotto.addView(dataEstrazione);
		
		//Wheels drawn
		ArrayList<EstrazioneRuota> ruote = values[0].wheels;
		
		for(int i = 0; i <  ruote.size(); i++){
			
			Log.d(TAG, ""+ruote.get(i).toString());
			
			View row = activity.getLayoutInflater().inflate(R.layout.item_estrazione_lotto, null);
        	LinearLayout rowLayout = (LinearLayout) row.findViewById(R.id.row);
			
			// Same colouring as the detail screen: header orange, then alternating grigio_chiaro2
			// and grigio_chiaro1 rows.
			if(i == 0){
				rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.arancione));
			}else if((i % 2) == 0){
				rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.grigio_chiaro1));
			}else{
				rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.grigio_chiaro2));
			}
			
			TextView nome = (TextView) row.findViewById(R.id.nome);
			nome.setText(ruote.get(i).ruota.toUpperCase());

			TextView n1 = (TextView) row.findViewById(R.id.n1);
			n1.setText(ruote.get(i).numero1);

			TextView n2 = (TextView) row.findViewById(R.id.n2);
			n2.setText(ruote.get(i).numero2);

			TextView n3 = (TextView) row.findViewById(R.id.n3);
			n3.setText(ruote.get(i).numero3);

			TextView n4 = (TextView) row.findViewById(R.id.n4);
			n4.setText(ruote.get(i).numero4);

			TextView n5 = (TextView) row.findViewById(R.id.n5);
			n5.setText(ruote.get(i).numero5);
			
			if(i == 0){
				nome.setTextColor(activity.getResources().getColor(R.color.bianco));
				n1.setTextColor(activity.getResources().getColor(R.color.bianco));
				n2.setTextColor(activity.getResources().getColor(R.color.bianco));
				n3.setTextColor(activity.getResources().getColor(R.color.bianco));
				n4.setTextColor(activity.getResources().getColor(R.color.bianco));
				n5.setTextColor(activity.getResources().getColor(R.color.bianco));
			}
			
			  Typeface font = Typeface.createFromAsset(activity.getAssets(), FontPaths.getFontPath());
			  nome.setTypeface(font);
			  n1.setTypeface(font);
			  n2.setTypeface(font);
			  n3.setTypeface(font);
			  n4.setTypeface(font);
			  n5.setTypeface(font);
			  // The heading's font and blue colour are set inside the row loop; the header row
			  // makes sure the loop runs at least once.
			  dataEstrazione.setTypeface(font);
			  
			  dataEstrazione.setTextColor(activity.getResources().getColor(R.color.blu));
			  
			  // The casts require that getRuote and getNumeri return ArrayList instances;
			  // otherwise a ClassCastException is thrown on the UI thread.
			  ArrayList<String> ruoteDaCercare = (ArrayList<String>) filter.getRuote();
			  ArrayList<Integer> numeriDaCercare = (ArrayList<Integer>) filter.getNumeri();
			  
			  String ruotaDaFormattare = ruote.get(i).ruota.toUpperCase();
			  
			  // The header (i == 0) is skipped. A wheel matches if its upper-cased name is in the
			  // ticket, or if the ticket has "TUTTE" and the wheel is not NAZIONALE. For example,
			  // with ["TUTTE"] "Bari" matches but "Nazionale" does not. Ticket names must be upper
			  // case to match.
			  if (i!=0 && (   ruoteDaCercare.contains(ruotaDaFormattare) || (ruoteDaCercare.contains("TUTTE") && !ruotaDaFormattare.equals("NAZIONALE")))) {

			   Log.d(TAG, " la ruota " + ruote.get(i).ruota.toLowerCase()+ " è contenuta nell' elenco oppure è presente TUTTE");

			   // Devo ora colorare il numero
			   int num1ToSearch = Integer.parseInt(ruote.get(i).numero1);
			   int num2ToSearch = Integer.parseInt(ruote.get(i).numero2);
			   int num3ToSearch = Integer.parseInt(ruote.get(i).numero3);
			   int num4ToSearch = Integer.parseInt(ruote.get(i).numero4);
			   int num5ToSearch = Integer.parseInt(ruote.get(i).numero5);
			   
			   // A drawn number is blue if it is one of the ticket's numbers and orange otherwise;
			   // for example, with ticket [5, 23] a drawn 23 is blue and 40 is orange.
			   n1.setTextColor(numeriDaCercare.contains(Integer.valueOf(num1ToSearch)) ? activity.getResources().getColor(R.color.blu) : activity.getResources().getColor(R.color.arancione));
			   n2.setTextColor(numeriDaCercare.contains(Integer.valueOf(num2ToSearch)) ? activity.getResources().getColor(R.color.blu) : activity.getResources().getColor(R.color.arancione));
			   n3.setTextColor(numeriDaCercare.contains(Integer.valueOf(num3ToSearch)) ? activity.getResources().getColor(R.color.blu) : activity.getResources().getColor(R.color.arancione));
			   n4.setTextColor(numeriDaCercare.contains(Integer.valueOf(num4ToSearch)) ? activity.getResources().getColor(R.color.blu) : activity.getResources().getColor(R.color.arancione));
			   n5.setTextColor(numeriDaCercare.contains(Integer.valueOf(num5ToSearch)) ? activity.getResources().getColor(R.color.blu) : activity.getResources().getColor(R.color.arancione));
			   
			  }
			  
			activity.panelLotto.addView(row); 
			
		}
		
	}
	
	/**
	 * UI thread, before doInBackground: shows the same indeterminate loading dialog that
	 * onPostExecute cancels.
	 */
	@Override
	protected void onPreExecute(){
		progressDialog = ProgressDialog.show(activity, "Lotto","Dati in caricamento", true);
	}
}

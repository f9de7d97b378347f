/*
 * Loads the Lotto draw and the 10eLotto draw for one date and draws both into the panels of
 * DettaglioEstrazioneActivity. doInBackground makes two LottoClient calls, merges both JSON
 * replies into a single Extraction and publishes it exactly once. onProgressUpdate then fills
 * titoloView, panelLotto, panelSimbolotto (only when the draw has a simbolotto) and
 * panelDieciLotto. The progress dialog appears in onPreExecute and is cancelled in onPostExecute.
 * If either reply is bad the task returns before publishProgress, so the UI is never built from a
 * half-filled Extraction.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one draw by date on a background thread, builds a single Extraction and hands it to the
 * UI thread through publishProgress. The String result is ResultCode.ERROR or ResultCode.SUCCESS.
 * onPostExecute closes the dialog, and on ERROR shows an error; a failed run shows no new draw.
 */
public class ExtractionDetailTask extends AsyncTask<Void, Extraction, String>{

	public static final String TAG = "s";
	/**
	 * Target activity whose public views (titoloView and the three panels) onProgressUpdate writes
	 * into on the UI thread.
	 */
	private DettaglioEstrazioneActivity activity;
	
	/**
	 * The dialog created in the constructor is replaced in onPreExecute by the one actually shown,
	 * and that is the one onPostExecute cancels.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * The requested date, used for both requests and for the logs; the fields are set once in the
	 * constructor.
	 */
	public int year;
    public int month;
    public int day;
    
	/**
	 * Arguments come in day, month, year order, as LottoClient.getDrawByDate takes them; all
	 * three are passed through unchanged.
	 */
	public ExtractionDetailTask(DettaglioEstrazioneActivity activity, int giorno, int mese, int anno){
		this.activity = activity;
		this.day = giorno;
		this.month = mese;
		this.year = anno;
		// Placeholder only; onPreExecute overwrites it before doInBackground starts.
		this.progressDialog = new ProgressDialog(this.activity);
	}
	
	/**
	 * Runs on the worker thread and checks in order: draw reply, simbolotto, wheels, then the
	 * 10eLotto reply. The first failure returns ERROR, and SUCCESS is returned only after the
	 * finished Extraction has been queued.
	 */
	@Override
	protected String doInBackground(Void... params){
		String result;
        Extraction newExtraction = new Extraction();
        
		try{
			
			// Draw JSON for the date; exceptions thrown from here to the publish step that no
			// inner catch handles are caught by the outer catch and become ERROR.
			result = LottoClient.getDrawByDate(this.day, this.month, this.year);
			
			Log.d(TAG, "Result ------>" + result);

			JSONObject jObject = new JSONObject(result);
			String esito = jObject.getString("esito");
			// Any "esito" value other than "OK" stops the task before any other key is read.
			if(!esito.equals("OK")){
				return ResultCode.ERROR;
			}
			
			// Timestamp of the draw; DateUtils.formatDate turns it into the text used for the
			// screen title.
			long data = jObject.getLong("data");
			
			Log.d(TAG, "esito ------>" + esito);
			Log.d(TAG, "data ------>" + data);
			
			
			// The simbolotto object is read only when this flag is true; if it is missing then,
			// the JSONException reaches the outer catch.
			boolean ruotaSimbolotto = jObject.getBoolean("ruotaConSimbolotto");
			newExtraction.specialFlag = ruotaSimbolotto;
			
			if(ruotaSimbolotto){
				Log.d(TAG, "*** STAMPA ***");
				JSONObject simbolottoJson = jObject.getJSONObject("simbolotto");
				RuotaItem ruota = new RuotaItem();
				ruota.ruota = simbolottoJson.getString("ruota");
				// Only indexes 0 to 4 are read, so extra symbols are ignored and fewer than five
				// throws. Each value is kept as text because onProgressUpdate builds drawable
				// names from it.
				JSONArray numeriEstratti = simbolottoJson.getJSONArray("simboli");
				ruota.numero1 = numeriEstratti.get(0).toString();
				ruota.numero2 = numeriEstratti.get(1).toString();
				ruota.numero3 = numeriEstratti.get(2).toString();
				ruota.numero4 = numeriEstratti.get(3).toString();
				ruota.numero5 = numeriEstratti.get(4).toString();
				Log.d(TAG, ruota.toString());
				newExtraction.details = ruota;
			}
			
			
			Log.d(TAG, "giorno " + this.day);
			Log.d(TAG, "mese " + this.month);
			Log.d(TAG, "anno " + this.year);
			
			String dataToSearch = DateUtils.formatDateForSearch(this.day, this.month, this.year);
			String dataFormatted = DateUtils.formatDate(data);

			Log.d(TAG, "formattaDataPerRicerca " + dataToSearch);
			
			//Create new extraction
			newExtraction.outcome = esito;
			newExtraction.timestamp = data;
			newExtraction.formattedDate = dataFormatted;

			//Lucky wheels first row
			EstrazioneRuota ruotaRow = new EstrazioneRuota();
			ruotaRow.ruota = "RUOTA";
        	ruotaRow.numero1 = "1°";
        	ruotaRow.numero2 = "2°";
        	ruotaRow.numero3 = "3°";
        	ruotaRow.numero4 = "4°";
        	ruotaRow.numero5 = "5°";
    		newExtraction.wheels.add(ruotaRow);
			
        	//Lucky wheels details
			JSONArray ruote = jObject.getJSONArray("ruote");			

			// A bad wheel ends the whole task with ERROR instead of being skipped, so a partial
			// table is never shown.
			for (int i = 0; i < ruote.length(); i++) {
				try {

					JSONObject ruota = ruote.getJSONObject(i);
					String nomeRuota = ruota.getString("nome");
					Log.d(TAG, "nome_ruota ------>" + nomeRuota);

					//Wheel with values
					ruotaRow = new EstrazioneRuota();
					ruotaRow.ruota = nomeRuota;
					JSONArray numeriEstratti = ruota.getJSONArray("numeriEstratti");
					// Each wheel must have at least five numbers; for example [12,45,3,77,8] gives
					// numero1 "12" through numero5 "8".
					ruotaRow.numero1 = "" + numeriEstratti.getInt(0);
					ruotaRow.numero2 = "" + numeriEstratti.getInt(1);
					ruotaRow.numero3 = "" + numeriEstratti.getInt(2);
					ruotaRow.numero4 = "" + numeriEstratti.getInt(3);
					ruotaRow.numero5 = "" + numeriEstratti.getInt(4);
					newExtraction.wheels.add(ruotaRow);

				} catch (JSONException e) {
					return ResultCode.ERROR;
				}
			}
			
			//Ten e Lotto
			String numeroSpecialeEstratto = "";
			try {
				// Second request, for the same date; a 10eLotto failure also returns ERROR, so a
				// Lotto draw is never shown without its 10eLotto panel.
				String responseLotto = LottoClient.getLottoCollection(this.day, this.month, this.year);
				
				Log.d(TAG, "response " + responseLotto);
				
				JSONObject lottoObject = new JSONObject(responseLotto);
				String esitoLotto = lottoObject.getString("esito");
				if(esitoLotto.equals("OK")){
					newExtraction.contestCode = String.valueOf(lottoObject.getInt("codiceConcorso"));
					JSONArray numeriEstratti = lottoObject.getJSONArray("numeri");
					//Multidrawnumbers
					newExtraction.number1 = "" + numeriEstratti.getInt(0);
					newExtraction.number2 = "" + numeriEstratti.getInt(1);
					newExtraction.number3 = "" + numeriEstratti.getInt(2);
					newExtraction.number4 = "" + numeriEstratti.getInt(3);
					newExtraction.number5 = "" + numeriEstratti.getInt(4);
					newExtraction.number6 = "" + numeriEstratti.getInt(5);
					newExtraction.number7 = "" + numeriEstratti.getInt(6);
					newExtraction.number8 = "" + numeriEstratti.getInt(7);
					newExtraction.number9 = "" + numeriEstratti.getInt(8);
					newExtraction.number10 = "" + numeriEstratti.getInt(9);
					newExtraction.number11 = "" + numeriEstratti.getInt(10);
					newExtraction.number12 = "" + numeriEstratti.getInt(11);
					newExtraction.number13 = "" + numeriEstratti.getInt(12);
					newExtraction.number14 = "" + numeriEstratti.getInt(13);
					newExtraction.number15 = "" + numeriEstratti.getInt(14);
					newExtraction.number16 = "" + numeriEstratti.getInt(15);
					newExtraction.number17 = "" + numeriEstratti.getInt(16);
					newExtraction.number18 = "" + numeriEstratti.getInt(17);
					newExtraction.number19 = "" + numeriEstratti.getInt(18);
					newExtraction.number20 = "" + numeriEstratti.getInt(19);
					
					// isNull is true for both a JSON null and an absent key, and both cases show
					// "ND".
					if (lottoObject.isNull("numeroSpecialeEstratto")) {
						newExtraction.specialNumber = "ND";
					} else {
						numeroSpecialeEstratto = "" + lottoObject.getInt("numeroSpecialeEstratto");
						newExtraction.specialNumber = numeroSpecialeEstratto;
					}
					
					// The "ND" marker also matters for display: onProgressUpdate hides the
					// double-gold views when it sees it.
					if (lottoObject.isNull("doppioOroEstratto")) {
						newExtraction.doubleGoldNumber = "ND";
					} else {
						String numeroDoppioOroEstratto = "" + lottoObject.getInt("doppioOroEstratto");
						newExtraction.doubleGoldNumber = numeroDoppioOroEstratto;
					}
					
					Log.d(TAG, "numeroSpecialeEstratto " + numeroSpecialeEstratto);
					
				} else {
					return ResultCode.ERROR;
				}
			
			} catch (JSONException e) {
				Log.d(TAG, "ERROR " + e.getMessage());
				return ResultCode.ERROR;
			}

			// Runs after every field is set, so the single onProgressUpdate call always gets a
			// complete Extraction.
			this.publishProgress(newExtraction);
			
		}catch(Exception e){
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			return ResultCode.ERROR;
		}
		
		return ResultCode.SUCCESS;
		
	}
	
	/**
	 * UI thread; the dialog is cancelled for both outcomes, and only ERROR shows a toast.
	 */
	@Override
	protected void onPostExecute(String result){
		progressDialog.cancel();
		if(result.equals(ResultCode.ERROR)){
			Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Receives the one Extraction published by doInBackground, so only values[0] is read.
	 */
	@Override
	protected void onProgressUpdate(final Extraction... values) {
		Log.d(TAG, "onProgressUpdate");
		Log.d(TAG, "values");
		Log.d(TAG, values[0].toString());

		activity.titoloView.setText("Estrazione del " + values[0].formattedDate);
		// Only panelLotto is emptied first; the simbolotto and 10eLotto panels below are added to
		// the others without removing what is already there.
		activity.panelLotto.removeAllViews();
		
		ArrayList<EstrazioneRuota> ruote = values[0].wheels;
		
		for(int i = 0; i <  ruote.size(); i++){

			Log.d(TAG, ""+ruote.get(i).toString());

			View row = activity.getLayoutInflater().inflate(R.layout.item_estrazione_lotto, null);
        	LinearLayout rowLayout = (LinearLayout) row.findViewById(R.id.row);
        	
        	// Row 0 (the header) is orange, even rows use grigio_chiaro1 and odd rows
        	// grigio_chiaro2; for example wheel rows 1, 2, 3 get chiaro2, chiaro1, chiaro2.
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
			
		    // The typeface is loaded from assets again for every row, using the path from
		    // FontPaths.getFontPath().
		    Typeface font = Typeface.createFromAsset(activity.getAssets(), FontPaths.getFontPath());
		    nome.setTypeface(font);
		    n1.setTypeface(font);
		    n2.setTypeface(font);
		    n3.setTypeface(font);
		    n4.setTypeface(font);
		    n5.setTypeface(font);
			   
			// Only the header row gets white text, to show against its orange background.
			if(i == 0){
				nome.setTextColor(activity.getResources().getColor(R.color.bianco));
				n1.setTextColor(activity.getResources().getColor(R.color.bianco));
				n2.setTextColor(activity.getResources().getColor(R.color.bianco));
				n3.setTextColor(activity.getResources().getColor(R.color.bianco));
				n4.setTextColor(activity.getResources().getColor(R.color.bianco));
				n5.setTextColor(activity.getResources().getColor(R.color.bianco));
			}
			
			activity.panelLotto.addView(row); 
			
		}
		
		// details is set only in the branch that sets specialFlag to true, so it is non-null
		// inside this block.
		if (values[0].specialFlag) {
			Log.d(TAG, "E' presente il simbolotto e devo visulizzare il pannello");
			View wheelSymbols = activity.getLayoutInflater().inflate(R.layout.pannello_estrazione_simbolotto, null);

			TextView titolo1 = (TextView) wheelSymbols.findViewById(R.id.txtSimbolotto);
			titolo1.setText("SIMBOLOTTO RUOTA "
					+ values[0].details.ruota.toUpperCase());

			ImageView n1Image = (ImageView) wheelSymbols.findViewById(R.id.imageN1);
			// Builds a drawable name from the symbol; for example "7" looks up simbolotto_7.
			// getIdentifier returns 0 if no drawable has that name.
			int n1 = activity.getResources().getIdentifier(
					"simbolotto_" + values[0].details.numero1, "drawable",
					activity.getPackageName());
			n1Image.setImageResource(n1);

			ImageView n2Image = (ImageView) wheelSymbols.findViewById(R.id.imageN2);
			int n2 = activity.getResources().getIdentifier(
					"simbolotto_" + values[0].details.numero2, "drawable",
					activity.getPackageName());
			n2Image.setImageResource(n2);

			ImageView n3Image = (ImageView) wheelSymbols.findViewById(R.id.imageN3);
			int n3 = activity.getResources().getIdentifier(
					"simbolotto_" + values[0].details.numero3, "drawable",
					activity.getPackageName());
			n3Image.setImageResource(n3);

			ImageView n4Image = (ImageView) wheelSymbols.findViewById(R.id.imageN4);
			int n4 = activity.getResources().getIdentifier(
					"simbolotto_" + values[0].details.numero4, "drawable",
					activity.getPackageName());
			n4Image.setImageResource(n4);

			ImageView n5Image = (ImageView) wheelSymbols.findViewById(R.id.imageN5);
			int n5 = activity.getResources().getIdentifier(
					"simbolotto_" + values[0].details.numero5, "drawable",
					activity.getPackageName());
			n5Image.setImageResource(n5);
						
		    Typeface font = Typeface.createFromAsset(activity.getAssets(), FontPaths.getFontPath());
		    titolo1.setTypeface(font);
		    
		    activity.panelSimbolotto.addView(wheelSymbols);
			
		}else{
			Log.d(TAG, "NON E' presente il simbolotto e NON devo visulizzare il pannello");
		}
		
		// Ten Panel
		View tenLotto = activity.getLayoutInflater().inflate(R.layout.pannello_estrazione_10elotto, null);

		TextView titoloDieciLotto = (TextView) tenLotto.findViewById(R.id.titoloEstrazione);
		titoloDieciLotto.setText("10eLotto");

		TextView num1 = (TextView) tenLotto.findViewById(R.id.num1);
		num1.setText(values[0].number1);

		TextView num2 = (TextView) tenLotto.findViewById(R.id.num2);
		num2.setText(values[0].number2);

		TextView num3 = (TextView) tenLotto.findViewById(R.id.num3);
		num3.setText(values[0].number3);

		TextView num4 = (TextView) tenLotto.findViewById(R.id.num4);
		num4.setText(values[0].number4);

		TextView num5 = (TextView) tenLotto.findViewById(R.id.num5);
		num5.setText(values[0].number5);

		TextView num6 = (TextView) tenLotto.findViewById(R.id.num6);
		num6.setText(values[0].number6);

		TextView num7 = (TextView) tenLotto.findViewById(R.id.num7);
		num7.setText(values[0].number7);

		TextView num8 = (TextView) tenLotto.findViewById(R.id.num8);
		num8.setText(values[0].number8);

		TextView num9 = (TextView) tenLotto.findViewById(R.id.num9);
		num9.setText(values[0].number9);

		TextView num10 = (TextView) tenLotto.findViewById(R.id.num10);
		num10.setText(values[0].number10);

		TextView num11 = (TextView) tenLotto.findViewById(R.id.num11);
		num11.setText(values[0].number11);

		TextView num12 = (TextView) tenLotto.findViewById(R.id.num12);
		num12.setText(values[0].number12);

		TextView num13 = (TextView) tenLotto.findViewById(R.id.num13);
		num13.setText(values[0].number13);

		TextView num14 = (TextView) tenLotto.findViewById(R.id.num14);
		num14.setText(values[0].number14);

		TextView num15 = (TextView) tenLotto.findViewById(R.id.num15);
		num15.setText(values[0].number15);

		TextView num16 = (TextView) tenLotto.findViewById(R.id.num16);
		num16.setText(values[0].number16);

		TextView num17 = (TextView) tenLotto.findViewById(R.id.num17);
		num17.setText(values[0].number17);

		TextView num18 = (TextView) tenLotto.findViewById(R.id.num18);
		num18.setText(values[0].number18);

		TextView num19 = (TextView) tenLotto.findViewById(R.id.num19);
		num19.setText(values[0].number19);

		TextView num20 = (TextView) tenLotto.findViewById(R.id.num20);
		num20.setText(values[0].number20);

		TextView numeroOro = (TextView) tenLotto.findViewById(R.id.numero_oro);
		numeroOro.setText(values[0].specialNumber);
		
		TextView numeroDoppioOro = (TextView) tenLotto.findViewById(R.id.numero_doppio_oro);
		numeroDoppioOro.setText(values[0].doubleGoldNumber);
		
		// A second view that shows the gold number, hidden together with the double-gold views
		// below.
		TextView desN1 = (TextView) tenLotto.findViewById(R.id.numero_oro1);
		desN1.setText(values[0].specialNumber);
		
		TextView titoloNumeroOro = (TextView) tenLotto.findViewById(R.id.testoNumeroOro);
		TextView titoloDoppioNumeroOro = (TextView) tenLotto.findViewById(R.id.testoDoppioNumeroOro);
		
		
		// With no double gold number, the second gold view, the double-gold label and its number
		// are all hidden, while numeroOro stays visible.
		if(values[0].doubleGoldNumber.equals("ND")){
			desN1.setVisibility(View.GONE);
			titoloDoppioNumeroOro.setVisibility(View.GONE);
			numeroDoppioOro.setVisibility(View.GONE);
		}
		
		    // One typeface serves the whole 10eLotto panel, including the two labels.
		    Typeface font = Typeface.createFromAsset(activity.getAssets(), FontPaths.getFontPath());
		    titoloDieciLotto.setTypeface(font);
		    num1.setTypeface(font);
		    num2.setTypeface(font);
		    num3.setTypeface(font);
		    num4.setTypeface(font);
		    num5.setTypeface(font);
		    num6.setTypeface(font);
		    num7.setTypeface(font);
		    num8.setTypeface(font);
		    num9.setTypeface(font);
		    num10.setTypeface(font);
		    num11.setTypeface(font);
		    num12.setTypeface(font);
		    num13.setTypeface(font);
		    num14.setTypeface(font);
		    num15.setTypeface(font);
		    num16.setTypeface(font);
		    num17.setTypeface(font);
		    num18.setTypeface(font);
		    num19.setTypeface(font);
		    num20.setTypeface(font);
		    numeroOro.setTypeface(font);
		    desN1.setTypeface(font);
		    numeroDoppioOro.setTypeface(font);
		    titoloNumeroOro.setTypeface(font);
		    titoloDoppioNumeroOro.setTypeface(font);
		    
		activity.panelDieciLotto.addView(tenLotto);
				
	}
	
	/**
	 * UI thread, before doInBackground: shows an indeterminate dialog that cannot be cancelled,
	 * which onPostExecute later closes.
	 */
	@Override
	protected void onPreExecute(){
		progressDialog = ProgressDialog.show(activity, "Lotto","Dati in caricamento", true);
	}
}

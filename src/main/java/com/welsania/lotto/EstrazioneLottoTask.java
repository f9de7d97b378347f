/*
 * Loads the latest Lotto draw on a background thread and renders it into a fragment's three
 * panels. doInBackground makes two requests in sequence. The last-draw response supplies the
 * timestamp, the wheel results and an optional simbolotto block, and its day, month and year then
 * select the 10eLotto numbers fetched second. Everything goes into one Extraction, which is
 * published only after both responses parse, so onProgressUpdate draws either a complete result or
 * nothing. The returned ResultCode string tells onPostExecute whether the fragment must reload,
 * and a progress dialog covers the whole run.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Params are unused. Progress carries the single Extraction. Every path of doInBackground returns
 * either ResultCode.SUCCESS or ResultCode.ERROR.
 */
public class EstrazioneLottoTask extends AsyncTask<Void, Extraction, String> {
	
	public static final String TAG = "H";
	
	private UltimaEstrazioneFragment fragment;
	 /**
	  * The constructor's instance is overwritten in onPreExecute by the dialog ProgressDialog.show
	  * returns, so onPostExecute cancels the dialog that was actually shown.
	  */
	 ProgressDialog progressDialog;
	  
	    
	    /**
	     * Uses fragment.getActivity() as the dialog's context, so the task is meant to be created
	     * while the fragment has an activity.
	     */
	    public EstrazioneLottoTask(UltimaEstrazioneFragment fragment) {
	    	
	    	this.fragment=fragment;
	    	
	    	progressDialog = new ProgressDialog(this.fragment.getActivity());
	    		
		}

	@Override
	protected String doInBackground(Void ... unused) {
		
		// Filled step by step below and published only at the end; any early return discards it.
		Extraction extraction = new Extraction();
		
		try {
			
			// Blocking network call, run off the UI thread. Any exception thrown here reaches the
			// outer catch and yields ERROR.
			String lastDrawJson = LottoClient.getLastDraw();
			Log.d(TAG,"Result ------>"+lastDrawJson);
			JSONObject jObject = new JSONObject(lastDrawJson);
			
			// getString throws if esito is absent. Any value other than exactly "OK" (the
			// comparison is case-sensitive) stops the task before the second request is made.
			String esito = jObject.getString("esito");
			if(!esito.equals("OK"))
				return(ResultCode.ERROR);
			
			
			// The same long feeds new Date, which reads it as milliseconds since the epoch, and
			// the DateUtils calls below.
			long data = jObject.getLong("data");
			Log.d(TAG,"esito ------>"+esito);
            Log.d(TAG,"data ------>"+data);
            
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
			 
			Log.d(TAG," sdf.getTimeZone().toString()"+sdf.getTimeZone().toString());
			
			sdf.getTimeZone().setID("Europe/Rome");
			sdf.getTimeZone().setRawOffset(+1000*60*60);
			
			String formattedDate = sdf.format(new Date(data)); 
			Log.d(TAG," formattedDate "+formattedDate);

            
            // getBoolean throws if the key is missing, which makes the whole task return ERROR.
            boolean ruotaConSimbolotto = jObject.getBoolean("ruotaConSimbolotto");
            
           
            // details is assigned only inside the branch below, and onProgressUpdate reads details
            // only when this flag is true.
            extraction.specialFlag = ruotaConSimbolotto;
            
            
            if(ruotaConSimbolotto){
            	Log.d(TAG,"*** STAMPA ***");

            	
            	RuotaItem detailsItem = new RuotaItem();
            	
            	// When the flag is true the simbolotto object is required; getJSONObject throws if
            	// it is missing, and the task returns ERROR.
            	JSONObject simbolottoJSONObject = jObject.getJSONObject("simbolotto");
            	
            	String ruota = simbolottoJSONObject.getString("ruota");
            	
            	
            	detailsItem.ruota = ruota;
            	
            	// "simboli" needs at least five entries; get(4) on a shorter array throws, giving
            	// ERROR. Each value's string forms the drawable name "simbolotto_<value>" used
            	// in onProgressUpdate.
            	JSONArray simboli = simbolottoJSONObject.getJSONArray("simboli");
            	 
            	// toString keeps each value as the JSON gave it. For example, the number 7 becomes
            	// "7" and the string "07" stays "07", and that text ends up in the drawable name.
            	String numero1 = simboli.get(0).toString();
            	
            	detailsItem.numero1 = numero1;
            	
            	String numero2 = simboli.get(1).toString();
            	
            	detailsItem.numero2 = numero2;
            		 
            	String numero3 = simboli.get(2).toString();
            	
            	detailsItem.numero3 = numero3;
            		
            	String numero4 = simboli.get(3).toString();
            	
            	detailsItem.numero4 = numero4;
            		 
            	String numero5 = simboli.get(4).toString();
            	
            	detailsItem.numero5 = numero5;
            	
            		
            	Log.d(TAG,detailsItem.toString());
            	
            	
            	
            	extraction.details = detailsItem;
            	
            }
            
            
            
            
			// These calendar parts key the second request further down, so the 10eLotto numbers
			// come from the same date as the wheel results.
			int anno = DateUtils.getYear(data);
			int mese = DateUtils.getMonth(data);
			int giorno = DateUtils.getDay(data);
			
            Log.d(TAG,"giorno "+giorno);
			Log.d(TAG,"mese "+mese);
			Log.d(TAG,"anno "+anno);
			
			String risultato = DateUtils.formatDateForSearch(giorno, mese, anno);
			
			Log.d(TAG,"formattaDataPerRicerca "+risultato);
            
            extraction.outcome = esito;
            
            extraction.timestamp = data;
            
            // This text becomes the screen title in onProgressUpdate ("Estrazione del " plus this
            // value).
            extraction.formattedDate = DateUtils.formatDate(data);
            
            // Header row. It is added before any real wheel because onProgressUpdate styles index
            // 0 as the column header, with an orange background and white text.
            EstrazioneRuota estrazioneRuota = new EstrazioneRuota();
            
            
            estrazioneRuota.ruota="RUOTA";
            
            estrazioneRuota.numero1="1°";
            
            estrazioneRuota.numero2="2°";
            
            estrazioneRuota.numero3="3°";

            estrazioneRuota.numero4="4°";
            
            estrazioneRuota.numero5="5°";
            
            extraction.wheels.add(estrazioneRuota);


			
			// Getting Array of ruote
			JSONArray jArray = jObject.getJSONArray("ruote");
	            
			// An empty ruote array leaves only the header row. A missing ruote key throws outside
			// this loop's try and reaches the outer catch.
			for (int i = 0; i < jArray.length(); i++) {
		        	 // Here a single unreadable ruota fails the whole task. JSONException returns
		        	 // directly; other exceptions reach the outer catch, which also returns
		        	 // ERROR.
		        	 try {
		        		 
			            JSONObject json = jArray.getJSONObject(i);
	        		 
			            String nomeRuota =  json.getString("nome");
			            Log.d(TAG,"nome_ruota ------>"+nomeRuota);
			            
			            
			            // A fresh object for each wheel. Reusing the previous one would overwrite
			            // the entry already stored in the list.
			            estrazioneRuota = new EstrazioneRuota();
	                    
	                    estrazioneRuota.ruota=nomeRuota;
	                    
	                    
	        		   // Getting Array of drawn numbers
			            JSONArray ruota = json.getJSONArray("numeriEstratti");
			            
			            
			            // Only the first five values are read. Fewer than five makes getInt throw
			            // JSONException, and the task returns ERROR; any extra values are ignored.
			            // ""+int gives unpadded text, e.g. 7 becomes "7".
			            estrazioneRuota.numero1=""+ruota.getInt(0);
	                    
			            estrazioneRuota.numero2=""+ruota.getInt(1);
	                    
			            estrazioneRuota.numero3=""+ruota.getInt(2);

			            estrazioneRuota.numero4=""+ruota.getInt(3);
	                    
			            estrazioneRuota.numero5=""+ruota.getInt(4);
	                    
	                    extraction.wheels.add(estrazioneRuota);
		             
		             }catch(JSONException e){
		            	 return(ResultCode.ERROR);
		             }

          
		        }

			
			// Only JSONException is caught here. Any other exception falls through to the outer
			// catch, which also returns ERROR.
			try {
				
				// The second request runs only after every wheel has parsed. It reuses the giorno,
				// mese and anno computed from the first response's timestamp.
				String response = LottoClient.getLottoCollection(
						giorno, mese, anno);
				
				Log.d(TAG,"response "+response);
				
				JSONObject jsonResultLotto = new JSONObject(response);
				
				String esitoLotto = jsonResultLotto.getString("esito");
				if(!esitoLotto.equals("OK"))
					return(ResultCode.ERROR);
								
				
				// getInt throws when codiceConcorso is missing or can't be read as an int, which
				// returns ERROR.
				int codiceConcorso =  jsonResultLotto.getInt("codiceConcorso");
				
				extraction.contestCode = String.valueOf(codiceConcorso);
				
				// numeri must hold at least 20 values. The first 20 fill number1 to number20 in
				// order; a shorter array throws at the first missing index, and the task returns
				// ERROR.
				JSONArray numeriLotto = jsonResultLotto.getJSONArray("numeri");
				
				extraction.number1 = ""+numeriLotto.getInt(0);
				
				extraction.number2 = ""+numeriLotto.getInt(1);
				
				extraction.number3 = ""+numeriLotto.getInt(2);
				
				extraction.number4 = ""+numeriLotto.getInt(3);
				
				extraction.number5 = ""+numeriLotto.getInt(4);
				
				extraction.number6 = ""+numeriLotto.getInt(5);
				
				extraction.number7 = ""+numeriLotto.getInt(6);
				
				extraction.number8 = ""+numeriLotto.getInt(7);
				
				extraction.number9 = ""+numeriLotto.getInt(8);
				
				extraction.number10 = ""+numeriLotto.getInt(9);
				
				extraction.number11 = ""+numeriLotto.getInt(10);
				
				extraction.number12 = ""+numeriLotto.getInt(11);
				
				extraction.number13 = ""+numeriLotto.getInt(12);
				
				extraction.number14 = ""+numeriLotto.getInt(13);
				
				extraction.number15 = ""+numeriLotto.getInt(14);
				
				extraction.number16 = ""+numeriLotto.getInt(15);
				
				extraction.number17 = ""+numeriLotto.getInt(16);
				
				extraction.number18 = ""+numeriLotto.getInt(17);
				
				extraction.number19 = ""+numeriLotto.getInt(18);
				
				extraction.number20 = ""+numeriLotto.getInt(19);
				
				// Both gold values are required integers. A missing key throws JSONException here,
				// and the task returns ERROR.
				String numeroSpecialeEstratto = ""+jsonResultLotto.getInt("numeroSpecialeEstratto");
				Log.d(TAG,"numeroSpecialeEstratto "+numeroSpecialeEstratto);
				
				String doppioOroEstratto = ""+jsonResultLotto.getInt("doppioOroEstratto");
				Log.d(TAG,"doppioOroEstratto "+doppioOroEstratto);

				
				extraction.specialNumber = numeroSpecialeEstratto;
				
				
				extraction.doubleGoldNumber = doppioOroEstratto;
				
				
			} catch (JSONException e) {
				return(ResultCode.ERROR);
			}	
			
			
			
			
			// The only publish of the run. onProgressUpdate later receives this object as
			// values[0] on the UI thread.
			publishProgress(extraction);	
			
			
		} catch (Exception e) {
			
			// Reached by any exception not returned earlier, such as a failing network call or a
			// runtime error while parsing. Only the message is logged.
			Log.d(TAG,"Si è verificato un errore "+e.getMessage());
			
			return(ResultCode.ERROR);
			
		}
		

				
		// Reached only after publishProgress, so SUCCESS means the screen was given a full
		// Extraction.
		return(ResultCode.SUCCESS);
		
	}

	@Override
	protected void onPostExecute(String result) {
		
		// result is always a ResultCode value because every path of doInBackground returns one. On
		// ERROR the fragment is asked to reload; the dialog is cancelled in either case.
		if(result.equals(ResultCode.ERROR))
			fragment.reloadData();
		
	      progressDialog.cancel();
	
	    }
	

	/**
	 * Runs on the UI thread and rebuilds all three panels from values[0], the one Extraction that
	 * doInBackground published.
	 */
	@Override
	protected void onProgressUpdate(Extraction... values) {
		
	    			
		Log.d(TAG,"onProgressUpdate");
		
		Log.d(TAG,"values");
		
		Log.d(TAG,values[0].toString());
		// a screen that was replaced meanwhile, as on a turn of the phone, is left alone
		if (!fragment.isAdded()) return;
		 
		fragment.titleView.setText("Estrazione del "+values[0].formattedDate);
		
		// Each panel is cleared first, so a second run on the same fragment replaces the content
		// instead of appending to it.
		fragment.lottoPanel.removeAllViews();
		fragment.lotto10Panel.removeAllViews();
		fragment.simbolottoPanel.removeAllViews();
		
		ArrayList<EstrazioneRuota> listaEstrazioniRuota = values[0].wheels;
		
		for(int i=0;i<listaEstrazioniRuota.size();i++){
			
			Log.d(TAG,""+listaEstrazioniRuota.get(i).toString());
			

	        // Inflated without a parent; the row is attached to lottoPanel at the end of the loop
	        // body.
	        View rowView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_estrazione_lotto, null);
	        
	        
	        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.row);
	        
	        // Index 0 is the header (orange). After that, even and odd indices alternate: i=1 gets
	        // grigio_chiaro2, i=2 gets grigio_chiaro1, i=3 gets grigio_chiaro2.
	        if(i==0){
	        	rowLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.arancione));
	        }
	        else if(i%2==0){
	        	rowLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.grigio_chiaro1));
	        }
	        else{
	        	rowLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.grigio_chiaro2));
	        }
	        
	        
	        TextView nomeRuota = (TextView) rowView.findViewById(R.id.nome);

	        // The header's "RUOTA" is already upper case; wheel names from the JSON are
	        // upper-cased here.
	        nomeRuota.setText(listaEstrazioniRuota.get(i).ruota.toUpperCase());
	        
	        
	        TextView ultimoNumeroN1 = (TextView) rowView.findViewById(R.id.n1);

	        ultimoNumeroN1.setText(listaEstrazioniRuota.get(i).numero1);
	        
	        
	        TextView ultimoNumeroN2 = (TextView) rowView.findViewById(R.id.n2);
	        
	        ultimoNumeroN2.setText(listaEstrazioniRuota.get(i).numero2);
	        
	        
	        TextView ultimoNumeroN3 = (TextView) rowView.findViewById(R.id.n3);
	        
	        ultimoNumeroN3.setText(listaEstrazioniRuota.get(i).numero3);
	        
	        
	        TextView ultimoNumeroN4 = (TextView) rowView.findViewById(R.id.n4);
	        
	        ultimoNumeroN4.setText(listaEstrazioniRuota.get(i).numero4);
	        
	        
	        TextView ultimoNumeroN5 = (TextView) rowView.findViewById(R.id.n5);
	        
	        ultimoNumeroN5.setText(listaEstrazioniRuota.get(i).numero5);
	        
	        
	        // Only the header row gets white text, which sets it apart against its orange
	        // background.
	        if(i==0){
	        	
	        	 nomeRuota.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
	 	        
	 	         ultimoNumeroN1.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
	 	         
	 	         ultimoNumeroN2.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
	 	         
	 	         ultimoNumeroN3.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
	 	         
	 	         ultimoNumeroN4.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
	 	         
	 	         ultimoNumeroN5.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));


	        }
	        
	        // The typeface is loaded from assets again for every row, and the row's six text views
	        // share it.
	        Typeface myTypeFace = Typeface.createFromAsset(fragment.getActivity().getAssets(),FontPaths.getFontPath());
	        
	        nomeRuota.setTypeface(myTypeFace);
	        ultimoNumeroN1.setTypeface(myTypeFace);
	        ultimoNumeroN2.setTypeface(myTypeFace);
	        ultimoNumeroN3.setTypeface(myTypeFace);
	        ultimoNumeroN4.setTypeface(myTypeFace);
	        ultimoNumeroN5.setTypeface(myTypeFace);
	        
	        fragment.lottoPanel.addView(rowView);
	        
		
	     }
		
		
		
	    // specialFlag and details are set together in doInBackground, so details is filled
	    // whenever this branch runs.
	    if (values[0].specialFlag) {
			
	    	Log.d(TAG,"E' presente il simbolotto e devo visulizzare il pannello");
			
	        View simbolottoView = fragment.getActivity().getLayoutInflater().inflate(R.layout.pannello_estrazione_simbolotto, null);
	        
	        TextView titoloEstrazione = (TextView) simbolottoView.findViewById(R.id.txtSimbolotto);
	        
	        titoloEstrazione.setText("SIMBOLOTTO RUOTA "+values[0].details.ruota.toUpperCase());
	        
	        
	        ImageView n1 = (ImageView) simbolottoView.findViewById(R.id.imageN1);
	        
	        ImageView n2 = (ImageView) simbolottoView.findViewById(R.id.imageN2);
	        
	        ImageView n3 = (ImageView) simbolottoView.findViewById(R.id.imageN3);
	        
	        ImageView n4 = (ImageView) simbolottoView.findViewById(R.id.imageN4);
	        
	        ImageView n5 = (ImageView) simbolottoView.findViewById(R.id.imageN5);
			
	    
	        
	        // getIdentifier looks up a drawable named "simbolotto_" plus the value, e.g. value 12
	        // gives simbolotto_12. It returns 0 when no drawable has that name.
	        n1.setImageResource(fragment.getResources().getIdentifier("simbolotto_"+values[0].details.numero1, "drawable", fragment.getActivity().getPackageName()));
	
	        n2.setImageResource(fragment.getResources().getIdentifier("simbolotto_"+values[0].details.numero2, "drawable", fragment.getActivity().getPackageName()));
	
	        n3.setImageResource(fragment.getResources().getIdentifier("simbolotto_"+values[0].details.numero3, "drawable", fragment.getActivity().getPackageName()));
	        
	        n4.setImageResource(fragment.getResources().getIdentifier("simbolotto_"+values[0].details.numero4, "drawable", fragment.getActivity().getPackageName()));
	        
	        n5.setImageResource(fragment.getResources().getIdentifier("simbolotto_"+values[0].details.numero5, "drawable", fragment.getActivity().getPackageName()));
	        
	        
	        Typeface myTypeFace = Typeface.createFromAsset(fragment.getActivity().getAssets(),FontPaths.getFontPath());
	        
	        
	        titoloEstrazione.setTypeface(myTypeFace);
	
	        fragment.simbolottoPanel.addView(simbolottoView);

		}  
	    else{
	    	Log.d(TAG,"NON E' presente il simbolotto e NON devo visulizzare il pannello");
	    }
				
		
		
		
		
				
        // Unlike the simbolotto panel, the 10eLotto panel is added on every run that reaches this
        // method.
        View lotto10View = fragment.getActivity().getLayoutInflater().inflate(R.layout.pannello_estrazione_10elotto, null);
        
        TextView titoloEstrazione = (TextView) lotto10View.findViewById(R.id.titoloEstrazione);
        
        titoloEstrazione.setText("10eLotto");
		
        
        TextView num1 = (TextView) lotto10View.findViewById(R.id.num1);

        num1.setText(values[0].number1);
        
        TextView num2 = (TextView) lotto10View.findViewById(R.id.num2);

        num2.setText(values[0].number2);
        
        TextView num3 = (TextView) lotto10View.findViewById(R.id.num3);

        num3.setText(values[0].number3);
        
        TextView num4 = (TextView) lotto10View.findViewById(R.id.num4);

        num4.setText(values[0].number4);
        
        TextView num5 = (TextView) lotto10View.findViewById(R.id.num5);

        num5.setText(values[0].number5);
        
        TextView num6 = (TextView) lotto10View.findViewById(R.id.num6);

        num6.setText(values[0].number6);
        
        TextView num7 = (TextView) lotto10View.findViewById(R.id.num7);

        num7.setText(values[0].number7);
        
        TextView num8 = (TextView) lotto10View.findViewById(R.id.num8);

        num8.setText(values[0].number8);
        
        TextView num9 = (TextView) lotto10View.findViewById(R.id.num9);

        num9.setText(values[0].number9);
        
        TextView num10 = (TextView) lotto10View.findViewById(R.id.num10);

        num10.setText(values[0].number10);
        
        TextView num11 = (TextView) lotto10View.findViewById(R.id.num11);

        num11.setText(values[0].number11);
        
        TextView num12 = (TextView) lotto10View.findViewById(R.id.num12);

        num12.setText(values[0].number12);
        
        TextView num13 = (TextView) lotto10View.findViewById(R.id.num13);

        num13.setText(values[0].number13);
        
        TextView num14 = (TextView) lotto10View.findViewById(R.id.num14);

        num14.setText(values[0].number14);
        
        TextView num15 = (TextView) lotto10View.findViewById(R.id.num15);

        num15.setText(values[0].number15);
        
        TextView num16 = (TextView) lotto10View.findViewById(R.id.num16);

        num16.setText(values[0].number16);
        
        TextView num17 = (TextView) lotto10View.findViewById(R.id.num17);

        num17.setText(values[0].number17);
        
        TextView num18 = (TextView) lotto10View.findViewById(R.id.num18);

        num18.setText(values[0].number18);
        
        TextView num19 = (TextView) lotto10View.findViewById(R.id.num19);

        num19.setText(values[0].number19);
        
        TextView num20 = (TextView) lotto10View.findViewById(R.id.num20);

        num20.setText(values[0].number20);
        
        
        // specialNumber is shown twice, in numero_oro and in numero_oro1, while numero_doppio_oro
        // shows the double-gold value.
        TextView numeroOro = (TextView) lotto10View.findViewById(R.id.numero_oro);
        numeroOro.setText(values[0].specialNumber);
        
        TextView numeroDoppioOro = (TextView) lotto10View.findViewById(R.id.numero_doppio_oro);
        numeroDoppioOro.setText(values[0].doubleGoldNumber);
        
        TextView numeroOro1 = (TextView) lotto10View.findViewById(R.id.numero_oro1);
        numeroOro1.setText(values[0].specialNumber);
        
        // These two labels get only the typeface here; their text is not set in this method.
        TextView testoNumeroOro = (TextView) lotto10View.findViewById(R.id.testoNumeroOro);
        
        TextView testoDoppioNumeroOro = (TextView) lotto10View.findViewById(R.id.testoDoppioNumeroOro);
        
	    Typeface myTypeFace = Typeface.createFromAsset(fragment.getActivity().getAssets(),FontPaths.getFontPath());
        
        
        titoloEstrazione.setTypeface(myTypeFace);
        num1.setTypeface(myTypeFace);
        num2.setTypeface(myTypeFace);
        num3.setTypeface(myTypeFace);
        num4.setTypeface(myTypeFace);
        num5.setTypeface(myTypeFace);
        num6.setTypeface(myTypeFace);
        num7.setTypeface(myTypeFace);
        num8.setTypeface(myTypeFace);
        num9.setTypeface(myTypeFace);
        num10.setTypeface(myTypeFace);
        num11.setTypeface(myTypeFace);
        num12.setTypeface(myTypeFace);
        num13.setTypeface(myTypeFace);
        num14.setTypeface(myTypeFace);
        num15.setTypeface(myTypeFace);
        num16.setTypeface(myTypeFace);
        num17.setTypeface(myTypeFace);
        num18.setTypeface(myTypeFace);
        num19.setTypeface(myTypeFace);
        num20.setTypeface(myTypeFace);
        
        numeroOro.setTypeface(myTypeFace);
        numeroOro1.setTypeface(myTypeFace);
        numeroDoppioOro.setTypeface(myTypeFace);
        testoNumeroOro.setTypeface(myTypeFace);
        testoDoppioNumeroOro.setTypeface(myTypeFace);

        fragment.lotto10Panel.addView(lotto10View);


		
		
	}
	
	
	@Override
	protected void onPreExecute() {
		
		// Runs on the UI thread before doInBackground. It shows an indeterminate dialog and stores
		// it, replacing the instance made in the constructor.
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto","Dati in caricamento", true);

	    }


	
}

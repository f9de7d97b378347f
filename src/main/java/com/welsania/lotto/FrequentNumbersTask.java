/*
 * Fetches the frequent-numbers JSON in the background and streams one WheelFrequencies row per
 * wheel into the adapter. The constructor runs on the caller's thread and clears the adapter, and
 * onPreExecute shows a modal progress dialog. doInBackground parses the response and calls
 * publishProgress once per wheel; onProgressUpdate appends that row and sets the fragment's title,
 * and onPostExecute closes the dialog. The UI-thread callbacks read the fragment's titleView and
 * activity, so the fragment needs its view in place while the task runs.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequentNumbersTask extends AsyncTask<Void , WheelFrequencies , String> {
    public static final String logTag = "v";

    ProgressDialog pd;
    
    private final ArrayAdapter<WheelFrequencies> numbersAdapter;
    
    private FrequentNumbersFragment fragment;
    
    /**
     * Clearing here, before execute, removes rows from an earlier load at once; on ERROR, rows
     * already published stay, since nothing clears them afterwards.
     */
    public FrequentNumbersTask(final ArrayAdapter<WheelFrequencies> numbersAdapter, FrequentNumbersFragment fragment) {
        this.numbersAdapter = numbersAdapter;
        this.fragment= fragment;
        this.numbersAdapter.clear();
        // onPreExecute replaces this dialog with the one ProgressDialog.show returns, and that
        // shown dialog is the one onPostExecute cancels.
        pd = new ProgressDialog(this.fragment.getActivity());
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String s = LottoClient.getFrequentNumbers();
            Log.d(logTag,s);

            // getString, getLong and getJSONArray throw JSONException when a key is missing, and
            // the outer catch turns that into ERROR.
            JSONObject json_data = new JSONObject(s);

             // Any esito other than "OK" returns ERROR before anything is published.
             String esito=json_data.getString("esito");
             
             if(!esito.equals("OK") )
             {
            	 return ResultCode.ERROR;
             }
             
             long data =json_data.getLong("data");
             

             Log.d(logTag,"esito ------>"+esito);
             Log.d(logTag,"data ------>"+data);
             

             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
             
             Log.d(logTag, " sdf.getTimeZone().toString()"+sdf.getTimeZone().toString());
             
             TimeZone tz = sdf.getTimeZone();
             
             tz.setID("Europe/Rome");
             tz.setRawOffset(1*60*60*1000);

             Date netDate = (new Date(data));
             
             String formattedDate = sdf.format(netDate);
             
             Log.d(logTag, " formattedDate "+ formattedDate  );  

             
             // These three DateUtils values become each row's label as day-month-year, joined by
             // hyphens; ints are concatenated as they are, with no zero padding.
             int anno = DateUtils.getYear(data);
             int mese = DateUtils.getMonth(data);
             int giorno = DateUtils.getDay(data);
             
             Log.d(logTag, "giorno "+ giorno  );  
             Log.d(logTag, "mese "+ mese  );  
             Log.d(logTag, "anno "+ anno  );
             
             
    		JSONArray frequenti = json_data.getJSONArray("frequenti")	;

    		Log.d(logTag, "frequenti.length() "+frequenti.length());
    		
            try
            {
             for(int i=0;i<frequenti.length();i++){
            	 
                          JSONObject ruotaJson = frequenti.getJSONObject(i);
                          String ruota = ruotaJson.getString("ruota");
                     

                          Log.d(logTag, "ruota ------>" + ruota);
                         
            	        // One WheelFrequencies per wheel entry; every row gets the same label
            	        // because the date is read once for the whole response.
            	        WheelFrequencies wf =  new WheelFrequencies();
            	        
            	        wf.label = giorno+"-"+mese+"-"+anno;
                        wf.wheelName = ruota; 
                        
                        JSONArray numeri = ruotaJson.getJSONArray("numeri");
                        
                        // each entry is a [number, frequency] pair
                        for(int j =0;j<numeri.length();j++){
                        	// Re-parsing the element's text accepts both a nested array and a
                        	// string holding array text; a pair like [12, 7] gives num 12 and freq
                        	// 7, and fewer than two values throws JSONException.
                        	JSONArray json = new JSONArray(numeri.get(j).toString());
                        	
                          int num = json.getInt(0);
                          int freq =  json.getInt(1);
                          
                          Log.d(logTag,"numero = " + num);
                          Log.d(logTag,"frequenza = " + freq);
                          
                          IntPair ip = new IntPair();
                          ip.valore = num;
                          ip.occorrenze = freq;
                          
                          wf.frequencies.add(ip);
                          
                        }
                        // Publishing after each wheel lets rows appear while later wheels are
                        // still being parsed.
                        publishProgress(wf);

            	 }
            }
            catch (JSONException e)
            {
            	  // A malformed wheel stops the loop and ends the task with ERROR.
            	  Log.d(logTag, "error "+ e.getMessage());
            	  return ResultCode.ERROR;
            }
             
        }
    
        catch (Exception e) {
            // Network and outer parse errors also end as ERROR.
            e.printStackTrace();
            return ResultCode.ERROR;
        }

        return ResultCode.SUCCESS;
    }

    @Override
    protected void onPostExecute(String result) {
        // Cancelled on both SUCCESS and ERROR; ERROR also shows an error.
        pd.cancel();
        if (result.equals(ResultCode.ERROR)) {
            Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onProgressUpdate(WheelFrequencies... values) {
    	
    	// Each publishProgress call passes one value, so values[0] is that wheel; the title is
    	// rewritten with the same label for every wheel.
    	this.fragment.titleView.setText("Numeri frequenti aggiornati al "+values[0].label);
    	
        for (WheelFrequencies r : values) {
            numbersAdapter.add(r);
        }
    }

    @Override
    protected void onPreExecute() {
    	    // The true argument makes the dialog indeterminate; it stays up until onPostExecute
    	    // cancels it.
    	    pd = ProgressDialog.show(	this.fragment.getActivity(), 
                    "Lotto", 
                    "Dati in caricamento", 
                    true);
    }
}

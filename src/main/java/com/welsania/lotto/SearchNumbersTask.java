/*
 * Fetches the past draws for a wheel and a set of numbers and feeds them into a list adapter. The
 * constructor clears the adapter, and onPreExecute opens a progress dialog. doInBackground sends
 * the GET request through fetchResults, parses the JSON array and publishes one ArchivioEstrazione
 * per element, which onProgressUpdate adds on the UI thread. onPostExecute closes the dialog and
 * writes a count message or shows an error toast. The adapter and the failed flag are the state
 * shared between the background and UI phases.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchNumbersTask extends AsyncTask<Void, ArchivioEstrazione, Void> {
    private String TAG = com.welsania.lotto.SearchNumbersTask.class.getSimpleName();
    private final ArrayAdapter<ArchivioEstrazione> adapter;
    private RicercaNumeriActivity activity;
    
    String wheel;
    ArrayList<String> numbers;
    int sortOrder;
    boolean useAllNumbers;
    ProgressDialog progressDialog; 
    // Set when the search fails: no connection, a server error or an unreadable body.
    boolean failed;

	public SearchNumbersTask(ArrayAdapter<ArchivioEstrazione> adapter,String wheel, ArrayList<String> numbers, RicercaNumeriActivity activity,int sortOrder, boolean useAllNumbers ) {
        this.adapter = adapter;
        this.activity =activity;
        this.wheel =wheel;
        this.numbers=numbers;
        this.sortOrder=sortOrder;
        this.useAllNumbers = useAllNumbers;
        progressDialog = new ProgressDialog(activity);
       
        // Clearing when the task is built drops the previous search's rows before any new ones are
        // published.
        adapter.clear();
    }

    public String fetchResults() {
        StringBuilder returnString = new StringBuilder();
    	HttpClient httpClient = new DefaultHttpClient();
    	
    	// useAllNumbers picks which of the two server endpoints is queried. The query parameters
    	// that follow are the same for both.
    	String url = useAllNumbers? UrlConstants.ALL_DRAWS_URL +"?":UrlConstants.DRAWS_CONTAINS_URL+"?" ;
    	url +="ruota="+wheel;
    	
    	// The first number opens the elenco_numeri parameter and the next five follow after
    	// commas; a seventh or later number is not sent. For example, wheel BARI, numbers 5, 12,
    	// 40 and sort 1 give "...?ruota=BARI&elenco_numeri=5,12,40&sort=1".
    	for (int i=0; i<numbers.size();i++){
    		
    		if (i==0) url +="&elenco_numeri="+numbers.get(0);
    		 
    		if (i==1) url +=","+numbers.get(1);
    		if (i==2) url +=","+numbers.get(2);
    		if (i==3) url +=","+numbers.get(3);
    		if (i==4) url +=","+numbers.get(4);
    		if (i==5) url +=","+numbers.get(5);
    		 
    	}
    	
    	url +="&sort="+sortOrder;
    	Log.d(TAG,url);
    	
    	HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse getResponse = httpClient.execute(getRequest);
            final int statusCode = getResponse.getStatusLine().getStatusCode();
            
            // Any other status leaves the builder empty, so the caller receives an empty string,
            // as it does when the request throws before reading.
            if (statusCode == 200) {
                HttpEntity getResponseEntity = getResponse.getEntity();

                InputStream inputStream=  getResponseEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                String line = null; 
                // Lines are joined without their line breaks, which the JSON parse does not need.
                while ((line = reader.readLine()) != null) {
                    returnString.append(line);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }


    @Override
    protected Void doInBackground(Void... unused) {
    	  
    String json= fetchResults();
    Log.d("doInBackground",json);
    	  
            try {
                // An empty or non-array body throws here, so no rows are published and the count
                // text is not set: onPostExecute shows an error instead.
                JSONArray resultArray = new JSONArray(json);

                for (int i = 0; i < resultArray.length(); i++){					
					JSONObject obj = resultArray.getJSONObject(i);
					ArchivioEstrazione ae = new ArchivioEstrazione();
					
				    
				  String data=      	obj.getString("data");
				  // The wheel name is upper-cased, while the date and the five numbers are kept as
				  // the server's strings. A missing key throws and ends the loop with failed set,
				  // while rows already published stay in the adapter.
				  ae.wheel        =   obj.getString("ruota").toUpperCase(); 
		          ae.date         =   data;
				  ae.number1      =   obj.getString("n1");
				  ae.number2      =   obj.getString("n2");				               			  
				  ae.number3      =   obj.getString("n3");
				  ae.number4      =   obj.getString("n4");
				  ae.number5      =   obj.getString("n5");
					  				  
					this.publishProgress(ae);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
    }
  
    /**
     * Runs on the UI thread, so rows reach the adapter only here, in the order they were
     * published.
     */
    protected void onProgressUpdate(ArchivioEstrazione... value) {
        for (ArchivioEstrazione s : value) {
            adapter.add(s);
        }
    }

	@Override
	protected void onPostExecute(Void result) {
		        progressDialog.cancel();
		        Log.d(TAG,"adapter.getCount() "+ adapter.getCount());
		        	// On failure the count text is left untouched and only the toast appears.
		        	if (failed) {
		        		Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
		        		return;
		        	}
		        	// Zero, one and several draws each get their own sentence. For 3 rows the text
		        	// reads "Sono presenti 3 estrazioni".
		        	if (adapter.getCount()==0 ) {
		        		activity.drawCountText.setText("Non sono presenti estrazioni che contengono\r\ntutti i numeri slezionati.");
		        	}
		        	else if (adapter.getCount()==1 ) {
		        		activity.drawCountText.setText("E' presente un estrazione");
		        	}
		        	else  {
		        		activity.drawCountText.setText("Sono presenti " + adapter.getCount() + " estrazioni");
		        	}
	}

	@Override
	protected void onPreExecute() {
		
		// This replaces the dialog built in the constructor, and it is the one onPostExecute
		// cancels.
		progressDialog = ProgressDialog.show(activity, "Lotto", "Dati in caricamento", true);
	}
}

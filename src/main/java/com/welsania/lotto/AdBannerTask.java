/*
 * Loads the current ad banner in the background and hands it to the owning fragment.
 * doInBackground calls downloadJson for the raw response, parses seven string fields into an
 * AdBanner, fetches the banner image when it is available, enabled and not yet on disk, then
 * publishes the banner. onProgressUpdate stores it in the fragment on the UI thread. onPostExecute
 * asks the fragment to show it only on SUCCESS; the progress update is posted first, so the banner
 * is already set when showAdBanner runs.
 */
package com.welsania.lotto;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class AdBannerTask extends AsyncTask<Void, AdBanner, String>{
	
	/**
	 * Held for the task's whole life; both UI-thread callbacks write to it or call into it.
	 */
	private UltimaEstrazioneFragment owner;

	public AdBannerTask(UltimaEstrazioneFragment ownerFragment) {
		owner = ownerFragment;
	}

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {

		
		AdBanner adBanner = new AdBanner();
		
		// Null when the request fails; parsing then fails inside the try and the task returns
		// ERROR.
		String json = downloadJson();
		 
		Log.d("Json", String.valueOf(json));
		
		// try parse the string to a JSON object
        try {
            JSONObject jObj = new JSONObject(json);
             
            // getString throws if any key is missing. A partial response therefore counts as
            // ERROR and no banner is published.
            adBanner.id = jObj.getString("id_advbanner");
            adBanner.source = jObj.getString("source_advbanner");
            adBanner.image = jObj.getString("image_advbanner");
            adBanner.isLink = jObj.getString("is_link");
            adBanner.enabled = jObj.getString("enabled_advbanner");
            adBanner.app = jObj.getString("app_advbanner");
            adBanner.available = jObj.getString("available_advbanner");
             
            Log.d( "id_advbanner", adBanner.id);
            Log.d( "source_advbanner", adBanner.source);
            Log.d( "image_advbanner", adBanner.image);
            Log.d( "is_link", adBanner.isLink);
            Log.d( "enabled_advbanner", adBanner.enabled);
            Log.d( "app_advbanner", adBanner.app);
            Log.d( "available_advbanner", adBanner.available);
            
            
            /* se bannner abilitato allora scarica immagine */
            if(adBanner.available.equals("TRUE") && 
            		adBanner.enabled.equals("TRUE")){
            
            	ImageDownloader image = new ImageDownloader();

                // The download happens only when no file exists under the image value, so a stored
                // image is reused across runs; the same value is passed as both arguments to
                // downloadFile.
                if(!image.fileExists(adBanner.image)){
                	Log.d("esisteIcona", "non esiste l'immagine" + adBanner.image + " quindi la scarico ...");
                	image.downloadFile(adBanner.image, adBanner.image);
                }
            }
        	
        	// Published regardless of the enabled and available flags; those flags travel with the
        	// banner to the fragment.
        	this.publishProgress(adBanner);
            

        } catch (Exception e) {
            
        	Log.d("Json excepiton", String.valueOf(e.getMessage()));
        	
        	return ResultCode.ERROR;
        }
        
        
        return ResultCode.SUCCESS;
        
		
	}
	
	@Override
	protected void onProgressUpdate(AdBanner... values) {
		// Each run publishes a single banner, so values[0] is the only element.
		Log.d("onProgressUpdate status", values[0].id);
		owner.adBanner = values[0];
		
	}

	@Override
	protected void onPostExecute(String result) {
		
		if(result.equals(ResultCode.SUCCESS)){
			
			owner.showAdBanner();
		}
	}

	public String downloadJson() {
 
        InputStream is = null;
        String result = null;
         
        String urlString = UrlConstants.ADV_BANNER_URL;
        
        DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
        HttpPost httpPost = new HttpPost(urlString);
        httpPost.setHeader("Content-type", "application/json");
        
        //http post and conversion of the response to string
        try{
                // The body is read whatever the HTTP status; a body that is not JSON then fails
                // the parse in doInBackground, which returns ERROR.
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                        // Every line, the last included, gets a trailing newline; the JSON parser
                        // ignores that whitespace.
                        sb.append(line + "\n");
                }
                result = sb.toString();
        }catch(Exception e){
                // on failure the result stays null
        }finally{
        	// A failure while closing is ignored; by then result has already been built from the
        	// whole body.
        	try{if(is != null)is.close();}catch(Exception squish){}
        }
                 
        return result;
	}
}

/*
 * Runs one ticket check as an AsyncTask. onPreExecute opens a blocking progress dialog and clears
 * the fragment's result text. doInBackground calls LottoClient.verifyBarcode and reduces the JSON
 * reply to one display string. onPostExecute writes that string into the owning VerifyWinFragment
 * and swaps its input panel for the result panel. That string is the only data passed between the
 * phases, and onPostExecute picks the result image by searching it for fixed phrases, so the texts
 * built in doInBackground and the checks in onPostExecute have to change together.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

/**
 * Checks a ticket code for its game type off the UI thread, then turns the server's "messaggio" into
 * the text the owning fragment shows.
 */
public class CheckTicketTask extends AsyncTask<String, Void, String> {
	  
	public  String TAG = CheckTicketTask.class.getSimpleName().toString();
    VerifyWinFragment owner;
    String gameType;
    String ticketCode;  
    ProgressDialog progressDialog;
      
    public CheckTicketTask(VerifyWinFragment owner, String gameType,String ticketCode) {
    	
        this.gameType = gameType;
        this.ticketCode =ticketCode;
        this.owner = owner;
        progressDialog = new ProgressDialog(owner.getActivity()); 
    }
  
  
    @Override  
    protected String doInBackground(String... params) {
    	// Stays empty when the request or the first parse fails, so onPostExecute then shows a
    	// blank result with no image.
    	String result="";
    	JSONObject  win;
    	String      mess;
		try {
			String searchResult =LottoClient.verifyBarcode(gameType, ticketCode);
			   Log.d(TAG," Result " + searchResult);
			 
	        win               = new JSONObject(searchResult);
	        mess              =  win.getString("messaggio");  
	        	
	        Log.d(TAG," messaggio "+ mess);
		} catch (Exception e) {
			Log.d(TAG, String.valueOf(e.getMessage()));
			return result;
		}
		try {
	        	if (mess.equals("VINCENTE")){
  
        		JSONObject  vincita               =  win.getJSONObject("vincita");
 
			   String ricevitoria                   =  vincita.getString("ricevitoria");
			   // The amount arrives as a string of digits, for example "1500", which becomes the
			   // long 1500 before formatting. Anything Long.parseLong rejects lands in the catch
			   // below, and the raw message is shown instead.
			   String importoVincita                =  DateUtils.formatAmount(Long.parseLong(vincita.getString("importoVincita")));
			   
			   Log.d(TAG," vincita "+ vincita.toString());
			   Log.d(TAG," ricevitoria "+ ricevitoria);
			   Log.d(TAG," importoVincita "+ importoVincita);
		 
			   if (mess.equals("VINCENTE")){
			   // This text contains VINCENTE, which is what onPostExecute looks for to show the
			   // win image and play the sound.
			   result = "\r\nSCHEDINA VINCENTE\r\nHAI VINTO\r\nEURO "+importoVincita; 
			   }
			   else {
				    result = mess;
			   }
	        	}else {
	        		result =mess;
	        	}
		} catch (Exception e) {
			// on a malformed win the raw message is shown
			result = mess;
			Log.d(TAG, String.valueOf(e.getMessage()));
			return result;
		}
	    	   // Known server codes are mapped to user-facing text after the win check. A winning
	    	   // result matches none of them and keeps its text, and any code not listed here is
	    	   // shown as the raw message.
	    	   if (mess.equals("ERRORE_VALIDAZIONE_CAPTCHA_SCADUTO") ){
	        		   result ="Captcha scaduto"; 
	    		   }
	               if (mess.equals("ERRORE_VALIDAZIONE_CAPTCHA_ERRATO")){
	        		   result ="Captcha errato"; 
	    		   }
	               if (mess.equals("ERRORE_VALIDAZIONE_SOLO_CAPTCHA_TIPOGIOCO_E_SCONTRINO_BREVE")) {
	        		   result ="Il codice della schedina deve essere di 17 cifre"; 
	    		   }
	                if (mess.equals("ERRORE_VALIDAZIONE_SCONTRINO_ERRATO")) {
	        		   result ="Scontrino errato"; 
	    		   } 
	            // The replacement text contains "NON hai vinto", the phrase onPostExecute tests
	            // for the losing image.
	            if (mess.equals("PERDENTE")) {
	        		   result ="NON hai vinto !"; 
			   		    }  
		return result;
    }
    
    @Override  
    protected void onPostExecute(String txt) {
     
    	Log.d(TAG, "onPreExecute"); 
    	owner.resultText.setText(txt);
    	// Clearing first means that a result matching neither phrase, such as an error text,
    	// leaves no image from an earlier check.
    	owner.resultImage.setImageDrawable(null);
    	if (txt.contains("VINCENTE")){
    		owner.resultImage.setImageResource(R.drawable.testo_hai_vinto);
    		owner.resultImage.setVisibility(View.VISIBLE);
    		owner.playWinSound();
    	}
    	if (txt.contains("NON hai vinto")) {
    		owner.resultImage.setImageResource(R.drawable.testo_non_hai_vinto1);
    		owner.resultImage.setVisibility(View.VISIBLE);
    	}
    	owner.resultPanel.setVisibility(View.VISIBLE);
    	owner.inputPanel.setVisibility(View.GONE);
    	
    	if (owner.gameType.equals("DIECI_LOTTO")){
    	 
    	}else if (owner.gameType.equals("LOTTO")){
    	   
    	}
        // This cancels the dialog opened in onPreExecute, which replaced the one built in the
        // constructor.
        progressDialog.cancel(); 
    }
  
    
    @Override  
    protected void onPreExecute() {
        Log.d(TAG, "onPreExecute");
         progressDialog = ProgressDialog.show(owner.getActivity(), "Lotto", "Dati in caricamento", true);
         owner.resultText.setText("");
    }
  
}

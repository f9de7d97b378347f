/*
 * Loads the spy numbers in the background. doInBackground fetches the response from
 * LottoClient.getWatchedNumbers, requires esito to be OK, builds a day-month-year label from data,
 * and maps each spia entry to a RuotaNumeriRecenti holding one NumberSelection for each item of
 * its lista. Each selection pairs a spy number with the numbers read from the first element of
 * spiati. Each wheel is published as soon as it is built, so rows and the title update on the UI
 * thread while parsing continues. The dialog from onPreExecute is cancelled in onPostExecute,
 * which shows a toast on ERROR.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpyNumbersTask extends AsyncTask<Void,RuotaNumeriRecenti,String> {

    public static final String TAG = "y";
    private final ArrayAdapter<RuotaNumeriRecenti> adapter;
    private SpyNumbersFragment fragment;
    ProgressDialog progressDialog;


    public SpyNumbersTask(ArrayAdapter<RuotaNumeriRecenti> adapter, SpyNumbersFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
        // Emptied on the calling thread before execute, so a reload replaces the rows instead of
        // appending to them.
        this.adapter.clear();


        progressDialog = new ProgressDialog(fragment.getActivity());

    }
    @Override
    protected String doInBackground(Void... voids) {

        try {


            String response=LottoClient.getWatchedNumbers();

            Log.d(TAG, response);
            JSONObject jsonObject = new JSONObject(response);
            final String esito = jsonObject.getString("esito");

            // A non-OK esito returns ERROR with nothing published, leaving the emptied list empty.
            if (!esito.equals("OK")) {
                return ResultCode.ERROR ;
            }

            final long data = jsonObject.getLong("data");
            Log.d(TAG, "esito ------>" + esito);
            Log.d(TAG, "data ------>" + data);

            // La data formattata viene solo scritta nel log
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
            Log.d(TAG, " sdf.getTimeZone().toString()" + sdf.getTimeZone().toString());
            sdf.getTimeZone().setID("Europe/Rome");
            sdf.getTimeZone().setRawOffset(3600000);
            String formattedDate = sdf.format(new Date(data));
            Log.d(TAG, " formattedDate " + formattedDate);


            // The label uses these DateUtils parts joined without padding, so day 7 becomes "7".
            // The same label goes on every wheel of this response.
            int anno = DateUtils.getYear(data);
            int mese = DateUtils.getMonth(data);
            int giorno = DateUtils.getDay(data);
            Log.d(TAG, "giorno "+giorno);
            Log.d(TAG, "mese " + mese);
            Log.d(TAG, "anno " + anno);
            JSONArray spia = jsonObject.getJSONArray("spia");
            Log.d(TAG, "spia.length() " + spia.length());

            for (int i = 0; i < spia.length(); i++) {
                try {
                    JSONObject numeroSpia = spia.getJSONObject(i);

                    String city = numeroSpia.getString("ruota");
                    Log.d(TAG, "ruota ------>" + city);
                    RuotaNumeriRecenti ruotaNumeriRecenti = new RuotaNumeriRecenti();

                    ruotaNumeriRecenti.descrizione = giorno + "-" + mese + "-" + anno; //data
                    ruotaNumeriRecenti.ruota = city; //RUOTA

                    JSONArray lista = numeroSpia.getJSONArray("lista");


                    for (int j = 0; j < lista.length(); j++) {

                        NumberSelection numberSelection = new NumberSelection();

                        // Each selection must have an int spia and a spiati array. A missing or
                        // mistyped key throws JSONException, which is caught below.
                        JSONObject selezione = lista.getJSONObject(j);



                        // The "spia" value of each selection is stored as spia.
                        int numero_spia = selezione.getInt("spia");
                        numberSelection.spia=numero_spia;
                        Log.d(TAG, "numero_spia " + numero_spia);

                        JSONArray spiati = selezione.getJSONArray("spiati");
                        Log.d(TAG, "spiati.length() " + spiati.length());

                        // Only element 0 of spiati is read, and any further elements are ignored.
                        // An empty spiati throws and ends the task. The element is re-parsed from
                        // text, so it may be an array or a string holding one, and its numbers are
                        // added to spiati in order.
                        JSONArray spiatiArrayJson = new JSONArray(spiati.get(0).toString()); //spiati.get(0) restituisci jsonarray: [ 40 , 23 ]
                        for (int k = 0; k < spiatiArrayJson.length(); k++) {
                            int spiato = spiatiArrayJson.getInt(k);
                            numberSelection.spiati.add(spiato);
                            Log.d(TAG, "json " + k + " = " + spiato);
                        }
                        ruotaNumeriRecenti.numeri.add(numberSelection);

                    }

                    // A wheel is published only after all of its selections have parsed.
                    publishProgress(ruotaNumeriRecenti);
                } catch (JSONException je) {
                    Log.d(TAG, "error " + je.getMessage());
                    // A malformed wheel aborts the task with ERROR, but wheels published earlier
                    // stay listed.
                    return ResultCode.ERROR;
                }
            }

        }catch(Exception e){
            // Other exceptions, such as a response that is not JSON, also end in ERROR.
            e.printStackTrace();
            return ResultCode.ERROR;}

        return ResultCode.SUCCESS;
    }


    @Override

    protected void onPostExecute(String result) {
        // Cancels the dialog assigned in onPreExecute, which replaced the one created in the
        // constructor.
        progressDialog.cancel();
        if (result.equals(ResultCode.ERROR)) {
            Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onProgressUpdate(RuotaNumeriRecenti... values) {
        // Each call carries one wheel, so the title is rewritten per wheel with the same label.
        fragment.titleView.setText("Numeri spia aggiornati al " + values[0].descrizione);

        for (RuotaNumeriRecenti value : values)
            adapter.add(value);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto",
                "Dati in caricamento", true);
    }
}

/*
 * Downloads and parses the overdue-number report. doInBackground fetches the response from
 * LottoClient, requires esito to be OK, builds a day-month-year label from the data timestamp, and
 * turns each ritardatari entry into a RuotaRitardi holding its number/delay pairs. Each finished
 * wheel is published at once, so onProgressUpdate adds it to the adapter and rewrites the fragment
 * title on the UI thread. onPreExecute shows a progress dialog that onPostExecute cancels,
 * toasting when the result is ResultCode.ERROR. An AsyncTask runs only once, so the fragment
 * creates a new one for each load.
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

public class DelayedNumbersTask extends AsyncTask<Void ,RuotaRitardi,String > {

    public static final String TAG = "x";
    private final ArrayAdapter<RuotaRitardi> adapter;
    private DelayedNumbersFragment fragment;
    ProgressDialog progressDialog;


    public DelayedNumbersTask(ArrayAdapter<RuotaRitardi> adapter, DelayedNumbersFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
        // Clearing here, on the calling thread before execute, empties the list at once, so a
        // reload never appends to the old wheels.
        this.adapter.clear();


        // onPreExecute replaces this dialog with the one it shows, and onPostExecute cancels
        // whichever dialog the field holds at that point.
        progressDialog = new ProgressDialog(fragment.getActivity());

    }


    @Override
    protected String doInBackground(Void... voids) {

        try {



            String response=LottoClient.getTopTenOverdueNumbers();


            Log.d(TAG, response);
            JSONObject jsonObject = new JSONObject(response);
            final String esito = jsonObject.getString("esito");

            // Any esito other than OK ends the task with ERROR before anything is published, so
            // the cleared list stays empty.
            if (!esito.equals("OK")) {
                return ResultCode.ERROR;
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


            // The label comes from these DateUtils parts, not from the formatter above. Joined as
            // plain ints they are unpadded, so day 5 gives "5", not "05".
            int anno = DateUtils.getYear(data);
            int mese = DateUtils.getMonth(data);
            int giorno = DateUtils.getDay(data);
            Log.d(TAG, "giorno "+giorno);
            Log.d(TAG, "mese " + mese);
            Log.d(TAG, "anno " + anno);


            JSONArray ritardatari = jsonObject.getJSONArray("ritardatari");
            Log.d(TAG, "ritardatari.length() " + ritardatari.length());

                for (int i = 0; i < ritardatari.length(); i++) {
                    try {
                        JSONObject ritardatario = ritardatari.getJSONObject(i); // Restituisce un oggetto ritardatario

                        String ruota = ritardatario.getString("ruota");

                        Log.d(TAG, "ruota ------>" + ruota);
                        RuotaRitardi ruotaRitardi = new RuotaRitardi();

                        // Every wheel of one response gets the same label, because the date is
                        // read once per response.
                        ruotaRitardi.etichetta =giorno + "-"+mese + "-" + anno;

                        ruotaRitardi.ruota = ruota;

                        JSONArray numeri = ritardatario.getJSONArray("numeri"); //nell'oggetto ritardatari esamino la lista dei numeri in ritardo


                        for (int j = 0; j < numeri.length(); j++) {



                            // Each element is re-parsed from its text, so either a nested array or
                            // a string holding one works. Index 0 becomes numero and index 1
                            // ritardo; a shorter pair throws and ends the task.
                            JSONArray coppia = new JSONArray(numeri.get(j).toString()); //numeri.get(j) restituisci jsonarray: [ 40 , 23 ]


                            Log.d(TAG, "numero = " + coppia.getInt(0));
                            Log.d(TAG, "ritardo = " + coppia.getInt(1));

                            NumeroRitardo numeroRitardo = new NumeroRitardo();
                            numeroRitardo.numero = coppia.getInt(0);
                            numeroRitardo.ritardo = coppia.getInt(1);

                            ruotaRitardi.numeriRitardo.add(numeroRitardo);
                        }
                        // Publishing each wheel as soon as it is built lets rows appear while
                        // later wheels are still being parsed.
                        publishProgress(ruotaRitardi);
                    } catch (JSONException je) {
                            Log.d(TAG, "error " + je.getMessage());
                            // A malformed wheel stops the task with ERROR, but wheels already
                            // published stay in the adapter.
                            return ResultCode.ERROR;
                        }
                    }
                }catch(Exception e){
                    // Any other failure, such as a response that is not JSON, also yields ERROR.
                    e.printStackTrace();
                    return ResultCode.ERROR;}
             return ResultCode.SUCCESS;

            }



    @Override
    protected void onPostExecute(String result) {
        progressDialog.cancel();
        if (result.equals(ResultCode.ERROR)) {
            Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onProgressUpdate(RuotaRitardi... values) {
        // Each publishProgress call passes one wheel, so the title is rewritten once per wheel,
        // always with the same label.
        fragment.titleView.setText("Numeri ritardatari aggiornati al " + values[0].etichetta);

        for (RuotaRitardi value : values)
            adapter.add(value);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto",
                "Dati in caricamento", true);
    }
}

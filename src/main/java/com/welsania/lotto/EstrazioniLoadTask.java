/*
 * Loads per-wheel statistics for one classic series type and renders them as cards in
 * DettaglioSerieLottoClassicheActivity. onPreExecute clears the activity's panel and shows a
 * blocking progress dialog. doInBackground fetches a JSON string from
 * LottoClient.getTerniStatistics, parses its ruote array and publishes one RuotaRisultato per
 * wheel. onProgressUpdate runs on the UI thread and appends a card for each wheel, and
 * onPostExecute closes the dialog and shows a toast on failure. The activity must have bound
 * pannelloLayout before execute is called.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EstrazioniLoadTask extends AsyncTask<Void, RuotaRisultato, String> {

    public static final String logTag = "E";
    /**
     * The dialog that onPostExecute cancels is the one stored here by onPreExecute, not the one
     * built in the constructor.
     */
    ProgressDialog progressDialog;
    public String tipologia;
    private DettaglioSerieLottoClassicheActivity activity;

    public EstrazioniLoadTask(DettaglioSerieLottoClassicheActivity aActivity, String tipologia) {
        this.activity = aActivity;
        this.progressDialog = new ProgressDialog(this.activity);
        this.tipologia = tipologia;
    }

    @Override
    protected String doInBackground(Void... aVoids) {
        Log.d(logTag, "Sono qui");

        try {
            Log.d(logTag, "anche  qui");
            String jsonObjectString = LottoClient.getTerniStatistics(tipologia);
            Log.d(logTag, jsonObjectString);

            JSONObject jObject = new JSONObject(jsonObjectString);
            // The esito value is only logged and never checked, but a missing esito key throws
            // JSONException and the task returns ERROR.
            String esito = jObject.getString("esito");
            Log.d(logTag, "esito " + esito);

            // Expected shape: ruote is an array of objects with ruota, ruotaExtended and a numeri
            // array, whose items hold numero and numEstrazioni read as strings.
            JSONArray ruoteArray = jObject.getJSONArray("ruote");

            for (int i = 0; i < (ruoteArray.length()); i++) {
                // Errors inside one wheel are caught here, so that wheel gets no card while the
                // other wheels still display and the task can still return SUCCESS.
                try {
                    JSONObject ruotaObj = ruoteArray.getJSONObject(i);
                    String ruota = ruotaObj.getString("ruota");
                    Log.d(logTag, "ruota ------>" + ruota);

                    String ruotaExtended = ruotaObj.getString("ruotaExtended");
                    Log.d(logTag, "ruotaExtended ------>" + ruotaExtended);

                    RuotaRisultato container = new RuotaRisultato();
                    // The card title shows the extended name, not the short ruota code.
                    container.nome = ruotaExtended;

                    JSONArray numeriArray = ruotaObj.getJSONArray("numeri");

                    for (int j = 0; j < (numeriArray.length()); j++) {
                        JSONObject numeroObj = numeriArray.getJSONObject(j);
                        String numero = numeroObj.getString("numero");
                        Log.d(logTag, "numero ------>" + numero);
                        String numEstrazioni = numeroObj.getString("numEstrazioni");
                        Log.d(logTag, "numEstrazioni ------>" + numEstrazioni);

                        StringPair pair = new StringPair();
                        pair.firstValue = numero;
                        pair.secondValue = numEstrazioni;
                        container.numeri.add(pair);
                    }

                    // Publishing each wheel separately lets its card appear as soon as that wheel
                    // is parsed, instead of all cards at the end.
                    this.publishProgress(container);

                } catch (Exception e) {
                    // Ruota non valida: si passa alla successiva
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            Log.d(logTag, " errore :" + ex.getMessage());
            return ResultCode.ERROR;
        } catch (JSONException e) {
            e.printStackTrace();
            return ResultCode.ERROR;
        }

        // An IOException or JSONException returns ERROR above, and onPostExecute shows an error
        // once the dialog closes.
        return ResultCode.SUCCESS;
    }

    protected void onPostExecute(String result) {
        // Runs on the UI thread; the dialog is closed for both outcomes, and a toast is added only
        // for ERROR.
        progressDialog.cancel();
        if (result.equals(ResultCode.ERROR)) {
            Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onProgressUpdate(RuotaRisultato... values) {
        Log.d(logTag, "*** onProgressUpdate ***");
        Log.d(logTag, "************************");
        // publishProgress is always called with a single container, so only values[0] is used.
        Log.d(logTag, values[0].nome);

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), FontPaths.getFontPath());
        int lineWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int lineHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout containerLayout = new LinearLayout(activity);
        containerLayout.setBackgroundColor(Color.WHITE);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams caratteristicheContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Definisco le caratteristiche

        caratteristicheContainer.setMargins(10, 2, 10, 2);
        // setMargins takes raw pixels, so these 10 and 2 margins are not scaled by density, unlike
        // the width below.
        containerLayout.setLayoutParams(caratteristicheContainer);
        // Fine caratteristiche
        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts 240 dp to pixels, rounding to the nearest value: at density 2.0, 240 * 2.0 +
        // 0.5 = 480.5, which is truncated to 480 px. Every view in the card gets this width so the
        // rows line up.
        int width = (int) (240 * scale + 0.5f);

        // La riga con il titolo
        TextView ruotaTitolo = new TextView(activity);
        ruotaTitolo.setText(values[0].nome.toUpperCase() + "");

        LinearLayout.LayoutParams titoloLayoutParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
        titoloLayoutParams.setMargins(10, 2, 10, 2);
        ruotaTitolo.setLayoutParams(titoloLayoutParams);

        ruotaTitolo.setWidth(width);
        ruotaTitolo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        ruotaTitolo.setGravity(Gravity.CENTER);
        ruotaTitolo.setBackgroundColor(activity.getResources().getColor(R.color.blu));
        ruotaTitolo.setTextColor(activity.getResources().getColor(R.color.bianco));
        ruotaTitolo.setTypeface(tf);

        containerLayout.addView(ruotaTitolo);

        // la riga con le estrazioni per singola ruota

        for (int i = 0; i < (values[0].numeri.size()); i++) {

            // Each pair becomes two stacked rows: the number on orange, then its extraction count
            // on light grey. A wheel with three pairs gives a title plus six rows.
            Log.d(logTag, "*** numero " + values[0].numeri.get(i).firstValue);
            Log.d(logTag, "*** numEstrazioni " + values[0].numeri.get(i).secondValue);

            TextView numero = new TextView(activity);
            numero.setText(values[0].numeri.get(i).firstValue + "");

            LinearLayout.LayoutParams layoutParamenteNumero = new LinearLayout.LayoutParams(lineWidth, lineHeight);
            layoutParamenteNumero.setMargins(10, 2, 10, 2);
            numero.setLayoutParams(layoutParamenteNumero);

            numero.setWidth(width);

            numero.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            numero.setGravity(Gravity.CENTER);
            numero.setBackgroundColor(activity.getResources().getColor(R.color.arancione));
            numero.setTextColor(activity.getResources().getColor(R.color.bianco));
            numero.setTypeface(tf);

            containerLayout.addView(numero);

            TextView numeroestrazioni = new TextView(activity);
            numeroestrazioni.setText(values[0].numeri.get(i).secondValue + "");

            LinearLayout.LayoutParams layoutParamenteEstrazioni = new LinearLayout.LayoutParams(lineWidth, lineHeight);
            layoutParamenteEstrazioni.setMargins(10, 2, 10, 2);
            numeroestrazioni.setLayoutParams(layoutParamenteEstrazioni);

            numeroestrazioni.setWidth(width);

            numeroestrazioni.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            numeroestrazioni.setGravity(Gravity.CENTER);

            // Colore dello sfondo
            numeroestrazioni.setBackgroundColor(activity.getResources().getColor(R.color.grigio_chiaro1));
            numeroestrazioni.setTextColor(activity.getResources().getColor(R.color.blu));
            numeroestrazioni.setTypeface(tf);

            containerLayout.addView(numeroestrazioni);
        }

        // Appends rather than replaces, so cards build up in wheel order; the removeAllViews call
        // in onPreExecute stops a second run from duplicating them.
        activity.pannelloLayout.addView(containerLayout);
    }


    @Override
    protected void onPreExecute() {
        // Clearing here, on the UI thread before the fetch starts, removes the cards left from any
        // earlier run.
        activity.pannelloLayout.removeAllViews();
        this.progressDialog = ProgressDialog.show(activity, "Lotto", "Dati in caricamento", true);
    }

}

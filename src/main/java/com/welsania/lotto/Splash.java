/*
 * Splash screen that fetches an app status JSON in the background. It then shows an error and
 * stays, ends the process, or waits before posting AdultCheckRunnable. StatusTask.onPreExecute
 * records startTime, and doInBackground calls downloadStatusJson and copies status, version and
 * message into the shared ResultStatus. onPostExecute measures the elapsed time and calls
 * scheduleNextScreen on success. Being offline at launch, or any failure of the task, reveals a
 * refresh button wired to SplashClickListener.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Splash extends Activity {
    String TAG = Splash.class.getSimpleName();

    ImageView logo;
    TextView poweredText;
    TextView messageText;
    TextView errorText;

    /**
     * Target total time on the splash, in milliseconds; the remaining wait is this minus the fetch
     * time.
     */
    private final int timeoutMillis = 3800;
    /**
     * Written by StatusTask on its background thread, then read on the main thread in
     * onPostExecute and scheduleNextScreen.
     */
    public ResultStatus status;

    private long startTime = 0;
    private long endTime = 0;
    /**
     * Fetch duration in milliseconds, set in onPostExecute before scheduleNextScreen reads it.
     */
    private long elapsedTime;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // layout design
        setContentView(R.layout.activity_splash_new1);


        poweredText = (TextView) findViewById(R.id.txtPowered);
        messageText = (TextView) findViewById(R.id.txtMessage);
        errorText = (TextView) findViewById(R.id.txtError);

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), FontPaths.getFontPath());
        poweredText.setTypeface(typeface);
        messageText.setTypeface(typeface);
        errorText.setTypeface(typeface);

        status = new ResultStatus();


        logo = (ImageView) findViewById(R.id.logo);

        Animation startAnimation1 = AnimationUtils.loadAnimation(this, R.anim.appear);
        logo.startAnimation(startAnimation1);

        NetworkChecker networkChecker = new NetworkChecker();
        if (!networkChecker.isNetworkAvailable(this)) {
            // When offline at launch, no fetch starts and only the error text and refresh button
            // appear.
            errorText.setText("TRAFFICO DATI NON ATTIVO !\r\nPREMI IL PULSANTE REFRESH ...");
            showRefreshButton();
        }
        else {
            new StatusTask().execute("");
        }

    }

    /**
     * Starts another status fetch when the network is available, otherwise only shows a toast.
     * Each call creates a new StatusTask because an AsyncTask instance can run only once.
     */
    public void checkConnectionAndFetch () {
        NetworkChecker networkChecker = new NetworkChecker();
        if (!networkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        }
        else {
            new StatusTask().execute("");
        }
    }

    public void showRefreshButton () {
        // show refresh button
        ImageView refreshBtn = (ImageView)  this.findViewById(R.id.refresh);
        refreshBtn.setVisibility(View.VISIBLE);
        refreshBtn.setOnClickListener(new SplashClickListener(this));
    }

    /*
     * Sulla base dello stato scaricato da internet si passa alla schermata successiva
     * */
    public void scheduleNextScreen() {
        Log.d(TAG, "stato:  " + status.toString());

        // NOK keeps the splash on screen with an error message, and nothing is scheduled.
        if (status.status.equals(ResultStatus.NOK)) {
            errorText.setText("APPLICAZIONE NON DISPONIBILE !");
            return;
        }

        // CRASH finishes the activity and then ends the whole process through System.exit.
        if (status.status.equals(ResultStatus.CRASH)) {
            finish();
            System.exit(0);
            return;
        }

        // Both versions are parsed as floats: online "2.1" against installed "2.0" shows the
        // update toast, and a value that is not numeric throws NumberFormatException.
        float versionOnline;
        float installedVersion;

        // le due versioni
        versionOnline = Float.parseFloat(status.info);

        installedVersion = Float.parseFloat(UrlConstants.VERSION);


        // Only a toast is shown; navigation continues either way.
        if (installedVersion < versionOnline) {
            Toast.makeText(this, "Su Google Play è disponibile una nuova versione !\r\n Aggiorna subito l'app :-)", Toast.LENGTH_LONG).show();
        }

        // Examples: an elapsed time of 3200 gives no wait; 1200 gives 3800-1200 = 2600 ms; 2900
        // gives 900 ms, so a fetch under 3 s still ends at about 3800 ms in total.
        long tempo_di_attesa_prima_di_partire;
        /*
            * Se il tempo di attesa è troppo elevato la splash non dura mai meno di 3.0 secondi
            * */
        if (elapsedTime >= 3000) {
            tempo_di_attesa_prima_di_partire = 0;
        } else {
            tempo_di_attesa_prima_di_partire = timeoutMillis - elapsedTime;
        }

        Log.d(TAG, "tempo_di_attesa_prima_di_partire :" + tempo_di_attesa_prima_di_partire);

        // passare alla pagina successiva
        new Handler().postDelayed(new AdultCheckRunnable(this), (tempo_di_attesa_prima_di_partire));
    }

    // Downloads the status JSON away from the main UI thread and stores it in status;
    // onPostExecute then updates the UI.
    private class StatusTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            try {
                // A missing "status", "version" or "message" key throws here, lands in the catch,
                // and the task returns "ERRORE".
                String jsonString = downloadStatusJson();
                Log.d(TAG, jsonString);
                JSONObject jsonObject = new JSONObject(jsonString);

                String status = jsonObject.getString("status");
                String version = jsonObject.getString("version");
                String message = jsonObject.getString("message");

                Log.d(TAG, "status:  " + status);
                Log.d(TAG, "version:  " + version);
                Log.d(TAG, "message:  " + message);

                // These are written from the background thread; onPostExecute reads them only
                // after doInBackground has returned.
                Splash.this.status.status = status;
                Splash.this.status.info = version;
                Splash.this.status.detail = message;

                Log.d(TAG, "stato:  " + Splash.this.status.toString());
                return "OK_STATUS_ASYNC_TASK";
            } catch (Exception e) {
                Log.d(TAG, "Errore:  " + e.getMessage());
                return "ERRORE";
            }


        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            // Runs on both success and failure, so whatever detail ResultStatus holds is shown
            // even after an error.
            messageText.setText(Splash.this.status.detail);

            // Measures the whole task from onPreExecute; for example, a start of 1000 and an end
            // of 2200 give an elapsed time of 1200.
            endTime = System.currentTimeMillis();
            elapsedTime = endTime - startTime;
            Log.d(TAG, result);
            Log.d(TAG, "time_start:  " + startTime);
            Log.d(TAG, "time_end: " + endTime);
            Log.d(TAG, "tempo_di_esecuzione: " + elapsedTime);
            /*
            * Visualizzo un messaggio di fallito collegamento e rendo visibile il pulsante refresh
            * */

            if (result.equals("OK_STATUS_ASYNC_TASK")) {
                // The returned string is the only success signal, so it must match the literal
                // returned in doInBackground exactly.
                scheduleNextScreen();
            }
            else {
                errorText.setText("Oops ! si è verificato un errore di rete.");
                showRefreshButton();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {

            // Recorded on the main thread just before doInBackground starts.
            startTime = System.currentTimeMillis();
        }

    }

    /**
     * Sends a GET to UrlConstants.UPDATE_URL with a 15 s connect timeout and a 10 s read timeout.
     * The lines are joined with no separator, which JSON parsing tolerates.
     */
    private String downloadStatusJson() throws IOException {
        InputStream is = null;
        try {
            URL url = new URL(UrlConstants.UPDATE_URL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            // The code is only logged; a status of 400 or above makes getInputStream throw
            // IOException, which reaches StatusTask's catch.
            int response = conn.getResponseCode();
            Log.d(TAG, "The response is: " + response);

            is = conn.getInputStream();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            return new String(sb);

        } finally {
            // The finally block also closes the stream when reading fails partway.
            if (is != null) {
                is.close();
            }
        }
    }
}

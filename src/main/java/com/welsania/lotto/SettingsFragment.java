/*
 * Settings screen. onCreateView inflates the layout, applies the oblique font, restores three
 * ON/OFF checkboxes from SettingsStore, and then attaches listeners that react to later changes.
 * It shows the installed version constant. When a network is available it runs VersionCheckTask,
 * which downloads a JSON document on a worker thread, stores its status and version in
 * versionInfo, and writes the version into the latest-version label on the UI thread. saveSetting
 * writes into the same store.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SettingsFragment extends androidx.fragment.app.Fragment {

    /**************************************************/
    // VARIABILI

        /* UI */
    View rootView;
    TextView titleView;
    TextView generalTitleView;
    CheckBox soundCheckBox;
    TextView soundTextView;
    TextView infoTitleView;
    TextView installedVersionView;
    TextView installedVersionLabel;
    TextView latestVersionView;
    TextView latestVersionLabel;
    TextView developerView;
    TextView developerLabel;
    TextView notificationsTitleView;
    TextView resultNotificationLabel;
    TextView promoNotificationLabel;
    CheckBox resultNotificationCheckBox;
    CheckBox promoCheckBox;

        /* LOGICA */
    public String TAG = SettingsFragment.class.getSimpleName();
    /**
     * VersionCheckTask fills this in the background and reads it back in onPostExecute.
     */
    public ResultStatus versionInfo;


    /**************************************************/
    // METODI UTILITY

    /* CHIAMATA DI RETE
        usata per rilevare la versione più aggiornata in rete
     */
    private String fetchVersion() throws IOException {
        // Performs a blocking GET on UPDATE_URL and returns the body without line breaks, because
        // readLine strips them and the lines are appended directly. It must run off the main
        // thread, and connect or read failures reach the caller as IOException.
        InputStream is = null;

        try {
            URL url = new URL(UrlConstants.UPDATE_URL);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // Reading fails after 10 s with no data and connecting fails after 15 s; each throws
            // SocketTimeoutException.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            // The status code is only logged; getInputStream, called next, throws an IOException
            // when the status is 400 or above.
            int response = conn.getResponseCode();
            Log.d(TAG, "The response is: " + response);
            is = conn.getInputStream();

            // Convert the InputStream into a string
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) builder.append(line);

            is.close();

            return new String(builder);
        } finally {
            // Closes the stream on every exit path, including an exception thrown after it was
            // opened.
            if (is != null) {
                is.close();
            }
        }
    }


    /**
     * Writes one key/value pair through a new SettingsStore bound to the hosting activity.
     */
    public void saveSetting(String chiave,String valore)
    {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        SettingsStore settings = new SettingsStore();
        settings.saveSetting(activity, chiave, valore);
    }

    /**
     * Each of the three keys is applied only when it is stored. Exactly "ON" checks the box and
     * labels it ON; any other stored value unchecks it and labels it OFF; a missing key leaves the
     * layout's default state and text.
     */
    public void loadSettings()
    {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        SettingsStore settings = new SettingsStore();

        // musichetta
        if (settings.hasSetting(activity, "musichetta_verifica_vincita"))
        {
            if(settings.getSetting(activity, "musichetta_verifica_vincita").equals("ON"))
            {
                soundCheckBox.setChecked(true);
                soundCheckBox.setText("ON");
            } else {
                soundCheckBox.setChecked(false);
                soundCheckBox.setText("OFF");
            }
        }

        // push nuova estrazione
        if (settings.hasSetting(activity, "invia_push_nuova_estrazione"))
        {
            if(settings.getSetting(activity, "invia_push_nuova_estrazione").equals("ON"))
            {
                resultNotificationCheckBox.setChecked(true);
                resultNotificationCheckBox.setText("ON");
            } else {
                resultNotificationCheckBox.setChecked(false);
                resultNotificationCheckBox.setText("OFF");
            }
        }

        // push promo
        if (settings.hasSetting(activity, "invia_push_promo"))
        {
            if(settings.getSetting(activity, "invia_push_promo").equals("ON"))
            {
                promoCheckBox.setChecked(true);
                promoCheckBox.setText("ON");
            } else {
                promoCheckBox.setChecked(false);
                promoCheckBox.setText("OFF");
            }
        }

        // The long-press handler on the installed-version label is attached here, so it is set
        // each time settings load.
        installedVersionLabel.setOnLongClickListener(new DeviceIdLongClickListener(SettingsFragment.this));
    }


    /**************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.impostazioni_layout, container, false);

        // All views are looked up first, because the font step, loadSettings and the listeners
        // below all use these fields.
        titleView = (TextView) rootView.findViewById(R.id.txtTitolo);
        generalTitleView = (TextView) rootView.findViewById(R.id.titoloGenerali);
        soundCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxMusichettaVerifica);
        soundTextView = (TextView) rootView.findViewById(R.id.testoMusichettaVerifica);

        infoTitleView = (TextView) rootView.findViewById(R.id.titoloInfo);
        installedVersionView = (TextView) rootView.findViewById(R.id.tvVersioneInstallata);
        installedVersionLabel = (TextView) rootView.findViewById(R.id.testoVersioneInstallata);
        latestVersionView = (TextView) rootView.findViewById(R.id.tvUltimaVersione);
        latestVersionLabel = (TextView) rootView.findViewById(R.id.testoUltimaVersione);
        developerLabel = (TextView) rootView.findViewById(R.id.tvDeveloper);
        developerView = (TextView) rootView.findViewById(R.id.testoDeveloper);

        notificationsTitleView = (TextView) rootView.findViewById(R.id.titoloNotifiche);
        resultNotificationLabel = (TextView) rootView.findViewById(R.id.testoNotificaRisultatoEstrazione);
        promoNotificationLabel = (TextView) rootView.findViewById(R.id.testoNotificaPromo);
        resultNotificationCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxNotificaRisultatoEstrazione);
        promoCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxNotificaPromo);

        // One Typeface is loaded and shared by all sixteen views.
        Typeface font_oblique = Typeface.createFromAsset(this.getActivity().getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(font_oblique);
        generalTitleView.setTypeface(font_oblique);
        soundCheckBox.setTypeface(font_oblique);
        soundTextView.setTypeface(font_oblique);
        infoTitleView.setTypeface(font_oblique);
        installedVersionView.setTypeface(font_oblique);
        installedVersionLabel.setTypeface(font_oblique);
        latestVersionView.setTypeface(font_oblique);
        latestVersionLabel.setTypeface(font_oblique);
        developerLabel.setTypeface(font_oblique);
        developerView.setTypeface(font_oblique);
        notificationsTitleView.setTypeface(font_oblique);
        resultNotificationLabel.setTypeface(font_oblique);
        promoNotificationLabel.setTypeface(font_oblique);
        resultNotificationCheckBox.setTypeface(font_oblique);
        promoCheckBox.setTypeface(font_oblique);

        setHasOptionsMenu(true);

        // Created before the task starts, because doInBackground writes into it.
        versionInfo = new ResultStatus();

        // Settings are restored before the change listeners are attached, so the setChecked calls
        // here don't fire those listeners and write the loaded values back.
        loadSettings();

        // The installed version comes from a compiled constant, not from the network.
        installedVersionView.setText("V."+ UrlConstants.VERSION);

        soundCheckBox.setOnCheckedChangeListener(new MusicSettingListener(SettingsFragment.this));

        resultNotificationCheckBox.setOnCheckedChangeListener(new NewExtractionPushListener(SettingsFragment.this));

        promoCheckBox.setOnCheckedChangeListener(new PromoPushListener(SettingsFragment.this));

        // The version check runs only when NetworkChecker reports a connection; otherwise the
        // latest-version label keeps its layout text.
        if(new NetworkChecker().isNetworkAvailable(this.getActivity())) new VersionCheckTask().execute("");

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every item already in the menu before the superclass call, leaving this screen
        // with an empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onCreateOptionsMenu calls; onCreateView sets the same flag again.
        setHasOptionsMenu(true);
    }


    // Downloads the latest version info and shows it in the settings screen.
    private class VersionCheckTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on a worker thread. Any failure is caught and reported as "ERRORE": a network
         * error, bad JSON, or a missing "status" or "version" key, which getString rejects. Only a
         * full parse fills versionInfo and returns the OK marker.
         */
        @Override
        protected String doInBackground(String... urls) {
            try {
                String jsonVersion = fetchVersion();
                Log.d(TAG, jsonVersion);
                JSONObject json = new JSONObject(jsonVersion);
                String status = json.getString("status");
                String version = json.getString("version");
                Log.d(TAG, "status:  " + status);
                Log.d(TAG, "version:  " + version);
                // Both fields are written only after both keys have parsed, so a bad response
                // never leaves versionInfo half updated.
                versionInfo.status = status;
                versionInfo.info = version;
                return "OK_STATUS_ASYNC_TASK";
            } catch (Exception e) {
                Log.d(TAG, "Errore:  "+e.getMessage());
                return "ERRORE";
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG,"result :"+result);
            // Runs on the UI thread. The label changes only for the OK marker; on error it keeps
            // the text it had.
            if (result.equals("OK_STATUS_ASYNC_TASK")) {
                latestVersionView.setText("V."+versionInfo.info);
            }
        }
    }


}

/*
 * Shows details for one category of two-number combinations (ambi). The category key from the
 * launching intent sets the title and an Italian description. Then, when a network is available,
 * StatisticheRuoteTask is started with this activity and the key. Views are bound before either
 * step because both write into them, and the up arrow closes the screen.
 */
package com.welsania.lotto;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DettaglioStatisticheAmbiActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String logTag = DettaglioStatisticheAmbiActivity.class.getSimpleName();
    /**
     * Category key such as GEMELLI or CON_CAPOGIOCO, read from the TIPOLOGIA_STATISTICHE_AMBO
     * extra.
     */
    String tipologia = "";
    public TextView titoloView;
    public TextView sottoTitoloView;
    public LinearLayout pannelloLayout;

    /**
     * Switches on the field, not the parameter, so the field must already hold the key; a key
     * matching no case leaves the subtitle blank.
     */
    private void mostraDescrizione(String tipologia) {
        String descr = "";
        switch (this.tipologia) {
            case "GEMELLI":
                descr = "Sono formati con i numeri di due cifre uguali";
                break;
            case "VERTIBILI":
                descr = "Sono formati ognuno da due numeri, uno inverso all'altro";
                break;
            case "SIMMETRICI":
                descr = "Sommandone i numeri danno sempre 91 come totale";
                break;
            case "DIVISORE_COMUNE":
                descr = "Sono formati da due numeri distanti l'un l'altro di 45";
                break;
            case "COMPLEMENTARI":
                descr = "Sono formati da numeri che sommati fra di loro danno sempre 90";
                break;
            case "FREQUENTI":
                descr = "Ambi più frequenti dell'ultimo anno solare";
                break;
            case "RITARDATARI":
                descr = "Gli ambi che mancano da più estrazioni";
                break;
            case "CON_CAPOGIOCO":
                descr = "Gli ambi più in ritardo che includono il \"capogioco\" ( massimo ritardatario di una ruota)";
                break;
            case "CONSECUTIVI":
                descr = "Sono le coppie formate da numeri tra loro consecutivi";
                break;
        }
        sottoTitoloView.setText(descr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettaglio_statistiche_ambi);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6782A")));

        // Bound before mostraDescrizione runs, because it writes into sottoTitoloView.
        titoloView = (TextView) findViewById(R.id.titolo);
        sottoTitoloView = (TextView) findViewById(R.id.sottoTitolo);
        pannelloLayout = (LinearLayout) findViewById(R.id.pannello);

        Typeface tf = Typeface.createFromAsset(getAssets(), FontPaths.getFontPath());
        titoloView.setTypeface(tf);
        sottoTitoloView.setTypeface(tf);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tipologia = getIntent().getStringExtra("TIPOLOGIA_STATISTICHE_AMBO");

        Log.d(logTag, tipologia);

        // The fixed AMBI prefix plus the key with spaces, so DIVISORE_COMUNE reads AMBI DIVISORE
        // COMUNE.
        titoloView.setText("AMBI " + tipologia.replace("_", " "));

        mostraDescrizione(tipologia);

        // Setup titolo
        setTitle("Dettaglio Statistiche Ambi");

        // When offline, only a toast appears and no data is requested.
        if (new NetworkChecker().isNetworkAvailable(DettaglioStatisticheAmbiActivity.this)) {
            (new StatisticheRuoteTask(DettaglioStatisticheAmbiActivity.this, tipologia)).execute();
        } else {
            Toast.makeText(DettaglioStatisticheAmbiActivity.this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; returning false keeps it hidden.
        getMenuInflater().inflate(R.menu.menu_dettaglio_estrazione, menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This is the up arrow enabled in onCreate: the activity finishes and the event is
        // reported as handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

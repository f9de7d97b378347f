/*
 * Shows details for one classic Lotto series type. It reads the type from the launching intent,
 * writes a title and an Italian description for it, and then, if a network is available, starts
 * EstrazioniLoadTask, which fills pannelloLayout with one card per wheel. The views are looked up
 * first because mostraDescrizione writes into them and the task reads the public pannelloLayout
 * field directly. The up arrow closes the screen.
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

public class DettaglioSerieLottoClassicheActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String logTag = DettaglioSerieLottoClassicheActivity.class.getSimpleName();
    /**
     * Series type key from the TIPOLOGIA_SERIE_LOTTO_CLASSICHE extra, such as TERNI_CONSECUTIVI;
     * it is shown in the title and passed to the load task.
     */
    String tipologia = "";
    public TextView titoloView;
    public TextView sottoTitoloView;
    public LinearLayout pannelloLayout;

    /**
     * Switches on the tipologia field rather than the argument, so onCreate must assign the field
     * before calling this; a key matching no case leaves the subtitle empty.
     */
    private void mostraDescrizione(String tipologia) {
        String descr = "";
        switch (this.tipologia) {
            case "TERNI_CONSECUTIVI":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti allo stesso terno \"consecutivo\"";
                break;
            case "TERZINE_PARI":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti allo stessa terzina \"pari\"";
                break;
            case "TERZINE_DISPARI":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti allo stessa terzina \"dispari\"";
                break;
            case "CONTROFIGURE":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti alla stessa \"controfigura\"";
                break;
            case "FIGURE":
                descr = "Numero di estrazioni che non esce almeno una coppia\r\ndi numeri appartenente a ciascuna delle 9 \"figure\"";
                break;
            case "CADENZE":
                descr = "Numero di estrazioni che non esce almeno una coppia\r\ndi numeri per ciascuna delle 10 \"cadenze\"";
                break;
            case "DECINE":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti alla stessa \"decina\"";
                break;
            case "QUARTINE_RADICALI":
                descr = "Numero di estrazioni che non esce almeno una coppia\r\ndi numeri appartenente a una \"quartina radicale\"";
                break;
            case "CINQUINE_PENTAGONALI":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti alla stessa cinquina \"pentagonale\"";
                break;
            case "SESTINE_ESAGONALI":
                descr = "Numero di estrazioni che non escono gli ambi\r\nappartenenti alla stessa sestina \"esagonale\"";
                break;
        }
        sottoTitoloView.setText(descr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettaglio_serie_lotto_classiche);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6782A")));

        // Views must be bound before mostraDescrizione writes the subtitle and before the task
        // appends cards to pannelloLayout.
        titoloView = (TextView) findViewById(R.id.titolo);
        sottoTitoloView = (TextView) findViewById(R.id.sottoTitolo);
        pannelloLayout = (LinearLayout) findViewById(R.id.pannello);

        Typeface tf = Typeface.createFromAsset(getAssets(), FontPaths.getFontPath());
        titoloView.setTypeface(tf);
        sottoTitoloView.setTypeface(tf);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tipologia = getIntent().getStringExtra("TIPOLOGIA_SERIE_LOTTO_CLASSICHE");

        Log.d(logTag, tipologia);

        // Underscores become spaces, so TERNI_CONSECUTIVI is shown as TERNI CONSECUTIVI.
        titoloView.setText("" + tipologia.replace("_", " "));

        mostraDescrizione(tipologia);

        // Setup titolo
        setTitle("Dettaglio Serie Lotto Classiche");

        // Without a network only a toast is shown and the panel stays empty; nothing here retries
        // the load later.
        if (new NetworkChecker().isNetworkAvailable(DettaglioSerieLottoClassicheActivity.this)) {
            (new EstrazioniLoadTask(DettaglioSerieLottoClassicheActivity.this, tipologia)).execute();
        } else {
            Toast.makeText(DettaglioSerieLottoClassicheActivity.this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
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

        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and true marks the event as handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

/*
 * Detail screen for one Smorfia word, opened with an intent carrying the word's id, name and
 * number as string extras. It shows the name and number as a title in the bundled font. A
 * WordDetailAdapter backs the list, and a SmorfiaLoaderTask fills it using the word id, but only
 * when a network connection is present; offline the user gets a toast and the list stays empty.
 * The Up button closes the activity.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class LaSmorfiaDettaglioActivity extends androidx.appcompat.app.AppCompatActivity {

    ArrayAdapter<TicketRecord> adapter;

    TextView titleView;

    public ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_la_smorfia_dettaglio);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6782A")));


        Intent intent = getIntent();


        // All three extras are read as strings; the id is the only one passed on to the loader.
        String idParola = intent.getStringExtra("ID_PAROLA");
        String nomeParola = intent.getStringExtra("NOME_PAROLA");
        String numeroParola = intent.getStringExtra("NUMERO_PAROLA");

        Log.d("LaSmorfiaDettaglioActivity ", idParola);
        Log.d("LaSmorfiaDettaglioActivity " , nomeParola);
        Log.d("LaSmorfiaDettaglioActivity " , numeroParola);


        titleView = (TextView) findViewById(R.id.titolo);
        titleView.setText(nomeParola + " " + numeroParola);

        listView = (ListView) findViewById(R.id.lista);
        // The adapter is attached to the list before loading starts, so the task can fill this
        // same adapter instance.
        adapter = new WordDetailAdapter(this);
        listView.setAdapter(adapter);


        Typeface font = Typeface.createFromAsset(getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(font);


        NetworkChecker networkChecker = new NetworkChecker();

        if (!networkChecker.isNetworkAvailable(this)) {

            Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();

        } else {

            // The task receives the adapter, this activity and the word id, and loads the details
            // asynchronously.
            new SmorfiaLoaderTask(adapter, this ,idParola).execute();
        }

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_la_smorfia_dettaglio, menu);
        // Returning false means the inflated menu is not displayed in the action bar.
        return false;
    }


    //
    // click on action bar...
    ///////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button set up in onCreate is handled by closing this screen and returning to the
        // previous one.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

/*
 * Shows the details of one draw. onCreate styles the action bar and title, then reads the day,
 * month and year passed as string extras. When NetworkChecker reports a connection, it parses them
 * and starts an ExtractionDetailTask with this activity and those three numbers. Without a
 * connection only a toast appears and no task is started. The up arrow in the action bar closes
 * the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DettaglioEstrazioneActivity extends AppCompatActivity {
	public static final String LOG_TAG = DettaglioEstrazioneActivity.class.getSimpleName();
	String giorno, mese, anno;
	TextView titoloView;
	LinearLayout panelLotto;
	LinearLayout panelDieciLotto;
	LinearLayout panelSimbolotto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dettaglio_estrazione);
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#E6782A"));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		titoloView = (TextView) findViewById(R.id.titoloEstrazione);
		panelLotto = (LinearLayout) findViewById(R.id.pannello_estrazione_lotto);
		panelDieciLotto = (LinearLayout) findViewById(R.id.pannello_estrazione_10lotto);
		panelSimbolotto = (LinearLayout) findViewById(R.id.pannello_estrazione_lotto_simbolotto);

		// The title uses a font loaded from the app's assets at the path FontPaths returns.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				FontPaths.getFontPath());
		titoloView.setTypeface(tf);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();

		giorno = intent.getStringExtra("GIORNO");
		mese = intent.getStringExtra("MESE");
		anno = intent.getStringExtra("ANNO");

		Log.d(LOG_TAG, "giorno" + giorno);
		Log.d(LOG_TAG, "mese" + mese);
		Log.d(LOG_TAG, "anno" + anno);
		setTitle("Dettaglio Estrazione");

		// test connessione
		NetworkChecker netCheck = new NetworkChecker();

		if (!netCheck.isNetworkAvailable(this)) {
			Toast.makeText(this, "Non sei connesso ad internet",
					Toast.LENGTH_LONG).show();

		} else {

			// Parsing waits until a connection is confirmed. A missing or non-numeric extra makes
			// Integer.parseInt throw NumberFormatException here.
			int g = Integer.parseInt(giorno);
			int m = Integer.parseInt(mese);
			int a = Integer.parseInt(anno);

			ExtractionDetailTask extractionTask = new ExtractionDetailTask(
					this, g, m, a);
			extractionTask.execute();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dettaglio_estrazione, menu);
		// Returning false keeps the inflated menu from being shown. The up arrow still works
		// because onOptionsItemSelected handles it.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// android.R.id.home is the up arrow enabled in onCreate.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}

/*
 * Follows the same flow as the other list loaders. A progress dialog covers the load, each detail
 * is added to the adapter on the main thread as it arrives, and then the dialog closes with an
 * error toast when failed is set. The word id given at construction is the only argument of the
 * detail address template.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the details of one smorfia word and publishes each as a TicketRecord: its id, name,
 * description and number.
 */
public class SmorfiaLoaderTask extends AsyncTask<Void, TicketRecord, Void> {
	public static final String TAG = SmorfiaLoaderTask.class.getSimpleName();

	private final ArrayAdapter<TicketRecord> adapter;
	private LaSmorfiaDettaglioActivity activity;
	String idParola;
	ProgressDialog progressDialog;
	// Set when the load fails: no connection, a server error or an unreadable answer.
	boolean failed;

	public SmorfiaLoaderTask(ArrayAdapter<TicketRecord> adapter, LaSmorfiaDettaglioActivity activity, String idParola) {
		this.adapter = adapter;
		this.activity = activity;
		this.idParola = idParola;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// failed is written on the background thread and read in onPostExecute. AsyncTask runs
			// onPostExecute only after doInBackground has returned, so the value written here is
			// seen there.
			String json = LottoClient.fetch(String.format(UrlConstants.SMORFIA_WORD_DETAIL_URL, idParola));
			Log.d(TAG, json);
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.getString("esito").equals("OK")) {
				failed = true;
				return null;
			}
			JSONArray dettagli = jsonObject.getJSONArray("dettagli");
			// Each detail needs all four keys. A missing one throws, keeps the records already
			// added and marks the load failed.
			for (int i = 0; i < dettagli.length(); i++) {
				JSONObject dettaglio = dettagli.getJSONObject(i);
				TicketRecord record = new TicketRecord();
				record.id = dettaglio.getString("id");
				record.nome = dettaglio.getString("nome");
				record.descrizione = dettaglio.getString("descrizione");
				record.numero = dettaglio.getString("numero");
				publishProgress(record);
			}
		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			failed = true;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(TicketRecord... values) {
		for (TicketRecord value : values) {
			adapter.add(value);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.cancel();
		if (failed) {
			Toast.makeText(activity, "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is shown before doInBackground starts, so onPostExecute always has one to
		// cancel.
		progressDialog = ProgressDialog.show(activity, "Lotto", "Dati in caricamento", true);
	}
}

/*
 * Runs in AsyncTask order. onPreExecute opens a modal progress dialog on the fragment's activity.
 * doInBackground fetches and parses the list and publishes each pair. onProgressUpdate adds each
 * pair to the adapter on the main thread, so the list fills while loading. onPostExecute closes
 * the dialog and shows a toast if failed was set.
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
 * Loads the meanings of the numbers and publishes each as a NameValuePair: the number as key, the
 * Italian and the Neapolitan meaning joined by a literal "\n" as value, as SignificatoAdapter
 * splits it.
 */
public class SignificatoNumeriTask extends AsyncTask<Void, NameValuePair, Void> {
	public static final String TAG = SignificatoNumeriTask.class.getSimpleName();

	private final ArrayAdapter<NameValuePair> adapter;
	private SignificatoNumeriFragment fragment;
	ProgressDialog progressDialog;
	// Set when the load fails: no connection, a server error or an unreadable answer.
	boolean failed;

	public SignificatoNumeriTask(ArrayAdapter<NameValuePair> adapter, SignificatoNumeriFragment fragment) {
		this.adapter = adapter;
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String json = LottoClient.fetch(UrlConstants.SMORFIA_NUMBERS_URL);
			Log.d(TAG, json);
			JSONObject jsonObject = new JSONObject(json);
			// An answer whose esito is not OK stops here before any row is published, so the list
			// is unchanged and only the error toast follows.
			if (!jsonObject.getString("esito").equals("OK")) {
				failed = true;
				return null;
			}
			JSONArray numeri = jsonObject.getJSONArray("numeri");
			// Rows are published in array order. An item missing a key throws, which leaves the
			// rows already published in the list and sets failed.
			for (int i = 0; i < numeri.length(); i++) {
				JSONObject numero = numeri.getJSONObject(i);
				NameValuePair pair = new NameValuePair();
				pair.key = numero.getString("numero");
				pair.value = numero.getString("significato") + "\\n" + numero.getString("significatoNapoletano");
				publishProgress(pair);
			}
		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			failed = true;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(NameValuePair... values) {
		for (NameValuePair value : values) {
			adapter.add(value);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// The dialog from onPreExecute is always closed because doInBackground never lets an
		// exception escape, so this method always runs.
		progressDialog.cancel();
		if (failed) {
			Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto", "Dati in caricamento", true);
	}
}

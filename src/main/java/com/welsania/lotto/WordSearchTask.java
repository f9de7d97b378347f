/*
 * Encodes the typed text into the search address, loads the matching words in the background and
 * adds each to the adapter as it arrives. A progress dialog covers the load, and a toast reports a
 * failure. The adapter is emptied when the task is built, not when it runs.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the smorfia words for the typed text and publishes each word as a DrawLabels.
 */
public class WordSearchTask extends AsyncTask<Void, DrawLabels, Void> {
	public static final String TAG = WordSearchTask.class.getSimpleName();

	private final ArrayAdapter<DrawLabels> adapter;
	private SmorfiaSearchFragment fragment;
	String text;
	ProgressDialog progressDialog;
	// Set when the load fails: no connection, a server error or an unreadable answer.
	boolean failed;

	public WordSearchTask(ArrayAdapter<DrawLabels> adapter, SmorfiaSearchFragment fragment, String text) {
		this.adapter = adapter;
		this.fragment = fragment;
		this.text = text;
		// Cleared at construction so each search replaces the list rather than appending to it.
		adapter.clear();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// URLEncoder turns spaces into plus signs and escapes other reserved characters, so
			// the text pane e vino is sent as pane+e+vino.
			String json = LottoClient.fetch(String.format(UrlConstants.SMORFIA_WORDS_URL, URLEncoder.encode(text, "UTF-8")));
			Log.d(TAG, json);
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.getString("esito").equals("OK")) {
				failed = true;
				return null;
			}
			JSONArray parole = jsonObject.getJSONArray("parole");
			// An empty parole array publishes nothing, leaving the list empty with no toast, since
			// failed stays false.
			for (int i = 0; i < parole.length(); i++) {
				JSONObject parola = parole.getJSONObject(i);
				DrawLabels word = new DrawLabels();
				word.idParola = parola.getString("idParola");
				word.nomeParola = parola.getString("nomeParola");
				word.numeroParola = parola.getString("numeroParola");
				publishProgress(word);
			}
		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			failed = true;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(DrawLabels... values) {
		for (DrawLabels value : values) {
			adapter.add(value);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.cancel();
		if (failed) {
			Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		// The fragment must be attached both when the task starts and when it ends, because the
		// dialog and the toast use its activity as context.
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto", "Dati in caricamento", true);
	}
}

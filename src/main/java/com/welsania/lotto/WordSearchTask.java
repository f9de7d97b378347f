package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

	public WordSearchTask(ArrayAdapter<DrawLabels> adapter, SmorfiaSearchFragment fragment, String text) {
		this.adapter = adapter;
		this.fragment = fragment;
		this.text = text;
		// Cleared at construction so each search replaces the list rather than appending to it.
		adapter.clear();
	}

	/**
	 * Blocking GET that returns the whole body as one string; the smorfia tasks share it.
	 */
	static String fetchJson(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setReadTimeout(10000 /* milliseconds */);
		conn.setConnectTimeout(15000 /* milliseconds */);
		InputStream inputStream = conn.getInputStream();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
			return stringBuilder.toString();
		} finally {
			inputStream.close();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String json = fetchJson(String.format(UrlConstants.SMORFIA_WORDS_URL, URLEncoder.encode(text, "UTF-8")));
			Log.d(TAG, json);
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.getString("esito").equals("OK")) {
				return null;
			}
			JSONArray parole = jsonObject.getJSONArray("parole");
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
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto", "Dati in caricamento", true);
	}
}

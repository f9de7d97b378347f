/*
 * Fetches the next-draw JSON on a background thread and copies its fields into a NextDrawInfo.
 * Back on the main thread, it writes the two text lines into the fragment's views. Any failure is
 * only logged: the partly filled info is still returned, and it is not shown because esito never
 * becomes OK.
 */
package com.welsania.lotto;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

/**
 * Loads the next draw into a NextDrawInfo and, when its esito is "OK", shows its two lines in the
 * fragment's next-draw title and text.
 */
public class ExtractionLoadTask extends AsyncTask<Void, Void, NextDrawInfo> {
	public static final String TAG = ExtractionLoadTask.class.getSimpleName();

	private UltimaEstrazioneFragment fragment;

	public ExtractionLoadTask(UltimaEstrazioneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected NextDrawInfo doInBackground(Void... params) {
		NextDrawInfo info = new NextDrawInfo();
		try {
			String json = LottoClient.getNextDraw();
			Log.d(TAG, json);
			JSONObject jsonObject = new JSONObject(json);
			// getLong and getString throw JSONException when a key is missing, and the catch below
			// turns that into a logged failure.
			info.data = jsonObject.getLong("data");
			info.data_formattata = jsonObject.getString("data_formattata");
			info.primaRiga = jsonObject.getString("primaRiga");
			info.secondaRiga = jsonObject.getString("secondaRiga");
			// Set last, so a reply missing any field is never shown.
			info.esito = jsonObject.getString("esito");
		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
		}
		return info;
	}

	@Override
	protected void onPostExecute(NextDrawInfo info) {
		Log.d(TAG, info.toString());
		// Comparing from the constant's side works even when esito was never assigned and is null.
		if ("OK".equals(info.esito)) {
			fragment.nextDrawTitleView.setText(info.primaRiga);
			fragment.nextDrawTextView.setText(info.secondaRiga);
		}
	}
}

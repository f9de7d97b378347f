/*
 * Fetches one month of lotto draws and draws each one into the host fragment's pannelloEstrazione
 * panel. postRequest posts to a URL built from mese and anno and returns the raw body.
 * doInBackground parses that body as a JSON array of draws and builds an Extraction for each draw:
 * a fixed header row followed by one row per wheel, published one at a time. onProgressUpdate, on
 * the UI thread, appends a title and one inflated row per wheel to the panel, which onPreExecute
 * clears first. onPostExecute cancels the progress dialog and shows a toast on ERROR.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class DrawResultsTask extends AsyncTask<Void, Extraction, String> {
	public static final String	TAG	= DrawResultsTask.class.getSimpleName();

	private ArchivioLottoFragment	host;

	ProgressDialog	progressDialog;
	String	mese;
	String	anno;

	public DrawResultsTask(ArchivioLottoFragment host, String mese, String anno) {
		this.host = host;
		this.mese = mese;
		this.anno = anno;
		this.progressDialog = new ProgressDialog(host.getActivity());
	}

	/**
	 * Posts to the draws URL built from the two arguments and returns the
	 * response body, or null if the request fails.
	 * @param mese
	 * @param anno
	 * @return
	 */
	public static String postRequest(String mese, String anno) {
		// Stays null if any step of the request or the read fails, because the catch only logs the
		// error.
		String result = null;

		InputStream is = null;
		StringBuilder sb = null;

		// mese and anno fill the two placeholders of DRAWS_BY_MONTH_URL in that order; the POST
		// has no body, only a JSON content-type header.
		String urlPost = String.format(UrlConstants.DRAWS_BY_MONTH_URL, mese, anno);

		Log.d(TAG, urlPost);

		HttpParams httpParams = new BasicHttpParams();

		DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpPost httppost = new HttpPost(urlPost);
		httppost.setHeader("Content-type", "application/json");
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line gets a trailing newline, so the body ends with "\n"; the JSON parser
				// ignores this whitespace.
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
		} finally {
			try {
				// The stream is closed whether the read succeeded or not, and an exception thrown
				// while closing is ignored.
				if (is != null) {
					is.close();
				}
			} catch (Exception squish) {
			}
		}
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {

		try {

			// A null body from postRequest fails to parse, and the catch below turns that into
			// ERROR.
			String resultJson = postRequest(mese, anno);
			Log.d(TAG, "Result ------>" + resultJson);
			JSONArray array = new JSONArray(resultJson);

			for (int i = 0; i < array.length(); i++) {

				// Every Extraction starts with this header row at index 0, so a draw with 11
				// wheels ends up with 12 entries in wheels.
				Extraction extractionObj = new Extraction();
				// aggiungo una riga che ha una intestazione predefinita
				EstrazioneRuota ruotaObj = new EstrazioneRuota();
				ruotaObj.ruota = "RUOTA";
				ruotaObj.numero1 = "1°";
				ruotaObj.numero2 = "2°";
				ruotaObj.numero3 = "3°";
				ruotaObj.numero4 = "4°";
				ruotaObj.numero5 = "5°";
				extractionObj.wheels.add(ruotaObj);
				Log.d(TAG, "creo estrazione");
				JSONObject estrazione = array.getJSONObject(i);
				String data = estrazione.getString("data");
				Log.d(TAG, "data " + data);

				extractionObj.formattedDate = data;

				// loop sulle ruote
				JSONArray ruote = estrazione.getJSONArray("ruote");
				for (int j = 0; j < ruote.length(); j++) {
					// A missing "ruota" or n1 to n5 key throws and ends the task with ERROR, but
					// draws already published stay on screen.
					JSONObject ruotaJson = ruote.getJSONObject(j);

					String ruota = ruotaJson.getString("ruota");
					String numero1 = ruotaJson.getString("n1");
					String numero2 = ruotaJson.getString("n2");
					String numero3 = ruotaJson.getString("n3");
					String numero4 = ruotaJson.getString("n4");
					String numero5 = ruotaJson.getString("n5");

					Log.d(TAG, "ruota " + ruota);
					Log.d(TAG, "n1 " + numero1);
					Log.d(TAG, "n2 " + numero2);
					Log.d(TAG, "n3 " + numero3);
					Log.d(TAG, "n4 " + numero4);
					Log.d(TAG, "n5 " + numero5);

					EstrazioneRuota estrazioneRuota = new EstrazioneRuota();
					estrazioneRuota.ruota = ruota;
					estrazioneRuota.numero1 = numero1;
					estrazioneRuota.numero2 = numero2;
					estrazioneRuota.numero3 = numero3;
					estrazioneRuota.numero4 = numero4;
					estrazioneRuota.numero5 = numero5;
					extractionObj.wheels.add(estrazioneRuota);
				}
				Log.d(TAG, "publish estrazione");
				// Each draw is published on its own, so the panel fills in one draw at a time
				// while parsing goes on.
				publishProgress(extractionObj);
			}

		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " +e.getMessage());
			return ResultCode.ERROR;
		}

		return ResultCode.SUCCESS;
	}

	@Override
	protected void onPostExecute(String result) {
		progressDialog.cancel();
		if (result.equals(ResultCode.ERROR)) {
			Toast.makeText(host.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onProgressUpdate(Extraction... values) {

		// titolo uno altre righe
		TextView titolo = new TextView(host.getActivity());
		// publishProgress is always called with a single Extraction, so values[0] is the only
		// element.
		titolo.setText("Estrazione del " + values[0].formattedDate);
		LinearLayout.LayoutParams titlePar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// titolo
		titlePar.setMargins(2, 15, 2, 3);
		titolo.setLayoutParams(titlePar);
		titolo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		titolo.setGravity(Gravity.CENTER);
		host.pannelloEstrazione.addView(titolo);

		List<EstrazioneRuota> ruote = values[0].wheels;

		for (int i = 0; i < ruote.size(); i++) {
			Log.d(TAG, "" + ruote.get(i).toString());
			View layout = host.getActivity().getLayoutInflater()
					.inflate(R.layout.item_estrazione_lotto, null);
			// prendo il layout delle indicizzazioni
			LinearLayout rowLayout = (LinearLayout) layout.findViewById(R.id.row);
			// setto colori alterni del layout

			if (i == 0) {
				// Row 0 is the header built in doInBackground: it gets arancione here and white
				// text below. Data rows alternate, so i=1 gets grigio_chiaro2, i=2 gets
				// grigio_chiaro1, and so on.
				rowLayout.setBackgroundColor(host.getActivity().getResources()
						.getColor(R.color.arancione));
			} else
				if (i % 2 == 0) {
					rowLayout.setBackgroundColor(host.getActivity().getResources()
							.getColor(R.color.grigio_chiaro1));
				}
				else {
					rowLayout.setBackgroundColor(host.getActivity().getResources().getColor(
							R.color.grigio_chiaro2));
				}

			TextView nomeRuota = (TextView) layout.findViewById(R.id.nome);
			// The header's name is already "RUOTA", so upper-casing leaves it as it is.
			nomeRuota.setText(ruote.get(i).ruota.toUpperCase());

			TextView n1 = (TextView) layout.findViewById(R.id.n1);
			n1.setText(ruote.get(i).numero1);

			TextView n2 = (TextView) layout.findViewById(R.id.n2);
			n2.setText(ruote.get(i).numero2);

			TextView n3 = (TextView) layout.findViewById(R.id.n3);
			n3.setText(ruote.get(i).numero3);

			TextView n4 = (TextView) layout.findViewById(R.id.n4);
			n4.setText(ruote.get(i).numero4);

			TextView n5 = (TextView) layout.findViewById(R.id.n5);
			n5.setText(ruote.get(i).numero5);

			if (i == 0) {
				nomeRuota.setTextColor(host.getResources().getColor(R.color.bianco));
				n1.setTextColor(host.getResources().getColor(R.color.bianco));
				n2.setTextColor(host.getResources().getColor(R.color.bianco));
				n3.setTextColor(host.getResources().getColor(R.color.bianco));
				n4.setTextColor(host.getResources().getColor(R.color.bianco));
				n5.setTextColor(host.getResources().getColor(R.color.bianco));
			}

			// applico fonts
			Typeface myTypeface = Typeface.createFromAsset(host.getActivity().getAssets(), FontPaths.getFontPath());
			nomeRuota.setTypeface(myTypeface);
			n1.setTypeface(myTypeface);
			n2.setTypeface(myTypeface);
			n3.setTypeface(myTypeface);
			n4.setTypeface(myTypeface);
			n5.setTypeface(myTypeface);
			// Every Extraction holds the header row, so this loop runs at least once and the title
			// always gets this typeface and the blu color.
			titolo.setTypeface(myTypeface);
			titolo.setTextColor(host.getResources().getColor(R.color.blu));

			host.pannelloEstrazione.addView(layout);

		}

	}

	@Override
	protected void onPreExecute() {
		// Removes the previous month's title and rows before the new draws are appended.
		host.pannelloEstrazione.removeAllViews();
		progressDialog = ProgressDialog.show(host.getActivity(), "Lotto",
				"Dati in caricamento", true);

	}
}

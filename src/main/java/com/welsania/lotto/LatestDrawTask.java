/*
 * Fetches the latest lotto and 10eLotto draw as JSON, parses it into one Extraction off the UI
 * thread and rebuilds a fragment's two panels from it. The calls follow AsyncTask order.
 * onPreExecute shows a progress dialog, and doInBackground calls fetchDraw, parses the JSON and
 * publishes the Extraction once. onProgressUpdate inflates rows into the fragment's lottoPanel and
 * lotto10Panel, and onPostExecute cancels the dialog and shows a toast on ERROR. The fragment's
 * titleView and both panels are shared state that the task writes directly, so they must exist
 * before the progress update runs.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the latest draw off the UI thread and returns a ResultCode string. Views are filled
 * only from onProgressUpdate, so an ERROR result leaves the panels as they were.
 */
public class LatestDrawTask extends AsyncTask<Void, Extraction, String> {

	/**
	 * Log tag for every log call here except the response-code log in fetchDraw.
	 */
	public static final String TAG = "I";

	/**
	 * Created in the constructor, then replaced in onPreExecute by the dialog that is shown;
	 * onPostExecute cancels whichever one is current.
	 */
	ProgressDialog progressDialog;

	private UltimaEstrazioneFragment fragment;

	/**
	 * Must be built while the fragment is attached, since getActivity supplies the dialog's
	 * context.
	 */
	public LatestDrawTask(UltimaEstrazioneFragment fragment) {
		this.fragment = fragment;
		progressDialog = new ProgressDialog(fragment.getActivity());
	}

	/**
	 * Returns the whole response body decoded as UTF-8; getInputStream throws an IOException for
	 * error statuses such as 404, and doInBackground turns any exception into ERROR.
	 */
	public static String fetchDraw() throws IOException {

		InputStream inputStream = null;
		String drawJson = null;

		try {

			CookieManager cookieManager = new CookieManager();

			URL url = new URL(UrlConstants.LATEST_DRAW_URL);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A 10 s read timeout and a 15 s connect timeout; either one expiring throws
			// SocketTimeoutException, which is an IOException.
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			conn.connect();

			int response = conn.getResponseCode();
			Log.d("HttpURLConnection", "The response is: " + response);
			inputStream = conn.getInputStream();

			BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));

			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			// readLine drops line terminators, so lines are joined with nothing between them: a
			// body of "{" then "}" becomes "{}".
			while ((line = responseStreamReader.readLine()) != null) {
				stringBuilder.append(line);
			}

			inputStream.close();
			drawJson = new String(stringBuilder);
			return drawJson;

		} finally {
			// Makes sure that the InputStream is closed after the app is
			// finished using it.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * Returns SUCCESS only after every field has parsed and the result has been published. A
	 * missing key, a non-OK status or a short list all return ERROR.
	 */
	@Override
	protected String doInBackground(Void... params) {

		// Filled step by step and published once at the end; fields set before a failure are
		// discarded along with it.
		Extraction result = new Extraction();

		try {

			String data = null;
			String stato = null;
			String numero_oro = null;
			String nome_ruota = null;
			JSONObject lastObject = null;
			// An IOException from the download is caught by the outer catch and becomes ERROR.
			String json = fetchDraw();
			Log.d(TAG, "Result ------>" + json);

			// Locals for the twenty 10eLotto numbers, copied into result only after all twenty
			// have been read.
			String number1 = null;
			String number2 = null;
			String number3 = null;
			String number4 = null;
			String number5 = null;
			String number6 = null;
			String number7 = null;
			String number8 = null;
			String number9 = null;
			String number10 = null;
			String number11 = null;
			String number12 = null;
			String number13 = null;
			String number14 = null;
			String number15 = null;
			String number16 = null;
			String number17 = null;
			String number18 = null;
			String number19 = null;
			String number20 = null;

			// getString throws JSONException when a key is absent; the outer catch turns that into
			// ERROR.
			JSONObject root = new JSONObject(json);
			stato = root.getString("status");
			// Read before the status check, so a missing numero_oro fails the whole draw even
			// though the value is only used at the end.
			numero_oro = root.getString("numero_oro");

			// The comparison is exact and case-sensitive, so "ok" or "KO" return ERROR before any
			// row is built.
			if (!stato.equals("OK")) {
				return ResultCode.ERROR;
			}

			Log.d(TAG, "status ------>" + stato);

			// data_strazione must be an object that holds a data string; that string becomes the
			// title text.
			JSONObject dataStrazioneObject = root.getJSONObject("data_strazione");
			data = dataStrazioneObject.getString("data");
			Log.d(TAG, "data ------>" + data);

			Log.d(TAG, "numero_oro ------>" + numero_oro);

			result.outcome = stato;
			result.formattedDate = data;

			// Index 0 of wheels is always this header, added before the real wheels, which is why
			// onProgressUpdate styles index 0 as the heading.
			EstrazioneRuota drawTitleRow = new EstrazioneRuota();
			drawTitleRow.ruota = "RUOTA";
			drawTitleRow.numero1 = "1°";
			drawTitleRow.numero2 = "2°";
			drawTitleRow.numero3 = "3°";
			drawTitleRow.numero4 = "4°";
			drawTitleRow.numero5 = "5°";
			result.wheels.add(drawTitleRow);

			JSONArray array = root.getJSONArray("lista_estrazione");

			// Wheels keep the server's order; an entry missing ruota or any of num1 to num5 aborts
			// the task with ERROR.
			for (int i = 0; i < array.length(); i++) {

				try {

					JSONObject ruotaJson = array.getJSONObject(i);
					nome_ruota = ruotaJson.getString("ruota");
					Log.d(TAG, "nome_ruota ------>" + nome_ruota);

					EstrazioneRuota ruota = new EstrazioneRuota();
					ruota.ruota = nome_ruota;

					String n1 = ruotaJson.getString("num1");
					String n2 = ruotaJson.getString("num2");
					String n3 = ruotaJson.getString("num3");
					String n4 = ruotaJson.getString("num4");
					String n5 = ruotaJson.getString("num5");
					ruota.numero1 = n1;
					ruota.numero2 = n2;
					ruota.numero3 = n3;
					ruota.numero4 = n4;
					ruota.numero5 = n5;

					result.wheels.add(ruota);

				} catch (JSONException e) {
					// Same outcome as the outer catch, but without its log line.
					return ResultCode.ERROR;
				}
			}

			// This loop only logs each entry, yet it still fails with ERROR when an entry lacks
			// numero or is not an object, because the cast then throws ClassCastException.
			JSONArray arrayLotto = root.getJSONArray("lista_10elotto");
			for (int index = 0; index < arrayLotto.length(); index++) {
				lastObject = (JSONObject) arrayLotto.get(index);
				String numero = lastObject.getString("numero");
				Log.d(TAG, "numero ------>" + numero);
			}

			// Exactly the first 20 entries are used. Fewer than 20 makes get throw JSONException,
			// caught below as ERROR; any extra entries are ignored.
			number1 = ((JSONObject) arrayLotto.get(0)).getString("numero");
			number2 = ((JSONObject) arrayLotto.get(1)).getString("numero");
			number3 = ((JSONObject) arrayLotto.get(2)).getString("numero");
			number4 = ((JSONObject) arrayLotto.get(3)).getString("numero");
			number5 = ((JSONObject) arrayLotto.get(4)).getString("numero");
			number6 = ((JSONObject) arrayLotto.get(5)).getString("numero");
			number7 = ((JSONObject) arrayLotto.get(6)).getString("numero");
			number8 = ((JSONObject) arrayLotto.get(7)).getString("numero");
			number9 = ((JSONObject) arrayLotto.get(8)).getString("numero");
			number10 = ((JSONObject) arrayLotto.get(9)).getString("numero");
			number11 = ((JSONObject) arrayLotto.get(10)).getString("numero");
			number12 = ((JSONObject) arrayLotto.get(11)).getString("numero");
			number13 = ((JSONObject) arrayLotto.get(12)).getString("numero");
			number14 = ((JSONObject) arrayLotto.get(13)).getString("numero");
			number15 = ((JSONObject) arrayLotto.get(14)).getString("numero");
			number16 = ((JSONObject) arrayLotto.get(15)).getString("numero");
			number17 = ((JSONObject) arrayLotto.get(16)).getString("numero");
			number18 = ((JSONObject) arrayLotto.get(17)).getString("numero");
			number19 = ((JSONObject) arrayLotto.get(18)).getString("numero");
			number20 = ((JSONObject) arrayLotto.get(19)).getString("numero");

			result.number1 = number1;
			result.number2 = number2;
			result.number3 = number3;
			result.number4 = number4;
			result.number5 = number5;
			result.number6 = number6;
			result.number7 = number7;
			result.number8 = number8;
			result.number9 = number9;
			result.number10 = number10;
			result.number11 = number11;
			result.number12 = number12;
			result.number13 = number13;
			result.number14 = number14;
			result.number15 = number15;
			result.number16 = number16;
			result.number17 = number17;
			result.number18 = number18;
			result.number19 = number19;
			result.number20 = number20;
			result.specialNumber = numero_oro;
			// Called on the background thread; AsyncTask delivers the Extraction to
			// onProgressUpdate on the UI thread, where views may be touched.
			publishProgress(result);

		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " + e.getMessage());
			return ResultCode.ERROR;
		}

		return ResultCode.SUCCESS;
	}

	@Override
	protected void onPostExecute(String result) {
		// Allow user to be able to interact with app again
		progressDialog.cancel();
		// On SUCCESS nothing more is needed: the progress update was posted earlier to the same UI
		// thread and has already filled the panels.
		if (result.equals(ResultCode.ERROR)) {
			// Needs the fragment still attached when the task ends, because the toast takes its
			// activity as context.
			Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onProgressUpdate(Extraction... values) {

		Log.d(TAG, "onProgressUpdate");
		Log.d(TAG, "values");
		Log.d(TAG, values[0].toString());

		// Shows the draw date followed by a period.
		fragment.titleView.setText(values[0].formattedDate + ".");
		// Both panels are emptied before refilling, so running the task again replaces the rows
		// instead of appending to them.
		fragment.lottoPanel.removeAllViews();
		fragment.lotto10Panel.removeAllViews();

		ArrayList<EstrazioneRuota> wheels = values[0].wheels;

		for (int i = 0; i < wheels.size(); i++) {
			Log.d(TAG, "" + wheels.get(i).toString());
			// With a null parent, the item's root layout params are dropped, and the panel's
			// defaults apply when the item is added.
			View item = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_estrazione_lotto, null);
			LinearLayout row = (LinearLayout) item.findViewById(R.id.row);

			// header row in orange, then alternating grey rows
			if (i == 0) {
				row.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.arancione));
			} else if (i % 2 == 0) {
				row.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.grigio_chiaro1));
			} else {
				row.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.grigio_chiaro2));
			}

			TextView nome = (TextView) item.findViewById(R.id.nome);
			nome.setText(wheels.get(i).ruota.toUpperCase());

			TextView n1 = (TextView) item.findViewById(R.id.n1);
			n1.setText(wheels.get(i).numero1);

			TextView n2 = (TextView) item.findViewById(R.id.n2);
			n2.setText(wheels.get(i).numero2);

			TextView n3 = (TextView) item.findViewById(R.id.n3);
			n3.setText(wheels.get(i).numero3);

			TextView n4 = (TextView) item.findViewById(R.id.n4);
			n4.setText(wheels.get(i).numero4);

			TextView n5 = (TextView) item.findViewById(R.id.n5);
			n5.setText(wheels.get(i).numero5);

			// Only the header row gets white text, shown on its orange background.
			if (i == 0) {
				nome.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
				n1.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
				n2.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
				n3.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
				n4.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
				n5.setTextColor(fragment.getActivity().getResources().getColor(R.color.bianco));
			}

			Typeface font = Typeface.createFromAsset(fragment.getActivity().getAssets(), FontPaths.getFontPath());

			nome.setTypeface(font);
			n1.setTypeface(font);
			n2.setTypeface(font);
			n3.setTypeface(font);
			n4.setTypeface(font);
			n5.setTypeface(font);

			fragment.lottoPanel.addView(item);
		}

		// One inflated view holds all twenty numbers and the gold number; it is added once, after
		// the wheel rows.
		View lotto10 = fragment.getActivity().getLayoutInflater().inflate(R.layout.pannello_estrazione_10elotto, null);
		TextView titoloEstrazione = (TextView) lotto10.findViewById(R.id.titoloEstrazione);
		titoloEstrazione.setText("10eLotto");
		// num1 to num20 show number1 to number20, in the order the server listed them.
		TextView n1 = (TextView) lotto10.findViewById(R.id.num1);
		n1.setText(values[0].number1);
		TextView n2 = (TextView) lotto10.findViewById(R.id.num2);
		n2.setText(values[0].number2);
		TextView n3 = (TextView) lotto10.findViewById(R.id.num3);
		n3.setText(values[0].number3);
		TextView n4 = (TextView) lotto10.findViewById(R.id.num4);
		n4.setText(values[0].number4);
		TextView n5 = (TextView) lotto10.findViewById(R.id.num5);
		n5.setText(values[0].number5);
		TextView n6 = (TextView) lotto10.findViewById(R.id.num6);
		n6.setText(values[0].number6);
		TextView n7 = (TextView) lotto10.findViewById(R.id.num7);
		n7.setText(values[0].number7);
		TextView n8 = (TextView) lotto10.findViewById(R.id.num8);
		n8.setText(values[0].number8);
		TextView n9 = (TextView) lotto10.findViewById(R.id.num9);
		n9.setText(values[0].number9);
		TextView n10 = (TextView) lotto10.findViewById(R.id.num10);
		n10.setText(values[0].number10);
		TextView n11 = (TextView) lotto10.findViewById(R.id.num11);
		n11.setText(values[0].number11);
		TextView n12 = (TextView) lotto10.findViewById(R.id.num12);
		n12.setText(values[0].number12);
		TextView n13 = (TextView) lotto10.findViewById(R.id.num13);
		n13.setText(values[0].number13);
		TextView n14 = (TextView) lotto10.findViewById(R.id.num14);
		n14.setText(values[0].number14);
		TextView n15 = (TextView) lotto10.findViewById(R.id.num15);
		n15.setText(values[0].number15);
		TextView n16 = (TextView) lotto10.findViewById(R.id.num16);
		n16.setText(values[0].number16);
		TextView n17 = (TextView) lotto10.findViewById(R.id.num17);
		n17.setText(values[0].number17);
		TextView n18 = (TextView) lotto10.findViewById(R.id.num18);
		n18.setText(values[0].number18);
		TextView n19 = (TextView) lotto10.findViewById(R.id.num19);
		n19.setText(values[0].number19);
		TextView n20 = (TextView) lotto10.findViewById(R.id.num20);
		n20.setText(values[0].number20);

		TextView numeroOro = (TextView) lotto10.findViewById(R.id.numero_oro);
		// Shows specialNumber, which doInBackground filled from the root's numero_oro.
		numeroOro.setText(values[0].specialNumber);

		Typeface font = Typeface.createFromAsset(fragment.getActivity().getAssets(), FontPaths.getFontPath());

		titoloEstrazione.setTypeface(font);

		n1.setTypeface(font);
		n2.setTypeface(font);
		n3.setTypeface(font);
		n4.setTypeface(font);
		n5.setTypeface(font);

		n6.setTypeface(font);
		n7.setTypeface(font);
		n8.setTypeface(font);
		n9.setTypeface(font);
		n10.setTypeface(font);

		n11.setTypeface(font);
		n12.setTypeface(font);
		n13.setTypeface(font);
		n14.setTypeface(font);
		n15.setTypeface(font);

		n16.setTypeface(font);
		n17.setTypeface(font);
		n18.setTypeface(font);
		n19.setTypeface(font);
		n20.setTypeface(font);

		numeroOro.setTypeface(font);

		fragment.lotto10Panel.addView(lotto10);
	}

	@Override
	protected void onPreExecute() {
		// Passing only the indeterminate flag leaves the dialog non-cancelable, so it stays until
		// onPostExecute cancels it.
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto", "Dati in caricamento", true);
	}
}

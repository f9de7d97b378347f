/*
 * Loads the draw days for one month in the background and feeds them into the given adapter one by
 * one. When both month and year are null, it first asks LottoClient for the last draw and takes
 * the month and year from its timestamp; otherwise it parses the two strings it was given. Each
 * distinct day in the "giorni" array becomes a DrawDate that is sent through publishProgress, so
 * onProgressUpdate adds it on the UI thread while the loop goes on. onPreExecute opens a progress
 * dialog, and onPostExecute closes it and shows a toast on ERROR.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDaysTask extends AsyncTask<Void, DrawDate, String> {
	public static final String		TAG	= CalendarDaysTask.class.getSimpleName();

	private final ArrayAdapter<DrawDate>	adapter;

	private ArchiveFragment	fragment;

	ProgressDialog	progressDialog;
	String	month;
	String	year;

    public CalendarDaysTask(final ArrayAdapter<DrawDate> adapter, final ArchiveFragment fragment, final String month,
			final String annoScelto) {
		this.adapter = adapter;
		this.fragment = fragment;
		this.month = month;
		this.year = annoScelto;
		this.progressDialog = new ProgressDialog(fragment.getActivity());
		// The adapter is emptied when the task is built, not when it starts running, so old days
		// disappear as soon as the constructor is called.
		adapter.clear();
	}

	@Override
	protected String doInBackground(Void... params) {

		try {

			int anno = 0;
			int mese = 0;
			// se null prima volta
			if (this.month == null && this.year == null) {

				// faccio request estrazioni
				String lastDrawResult = LottoClient.getLastDraw();

				Log.d(TAG, "Result ------>" + lastDrawResult);

				JSONObject jsonObj = new JSONObject(lastDrawResult);
				// prendo l' esito

				String esito = jsonObj.getString("esito");
				// Any esito other than "OK" returns ERROR before any month is looked up or any day
				// is published.
				if (!esito.equals("OK")) {
					return ResultCode.ERROR;
				}
				long data = jsonObj.getLong("data");
				Log.d(TAG, "esito ------>" + esito);
				Log.d(TAG, "data ------>" + data);

				// formatto data
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");

				Log.d(TAG, " sdf.getTimeZone().toString()" + sdf.getTimeZone().toString());
				TimeZone tz = sdf.getTimeZone();
				tz.setID("Europe/Rome");
				tz.setRawOffset(1 * 60 * 60 * 1000);

				String formattedDate = sdf.format(new Date(data));
				Log.d(TAG, " formattedDate " + formattedDate);

				// The formatted date above is only logged; anno and mese come from DateUtils
				// working on the raw timestamp.
				anno = DateUtils.getYear(data);
				mese = DateUtils.getMonth(data);
				DateUtils.getDay(data);

			} else {
				// inzializzo in base a primi parametri
				anno = Integer.valueOf(year);
				// This branch runs when month or year is non-null, so if only one of them is null,
				// or either is not numeric, Integer.valueOf throws and the outer catch returns
				// ERROR.
				mese = Integer.valueOf(month);
			}
			Log.d(TAG, "mese " + mese);
			Log.d(TAG, "anno " + anno);
			String calendarResult = LottoClient.getMonthlyCalendar(mese, anno);

			Log.d(TAG, "response " + calendarResult);

			List<Integer> giorni = new ArrayList<Integer>();
			try {
				JSONObject jsonObj = new JSONObject(calendarResult);
				JSONArray giorniArray = jsonObj.getJSONArray("giorni");
				for (int i = 0; i < giorniArray.length(); i++) {
					
					int giorniInteger = giorniArray.getInt(i);
					// Repeated days are skipped, so for giorni [3, 3, 10] only 3 and 10 are
					// published, each once.
					if(!giorni.contains(new Integer(giorniInteger))){
						giorni.add(giorniInteger);
						DrawDate date = new DrawDate();

                        date.day = "" +giorniInteger ;
						date.month = ""+mese;
						date.year = ""+anno;
						
						publishProgress(date);
					}
					

				}

			} catch (JSONException e) {
				// Days published before the JSON error stay in the adapter even though the task
				// reports ERROR.
				e.printStackTrace();
				return ResultCode.ERROR;
			}

		} catch (Exception e) {
			Log.d(TAG, "Si è verificato un errore " +e.getMessage());
			return ResultCode.ERROR;
		}

		return ResultCode.SUCCESS;
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs for SUCCESS and ERROR alike; ERROR also shows an error.
		progressDialog.cancel();
		if (result.equals(ResultCode.ERROR)) {
			Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onProgressUpdate(DrawDate... values) {

		for (DrawDate value : values) {
			adapter.add(value);
			Log.d(TAG, value.toString());
		}

	}

	@Override
	protected void onPreExecute() {
		// The indeterminate dialog shown here replaces the instance created in the constructor,
		// and onPostExecute cancels it.
		progressDialog = ProgressDialog.show(fragment.getActivity(), "Lotto",
				"Dati in caricamento", true);

	}

}

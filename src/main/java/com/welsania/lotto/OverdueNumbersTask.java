/*
 * Downloads the overdue-numbers JSON in the background, turns each wheel entry into a DrawRecord
 * and adds it to the adapter as soon as it is parsed. The constructor clears the adapter, and
 * onPreExecute shows a modal dialog. doInBackground fetches and parses the data, and
 * onProgressUpdate appends each record and retitles the fragment. onPostExecute closes the dialog
 * and shows a toast on ERROR.
 */
package com.welsania.lotto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverdueNumbersTask extends AsyncTask<Void , DrawRecord , String> {

  public static final String logTag = "w";

  ProgressDialog pd;

  private final ArrayAdapter<DrawRecord> numbersAdapter;

  private OverdueNumbersFragment fragment;

  public OverdueNumbersTask(final ArrayAdapter<DrawRecord> numbersAdapter, OverdueNumbersFragment fragment) {
    this.numbersAdapter = numbersAdapter;
    this.fragment= fragment;
    // Clearing before execute empties the list at once; records published before a later failure
    // stay in it.
    this.numbersAdapter.clear();
    pd = new ProgressDialog(this.fragment.getActivity());
  }

  @Override
  protected String doInBackground(Void... params) {
    try {
      String json = LottoClient.getOverdueNumbers();
      Log.d(logTag,json);

      JSONObject json_data = new JSONObject(json);

      String esito=json_data.getString("esito");

      // Any esito other than OK ends the task as ERROR before any record is published.
      if(!esito.equals("OK") )
      {
        return ResultCode.ERROR;
      }

      long data =json_data.getLong("data");

      Log.d(logTag,"esito ------>"+esito);
      Log.d(logTag,"data ------>"+data);

      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");

      Log.d(logTag, " sdf.getTimeZone().toString()"+sdf.getTimeZone().toString());

      TimeZone tz = sdf.getTimeZone();
      tz.setID("Europe/Rome");
      tz.setRawOffset(1*60*60*1000);

      Date netDate = (new Date(data));

      String formattedDate = sdf.format(netDate);

      Log.d(logTag, " formattedDate "+ formattedDate  );


      // Every record shares this day-month-year text, joined by hyphens with no padding.
      int anno = DateUtils.getYear(data);
      int mese = DateUtils.getMonth(data);
      int giorno = DateUtils.getDay(data);

      Log.d(logTag, "giorno "+ giorno  );
      Log.d(logTag, "mese "+ mese  );
      Log.d(logTag, "anno "+ anno  );

      JSONArray ritardatari = json_data.getJSONArray("ritardatari")	;

      Log.d(logTag, "ritardatari.length() "+ritardatari.length());

      try
      {
        for(int i=0;i<ritardatari.length();i++){

          JSONObject r = ritardatari.getJSONObject(i);
          String ruota = r.getString("ruota");


          Log.d(logTag, "ruota ------>" + ruota);
          JSONArray numeri = r.getJSONArray("numeri");
          // Only the first element of numeri is used; its text is parsed again, so it may be a
          // nested array or a string holding array text.
          JSONArray jsonarray = new JSONArray(numeri.get(0).toString());

          // This loop reads every element with getInt, so a non-integer anywhere in the array
          // throws JSONException.
          for(int j =0;j<jsonarray.length();j++){

            int val = jsonarray.getInt(j);
            Log.d(logTag,"json "+j+" = " + val);
          }

          DrawRecord dr = new DrawRecord();
          dr.wheel = String.valueOf(ruota);
          // Index 0 is the number and index 1 the delay; fewer than two values throws
          // JSONException and ends in ERROR.
          dr.number = String.valueOf(jsonarray.getInt(0));
          dr.delay = String.valueOf(jsonarray.getInt(1));
          dr.date = giorno+"-"+mese+"-"+anno;

          // One record per wheel; a pair like [45, 120] gives number 45 and delay 120.
          publishProgress(dr);
        }
      }
      catch (JSONException e)
      {
        Log.d(logTag, "error "+ e.getMessage());
        return ResultCode.ERROR;
      }

    }

    catch (Exception e) {
      e.printStackTrace();
      return ResultCode.ERROR;
    }

    return ResultCode.SUCCESS;

  }

  @Override
  protected void onPostExecute(String result) {

    pd.cancel();
    if (result.equals(ResultCode.ERROR)) {
      Toast.makeText(fragment.getActivity(), "Si è verificato un errore", Toast.LENGTH_LONG).show();
    }
  }


  @Override
  protected void onProgressUpdate(DrawRecord... values) {

    // values[0] is the single record each publishProgress call passes; the title text is the same
    // for every wheel.
    fragment.titleView.setText("Numeri ritardatari aggiornati al "+values[0].date);

    for (DrawRecord r : values) {
      numbersAdapter.add(r);
    }
  }

  @Override
  protected void onPreExecute() {
    pd = ProgressDialog.show(  this.fragment.getActivity(),
            "Lotto",
            "Dati in caricamento",
            true);
  }
}

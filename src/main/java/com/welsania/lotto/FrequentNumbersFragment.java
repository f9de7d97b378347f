/*
 * Shows a list of per-wheel number frequencies fetched from the network. The view is inflated and
 * a FrequentTop10Adapter is bound to the list. A FrequentNumbersTask then gets that adapter and
 * this fragment; it clears the adapter, fills it row by row and writes the update date into
 * titleView, so titleView must be assigned before any task runs. The refresh menu item starts a
 * fresh task, which clears and refills the same adapter.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class FrequentNumbersFragment extends androidx.fragment.app.Fragment {

  View rootView;
  TextView titleView;
  ListView listView;
  TextView infoView;

  /**
   * Passed to each FrequentNumbersTask built here; each new task clears it before loading.
   */
  ArrayAdapter<WheelFrequencies> numbersAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.numeri_frequenti_layout, container, false);

    setHasOptionsMenu(true);

    listView = (ListView) rootView.findViewById(R.id.listView);
    
    numbersAdapter = new FrequentTop10Adapter(getActivity());

    listView.setAdapter(numbersAdapter);

    titleView = (TextView) rootView.findViewById(R.id.titolo);
    infoView = (TextView) rootView.findViewById(R.id.info);

    Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),FontPaths.getFontPath());
    titleView.setTypeface(tf);
    infoView.setTypeface(tf);

    // Html.fromHtml turns the two font tags into coloured spans, so each half of the legend shows
    // in its own colour.
    infoView.setText(Html.fromHtml("<font color='#E6782A'>In Arancio il numero estratto </font> - <font color='#153F7D'>In blu la frequenza </font>"));

    NetworkChecker nc = new NetworkChecker();

    // Without a connection no task starts here and only the toast is shown.
    if (!nc.isNetworkAvailable(getActivity())) {
        Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
      } else {
      new FrequentNumbersTask(numbersAdapter,this).execute();
    }

    return rootView;

  }
  
  @Override
  public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
      // Clearing removes any items already in the menu, so only this fragment's entries show.
      menu.clear();
      inflater.inflate(R.menu.menu_numeri_frequenti, menu);
      super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
          case R.id.aggiorna:
          	new FrequentNumbersTask(numbersAdapter, this).execute();
             break;
      }
      return true;
  }

  @Override
  public void onCreate(Bundle b) {
      super.onCreate(b);
      setHasOptionsMenu(true);
  }

	

};

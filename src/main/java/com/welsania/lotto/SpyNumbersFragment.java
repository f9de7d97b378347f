/*
 * Lists, for each wheel, the spy numbers. onCreateView inflates the layout, binds a
 * SpiaNumbersAdapter to the list, sets the asset typeface on the title and legend, then starts a
 * SpyNumbersTask that clears and refills that adapter and sets the title. Choosing refresh in the
 * menu repeats the load with a new task on the same adapter. When no network is reported, a toast
 * is shown and no task starts, so the current rows stay in place.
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

public class SpyNumbersFragment extends androidx.fragment.app.Fragment {

    /**
     * Package-visible so that SpyNumbersTask can update titleView and adapter directly from its
     * UI-thread callbacks.
     */
    ArrayAdapter<RuotaNumeriRecenti> adapter;
    ListView listView;
    TextView titleView;
    TextView infoView;
    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater
                .inflate(R.layout.numeri_spia_layout, container, false);

        setHasOptionsMenu(true);

        listView=(ListView)rootView.findViewById(R.id.listView);
        adapter=new SpiaNumbersAdapter(getActivity());
        listView.setAdapter(adapter);
        titleView=(TextView)rootView.findViewById(R.id.titolo);
        infoView=(TextView)rootView.findViewById(R.id.info);

        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(myTypeface);
        infoView.setTypeface(myTypeface);

        // These colors are the reverse of the overdue-number screen: blue marks the drawn number
        // and orange the spy numbers.
        infoView.setText(Html.fromHtml("<font color='#153F7D'>In blu il numero estratto </font> - " +
                "<font color='#E6782A'>In arancio i numeri spia </font>"));

        NetworkChecker networkChecker = new NetworkChecker();
        if (!networkChecker.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
            // With no task started, the list stays empty and the title keeps its layout text.
            return rootView;
        }

        SpyNumbersTask task = new SpyNumbersTask(adapter, this);
        task.execute();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu before this screen's menu is
        // inflated.
        menu.clear();

        inflater.inflate(R.menu.menu_numeri_spia, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.aggiorna) {
            NetworkChecker networkChecker = new NetworkChecker();
            if (!networkChecker.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
                return true;
            }
            SpyNumbersTask task = new SpyNumbersTask(adapter, this);
            task.execute();
        }

        // Returns true for every item, so no selection is passed on.
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

}

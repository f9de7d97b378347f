/*
 * Shows, for each wheel, the most overdue numbers. onCreateView inflates the layout, attaches a
 * Top10RitardatariAdapter to the list, sets the asset typeface on the title and legend, and starts
 * a DelayedNumbersTask that fills that adapter and title as wheels are parsed. The refresh menu
 * item starts a new task on the same adapter, and that task's constructor empties the adapter
 * first. When no network is reported, both paths show a toast and start no task, so the list keeps
 * whatever rows it already had.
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

public class DelayedNumbersFragment extends androidx.fragment.app.Fragment {
    /**
     * Views and adapter are package-visible fields because DelayedNumbersTask sets titleView and
     * adds rows to adapter from its UI-thread callbacks.
     */
    View rootView;
    ArrayAdapter<RuotaRitardi> adapter;
    ListView listView;
    TextView titleView;
    TextView infoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView= inflater
                .inflate(R.layout.numeri_ritardataritop10_layout, container, false);

        setHasOptionsMenu(true);

        listView=(ListView)rootView.findViewById(R.id.listView);
        adapter=new Top10RitardatariAdapter(getActivity());
        listView.setAdapter(adapter);
        titleView=(TextView)rootView.findViewById(R.id.titolo);
        infoView=(TextView)rootView.findViewById(R.id.info);
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());
        titleView.setTypeface(myTypeface);
        infoView.setTypeface(myTypeface);
        // HTML legend for the rows: orange marks the drawn number and blue its delay.
        infoView.setText(Html.fromHtml("<font color='#E6782A'>In Arancio il numero estratto </font> - " +
                "<font color='#153F7D'>In blu il ritardo </font>"));

        NetworkChecker networkChecker = new NetworkChecker();
        if (!networkChecker.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
            // Returning without a task leaves the list empty and the title as the layout defines
            // it.
            return rootView;
        }

        DelayedNumbersTask task = new DelayedNumbersTask(adapter, this);
        task.execute();

        return rootView;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only this screen's items are shown.
        menu.clear();

        inflater.inflate(R.menu.menu_numeri_ritardatari, menu);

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
            DelayedNumbersTask task = new DelayedNumbersTask(adapter, this);
            task.execute();
        }

        // Every item is reported as handled, not only refresh.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
}

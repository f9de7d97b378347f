/*
 * Shows per-wheel overdue numbers fetched from the network. The view is inflated and a
 * RitardatariAdapter is bound to the list. An OverdueNumbersTask then gets that adapter and this
 * fragment; it clears the adapter, adds one DrawRecord per wheel and writes the update date into
 * titleView, so titleView must be set before a task starts. The refresh menu item runs a new task
 * on the same adapter.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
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

public class OverdueNumbersFragment extends androidx.fragment.app.Fragment {

    View rootView;
    /**
     * OverdueNumbersTask.onProgressUpdate reads this directly to show the update date.
     */
    TextView titleView;

    ListView listView;    

    ArrayAdapter<DrawRecord> numbersAdapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.numeri_ritardatari_layout, container, false);

        setHasOptionsMenu(true);

        listView = (ListView) rootView.findViewById(R.id.listView);

        numbersAdapter = new RitardatariAdapter(getActivity());
        
        listView.setAdapter(numbersAdapter);

        titleView = (TextView) rootView.findViewById(R.id.titolo);

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),FontPaths.getFontPath());

        titleView.setTypeface(tf);

        NetworkChecker nc = new NetworkChecker();

        // With no connection only the toast is shown and no task starts.
        if (!nc.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        } else {
            new OverdueNumbersTask(numbersAdapter, this).execute();
        }

        return rootView;

    }
    
    
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_numeri_ritardatari, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.aggiorna:
            	// No network check is made here; a failed fetch ends in the task's error toast.
            	new OverdueNumbersTask(numbersAdapter, this).execute();
               break;
        }
        return true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    

};

/*
 * Shows a list backed by a SignificatoAdapter. When a network connection is available, it starts a
 * SignificatoNumeriTask that receives the adapter and this fragment; offline it shows a toast and
 * starts no task.
 */
package com.welsania.lotto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class SignificatoNumeriFragment extends androidx.fragment.app.Fragment {

	View rootView;
	public ListView listView;
	ArrayAdapter<NameValuePair> adapter;

	public SignificatoNumeriFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.refactor_significatodeinumeri, container, false);
		setHasOptionsMenu(true);

		listView = (ListView) rootView.findViewById(R.id.lista);
		adapter = new SignificatoAdapter(getActivity());
		listView.setAdapter(adapter);

		NetworkChecker networkChecker = new NetworkChecker();
		if (!networkChecker.isNetworkAvailable(getActivity())) {
			String message = "Non sei connesso ad internet";
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		} else {
			// A new task is started on each onCreateView call that finds a connection.
			SignificatoNumeriTask task = new SignificatoNumeriTask(adapter, this);
			task.execute();
		}
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears whatever items the menu already holds at this point, so this screen shows none of
		// them.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item falls through to default and true is returned, so every selection is reported
		// as handled here.
		switch (item.getItemId()) {
		default:

			break;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

}

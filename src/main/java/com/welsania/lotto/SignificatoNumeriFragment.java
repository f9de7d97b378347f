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

/**
 * Lists the meanings of the numbers in a list filled through SignificatoNumeriTask.
 */
public class SignificatoNumeriFragment extends b.g.a.h {

	View rootView;
	public ListView listView;
	ArrayAdapter<NameValuePair> adapter;

	public SignificatoNumeriFragment() {
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.refactor_significatodeinumeri, container, false);
		f(true);

		listView = (ListView) rootView.findViewById(R.id.lista);
		// The adapter is attached before the task starts, and the same instance is handed to the
		// task.
		adapter = new SignificatoAdapter(d());
		listView.setAdapter(adapter);

		NetworkChecker networkChecker = new NetworkChecker();
		// Offline means no task is started; nothing in this fragment starts one later.
		if (!networkChecker.isConnected(d())) {
			String message = "Non sei connesso ad internet";
			Toast.makeText(d(), message, Toast.LENGTH_LONG).show();
		} else {
			SignificatoNumeriTask sat = new SignificatoNumeriTask(adapter, this);
			sat.execute();
		}
		return rootView;
	}

	@Override
	public void a(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.a(menu, inflater);
	}

	@Override
	public boolean b(MenuItem item) {
		// Every item id falls to default, and the method returns true regardless.
		switch (item.getItemId()) {
		default:

			break;
		}
		return true;
	}

	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		f(true);
	}

}

/*
 * Lists the saved tickets kept in SchedineStorage and lets the user open, delete or add them.
 * onCreateView binds titleView and the list and attaches a MyTicketsAdapter with a tap listener
 * and a long-press listener. It then loads the tickets through refreshTicketList. The options menu
 * offers an info dialog and a CreateTicketDialog whose host is set to this fragment.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SavedTicketsFragment extends androidx.fragment.app.Fragment {

	public String logTag = SavedTicketsFragment.class.getSimpleName();
	public ListView ticketList;

	View rootView = null;

	MyTicketsAdapter ticketAdapter;

	
	/**
	 * Created at field initialisation, so the same listener instance is reused each time the view
	 * is recreated.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OpenDetailListener(this);
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.lemieschedine_layout, container,
				false);

		// titleView is declared further down the class; it must be assigned here before
		// refreshTicketList writes to it.
		titleView = (TextView) rootView.findViewById(R.id.titoloLeMieSchedine);

		ticketList = (ListView) rootView
				.findViewById(R.id.lista_le_mie_schedine);

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				FontPaths.getFontPath());
		titleView.setTypeface(tf);

		ticketAdapter = new MyTicketsAdapter(getActivity());

		ticketList.setAdapter(ticketAdapter);
		ticketList.setOnItemClickListener(itemClickListener);
		ticketList.setOnItemLongClickListener(new LongClickDeleteListener(this));
		setHasOptionsMenu(true);

		refreshTicketList();
		return rootView;

	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

		menu.clear();

		inflater.inflate(R.menu.le_mie_schedine, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.info:
			showInfoDialog();
			break;

		case R.id.aggiungi_schedina:
			CreateTicketDialog newItemDialog = new CreateTicketDialog();
			// The dialog gets a reference to this fragment through host before it is shown.
			newItemDialog.host = this;
			// Shown through the activity's platform FragmentManager, not this fragment's child
			// manager or a support manager.
			newItemDialog.show(getActivity().getFragmentManager(), "");
			break;
		}

		return true;
	}

	/**
	 * Reads the stored tickets again and replaces the adapter's contents. Both null and an empty
	 * list show a hint in titleView, but null returns before clear, so rows already in the adapter
	 * stay; an empty list clears it.
	 */
	public void refreshTicketList() {

		ArrayList<SavedTicket> list = null;

		Log.d(logTag, "AggiornaElencoSchedine()");

		SchedineStorage savedTickets = new SchedineStorage();

		list = savedTickets.getSchedine(getActivity());

		if (list == null) {
			titleView
					.setText("Non hai inserito nessuna schedina !!! \nPremi il pulsante [+] per creare \nla tua prima schedina ...");
			Log.d(logTag, "elenco==null");
			return;
		} else {
			if (list.size() == 0) {
				Log.d(logTag, "elenco.size()==0");
				titleView
						.setText("Non hai inserito nessuna schedina !!! \nPremi il pulsante per inserire ...");
			} else {
				Log.d(logTag, "elenco.size()!=0");
				titleView.setText("Le mie schedine");
			}
		}

		// Clearing before adding keeps each refresh from duplicating tickets.
		ticketAdapter.clear();

		for (int i = 0; i < list.size(); i++) {

			SavedTicket t = list.get(i);
			ticketAdapter.add(t);
			Log.d(logTag, t.toString());

		}

	};

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		setHasOptionsMenu(true);
	}

	TextView titleView;

	public void showInfoDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The dialog is built as not cancelable, so the back key does not dismiss it; the Chiudi
		// button, handled by DialogCancelListener2, is the way to close it.
		builder.setTitle("Le mie schedine")
				.setMessage(
						"Ora puoi salvare le tue schedine preferite !\r\n"
								+ "\r\n"
								+ "Puoi memorizzare le tue schedine e quelle delle persone a te più care, infatti ad ogni schedina potrai assegnare una descrizione come ad esempio 'Schedina di mia moglie','Colleghi di lavoro' etc etc.\r\n"
								+ "Le schedine memorizzate potranno essere facilmente contrallate e confrontate con gli ultimi concorsi.\r\n"
								+ "\n"
								+ "Per aggiungere una schedina premi il pulsante [+] nell'action bar.\r\n"
								+ "\n"
								+ "Per eliminare una schedina mantieni premuto per qualche secondo sulla schedina corrispondente.\r\n"
								+ "\n"
								+ "Per la verifica premi sulla schedina , verranno mostrate le ultime estrazioni con i numeri indovinati evidenziati.\r\n"
								+ "\n"
								+ "Ricordiamo che NON è assolutamente possibile giocare dall'app, le schedine resteranno memorizzate solo sul dispositivo.")
				.setCancelable(false)
				.setNegativeButton("Chiudi", new DialogCancelListener2(this));

		AlertDialog alert = builder.create();
		alert.show();

	}

}

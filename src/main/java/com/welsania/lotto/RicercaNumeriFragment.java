/*
 * Builds the number-search screen from the inflated layout: twelve wheel cells and ninety number
 * cells. Each cell is labelled, given the app font, tagged NOT_SELECTED and wired to a click
 * listener that toggles its tag. The tag string on each view is the only record of what is
 * selected, and the query methods read it back by rescanning the views. rootView is shared with
 * the listeners and must be set in onCreateView before setupRuote, setupNumeri or any query runs.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class RicercaNumeriFragment extends androidx.fragment.app.Fragment {

    TextView titoloRuota;
    TextView titoloNumeri;
    Button buttonRicerca;
    CheckBox checkBoxTuttiNumeri;
    CheckBox checkBoxOrdinamento;

    /**
     * Root of the inflated layout; every cell lookup goes through it, so it stays null until
     * onCreateView runs.
     */
    View rootView;

    /**
     * Cap on the number of selected numbers, enforced by NumeroClickListener.
     */
    int maxNumeri = 5;

    /**
     * Labels for ruota1 to ruota12 in order, taken at index i - 1. The twelfth, TUTTE, is also the
     * value getSelectedRuota returns when nothing is chosen.
     */
    String[] nomiRuote = {"BARI", "CAGLIARI", "FIRENZE", "GENOVA", "MILANO", "NAPOLI", "PALERMO", "ROMA", "TORINO", "VENEZIA", "NAZIONALE", "TUTTE"};

    String tag = RicercaNumeriFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ricercanumeri_layout, container, false);
        this.titoloRuota = (TextView) rootView.findViewById(R.id.titoloSelezionaLaRuota);
        this.titoloNumeri = (TextView) rootView.findViewById(R.id.titoloSelezionaINumeri);
        this.buttonRicerca = (Button) rootView.findViewById(R.id.buttonRicerca);
        this.checkBoxTuttiNumeri = (CheckBox) rootView.findViewById(R.id.checkBoxIncludiTuttiINumeri);
        this.checkBoxOrdinamento = (CheckBox) rootView.findViewById(R.id.checkBoxOrdinamento);

        Typeface tf = Typeface.createFromAsset(RicercaNumeriFragment.this.getActivity().getAssets(), FontPaths.getFontPath());
        this.titoloRuota.setTypeface(tf);
        this.titoloNumeri.setTypeface(tf);
        this.buttonRicerca.setTypeface(tf);
        this.checkBoxOrdinamento.setTypeface(tf);
        this.checkBoxTuttiNumeri.setTypeface(tf);

        setHasOptionsMenu(true);

        setupRuote();
        setupNumeri();

        // SearchClickListener receives this fragment and is attached last, once all the cells
        // exist.
        buttonRicerca.setOnClickListener(new SearchClickListener(this));
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing removes any items already in the menu while this fragment is shown.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.aggiorna) {
            if (!(new NetworkChecker().isNetworkAvailable(getActivity()))) {
                Toast.makeText(getActivity(), "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
            }

        }

        // Returns true for every item, so the activity never handles any selection routed here;
        // for aggiorna, the only effect is a toast when offline.
        return true;
    }

    void setupRuote() {
        for (int i = 1; i <= 12; i++) {
            // Ids are resolved by name, so the layout must define ruota1 to ruota12. A missing one
            // gives id 0, findViewById returns null and the next line throws.
            int id = getResources().getIdentifier("ruota" + i, "id", getActivity().getPackageName());
            TextView ruota = (TextView) rootView.findViewById(id);
            ruota.setText(nomiRuote[i - 1]);
            ruota.setTypeface(Typeface.createFromAsset(RicercaNumeriFragment.this.getActivity().getAssets(), FontPaths.getFontPath()));
            ruota.setTag("NOT_SELECTED");
            ruota.setOnClickListener(new RuotaClickListener(this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    void setupNumeri() {
        for (int i = 1; i <= 90; i++) {
            // Cells num1 to num90 get their own number as text, which getSelectedNumeri later
            // reads back.
            int id = getResources().getIdentifier("num" + i, "id", getActivity().getPackageName());
            TextView numero = (TextView) rootView.findViewById(id);
            numero.setText(String.valueOf(i));
            numero.setTypeface(Typeface.createFromAsset(RicercaNumeriFragment.this.getActivity().getAssets(), FontPaths.getFontPath()));
            numero.setTag("NOT_SELECTED");
            numero.setOnClickListener(new NumeroClickListener(this));
        }

    }

    public int countSelectedNumeri() {
        int selezionati = 0;
        for (int i = 1; i <= 90; i++) {
            int id = getResources().getIdentifier("num" + i, "id", getActivity().getPackageName());
            TextView numero = (TextView) rootView.findViewById(id);
            String status = numero.getTag().toString();

            if (status.equals("SELECTED")) {
                selezionati++;
            }
        }

        return selezionati;
    }

    /**
     * Returns the selected numbers as trimmed text in ascending order, for example ["7", "42"], or
     * an empty list if none is selected.
     */
    public ArrayList<String> getSelectedNumeri() {
        ArrayList<String> numeriAggiunti = new ArrayList<String>();

        for (int i = 1; i <= 90; i++) {
            int id = getResources().getIdentifier("num" + i, "id", getActivity().getPackageName());
            TextView numero = (TextView) rootView.findViewById(id);
            String status = numero.getTag().toString();

            if (status.equals("SELECTED")) {
                numeriAggiunti.add(numero.getText().toString().trim());
            }
        }

        return numeriAggiunti;
    }

    /**
     * Scans in order and returns the first SELECTED label, so if several cells are tagged only the
     * lowest-numbered one counts; with none selected it returns TUTTE.
     */
    public String getSelectedRuota() {
        for (int i = 1; i <= 12; i++) {
            int id = getResources().getIdentifier("ruota" + i, "id", getActivity().getPackageName());
            TextView ruotaView = (TextView) rootView.findViewById(id);
            String ruotaTag = ruotaView.getTag().toString();
            if (ruotaTag.equals("SELECTED")) {
                return ruotaView.getText().toString().trim();
            }
        }
        return "TUTTE";
    }

    /**
     * Tells an explicit choice apart from getSelectedRuota's TUTTE default, since selecting the
     * TUTTE cell also returns TUTTE. The scan covers all twelve cells even after a match.
     */
    public Boolean hasSelectedRuota() {
        Boolean selezionata = false;
        for (int i = 1; i <= 12; i++) {
            int id = getResources().getIdentifier("ruota" + i, "id", getActivity().getPackageName());
            TextView ruotaView = (TextView) rootView.findViewById(id);
            String ruotaTag = ruotaView.getTag().toString();
            if (ruotaTag.equals("SELECTED")) {
                selezionata = true;
            }
        }
        return selezionata;
    }
}

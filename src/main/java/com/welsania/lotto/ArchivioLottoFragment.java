/*
 * Shows the archive search screen, where the user picks a month and a year and then starts a
 * search. onCreateView inflates the layout, looks up the selector views, applies one font loaded
 * from assets, and starts the selectors at today's month and year. Each button then gets its own
 * listener object, built with a reference to this fragment. The selection lives in the
 * package-private fields meseIndex and anno, and aggiornaMese and aggiornaAnno copy them into the
 * two labels.
 */
package com.welsania.lotto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class ArchivioLottoFragment extends androidx.fragment.app.Fragment {

    Button menoMeseButton;
    Button piuMeseButton;
    Button menoAnnoButton;
    Button piuAnnoButton;
    Button ricercaButton;
    TextView meseText;
    TextView annoText;
    TextView testoSelezionaMeseAnno;
    TextView titleText;
    LinearLayout pannelloEstrazione;
    /**
     * Indexed by meseIndex in the same zero-based order as Calendar.MONTH, so index 0 is GENNAIO
     * and 11 is DICEMBRE.
     */
    String mesi[] = {"GENNAIO", "FEBBRAIO", "MARZO", "APRILE", "MAGGIO", "GIUGNO", "LUGLIO", "AGOSTO", "SETTEMBRE", "OTTOBRE", "NOVEMBRE", "DICEMBRE"};
    /**
     * Must stay within 0..11, because aggiornaMese reads mesi[meseIndex] and any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    int meseIndex = 0;
    /**
     * Holds 0 until inizializzaMeseAnno runs during onCreateView.
     */
    int anno = 0;
    View rootView;

    /**
     * Only redraws the label, so a caller must change meseIndex first and keep it within the array
     * bounds.
     */
    final void aggiornaMese ()
    {
        meseText.setText(String.valueOf(this.mesi[this.meseIndex]));

    }

    /**
     * Writes anno as plain decimal text and does no range check.
     */
    final void aggiornaAnno ()
    {
        annoText.setText(String.valueOf(this.anno));
    }

    // Starts the selectors at the current month and year
    private void inizializzaMeseAnno()
    {
        // The local anno hides the field, which is why the field is written through this.anno
        // below.
        int anno = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2, which selects "MARZO" from mesi.
        int mese = Calendar.getInstance().get(Calendar.MONTH);
        Log.d(TAG, "mese " + mese);
        Log.d(TAG, "anno " + anno);
        meseText.setText(String.valueOf(this.mesi[mese]));
        meseIndex = mese;
        this.anno = anno;
        annoText.setText(String.valueOf(anno));
    }

    // Inflates the archive layout and wires the month/year selectors and the search button
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_archivio_lotto, container, false);
        menoMeseButton = (Button) rootView.findViewById(R.id.btnMenoMese);
        piuMeseButton = (Button) rootView.findViewById(R.id.btnPiuMese);
        menoAnnoButton = (Button) rootView.findViewById(R.id.btnMenoAnno);
        piuAnnoButton = (Button) rootView.findViewById(R.id.btnPiuAnno);
        ricercaButton = (Button) rootView.findViewById(R.id.buttonRicerca);
        testoSelezionaMeseAnno = (TextView) rootView.findViewById(R.id.testo_seleziona_mese_anno);
        meseText = (TextView) rootView.findViewById(R.id.mese);
        annoText = (TextView) rootView.findViewById(R.id.anno);
        titleText = (TextView) rootView.findViewById(R.id.titolo);
        pannelloEstrazione = (LinearLayout) rootView.findViewById(R.id.pannello_estrazione_lotto);


        setHasOptionsMenu(true);

        // One Typeface is created here and shared by all nine text views and buttons below.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());

        testoSelezionaMeseAnno.setTypeface(type);
        meseText.setTypeface(type);
        annoText.setTypeface(type);
        menoMeseButton.setTypeface(type);
        piuMeseButton.setTypeface(type);
        menoAnnoButton.setTypeface(type);
        piuAnnoButton.setTypeface(type);
        ricercaButton.setTypeface(type);
        titleText.setTypeface(type);


        // Must run after meseText and annoText are looked up, because it writes into them.
        inizializzaMeseAnno();

        piuMeseButton.setOnClickListener(new NextExtractionListener(this));
        menoMeseButton.setOnClickListener(new PreviousExtractionListener(this));
        piuAnnoButton.setOnClickListener(new NextYearListener(this));
        menoAnnoButton.setOnClickListener(new PreviousYearListener(this));
        ricercaButton.setOnClickListener(new ExtractionsClickListener(this));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clearing the menu removes any items added by the activity or other fragments, so this
        // screen shows no options.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Tag passed to Log.d in inizializzaMeseAnno.
     */
    public final static String TAG = "ga";

}

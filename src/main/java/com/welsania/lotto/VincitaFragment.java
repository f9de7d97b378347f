/*
 * Provides the winnings-calculator screen. When the view is created it binds every widget from the
 * layout, applies one asset font to them, and attaches the counter buttons and the calculate
 * listener. The two counters and the input views are package-visible fields, and
 * CalculateClickListener reads them directly and calls resetEmptyInputs and showToast. The options
 * menu offers an info dialog that explains the simulator.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class VincitaFragment extends androidx.fragment.app.Fragment {

    Button btnMenoQuantiNumeri, btnPiuEstratti, btnMenoEstratti, buttonCalcola;

    TextView esito, titolo, quantiNumeriLabel, quantiEstrattiLabel, quanteRuoteLabel, numeroQuantiNumeri, numeroQuantiEstratti, testoAmbata, euroAmbata, testoAmbo, euroAmbo, testoEstrattoDeterminato, euroEstrattoDeterminato, testoTerno, euroTerno, testoQuaterna, euroQuaterna, testoCinquina, euroCinquina;

    /**
     * These six stake fields are parsed as floats by CalculateClickListener; blank fields are
     * filled with "0.00" beforehand.
     */
    EditText ambataInput, amboInput, estrattoDeterminatoInput, ternoInput, quaternaInput, cinquinaInput;

    /**
     * Only tutteLeRuote affects the calculation: when it is checked, payouts are divided by 10.
     */
    RadioButton singolaRuota, tutteLeRuote;

    Button btnPiuQuantiNumeri;
    /**
     * Both counts start at 1 and are read directly as iw and im by the calculate listener; the
     * labels show them only after updateCounters runs.
     */
    int quantiNumeri = 1, quantiEstratti = 1;

    String tag = VincitaFragment.class.getSimpleName();

    View rootView;

    /**
     * This is created during field initialization with a reference to this fragment; it
     * dereferences the views only on click, and by then onCreateView has bound them.
     */
    View.OnClickListener calcolaListener = new CalculateClickListener(this);

    /**
     * The labels are not bound to the counters, so the displayed numbers change only when this
     * method is called.
     */
    final void updateCounters() {

        numeroQuantiNumeri.setText(String.valueOf(quantiNumeri));
        numeroQuantiEstratti.setText(String.valueOf(quantiEstratti));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false, because the fragment framework attaches
        // the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_calcola_vincita, container, false);

        titolo = rootView.findViewById(R.id.titolo);
        quantiNumeriLabel = rootView.findViewById(R.id.quanti_numeri);
        quantiEstrattiLabel = rootView.findViewById(R.id.quanti_estratti);
        quanteRuoteLabel = rootView.findViewById(R.id.quante_ruote);
        numeroQuantiNumeri = rootView.findViewById(R.id.numero_quanti_numeri);
        numeroQuantiEstratti = rootView.findViewById(R.id.numero_quanti_estratti);
        singolaRuota = rootView.findViewById(R.id.singola_ruota);
        tutteLeRuote = rootView.findViewById(R.id.tutte_le_ruote);

        testoAmbata = rootView.findViewById(R.id.testo_ambata);
        euroAmbata = rootView.findViewById(R.id.euro_ambata);
        ambataInput = rootView.findViewById(R.id.ambata);

        testoAmbo = rootView.findViewById(R.id.testo_ambo);
        euroAmbo = rootView.findViewById(R.id.euro_ambo);
        amboInput = rootView.findViewById(R.id.ambo);

        testoEstrattoDeterminato = rootView.findViewById(R.id.testo_estratto_determinato);
        euroEstrattoDeterminato = rootView.findViewById(R.id.euro_estratto_determinato);
        estrattoDeterminatoInput = rootView.findViewById(R.id.estratto_determinato);

        testoTerno = rootView.findViewById(R.id.testo_terno);
        euroTerno = rootView.findViewById(R.id.euro_terno);
        ternoInput = rootView.findViewById(R.id.terno);

        testoQuaterna = rootView.findViewById(R.id.testo_quaterna);
        euroQuaterna = rootView.findViewById(R.id.euro_quaterna);
        quaternaInput = rootView.findViewById(R.id.quaterna);

        testoCinquina = rootView.findViewById(R.id.testo_cinquina);
        euroCinquina = rootView.findViewById(R.id.euro_cinquina);
        cinquinaInput = rootView.findViewById(R.id.cinquina);

        btnPiuQuantiNumeri = rootView.findViewById(R.id.btnPiuQuantiNumeri);
        btnMenoQuantiNumeri = rootView.findViewById(R.id.btnMenoQuantiNumeri);
        btnPiuEstratti = rootView.findViewById(R.id.btnPiuEstratti);
        btnMenoEstratti = rootView.findViewById(R.id.btnMenoEstratti);
        buttonCalcola = rootView.findViewById(R.id.buttonCalcola);
        esito = rootView.findViewById(R.id.esito);

        String fontPath = FontPaths.getFontPath();

        // getActivity() is used for its assets; during onCreateView the fragment is attached, so
        // it is available.
        Typeface customTypeFace = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        titolo.setTypeface(customTypeFace);
        quantiNumeriLabel.setTypeface(customTypeFace);
        quantiEstrattiLabel.setTypeface(customTypeFace);
        quanteRuoteLabel.setTypeface(customTypeFace);
        numeroQuantiNumeri.setTypeface(customTypeFace);
        numeroQuantiEstratti.setTypeface(customTypeFace);
        singolaRuota.setTypeface(customTypeFace);
        tutteLeRuote.setTypeface(customTypeFace);

        testoAmbata.setTypeface(customTypeFace);
        euroAmbata.setTypeface(customTypeFace);
        ambataInput.setTypeface(customTypeFace);

        testoAmbo.setTypeface(customTypeFace);
        euroAmbo.setTypeface(customTypeFace);
        amboInput.setTypeface(customTypeFace);

        testoEstrattoDeterminato.setTypeface(customTypeFace);
        euroEstrattoDeterminato.setTypeface(customTypeFace);
        estrattoDeterminatoInput.setTypeface(customTypeFace);

        testoTerno.setTypeface(customTypeFace);
        euroTerno.setTypeface(customTypeFace);
        ternoInput.setTypeface(customTypeFace);

        testoQuaterna.setTypeface(customTypeFace);
        euroQuaterna.setTypeface(customTypeFace);
        quaternaInput.setTypeface(customTypeFace);

        testoCinquina.setTypeface(customTypeFace);
        euroCinquina.setTypeface(customTypeFace);
        cinquinaInput.setTypeface(customTypeFace);

        btnPiuQuantiNumeri.setTypeface(customTypeFace);
        btnMenoQuantiNumeri.setTypeface(customTypeFace);
        btnPiuEstratti.setTypeface(customTypeFace);
        btnMenoEstratti.setTypeface(customTypeFace);
        buttonCalcola.setTypeface(customTypeFace);
        esito.setTypeface(customTypeFace);

        // onCreate runs earlier and sets this to false, so this call decides whether the menu is
        // shown.
        setHasOptionsMenu(true);// Enable options menu

        btnPiuQuantiNumeri.setOnClickListener(new IncreaseQuantiNumeriListener(this));
        btnMenoQuantiNumeri.setOnClickListener(new DecreaseQuantiNumeriListener(this));
        btnPiuEstratti.setOnClickListener(new IncreaseQuantiEstrattiListener(this));
        btnMenoEstratti.setOnClickListener(new DecreaseQuantiEstrattiListener(this));

        buttonCalcola.setOnClickListener(calcolaListener);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clear any inherited menu
        menu.clear();
        // The menu is cleared first, so only this fragment's items are shown.
        inflater.inflate(R.menu.calcola_vincita, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    void showToast(String message) {
        // The owning activity serves as the toast context, so this needs the fragment to be
        // attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the info item triggers an action, but true is returned for every item, so every
        // selection is reported as handled.
        if (item.getItemId() == R.id.info) {

            showInfoDialog();

        }

        return true;

    }

    void resetEmptyInputs() {
        // Emptying the result first means a validation failure leaves no output from the previous
        // calculation. Only blank or whitespace-only fields are replaced, so non-numeric text is
        // left for the calculation's catch-all to handle.
        esito.setText("");
        if (ambataInput.getText().toString().trim().length() == 0) {
            ambataInput.setText("0.00");
        }

        if (estrattoDeterminatoInput.getText().toString().trim().length() == 0) {
            estrattoDeterminatoInput.setText("0.00");
        }

        if (amboInput.getText().toString().trim().length() == 0) {
            amboInput.setText("0.00");
        }

        if (ternoInput.getText().toString().trim().length() == 0) {
            ternoInput.setText("0.00");
        }

        if (quaternaInput.getText().toString().trim().length() == 0) {
            quaternaInput.setText("0.00");
        }

        if (cinquinaInput.getText().toString().trim().length() == 0) {
            cinquinaInput.setText("0.00");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This value is overridden when onCreateView enables the options menu.
        setHasOptionsMenu(false);
    }

    public void showInfoDialog() {

        // The dialog is not cancelable, so it can be closed only with the Chiudi button, whose
        // CancelClickListener cancels it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Calcola vincita").setMessage("Ora puoi calcolare l'importo di una vincita !\r\n\r\nSeleziona il numero di numeri giocati, il numero dei numeri indovinati e la ruota (singola o tutte).\r\nIl simulatore visualizza l'importo di una eventuale vincita detratto della ritenuta del 6% (fino al 30/09/2017) e della ritenuta dell'8% (dopo il 01/10/2017)\r\n\nRicordiamo che NON è assolutamente possibile giocare dall'app !\r\n\nQUESTO E' SOLO UN SIMULATORE !").setCancelable(false).setNegativeButton("Chiudi", new CancelClickListener(this)).create().show();
    }

}

/*
 * Drives the win-check screen for Lotto and 10eLotto tickets. onCreateView binds the views, gives
 * the text views one font from FontPaths, and hands this fragment to the listener objects on the
 * radio buttons and buttons. startScanner launches a zxing scan through CustomScannerActivity. The
 * result comes back in onActivityResult, which splits the scanned text into a 17-character serial
 * number and a 2-character game code, maps the code to gameType and starts CheckTicketTask.
 * playWinSound plays the win sound only when the musichetta_verifica_vincita setting is ON, and
 * the menu's info item shows a disclaimer.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class VerifyWinFragment extends Fragment {

    /**
     * Log tag for the scan parsing messages.
     */
    public static final String TAG = "Wa";
    View rootView;

    /**
     * Bound in onCreateView from rootView; each view field is null until that method runs.
     */
    TextView selectGameText;
    ImageButton verifyButton;
    TextView resultText;
    EditText eanCodeInput;
    ImageButton scanButton;
    TextView trustedText;
    TextView insertBarcodeText;
    ImageView resultImage;
    RadioButton lottoRadio;
    RadioButton lotto10eRadio;
    ImageView banner;
    LinearLayout resultPanel;
    LinearLayout inputPanel;
    ImageButton verifyAnotherButton;
    TextView verifyResultText;
    TextView infoText;

    TextView prizesText;
    TextView orText;
    TextView canTypeText;

    /**
     * Set only in onActivityResult, to lottoGameKey for code L0 or dieciLottoGameKey for D0. Any
     * other code leaves it as it was, which is null if no earlier scan set it.
     */
    String gameType;
    /**
     * Game keys sent to CheckTicketTask; they match the names written into tipo_gioco for the log.
     */
    String lottoGameKey = "LOTTO";
    String dieciLottoGameKey = "DIECI_LOTTO";


    // crea la vista del fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.verificavincita_qrcode_layout,
                container, false);

        selectGameText = (TextView) rootView
                .findViewById(R.id.txtSelezionaIlGioco);

        verifyButton = (ImageButton)rootView
                .findViewById(R.id.btnScansiona);


        resultText = (TextView) rootView
                .findViewById(R.id.txtResult);

        eanCodeInput = (EditText) rootView.findViewById(R.id.txtCodiceEan);

        scanButton = (ImageButton) rootView.findViewById(R.id.btnVerifica);

        resultText = (TextView) rootView
                .findViewById(R.id.txtResult);

        prizesText=(TextView)rootView.findViewById(R.id.txtPremiIlPuulsante);

        orText=(TextView)rootView.findViewById(R.id.txtOppure);

        canTypeText=(TextView)rootView.findViewById(R.id.testo_puoidigitare);


        eanCodeInput.setSelected(false) ;


        trustedText=   (TextView)rootView.findViewById(R.id.testo_verifica_attendibile);
        insertBarcodeText=(TextView)rootView.findViewById(R.id.testo_inserisci_codice_a_barre);

        resultImage = (ImageView) rootView.findViewById(R.id.imageViewEsitoVincita);

        lottoRadio = (RadioButton) rootView.findViewById(R.id.radioButtonLotto);
        lotto10eRadio = (RadioButton) rootView.findViewById(R.id.radioButton10eLotto);

        banner=   (ImageView)rootView.findViewById(R.id.banner);

        resultPanel=(LinearLayout)rootView.findViewById(R.id.pannello_result);

        inputPanel=(LinearLayout)rootView.findViewById(R.id.pannello_inserimento_dati);

        verifyAnotherButton=(ImageButton)rootView.findViewById(R.id.btnVerificaAltraGiocata);

        verifyResultText=(TextView)rootView.findViewById(R.id.txtEsitoVerifica);

        infoText=(TextView)rootView.findViewById(R.id.txtInfoGiocoeNumeroseriale);

        // The same font asset that ExtractionListAdapter uses, loaded once here and applied to the
        // labels and radio buttons below.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), FontPaths.getFontPath());

        selectGameText.setTypeface(font);

        trustedText.setTypeface(font);
        insertBarcodeText.setTypeface(font);

        resultText.setTypeface(font);
        lottoRadio.setTypeface(font);
        lotto10eRadio.setTypeface(font);

        verifyResultText.setTypeface(font);

        infoText.setTypeface(font);

        prizesText.setTypeface(font);

        orText.setTypeface(font);

        canTypeText.setTypeface(font);


        // Each listener is built with this fragment, so it can reach the views bound above and
        // public methods such as startScanner.
        lottoRadio.setOnClickListener(new TicketFormClearListener(this));
        lotto10eRadio.setOnClickListener(new TicketFormResetListener(this));
        scanButton.setOnClickListener(new TicketFormSubmitRetryListener(this));
        verifyButton.setOnClickListener(new TicketCodeValidationListener(this));

         verifyAnotherButton.setOnClickListener(new TicketFormClearFieldsListener(this));

        // onCreate also makes this call, so the options menu is requested whichever of the two
        // runs.
        setHasOptionsMenu(true);


        return rootView;


    }


    // riceve il risultato della scansione
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

// Richiedi risultati di scansione
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // parseActivityResult returns null for a request code that is not a zxing scan, so other
        // activity results pass through untouched.
        if (scanResult != null) {
            // scanResult contiene il contenuto e il formato nel risultato della scansione.
            String result = scanResult.getContents();
            // tratta i risultati qui
            if (result != null) {
                // Se il risultato non è nullo tentiamo di fare il parsing

                //rimuovo la stringa ed estraiamo i primi 17 caratteri
                String code = result.replace("l8i.it/?","");

                // replace removes every occurrence of the prefix, not only a leading one. At least
                // 19 characters must remain: indexes 0-16 are the serial number and 17-18 the game
                // type. For example "l8i.it/?" plus 17 serial characters plus "L0" gives those 17
                // characters and "L0". A shorter code is a failed scan.
                if (code.length() < 19) {
                    Toast.makeText(getActivity(), "Scansione fallita, ripetere la scansione.", Toast.LENGTH_LONG).show();
                    return;
                }
                String numero_seriale =code.substring(0,17);
                Log.d(TAG, "numero_seriale " + numero_seriale);

              // Only indexes 17 and 18 are read here; any characters after them are ignored.
              String tipo_gioco = code.substring(17,19);
              Log.d(TAG, "tipo_gioco " + tipo_gioco);

               // tipo_gioco is renamed here only for the log below; the task receives gameType.
               if (tipo_gioco.equals("L0")) {
                   tipo_gioco ="LOTTO" ;
                   gameType = lottoGameKey ;
               }

                // This is not an else branch, but L0 and D0 cannot both match, so at most one of
                // the two branches runs.
                if(tipo_gioco.equals("D0")) {
                    tipo_gioco = "DIECI_LOTTO";
                    gameType = dieciLottoGameKey;
                }
                Log.d(TAG, "tipo_gioco " + tipo_gioco);

                //inizio check vincita
                new CheckTicketTask(VerifyWinFragment.this, gameType, numero_seriale).execute();


            } else {
                // scenario dove l'utente cancella la scansione
                Toast.makeText(getActivity(), "Scansione fallita, ripetere la scansione.", Toast.LENGTH_LONG)
                        .show();
            }
        }



    }



    // crea il menu delle opzioni
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Elimina i menu precedenti
        menu.clear();

        // Carica i MENU dal file menu/menu_verificavincita.xml
        inflater.inflate(R.menu.menu_verificavincita, menu);

        super.onCreateOptionsMenu(menu, inflater);

    }

    // gestisce la selezione di una voce del menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // info is the only item handled, yet true is returned for every item, so each selection
        // counts as consumed.
        if (item.getItemId() == R.id.info) {
                    showDisclaimer();
        }

        return true;
    }


    public void playWinSound() {


        SettingsStore settingStore = new SettingsStore();


        // hasSetting is checked first, so getSetting never returns null into equals; a missing key
        // means no sound.
        if (settingStore.hasSetting(getActivity(),"musichetta_verifica_vincita" ) && (settingStore.getSetting(getActivity(),"musichetta_verifica_vincita" ).equals("ON") ) ) {
            // esiste la musichetta, la eseguo
            MediaPlayer mpFile = MediaPlayer.create(getActivity(), R.raw.hai_vinto);
            // The player releases itself once playback ends, so each win creates and frees its own
            // MediaPlayer.
            mpFile.setOnCompletionListener(MediaPlayer::release);
            mpFile.start();

        }

    }



    // creazione del fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Scans with CustomScannerActivity; the outcome is parsed in onActivityResult(int, int, Intent) above.
     */
    public void startScanner() {

        // forSupportFragment sends the scan result to this fragment's onActivityResult instead of
        // the activity's.
        IntentIntegrator qrScan = IntentIntegrator.forSupportFragment(VerifyWinFragment.this);


        qrScan.setCaptureActivity(CustomScannerActivity.class);

            // The value is in milliseconds, so the scan gives up after 11 seconds.
            qrScan.setTimeout(11000);

        //attivo il modulo di scansione
        qrScan.initiateScan();



    }

    /**
     * Shows the validity notice for the info menu item.
     */
    public void showDisclaimer() {
        AlertDialog.Builder disclaimer_Dialog = new AlertDialog.Builder(getActivity());

        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only the Chiudi button, handled by DialogCancelListener, ends it.
        disclaimer_Dialog.setTitle("IMPORTANTE")
                .setMessage("La funzionalità 'Verifica Vincita' è VALIDA SOLAMENTE per le estrazioni già concluse del lotto e 10eLotto !.\r\n" +
                        "Se viene eseguita per concorsi che ancora devono essere estratti l'esito sarà NON VINCENTE e non verrà indicato se l'estrazione si è svolta o meno.\r\n" +
                        "Per verificare la vincita di una estrazione già conclusa si deve premere il pulsante per effettuare la scansione del qr code sulla ricevuta di gioco oppure in alternativa " +
                        "si possono digitare i 17 caratteri presenti nel retro della ricevuta di gioco sotto il codice a barre.\r\n" +
                        "La giocata risulterà non vincente anche per giocata corrispondente ad una estrazione pubblicata nel Bollettino Ufficiale da più di 60 giorni.")
                .setCancelable(false)
                .setNegativeButton("Chiudi", new DialogCancelListener(this));


        disclaimer_Dialog.create().show();
    }


}

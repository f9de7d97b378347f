/*
 * Shows a search for up to five numbers on one wheel. The wheel, the numbers and two display flags
 * come from the launching Intent; they fill the header views and are handed to
 * NumeriRicercaAdapter for the history list. When the network is available, SearchNumbersTask
 * starts with the adapter, wheel, numbers, sort order and show-all flag, and loading the history
 * is left to that task. No options menu is displayed, and the Up arrow finishes the activity.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class RicercaNumeriActivity extends androidx.appcompat.app.AppCompatActivity {

    public String TAG = RicercaNumeriActivity.class.getSimpleName();

    public TextView wheelText;
    public TextView archiveTitle;
    public TextView dateText;
    public TextView num1Text;
    public TextView num2Text;
    public TextView num3Text;
    public TextView num4Text;
    public TextView num5Text;
    public TextView drawCountText;
    /**
     * Read from the Intent with a default of true, and turned into sortOrder in onCreate.
     */
    Boolean descendingOrder;
    Boolean showAllNumbers;

    public ListView historyList;
    ArrayList<String> numbers;
    NumeriRicercaAdapter historyAdapter;

    public String wheelName;
    /**
     * -1 marks a slot with no number; onCreate fills number1 to numberN from the first N list
     * items.
     */
    public int number1 = -1;
    public int number2 = -1;
    public int number3 = -1;
    public int number4 = -1;
    public int number5 = -1;
    /**
     * 1 for descending order and 0 otherwise; passed unchanged to SearchNumbersTask.
     */
    int sortOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ricerca_numeri);

        // set color for the action bar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CE631B")));
        // turn on the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // set the title
        setTitle("Ricerca numeri");

        // all items
        dateText = (TextView) findViewById(R.id.data);
        num1Text = (TextView) findViewById(R.id.num1);
        num2Text = (TextView) findViewById(R.id.num2);
        num3Text = (TextView) findViewById(R.id.num3);
        num4Text = (TextView) findViewById(R.id.num4);
        num5Text = (TextView) findViewById(R.id.num5);

        wheelText = (TextView) findViewById(R.id.tv_ruota);
        archiveTitle = (TextView) findViewById(R.id.tv_archivio_storico);
        drawCountText = (TextView) findViewById(R.id.tv_numero_estrazioni);

        // set font
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), FontPaths.getFontPath());
        dateText.setTypeface(typeface);
        num1Text.setTypeface(typeface);
        num2Text.setTypeface(typeface);
        num3Text.setTypeface(typeface);
        num4Text.setTypeface(typeface);
        num5Text.setTypeface(typeface);
        archiveTitle.setTypeface(typeface);
        drawCountText.setTypeface(typeface);
        wheelText.setTypeface(typeface);

        Intent intent = this.getIntent();
        // Extra keys must match the sender's exactly, including the spelling
        // "ORDINAMNETO_DESCRESCENTE".
        wheelName = intent.getStringExtra("RUOTA");
        wheelText.setText(wheelName);
        numbers = intent.getStringArrayListExtra("ELENCO_NUMERI");

        // Missing boolean extras default to true, so a launch without them sorts descending and
        // shows all numbers.
        descendingOrder = intent.getBooleanExtra("ORDINAMNETO_DESCRESCENTE", true);
        showAllNumbers = intent.getBooleanExtra("VISUALIZZA_TUTTI_NUMERI", true);
        Log.d(TAG, "ORDINAMNETO_DESCRESCENTE " + descendingOrder);
        Log.d(TAG, "VISUALIZZA_TUTTI_NUMERI " + showAllNumbers);

        // For example, descendingOrder false leaves sortOrder at 0.
        if (descendingOrder)
            sortOrder = 1;

        // show up to five of the searched numbers
        for (int i = 0; i < numbers.size(); i++) {
            // Items after the fifth are only logged here and get no header slot or numberN field,
            // but they still reach the adapter and the task. Example: ["7","23"] sets number1=7
            // and number2=23, makes num1Text and num2Text visible, and leaves number3 to number5
            // at -1.
            Log.d(TAG, "Numero " + (i + 1) + " " + numbers.get(i));

            if (i == 0) {
                num1Text.setText(numbers.get(0));
                num1Text.setVisibility(View.VISIBLE);

                // parseInt needs each item to be a decimal integer string and throws
                // NumberFormatException otherwise.
                number1 = Integer.parseInt(numbers.get(0));
            }
            if (i == 1) {
                num2Text.setText(numbers.get(1));
                num2Text.setVisibility(View.VISIBLE);
                number2 = Integer.parseInt(numbers.get(1));
            }
            if (i == 2) {
                num3Text.setText(numbers.get(2));
                num3Text.setVisibility(View.VISIBLE);
                number3 = Integer.parseInt(numbers.get(2));
            }
            if (i == 3) {
                num4Text.setText(numbers.get(3));
                num4Text.setVisibility(View.VISIBLE);
                number4 = Integer.parseInt(numbers.get(3));
            }
            if (i == 4) {
                num5Text.setText(numbers.get(4));
                num5Text.setVisibility(View.VISIBLE);
                number5 = Integer.parseInt(numbers.get(4));
            }
        }

        historyList = (ListView) findViewById(R.id.lista_storico);
        // The adapter receives the same list instance that is later passed to SearchNumbersTask.
        historyAdapter = new NumeriRicercaAdapter(this, numbers);
        historyList.setAdapter(historyAdapter);

        NetworkChecker networkChecker = new NetworkChecker();
        // When offline, only a toast appears and no search task starts.
        if (!networkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        } else {
            new SearchNumbersTask(historyAdapter, wheelName, numbers, this, sortOrder, showAllNumbers).execute();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is displayed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Only reports a missing connection; no task is started here in either case.
            case R.id.aggiorna: {
                NetworkChecker networkChecker = new NetworkChecker();
                if (!networkChecker.isNetworkAvailable(this)) {
                    Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
                }
                return true;
            }
            // The Up arrow enabled in onCreate arrives here and closes the activity.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

}

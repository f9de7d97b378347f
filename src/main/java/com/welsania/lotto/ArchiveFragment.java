/*
 * Shows the archive of draw dates in a ListView backed by ExtractionListAdapter. On creation, if
 * NetworkChecker reports a connection, CalendarDaysTask starts with a null month and year to fill
 * the adapter; offline, only a toast is shown. The options menu entry seleziona_data opens the
 * nested DatePickerFragment, which shares this fragment's adapter, and DatePickerOkListener and
 * DatePickerCancelListener handle its OK and Cancel buttons. ArchiveItemClickListener handles a
 * tap on a row and opens the draw detail.
 */
package com.welsania.lotto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Toast;

import java.util.Calendar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ArchiveFragment extends Fragment {

    /**
     * Log tag, also used by ArchiveItemClickListener.
     */
    public    static final String TAG = "aa";
    /**
     * Created in onCreateView and read by ArchiveItemClickListener and by the date dialog, so all
     * of them work on the same list contents.
     */
    ArrayAdapter<DrawDate> adapter;
    public ListView archiveList;
    View rootView;

    /**
     * Year and month dialog. The adapter and archiveFragment fields are not set here: the caller
     * must assign them before show, as onOptionsItemSelected does, because DatePickerOkListener
     * passes them to CalendarDaysTask.
     */
    public static class DatePickerFragment extends DialogFragment
    {
        Context context;
        NumberPicker monthPicker;
        NumberPicker yearPicker;
        public ArrayAdapter<DrawDate> adapter;
        public ArchiveFragment archiveFragment;

        // crea il dialogo di selezione di anno e mese
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {

            context = getActivity().getApplicationContext();
            AlertDialog.Builder builder = new
                    AlertDialog.Builder(getActivity());
            // Get the layout inflater
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The root is null because the AlertDialog hosts this view through setView.
            View v = inflater.inflate(R.layout.dialog_archivio_estrazioni, null);

            builder.setView(v);

        /*
        *Come valore massimo imposto l'anno corrente,
        *come valore minimo l'anno 2012
        */
            // set current date into date picker
            Calendar cal = Calendar.getInstance();
            int sys_anno = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so in March it is 2 and the month picker shows 3.
            int sys_mese = cal.get(Calendar.MONTH);
            Log.d("onCreateDialog month ------->", String.valueOf(sys_mese));

            yearPicker = (NumberPicker) v.findViewById(R.id.anno);
            // The year picker runs from 2012 to the current year.
            yearPicker.setMaxValue(sys_anno);
            yearPicker.setMinValue(2012);

            monthPicker = (NumberPicker) v.findViewById(R.id.mese);
            monthPicker.setMaxValue(12);
            monthPicker.setMinValue(1);

            // The values are set after the bounds, so they fall inside the picker range.
            yearPicker.setValue(sys_anno);
            //i mesi partono da mese zero
            monthPicker.setValue(sys_mese + 1);

            Button btn_OK = (Button) v.findViewById(R.id.OkButton);

            // Both listeners get this dialog so they can read the pickers, reach the shared
            // adapter and dismiss it.
            btn_OK.setOnClickListener(new com.welsania.lotto.DatePickerOkListener(this));

            Button btnCancel = (Button) v.findViewById(R.id.CancelButton);

            btnCancel.setOnClickListener(new DatePickerCancelListener(this));

            return builder.create();
        }
    }

    // crea la vista del fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_archivio_estrazioni, container, false);


       // onCreate makes the same call, and either call makes onCreateOptionsMenu run for this
       // fragment.
       setHasOptionsMenu(true);

        archiveList =(ListView) rootView.findViewById(R.id.lista_archivio_estrazioni) ;

        adapter = new ExtractionListAdapter(getActivity());

        archiveList.setAdapter(adapter);
        archiveList.setOnItemClickListener(itemClickListener);


        NetworkChecker nc = new NetworkChecker();

        // Offline, no task starts here, so the newly created adapter stays empty.
        if (!nc.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(),"Non sei connesso ad internet", Toast.LENGTH_LONG).show();

        } else {
            //scarica l'elenco dei concorsi usati nell'archivio
            new CalendarDaysTask(adapter, this,null,null).execute();
        }

        return rootView;

    }

    // crea il menu delle opzioni
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Elimina i menu precedenti
        menu.clear();

        // Carica i MENU dal file menu/archivio_estrazioni.xml
        inflater.inflate(R.menu.archivio_estrazioni, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Field initializers run at construction, before onCreateView(...) is called, so this is never null when
     * passed to setOnItemClickListener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ArchiveItemClickListener(this);

    // gestisce la selezione di una voce del menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only seleziona_data is handled, but returning true reports every item as consumed,
        // handled or not.
        switch (item.getItemId()) {
            case R.id.seleziona_data:
                Log.d("onOptionsItemSelected", "seleziona_data");
                FragmentManager fm = getActivity().getSupportFragmentManager();

                // The dialog gets the shared adapter and this fragment before show, because its OK
                // listener needs both.
                DatePickerFragment date_Picker = new DatePickerFragment();
                date_Picker.adapter = this.adapter;
                date_Picker.archiveFragment = this;
                date_Picker.show(fm,"datePicker");
                break;

        }
        return true;
    }


    // creazione del fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }


}

/*
 * Builds a dialog where the user picks wheels from 12 buttons and numbers from 90 buttons, then
 * saves them as a SavedTicket and asks the host fragment to refresh its list. Buttons are found by
 * resource name ("ruota1" to "ruota12", "num1" to "num90"), and each one keeps its selection state
 * in its view tag. Setup gives every tag "NOT_SELECTED". saveTicket and the count methods treat a
 * button as chosen only when its tag equals "SELECTED", and they rescan every button to find out.
 * onCreateDialog must run first because it inflates dialogView, which every other method reads;
 * onStart then rewires the OK button.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class CreateTicketDialog extends DialogFragment {

    /**
     * Must be set before saveTicket runs, because saveTicket calls refreshTicketList on it after
     * storing.
     */
    public SavedTicketsFragment host;

    View dialogView;

    TextView wheelTitle;
    TextView numbersTitle;
    TextView descriptionTitle;
    EditText descriptionInput;


    int maxNumbers = 10;

    String TAG = CreateTicketDialog.class.getSimpleName();
    /**
     * Entry i-1 labels button ruotaI, so "BARI" goes on ruota1 and "TUTTE" on ruota12; this label
     * text is what saveTicket stores.
     */
    String[] wheelNames = {"BARI", "CAGLIARI", "FIRENZE", "GENOVA", "MILANO", "NAPOLI", "PALERMO", "ROMA", "TORINO", "VENEZIA", "NAZIONALE", "TUTTE"};

    /**
     * Follows the same numbering as saveTicket's default description: with 3 stored tickets the
     * hint reads "Schedina N.4", and null or empty storage gives "Schedina N.1".
     */
    void updateDefaultTicketName() {
        SchedineStorage schedineStorage = new SchedineStorage();
        ArrayList<SavedTicket> arrayList = schedineStorage.getSchedine(getActivity());
        if (arrayList == null || arrayList.size() == 0) {
            descriptionInput.setHint("Schedina N.1");
        } else {
            descriptionInput.setHint("Schedina N." + (arrayList.size() + 1));
        }
    }

    void setupWheelButtons() {
        for (int i = 1; i <= 12; i++) {
            String buttonName = "ruota" + i;
            // getIdentifier resolves the id from its name at run time, so the layout must define
            // each id from ruota1 to ruota12.
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());

            TextView wheelButton = (TextView) dialogView.findViewById(buttonId);
            wheelButton.setText(wheelNames[i - 1]);
            wheelButton.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), FontPaths.getFontPath()));
            // Every wheel starts unselected each time the dialog is built.
            wheelButton.setTag("NOT_SELECTED");
            wheelButton.setOnClickListener(new ToggleColorClickListener(this));
        }
    }

    void setupNumberButtons() {
        for (int i = 1; i <= 90; i++) {
            String buttonName = "num" + i;
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());

            TextView numberButton = (TextView) dialogView.findViewById(buttonId);
            numberButton.setText(String.valueOf(i));
            numberButton.setTypeface(Typeface.createFromAsset(this.getActivity().getAssets(), FontPaths.getFontPath()));
            numberButton.setTag("NOT_SELECTED");
            numberButton.setOnClickListener(new LimitedSelectionClickListener(this));
        }
    }


    /**
     * Collects the chosen wheel labels and numbers from the button tags, picks a description,
     * appends the ticket to storage and then refreshes the host's list. Number values come from
     * the loop index rather than the button text, so num7 always saves "7".
     */
    public void saveTicket() {

        SchedineStorage schedineStorage = new SchedineStorage();

        // Actual schedina creation and storage
        SavedTicket schedina = new SavedTicket();

        ArrayList<String> elencoRuoteSelezionate = new ArrayList<String>();

        for (int i = 1; i <= 12; i++) {
            String buttonName = "ruota" + i;
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());
            TextView wheelButton = (TextView) dialogView.findViewById(buttonId);
            // The trimmed label is what is stored, for example "ROMA".
            String wheelSelected = wheelButton.getText().toString().trim();
            String state = wheelButton.getTag().toString();
            if (state.equals("SELECTED")) {
                schedina.addRuota(wheelSelected);
            }
        }

        ArrayList<String> elencoNumeriSelezionati = new ArrayList<String>();

        for (int i = 1; i <= 90; i++) {
            String buttonName = "num" + i;
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());
            TextView numeroButton = (TextView) dialogView.findViewById(buttonId);
            String state = numeroButton.getTag().toString();
            if (state.equals("SELECTED")) {
                schedina.addNumero(String.valueOf(i));
            }
        }

        // label
        schedina.label = "";
        String descrizioneSchedina;
        // description
        if (descriptionInput.getText().toString().length() == 0) {
            // The count is read before addSchedina, so with 2 stored tickets a blank description
            // becomes "Schedina N.3", matching the hint the user saw.
            ArrayList<SavedTicket> arrayList = schedineStorage.getSchedine(getActivity());
            if (arrayList == null || arrayList.size() == 0) {
                descrizioneSchedina = "Schedina N.1";
            } else {
                descrizioneSchedina = "Schedina N." + (arrayList.size() + 1);
            }
        } else {
            descrizioneSchedina = descriptionInput.getText().toString().trim();
        }
        schedina.description = descrizioneSchedina;

        // Storing comes before the refresh so that a refresh which reads storage includes the new
        // ticket.
        schedineStorage.addSchedina(getActivity(), schedina);

        host.refreshTicketList();
    }

    // how many number selection buttons have been pushed
    public int countSelectedNumbers() {

        // Rescans all 90 buttons on each call instead of keeping a counter, so the tags remain the
        // only record of what is selected.
        int countSelectedNumbers = 0;

        for (int i = 1; i <= 90; i++) {
            String buttonName = "num" + i;
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());

            TextView numberButton = (TextView) dialogView.findViewById(buttonId);
            String state = numberButton.getTag().toString();
            if (state.equals("SELECTED")) {
                countSelectedNumbers += 1;
            }
        }
        return countSelectedNumbers;
    }

    // how many wheel selection buttons have been pushed
    public int countSelectedWheels() {

        // Same rescan as for the numbers, over the 12 wheel buttons.
        int countSelectedWheels = 0;

        for (int i = 1; i <= 12; i++) {
            String buttonName = "ruota" + i;
            int buttonId = getResources().getIdentifier(buttonName, "id", getActivity().getPackageName());

            TextView wheelButton = (TextView) dialogView.findViewById(buttonId);
            String state = wheelButton.getTag().toString();
            if (state.equals("SELECTED")) {
                countSelectedWheels += 1;
            }
        }

        return countSelectedWheels;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView below.
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.crea_schedina_fragment_dialog, null, false);


        // setup the ruota (wheel buttons)
        setupWheelButtons();
        // setup the numeri (number buttons)
        setupNumberButtons();


        wheelTitle = (TextView) dialogView.findViewById(R.id.titoloSelezionaLaRuota);
        numbersTitle = (TextView) dialogView.findViewById(R.id.titoloSelezionaINumeri);
        descriptionTitle = (TextView) dialogView.findViewById(R.id.titoloDescrizioneSchedina);
        descriptionInput = (EditText) dialogView.findViewById(R.id.descrizioneSchedina);

        Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(), FontPaths.getFontPath());
        wheelTitle.setTypeface(typeface);
        numbersTitle.setTypeface(typeface);
        descriptionTitle.setTypeface(typeface);

        // Placeholder hint, replaced by updateDefaultTicketName once storage has been read.
        descriptionInput.setHint("Schedina #1");

        // hint name for ticket
        updateDefaultTicketName();

        // The title is empty. OK is given SaveTicketClickListener, and Cancel has a null listener,
        // so Cancel only dismisses the dialog.
        return new AlertDialog.Builder(activity).setTitle("").setView(dialogView).
                setPositiveButton(android.R.string.ok, new SaveTicketClickListener
                        (this)).setNegativeButton(android.R.string
                        .cancel, null).create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is already shown by onStart, so getButton returns the real OK button.
        // Replacing its View listener bypasses AlertDialog's automatic dismiss and the builder's
        // listener. From then on, DialogPositiveClickListener alone decides what OK does,
        // including whether the dialog closes.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new DialogPositiveClickListener(this, dialog));
        }
    }

}

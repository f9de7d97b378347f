/*
 * Computes and displays the simulated winnings for one lotto slip when the calculate button is
 * pressed. On each click it reads the played-numbers and drawn-numbers counters, the wheel choice
 * and six stake fields from the fragment, and rejects input that is negative, over the per-slip
 * limit, all zero or inconsistent. For each bet type it splits the stake over the possible
 * combinations of the played numbers, multiplies it by the combinations covered by the drawn
 * numbers, and applies a fixed payout. It then appends each result, the total and the net total
 * after withholding to the fragment's result view.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CalculateClickListener implements View.OnClickListener {

    /**
     * Every input, counter, radio button and the result view are read from this fragment at click
     * time, so nothing is cached between clicks.
     */
    final VincitaFragment fragment;

    CalculateClickListener(VincitaFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        // This must run first: it empties the result text and puts "0.00" in blank stake fields,
        // so parseFloat below never sees an empty string.
        fragment.resetEmptyInputs();

        int iw, im, pWheel;

        // iw and im index the combination tables, which cover 0 to 10; a value outside that range
        // throws ArrayIndexOutOfBoundsException, which the catch-all turns into the generic error
        // toast.
        iw = fragment.quantiNumeri;
        im = fragment.quantiEstratti;

        fragment.singolaRuota.isChecked();
        // With all wheels selected, every payout is divided by 10, so one stake is in effect split
        // across ten wheels.
        pWheel = fragment.tutteLeRuote.isChecked() ? 10 : 1;

        // combinations of n numbers taken 2, 3, 4 and 5 at a time, indexed by n

        int ambo_vincita = 250;
        int[] ks2 = new int[]{0, 0, 1, 3, 6, 10, 15, 21, 28, 36, 45};

        int terno_vincita = 4500;
        int[] ks3 = new int[]{0, 0, 0, 1, 4, 10, 20, 35, 56, 84, 120};

        int quaterna_vincita = 120000;
        int[] ks4 = new int[]{0, 0, 0, 0, 1, 5, 15, 35, 70, 126, 210};

        int cinquina_vincita = 6000000;
        int[] ks5 = new int[]{0, 0, 0, 0, 0, 1, 6, 21, 56, 126, 252};

        // four times the pair combinations; not used by the calculation
        int[] ks2Times4 = new int[]{0, 0, 4, 12, 24, 40, 60, 84, 112, 144, 180};

        int ambata_vincita = 11232;

        int estrattoDeterminato_vincita = 55000;

        // Text that is not a number makes parseFloat throw NumberFormatException, which is handled
        // only by the catch-all at the end.
        try {

            //importi da giocare

            float ambata = Float.parseFloat(fragment.ambataInput.getText().toString());
            float ambo = Float.parseFloat(fragment.amboInput.getText().toString());
            float terno = Float.parseFloat(fragment.ternoInput.getText().toString());
            float quaterna = Float.parseFloat(fragment.quaternaInput.getText().toString());
            float cinquina = Float.parseFloat(fragment.cinquinaInput.getText().toString());
            float estrattoDeterminato = Float.parseFloat(fragment.estrattoDeterminatoInput.getText().toString());

            //verifica importi

            if (ambata < 0) {
                fragment.showToast("Importo estratto negativo!");
                return;
            }

            if (ambo < 0) {
                fragment.showToast("Importo ambo negativo!");
                return;
            }

            if (terno < 0) {
                fragment.showToast("Importo terno negativo!");
                return;
            }

            if (quaterna < 0) {
                fragment.showToast("Importo quaterna negativo!");
                return;
            }

            if (cinquina < 0) {
                fragment.showToast("Importo cinquina negativo!");
                return;
            }

            if (estrattoDeterminato < 0) {
                fragment.showToast("Importo estratto determinato negativo!");
                return;
            }

            // The sum is checked only after every stake has been shown to be non-negative, so a
            // negative value cannot offset a positive one.
            float speseGiocate = ambata + ambo + terno + quaterna + cinquina + estrattoDeterminato;

            // Stakes are summed across all bet types, so the 200 limit applies to the whole slip.
            if (speseGiocate > 200) {
                fragment.showToast("Importo troppo elavato ! per ogni schedina si possono giocare al massimo 200,00 euro!");
                return;
            }

            // Because every stake is non-negative here, the sum is zero only when every stake is
            // zero.
            if (speseGiocate == 0) {
                fragment.showToast("Non è stato inserito alcun importo !");
                return;

            }

            // This check also keeps every combination divisor below non-zero: each branch needs im
            // greater than k-1, so iw is at least k and ks_k[iw] is at least 1.
            if (iw < im) {
                fragment.showToast("Errore ! I numeri giocati sono minori dei numeri usciti!");
                return;

            }

            double amboResult = 0D;
            double ternoResult = 0D;
            double quaternaResult = 0D;
            double cinquinaResult = 0D;
            double ambataResult = 0D;
            double estrattoDeterminatoResult = 0D;

            // the winnings are computed in float precision
            if (ambata > 0) {
                // For example, with stake 1, iw 5, im 2 on one wheel: (1/5)*2/1*11232/1000 is
                // about 4.49.
                ambataResult = ((ambata / iw) * im) / pWheel * ambata_vincita / 1000f;
            }

            if (ambo > 0 && im > 1) {
                // For example, with stake 1, iw 5 and im 3 on one wheel: (1/10)*3/1*250 gives 75;
                // on all wheels, the division by 10 gives 7.5.
                amboResult = ((ambo / ks2[iw]) * ks2[im]) / pWheel * ambo_vincita;
            }

            if (terno > 0 && im > 2) {
                ternoResult = ((terno / ks3[iw]) * ks3[im]) / pWheel * terno_vincita;
            }

            if (quaterna > 0 && im > 3) {
                quaternaResult = ((quaterna / ks4[iw]) * ks4[im]) / pWheel * quaterna_vincita;
            }

            if (cinquina > 0 && im > 4) {
                cinquinaResult = ((cinquina / ks5[iw]) * ks5[im]) / pWheel * cinquina_vincita;
            }

            if (estrattoDeterminato > 0) {
                estrattoDeterminatoResult = ((estrattoDeterminato / iw) * im) / pWheel * estrattoDeterminato_vincita / 1000f;
            }

            // Each line is appended to the result text, which resetEmptyInputs cleared, so the
            // output holds only this click's report.
            fragment.esito.setText((fragment.esito.getText() + "\r\nImporto giocato € " + String.format(" %,.2f", speseGiocate)));

            fragment.esito.setText(fragment.esito.getText() + "\r\n");

            // Bet types that were skipped stay at 0, so only results above zero get a line.
            if (ambataResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nEstratto € " + String.format(" %,.2f", ambataResult));
            }

            if (estrattoDeterminatoResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nEstratto determinato € " + String.format(" %,.2f", estrattoDeterminatoResult));
            }

            if (amboResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nAmbo € " + String.format(" %,.2f", amboResult));
            }

            if (ternoResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nTerno € " + String.format(" %,.2f", ternoResult));
            }

            if (quaternaResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nQuaterna € " + String.format(" %,.2f", quaternaResult));
            }

            if (cinquinaResult > 0) {
                fragment.esito.setText(fragment.esito.getText() + "\r\nCinquina € " + String.format(" %,.2f", cinquinaResult));
            }

            fragment.esito.setText(fragment.esito.getText() + "\r\n");

            double totale = ambataResult + estrattoDeterminatoResult + amboResult + ternoResult + quaternaResult + cinquinaResult;

            fragment.esito.setText(fragment.esito.getText() + String.format("\r\nTotale € %,.2f", totale));

            // Both withholding amounts are computed, but only the one chosen by the date
            // comparison below is shown.
            double ritenuta_six = (totale * 6d) / 100d;
            double ritenuta_eight = (totale * 8d) / 100d;
            double result = totale - ritenuta_six;

            Date currentDate = Calendar.getInstance().getTime();//Get current date

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");

            Date firstDate = null;

            try {
                // A ParseException is only printed, so firstDate would stay null.
                firstDate = format1.parse("2017/09/30");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            TextView esitoView;
            String text;

            // Dates strictly after the cutoff use the 8% withholding; the rest use 6%, and the
            // final total shown subtracts the rate that was chosen.
            if (currentDate.after(firstDate)) {

                esitoView = fragment.esito;
                text = fragment.esito.getText() + "\r\nRitenuta 8% " + String.format(" € %,.2f", ritenuta_eight) + " \r\n" + "\r\n" + String.format("Totale € %,.2f", totale - ritenuta_eight);

            } else {

                esitoView = fragment.esito;
                text = fragment.esito.getText() + "\r\nRitenuta 6% " + String.format(" € %,.2f", ritenuta_six) + " \r\n" + "\r\n" + String.format("Totale € %,.2f", result);

            }

            esitoView.setText(text);


        } catch (Exception e) {
            // Any exception from parsing, indexing or formatting ends the calculation with a
            // single generic message.
            fragment.showToast("Si è verificato un errore");
        }

    }
}

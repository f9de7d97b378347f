/*
 * Drives the win calculator screen: the plus and minus buttons set how many numbers were played
 * and drawn, six fields take the stakes, and the calculate button writes the result text or shows
 * an error toast. calculate fills every field in one fixed order, leaving the rest blank, so each
 * test sets only the stakes it needs.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 21: the win calculator. Prizes per euro: estratto 11.232, estratto determinato 55, ambo 250,
 * terno 4500, quaterna 120000, cinquina 6000000, shared over the combinations of the numbers played
 * and multiplied by those of the numbers drawn; all wheels divide by 10; 8% is withheld (the 6% of
 * draws up to 30/09/2017 needs a clock before that date).
 */
public class WinCalculatorTest extends AppHarness {

    static void tap(Button button, int times) {
        // Taps a button several times to move its counter; both counters start at 1.
        for (int i = 0; i < times; i++) button.performClick();
    }

    /** Stakes in the order estratto, estratto determinato, ambo, terno, quaterna, cinquina. */
    static String calculate(VincitaFragment screen, String... stakes) {
        EditText[] inputs = {screen.ambataInput, screen.estrattoDeterminatoInput, screen.amboInput,
                screen.ternoInput, screen.quaternaInput, screen.cinquinaInput};
        // Fields beyond the given stakes are cleared, so leftovers from an earlier calculation
        // never count.
        for (int i = 0; i < inputs.length; i++) inputs[i].setText(i < stakes.length ? stakes[i] : "");
        screen.buttonCalcola.performClick();
        return screen.esito.getText().toString();
    }

    @Test
    public void fivePlayedTwoDrawnOnOneWheelGiveEstrattoAndAmbo() {
        VincitaFragment screen = (VincitaFragment) open(startApp(), 17);
        // Four taps on each plus button take a counter from 1 to 5, and one tap from 1 to 2.
        tap(screen.btnPiuQuantiNumeri, 4);
        tap(screen.btnPiuEstratti, 1);
        assertEquals("5", screen.numeroQuantiNumeri.getText().toString());
        assertEquals("2", screen.numeroQuantiEstratti.getText().toString());
        // the terno stake wins nothing with two numbers drawn
        assertEquals("\r\nImporto giocato €  6.00\r\n"
                        + "\r\nEstratto €  8.99\r\nAmbo €  25.00\r\n"
                        + "\r\nTotale € 33.99\r\nRitenuta 8%  € 2.72 \r\n\r\nTotale € 31.27",
                calculate(screen, "2", "", "1", "3"));
        // A blank stake field is rewritten as 0.00 after the calculation.
        assertEquals("0.00", screen.cinquinaInput.getText().toString());
    }

    @Test
    public void everyPrizeOnAllWheelsIsATenth() {
        VincitaFragment screen = (VincitaFragment) open(startApp(), 17);
        tap(screen.btnPiuQuantiNumeri, 9);
        tap(screen.btnPiuEstratti, 4);
        screen.tutteLeRuote.performClick();
        assertEquals("\r\nImporto giocato €  162.00\r\n"
                        + "\r\nEstratto €  5.62\r\nEstratto determinato €  13.75\r\nAmbo €  100.00"
                        + "\r\nTerno €  900.00\r\nQuaterna €  12,000.00\r\nCinquina €  150,000.00\r\n"
                        + "\r\nTotale € 163,019.37\r\nRitenuta 8%  € 13,041.55 \r\n\r\nTotale € 149,977.82",
                calculate(screen, "10", "5", "18", "24", "42", "63"));
    }

    @Test
    public void eachInputErrorShowsItsToast() {
        VincitaFragment screen = (VincitaFragment) open(startApp(), 17);
        // The played counter does not go below 1, and twelve plus taps stop the drawn counter at
        // 10.
        tap(screen.btnMenoQuantiNumeri, 1);
        tap(screen.btnPiuEstratti, 12);
        assertEquals("1", screen.numeroQuantiNumeri.getText().toString());
        assertEquals("10", screen.numeroQuantiEstratti.getText().toString());
        // One number played and ten drawn must be refused.
        calculate(screen, "4");
        assertEquals("Errore ! I numeri giocati sono minori dei numeri usciti!", ShadowToast.getTextOfLatestToast());
        tap(screen.btnMenoEstratti, 9);
        String[] names = {"estratto", "estratto determinato", "ambo", "terno", "quaterna", "cinquina"};
        for (int i = 0; i < names.length; i++) {
            String[] stakes = {"1", "1", "1", "1", "1", "1"};
            // The drawn counter is back at 1; each stake in turn is made negative while the others
            // stay valid, so each field's own toast must appear.
            stakes[i] = "-0.5";
            calculate(screen, stakes);
            assertEquals("Importo " + names[i] + " negativo!", ShadowToast.getTextOfLatestToast());
        }
        // Stakes add up to 200.01, just over the 200 euro limit.
        calculate(screen, "100", "0", "100.01");
        assertEquals("Importo troppo elavato ! per ogni schedina si possono giocare al massimo 200,00 euro!", ShadowToast.getTextOfLatestToast());
        calculate(screen);
        assertEquals("Non è stato inserito alcun importo !", ShadowToast.getTextOfLatestToast());
        // A comma decimal is refused with a generic error, and no result text is written.
        calculate(screen, "1,50");
        assertEquals("Si è verificato un errore", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.esito.getText().toString());
    }
}

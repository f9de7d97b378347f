/*
 * Walks the saved-tickets screen (drawer entry 4). The [+] menu opens a ticket dialog whose cells
 * are tapped through NumberSearchTest.cell, and saving adds a row to the list. Tapping a row opens
 * the detail activity, which lays the last 25 draws against the ticket, and a long tap asks before
 * deleting. The second test covers the dialog's checks, the default names, "No" on delete and the
 * TUTTE wheel. Colors are compared as resolved ints: blu for a played number on a played wheel,
 * arancione for the other numbers on those wheels, and neither elsewhere.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: my tickets, created, listed, opened against the last 25 draws, deleted. */
public class MyTicketsTest extends AppHarness {

    /** Taps [+] and returns the ticket dialog it opens. */
    static AlertDialog newTicket(MainActivity main) {
        // Idling lets the dialog show before the latest dialog is taken.
        shadowOf(main).clickMenuItem(R.id.aggiungi_schedina);
        idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void tap(AlertDialog dialog, String... names) {
        for (String name : names) NumberSearchTest.cell(dialog.getWindow().getDecorView(), name).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void createdTicketIsListedOpenedOnTheLastDrawsAndDeleted() throws Exception {
        MainActivity main = startApp();
        SavedTicketsFragment tickets = (SavedTicketsFragment) open(main, 4);
        AlertDialog dialog = newTicket(main);
        // The cells are tapped out of order, wheel 8 before 6 and 71 before 5, yet the row below
        // reads NAPOLI - ROMA and 5 - 23 - 71, so both lists are stored or shown sorted.
        tap(dialog, "ruota8", "ruota6", "num71", "num5", "num23");
        ((TextView) dialog.findViewById(R.id.descrizioneSchedina)).setText("Ufficio");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertFalse(dialog.isShowing());
        assertEquals("Le mie schedine", tickets.titleView.getText().toString());
        assertEquals(1, tickets.ticketList.getAdapter().getCount());
        View row = tickets.ticketList.getAdapter().getView(0, null, tickets.ticketList);
        assertEquals("Ufficio", text(row, R.id.descrizione));
        assertEquals("NAPOLI - ROMA", text(row, R.id.ruote));
        assertEquals("5 - 23 - 71", text(row, R.id.numeri));
        // a ticket's label shows in its row
        ((SavedTicket) tickets.ticketList.getAdapter().getItem(0)).label = "Giocata";
        ViewGroup labelled = (ViewGroup) tickets.ticketList.getAdapter().getView(0, null, tickets.ticketList);
        boolean shown = false;
        for (int i = 0; i < labelled.getChildCount(); i++)
            shown |= labelled.getChildAt(i).getVisibility() == View.VISIBLE && ((TextView) labelled.getChildAt(i)).getText().toString().equals("Giocata");
        assertTrue(shown);

        tickets.ticketList.performItemClick(row, 0, 0);
        DettaglioLeMieSchedineActivity detail = (DettaglioLeMieSchedineActivity) next();
        assertEquals("Ufficio", detail.descriptionView.getText().toString());
        assertEquals("5 - 23 - 71", detail.numeriView.getText().toString());
        // The expected draws are fetched from the server path for the last 25 draws.
        JSONArray draws = new JSONArray(NumberSearchTest.answer("/api_mobile/android/estrazioni/getUltimeNEstrazioni.php?n=25"));
        assertEquals(25, draws.length());
        LinearLayout panel = detail.panelLotto;
        // Each draw takes 13 children: its title at d*13, an unchecked line at d*13+1, and 11
        // wheel lines from d*13+2. For example, draw 2's first wheel line is child 28.
        assertEquals(25 * 13, panel.getChildCount());
        int blue = detail.getResources().getColor(R.color.blu), orange = detail.getResources().getColor(R.color.arancione);
        List<String> played = List.of("5", "23", "71");
        for (int d = 0; d < 25; d++) {
            JSONObject draw = draws.getJSONObject(d);
            assertEquals("Estrazione del " + draw.getString("data"), ((TextView) panel.getChildAt(d * 13)).getText().toString());
            for (int w = 0; w < 11; w++) {
                JSONObject wheel = draw.getJSONArray("ruote").getJSONObject(w);
                View line = panel.getChildAt(d * 13 + 2 + w);
                String name = wheel.getString("ruota").toUpperCase();
                assertEquals(name, text(line, R.id.nome));
                for (int k = 1; k <= 5; k++) {
                    TextView n = NumberSearchTest.cell(line, "n" + k);
                    assertEquals(wheel.getString("n" + k), n.getText().toString());
                    int color = n.getCurrentTextColor();
                    // Only NAPOLI and ROMA, the ticket's wheels, are colored, blu when the number
                    // was played and arancione otherwise.
                    if (name.equals("NAPOLI") || name.equals("ROMA"))
                        assertEquals(played.contains(n.getText().toString()) ? blue : orange, color);
                    else
                        assertTrue(color != blue && color != orange);
                }
            }
        }

        // a long tap asks first; "Si" deletes
        tickets.ticketList.getOnItemLongClickListener().onItemLongClick(tickets.ticketList, row, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sei sicuro di voler cancellare questa schedina ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, tickets.ticketList.getAdapter().getCount());
        assertEquals("Non hai inserito nessuna schedina !!! \nPremi il pulsante per inserire ...", tickets.titleView.getText().toString());
    }

    @Test
    public void ticketNeedsAWheelAndAtMostTenNumbersAndAllWheelsLeaveOutNazionale() {
        MainActivity main = startApp();
        SavedTicketsFragment tickets = (SavedTicketsFragment) open(main, 4);
        assertEquals("Non hai inserito nessuna schedina !!! \nPremi il pulsante [+] per creare \nla tua prima schedina ...",
                tickets.titleView.getText().toString());
        AlertDialog dialog = newTicket(main);
        tap(dialog, "num9");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A number without a wheel is refused by a toast, and the dialog stays open.
        assertEquals("Selezionare almeno una Ruota ed 1 numero (max 10 numeri)", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // num9 is still selected, so 1 to 8 plus 10 bring the count to ten and the tap on num11 is
        // refused; ruota12 is the TUTTE wheel.
        tap(dialog, "ruota12", "num1", "num2", "num3", "num4", "num5", "num6", "num7", "num8", "num10", "num11");
        assertEquals("Puoi selezionare al massimo 10 numeri", ShadowToast.getTextOfLatestToast());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        View row = tickets.ticketList.getAdapter().getView(0, null, tickets.ticketList);
        // With no description typed, the ticket is named "Schedina N." plus its number, and the
        // next dialog offers N.2 as its hint.
        assertEquals("Schedina N.1", text(row, R.id.descrizione));
        assertEquals("1 - 2 - 3 - 4 - 5 - 6 - 7 - 8 - 9 - 10", text(row, R.id.numeri));
        assertEquals("Schedina N.2", ((TextView) newTicket(main).findViewById(R.id.descrizioneSchedina)).getHint().toString());
        // The second dialog is dismissed unsaved, so the list keeps a single ticket.
        ShadowDialog.getLatestDialog().dismiss();

        // "No" keeps the ticket
        tickets.ticketList.getOnItemLongClickListener().onItemLongClick(tickets.ticketList, row, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, tickets.ticketList.getAdapter().getCount());

        // TUTTE: every wheel but Nazionale is checked
        tickets.ticketList.performItemClick(row, 0, 0);
        LinearLayout panel = ((DettaglioLeMieSchedineActivity) next()).panelLotto;
        int blue = main.getResources().getColor(R.color.blu), orange = main.getResources().getColor(R.color.arancione);
        for (int w = 0; w < 11; w++) {
            // Only the first draw's wheel lines, children 2 to 12, are checked.
            View line = panel.getChildAt(2 + w);
            for (int k = 1; k <= 5; k++) {
                TextView n = NumberSearchTest.cell(line, "n" + k);
                int number = Integer.parseInt(n.getText().toString());
                // The eleventh wheel line, which the test name takes as Nazionale, stays
                // uncolored, while the others mark 1 to 10 blu and the rest arancione.
                if (w == 10) assertTrue(n.getCurrentTextColor() != blue && n.getCurrentTextColor() != orange);
                else assertEquals(number <= 10 ? blue : orange, n.getCurrentTextColor());
            }
        }
    }
}

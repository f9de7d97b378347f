/*
 * Exercises number search (drawer entry 3). A wheel cell and number cells are tapped on the
 * fragment, and the search button starts RicercaNumeriActivity, whose list is compared with a
 * server answer fetched directly through answer. The sort check box and the all-numbers check box
 * change which answer the test expects. cell and answer are shared with MyTicketsTest.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the number search screen and the draws it lists. */
public class NumberSearchTest extends AppHarness {

    /**
     * The base path: the tests append "ContainsNumeri.php" for the any-number answer or ".php" for
     * the all-numbers answer.
     */
    static final String SEARCH = "/api_mobile/android/estrazioni/getAllEstrazioniByRuotaENumeri";

    /** The wheel or number cell of the search grid with the given id name, e.g. "ruota6", "num17". */
    static TextView cell(View root, String name) {
        // Resolves an id name at run time, so one helper covers ruota1–12 and num1–90 and the
        // n1–n5 cells of result rows.
        return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    static String answer(String pathAndQuery) throws Exception {
        // Requests the harness server on its bound port and returns the raw answer text.
        return LottoClient.fetch("http://127.0.0.1:" + server.getAddress().getPort() + pathAndQuery);
    }

    static RicercaNumeriActivity search(RicercaNumeriFragment screen, String wheel, int... numbers) {
        cell(screen.getView(), wheel).performClick();
        for (int n : numbers) cell(screen.getView(), "num" + n).performClick();
        screen.buttonRicerca.performClick();
        // The activity that next() returns is taken as the search result.
        return (RicercaNumeriActivity) next();
    }

    @Test
    public void listsTheDrawsHoldingAnyChosenNumberNewestFirstWithThemMarked() throws Exception {
        RicercaNumeriFragment screen = (RicercaNumeriFragment) open(startApp(), 3);
        screen.checkBoxOrdinamento.performClick();
        // The numbers are tapped as 58 then 17, but the result header and the expected query list
        // them as 17, 58.
        RicercaNumeriActivity result = search(screen, "ruota6", 58, 17);

        JSONArray expected = new JSONArray(answer(SEARCH + "ContainsNumeri.php?ruota=NAPOLI&elenco_numeri=17,58&sort=1"));
        assertEquals("NAPOLI", result.wheelText.getText().toString());
        assertEquals("17", result.num1Text.getText().toString());
        assertEquals("58", result.num2Text.getText().toString());
        // Only two numbers were chosen, so the third slot is hidden.
        assertEquals(View.GONE, result.num3Text.getVisibility());
        // More than one draw is required, so that the row-by-row order check has something to
        // compare.
        assertTrue(expected.length() > 1);
        assertEquals("Sono presenti " + expected.length() + " estrazioni", result.drawCountText.getText().toString());
        ListAdapter rows = result.historyList.getAdapter();
        assertEquals(expected.length(), rows.getCount());
        int blue = result.getResources().getColor(R.color.blu), orange = result.getResources().getColor(R.color.arancione);
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, result.historyList);
            JSONObject draw = expected.getJSONObject(i);
            assertEquals(draw.getString("data"), ((TextView) row.findViewById(R.id.data)).getText().toString());
            assertEquals("NAPOLI", ((TextView) row.findViewById(R.id.ruota)).getText().toString());
            int marked = 0;
            for (int k = 1; k <= 5; k++) {
                TextView n = cell(row, "n" + k);
                assertEquals(draw.getString("n" + k), n.getText().toString());
                boolean chosen = n.getText().toString().equals("17") || n.getText().toString().equals("58");
                // Within a row only the chosen numbers are blu, and every row must hold at least
                // one of them.
                assertEquals(chosen ? blue : orange, n.getCurrentTextColor());
                if (chosen) marked++;
            }
            assertTrue(marked > 0);
        }
    }

    @Test
    public void allNumbersOptionCountsOneDrawOrNone() throws Exception {
        // Index 9 of the last draw's wheels goes with ruota10. Its numeriEstratti text is stripped
        // of brackets and spaces, then split into ints.
        JSONObject venezia = new JSONObject(answer("/api_mobile/android/estrazioni/getUltimaEstrazione.php")).getJSONArray("ruote").getJSONObject(9);
        int[] last = Arrays.stream(venezia.getString("numeriEstratti").replaceAll("[\\[\\] ]", "").split(","))
                .mapToInt(Integer::parseInt).toArray();
        RicercaNumeriFragment screen = (RicercaNumeriFragment) open(startApp(), 3);
        screen.checkBoxTuttiNumeri.performClick();
        RicercaNumeriActivity result = search(screen, "ruota10", last);
        assertEquals("E' presente un estrazione", result.drawCountText.getText().toString());
        assertEquals(1, result.historyList.getAdapter().getCount());

        // the same five numbers on the Nazionale wheel: the server finds none
        String list = Arrays.toString(Arrays.stream(last).sorted().toArray()).replaceAll("[\\[\\] ]", "");
        assertEquals("[]", answer(SEARCH + ".php?ruota=NAZIONALE&elenco_numeri=" + list + "&sort=0"));
        // Only the wheel is tapped: the five numbers stay chosen, and since wheels are exclusive,
        // ruota10 is replaced by ruota11.
        result = search(screen, "ruota11");
        assertEquals("Non sono presenti estrazioni che contengono\r\ntutti i numeri slezionati.", result.drawCountText.getText().toString());
        assertEquals(0, result.historyList.getAdapter().getCount());
    }

    @Test
    public void wheelAndNumberChoicesAreCheckedBeforeSearching() {
        RicercaNumeriFragment screen = (RicercaNumeriFragment) open(startApp(), 3);
        screen.buttonRicerca.performClick();
        assertEquals("Selezionare una ruota ", ShadowToast.getTextOfLatestToast());
        // one wheel at a time
        cell(screen.getView(), "ruota1").performClick();
        // Tapping a second wheel moves the choice, and ruota1 goes back to the NOT_SELECTED tag.
        cell(screen.getView(), "ruota12").performClick();
        assertEquals("TUTTE", screen.getSelectedRuota());
        assertEquals("NOT_SELECTED", cell(screen.getView(), "ruota1").getTag());
        screen.buttonRicerca.performClick();
        assertEquals("Selezionare da 1 a 5 numeri", ShadowToast.getTextOfLatestToast());
        // Six numbers are tapped; the sixth, 90, is refused, which leaves the first five.
        for (int n : new int[]{2, 30, 44, 61, 89, 90}) cell(screen.getView(), "num" + n).performClick();
        assertEquals("Puoi selezionare al massimo 5 numeri", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2", "30", "44", "61", "89"), screen.getSelectedNumeri());
        // None of the refused searches started an activity.
        assertNull(next());
    }
}

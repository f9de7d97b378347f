/*
 * Drives the ambi statistics screen as a user would and checks it against the answers the server
 * gives to LottoClient directly. The first test opens drawer entry 10, taps one type and compares
 * every wheel block row by row. The second starts the detail screen with a type the server rejects
 * and checks for the empty panel and the error toast.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: an ambi type's button opens its groups and their delays on every wheel. */
public class AmbiStatisticsTest extends AppHarness {

    /**
     * Reads the text of the child at index, which must be a TextView or the cast fails.
     * ClassicSeriesTest reuses this helper.
     */
    static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    @Test
    public void aTypeButtonOpensItsGroupsWithTheirDelaysPerWheel() throws Exception {
        MainActivity main = startApp();
        open(main, 10).getView().findViewById(R.id.buttonSimmetrici).performClick();
        DettaglioStatisticheAmbiActivity detail = (DettaglioStatisticheAmbiActivity) next();
        assertEquals("AMBI SIMMETRICI", detail.titoloView.getText().toString());
        assertEquals("Sommandone i numeri danno sempre 91 come totale", detail.sottoTitoloView.getText().toString());
        // Expected values come from the same server the screen used, so the test follows whatever
        // data that server returns.
        JSONArray wheels = new JSONObject(LottoClient.getAmbiStatistics("SIMMETRICI")).getJSONArray("ruote");
        LinearLayout panel = detail.pannelloLayout;
        assertEquals(11, panel.getChildCount());
        for (int w = 0; w < 11; w++) {
            ViewGroup block = (ViewGroup) panel.getChildAt(w);
            // Child 0 of each block is the wheel name in upper case and each later child is one
            // group row, which is why a block has one child more than its groups.
            assertEquals(wheels.getJSONObject(w).getString("ruotaExtended").toUpperCase(), text(block, 0));
            JSONArray groups = wheels.getJSONObject(w).getJSONArray("numeri");
            assertEquals(45, groups.length());
            assertEquals(groups.length() + 1, block.getChildCount());
            for (int g = 0; g < groups.length(); g++) {
                ViewGroup row = (ViewGroup) block.getChildAt(g + 1);
                assertEquals(groups.getJSONObject(g).getString("numero"), text(row, 0));
                // Each row holds the group in its first text view and its delay count in the
                // second.
                assertEquals(groups.getJSONObject(g).getString("numEstrazioni"), text(row, 1));
            }
        }
    }

    @Test
    public void aTypeTheServerDoesNotKnowShowsAnErrorOnAnEmptyPanel() {
        // a series type is no ambi type: the server answers HTTP 400
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DettaglioStatisticheAmbiActivity.class)
                .putExtra("TIPOLOGIA_STATISTICHE_AMBO", "TERZINE_PARI");
        DettaglioStatisticheAmbiActivity detail = Robolectric.buildActivity(DettaglioStatisticheAmbiActivity.class, intent).setup().get();
        // The harness runs the task inline, so idling the main looper delivers the result and the
        // toast before the checks.
        idle(0);
        assertEquals("AMBI TERZINE PARI", detail.titoloView.getText().toString());
        assertEquals("", detail.sottoTitoloView.getText().toString());
        assertEquals(0, detail.pannelloLayout.getChildCount());
        assertEquals("Si è verificato un errore", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Opens drawer entry 11, starts a series' detail screen and checks each wheel column against the
 * terni statistics the server returns for that series. A second test covers the offline case: a
 * toast and an empty panel.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 15: a classic series' button opens its groups and their delays on every wheel. */
public class ClassicSeriesTest extends AppHarness {

    @Test
    public void aSeriesButtonOpensItsGroupsWithTheirDelaysPerWheel() throws Exception {
        MainActivity main = startApp();
        open(main, 11).getView().findViewById(R.id.buttonCadenze).performClick();
        DettaglioSerieLottoClassicheActivity detail = (DettaglioSerieLottoClassicheActivity) next();
        assertEquals("CADENZE", detail.titoloView.getText().toString());
        // The subtitle is compared with its carriage return and line feed, exactly as the screen
        // sets it.
        assertEquals("Numero di estrazioni che non esce almeno una coppia\r\ndi numeri per ciascuna delle 10 \"cadenze\"",
                detail.sottoTitoloView.getText().toString());
        JSONArray wheels = new JSONObject(LottoClient.getTerniStatistics("CADENZE")).getJSONArray("ruote");
        LinearLayout panel = detail.pannelloLayout;
        assertEquals(11, panel.getChildCount());
        for (int w = 0; w < 11; w++) {
            ViewGroup column = (ViewGroup) panel.getChildAt(w);
            // Child 0 is the wheel name. Each group then takes two children, its numbers at 2g+1
            // and its delay at 2g+2, so group 3 uses children 7 and 8.
            assertEquals(wheels.getJSONObject(w).getString("ruotaExtended").toUpperCase(), AmbiStatisticsTest.text(column, 0));
            JSONArray groups = wheels.getJSONObject(w).getJSONArray("numeri");
            // Ten groups, one per cadenza as the subtitle states, give each column 21 children.
            assertEquals(10, groups.length());
            assertEquals(2 * groups.length() + 1, column.getChildCount());
            for (int g = 0; g < groups.length(); g++) {
                assertEquals(groups.getJSONObject(g).getString("numero"), AmbiStatisticsTest.text(column, 2 * g + 1));
                assertEquals(groups.getJSONObject(g).getString("numEstrazioni"), AmbiStatisticsTest.text(column, 2 * g + 2));
            }
        }
    }

    @Test
    public void offlineTheSeriesScreenToastsAndLoadsNothing() {
        MainActivity main = startApp();
        View button = open(main, 11).getView().findViewById(R.id.buttonQuartineRadicali);
        // The button is found first. network(null), a NumberStatisticsTest helper, is called
        // before the click so the detail screen starts without a connection.
        NumberStatisticsTest.network(null);
        button.performClick();
        DettaglioSerieLottoClassicheActivity detail = (DettaglioSerieLottoClassicheActivity) next();
        assertEquals("QUARTINE RADICALI", detail.titoloView.getText().toString());
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        // With no connection nothing is added to the panel.
        assertEquals(0, detail.pannelloLayout.getChildCount());
    }
}

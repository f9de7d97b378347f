/*
 * Checks four statistics screens against the answers the client library gets from the server for
 * the same request. Each screen row is compared with one wheel's entry in the JSON. The rows
 * helper builds the list rows, and text reads a cell by its id name. refresh taps the menu's
 * reload item, and network switches connectivity on or off. The tests start the app, open a
 * screen, and sometimes break the server address or the network before asserting.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ServerSetting;

/**
 * Jobs 10 to 13: overdue numbers, top-10 overdue, top-10 frequent and spy numbers. Each screen
 * shows the last draw's date and one row per wheel, cell by cell as the server computed them.
 */
public class NumberStatisticsTest extends AppHarness {

    /** The day of the stand-in archive's last draw. */
    static final String DATE = "12-12-2026";

    /** The rows the screen's list shows. */
    static View[] rows(Fragment screen) {
        // Passing null as the recycled view to getView makes the adapter inflate a fresh row for
        // every position, so no row shares views with another.
        ListView list = (ListView) screen.getView().findViewById(R.id.listView);
        View[] rows = new View[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getView(i, null, list);
        return rows;
    }

    static String text(View view, String id) {
        // Looks up the id by its name at run time, so loops can build names such as "num" + (k +
        // 1) instead of listing ten R.id constants.
        int res = view.getResources().getIdentifier(id, "id", view.getContext().getPackageName());
        return ((TextView) view.findViewById(res)).getText().toString();
    }

    static void refresh(MainActivity main) {
        // Reloads through the same menu item a user would tap, then calls idle(0) before any
        // assertion reads the screen.
        shadowOf(main).clickMenuItem(R.id.aggiorna);
        idle(0);
    }

    /** Sets the device's network: null for none. Returns the network it had. */
    static NetworkInfo network(NetworkInfo info) {
        // The active network is swapped on Robolectric's shadow of the connectivity service; the
        // caller keeps the returned value so it can put the network back later.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return had;
    }

    /** The per-wheel lists of a statistic, as the server sends them. */
    static JSONArray wheels(String json, String key) throws Exception {
        JSONObject answer = new JSONObject(json);
        // Fails early if the server answer is not "OK" or does not list exactly 11 wheels, which
        // is the row count every test below expects.
        assertEquals("OK", answer.getString("esito"));
        assertEquals(11, answer.getJSONArray(key).length());
        return answer.getJSONArray(key);
    }

    @Test
    public void overdueNumbersShowEachWheelsMostOverdueNumberOnceTheServerAnswers() throws Exception {
        MainActivity main = startApp();
        // A local port where the request fails, so the screen's first load finds nothing: no rows
        // and an empty title.
        ServerSetting.apply("http://127.0.0.1:1");
        Fragment screen = open(main, 6);
        assertEquals(0, rows(screen).length);
        assertEquals("", text(screen.getView(), "titolo"));
        pointAppAtStandIn();
        refresh(main);
        assertEquals("Numeri ritardatari aggiornati al " + DATE, text(screen.getView(), "titolo"));
        // The expected cells come from calling LottoClient directly, so the test checks that the
        // screen copies the server's answer rather than fixed numbers; row w matches wheel w, with
        // its name upper-cased.
        JSONArray wheels = wheels(LottoClient.getOverdueNumbers(), "ritardatari");
        View[] rows = rows(screen);
        assertEquals(11, rows.length);
        for (int w = 0; w < 11; w++) {
            // Each wheel's "numeri" is a list of [number, value] pairs; this screen shows only the
            // first pair.
            JSONArray top = wheels.getJSONObject(w).getJSONArray("numeri").getJSONArray(0);
            assertEquals(wheels.getJSONObject(w).getString("ruota").toUpperCase(), text(rows[w], "ruota"));
            assertEquals(top.getString(0), text(rows[w], "numero"));
            assertEquals(top.getString(1), text(rows[w], "ritardo"));
        }
    }

    @Test
    public void topTenOverdueOfflineToastsThenRefreshShowsTenNumbersAndDelaysPerWheel() throws Exception {
        MainActivity main = startApp();
        // Removes the network before opening the screen, and keeps the old one so it can be
        // restored for the refresh.
        NetworkInfo wifi = network(null);
        Fragment screen = open(main, 7);
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen).length);
        network(wifi);
        refresh(main);
        assertEquals("Numeri ritardatari aggiornati al " + DATE, text(screen.getView(), "titolo"));
        JSONArray wheels = wheels(LottoClient.getTopTenOverdueNumbers(), "ritardatari");
        View[] rows = rows(screen);
        assertEquals(11, rows.length);
        for (int w = 0; w < 11; w++) {
            assertEquals(wheels.getJSONObject(w).getString("ruota").toUpperCase(), text(rows[w], "ruota"));
            JSONArray numbers = wheels.getJSONObject(w).getJSONArray("numeri");
            assertEquals(10, numbers.length());
            for (int k = 0; k < 10; k++) {
                // Pair k fills the cells numbered k + 1, for example pair 0 goes to num1 and
                // ritardo1 and pair 9 to num10 and ritardo10.
                assertEquals(numbers.getJSONArray(k).getString(0), text(rows[w], "num" + (k + 1)));
                assertEquals(numbers.getJSONArray(k).getString(1), text(rows[w], "ritardo" + (k + 1)));
            }
        }
    }

    @Test
    public void topTenFrequentShowNumbersAndFrequenciesAndAFailedRefreshEmptiesTheList() throws Exception {
        MainActivity main = startApp();
        Fragment screen = open(main, 8);
        assertEquals("Numeri frequenti aggiornati al " + DATE, text(screen.getView(), "titolo"));
        JSONArray wheels = wheels(LottoClient.getFrequentNumbers(), "frequenti");
        View[] rows = rows(screen);
        assertEquals(11, rows.length);
        for (int w = 0; w < 11; w++) {
            assertEquals(wheels.getJSONObject(w).getString("ruota").toUpperCase(), text(rows[w], "ruota"));
            JSONArray numbers = wheels.getJSONObject(w).getJSONArray("numeri");
            for (int k = 0; k < 10; k++) {
                assertEquals(numbers.getJSONArray(k).getString(0), text(rows[w], "num" + (k + 1)));
                assertEquals(numbers.getJSONArray(k).getString(1), text(rows[w], "frequenza" + (k + 1)));
            }
        }
        // After a good load, a refresh against a failing address leaves the list empty instead of
        // keeping the old rows.
        ServerSetting.apply("http://127.0.0.1:1");
        refresh(main);
        assertEquals(0, rows(screen).length);
    }

    @Test
    public void spyNumbersShowEachDrawnNumberWithItsFiveSpiedOnesAndRefreshReloads() throws Exception {
        MainActivity main = startApp();
        Fragment screen = open(main, 9);
        assertEquals("Numeri spia aggiornati al " + DATE, text(screen.getView(), "titolo"));
        JSONArray wheels = wheels(LottoClient.getWatchedNumbers(), "spia");
        View[] rows = rows(screen);
        assertEquals(11, rows.length);
        for (int w = 0; w < 11; w++) {
            assertEquals(wheels.getJSONObject(w).getString("ruota").toUpperCase(), text(rows[w], "ruota"));
            JSONArray list = wheels.getJSONObject(w).getJSONArray("lista");
            for (int j = 0; j < 5; j++) {
                assertEquals(list.getJSONObject(j).getString("spia"), text(rows[w], "spia" + (j + 1)));
                JSONArray spied = list.getJSONObject(j).getJSONArray("spiati").getJSONArray(0);
                // Spy j's five numbers take cells j * 5 + 1 to j * 5 + 5, so for example j = 2, k
                // = 3 lands in spiato14.
                for (int k = 0; k < 5; k++) assertEquals(spied.getString(k), text(rows[w], "spiato" + (j * 5 + k + 1)));
            }
        }
        // The dialog shown by the last load is kept, so the test can see that the refresh opens a
        // new loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        refresh(main);
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(11, rows(screen).length);
    }
}

/*
 * Checks the smorfia search: typing runs a word search and fills the list, and tapping a word
 * opens its detail screen. The text helper reads a row's cell by resource id. The second test
 * shows how the list reacts to queries of different lengths.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Job 16: the smorfia word search and a word's detail screen. */
public class SmorfiaTest extends AppHarness {

    /**
     * Shared with SignificatoNumeriTest; unlike NumberStatisticsTest.text it takes a compiled id,
     * not an id name.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typedTextListsMatchingWordsAndATapOpensTheirMeanings() throws Exception {
        MainActivity main = startApp();
        View screen = open(main, 12).getView();
        ((SearchView) screen.findViewById(R.id.search)).setQuery("fior", false);
        idle(0);
        ListView list = screen.findViewById(R.id.lista);
        // The expected words come from the server's answer for the same query, so their count must
        // equal the list's count.
        JSONArray words = new JSONObject(LottoClient.fetch(String.format(UrlConstants.SMORFIA_WORDS_URL, "fior"))).getJSONArray("parole");
        assertEquals(words.length(), list.getAdapter().getCount());
        assertTrue(words.length() >= 2);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the word upper-cased, and its number comes from the answer's numeroParola.
        assertEquals("FIORI", text(row, R.id.testo));
        assertEquals(words.getJSONObject(0).getString("numeroParola"), text(row, R.id.numero));

        list.performItemClick(row, 0, 0);
        LaSmorfiaDettaglioActivity detail = (LaSmorfiaDettaglioActivity) next();
        // The detail title joins the word and its number, here FIORI and 51.
        assertEquals("FIORI 51", detail.titleView.getText().toString());
        // the word stands under two numbers: both meanings are listed
        assertEquals(2, detail.listView.getAdapter().getCount());
        // The second meaning of the same word, under number 81.
        View meaning = detail.listView.getAdapter().getView(1, null, detail.listView);
        assertEquals("FIORI", text(meaning, R.id.nome_dettaglio_parola));
        assertEquals("I fiori", text(meaning, R.id.descrizione_dettaglio_parola));
        assertEquals("81", text(meaning, R.id.numero_dettaglio_parola));
    }

    @Test
    public void oneCharacterKeepsTheListAndAnEmptyQueryClearsIt() {
        SmorfiaSearchFragment screen = (SmorfiaSearchFragment) open(startApp(), 12);
        SearchView search = screen.getView().findViewById(R.id.search);
        search.setQuery("vino", false);
        idle(0);
        assertEquals(2, screen.adapter.getCount());
        // A single character does not replace the list: the two results for "vino" stay.
        search.setQuery("v", false);
        idle(0);
        assertEquals(2, screen.adapter.getCount());
        // An empty query empties the adapter.
        search.setQuery("", false);
        idle(0);
        assertEquals(0, screen.adapter.getCount());
    }
}

/*
 * Checks the numbers' meanings screen: it lists 90 rows, and the row at position 76 shows number
 * 77 with both meanings as the server sends them.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import org.json.JSONObject;
import org.junit.Test;

/** Job 17: the 90 numbers with their meanings. */
public class SignificatoNumeriTest extends AppHarness {

    @Test
    public void listsTheNinetyNumbersWithBothMeanings() throws Exception {
        SignificatoNumeriFragment screen = (SignificatoNumeriFragment) open(startApp(), 13);
        ListView list = screen.listView;
        assertEquals(90, list.getAdapter().getCount());
        // The expected meanings are fetched from the same URL the screen uses; position 76 holds
        // number 77 because the list starts at 1.
        JSONObject expected = new JSONObject(LottoClient.fetch(UrlConstants.SMORFIA_NUMBERS_URL)).getJSONArray("numeri").getJSONObject(76);
        View row = list.getAdapter().getView(76, null, list);
        // Reads the cells by resource id through SmorfiaTest's helper.
        assertEquals("77", SmorfiaTest.text(row, R.id.numero));
        assertEquals(expected.getString("significato"), SmorfiaTest.text(row, R.id.significato));
        assertEquals(expected.getString("significatoNapoletano"), SmorfiaTest.text(row, R.id.significatoNapoletano));
    }
}

/*
 * Exercises the month and year selectors of the lotto archive, opened at drawer position 2,
 * including their limits. It then runs the search and compares the panel with the draws the server
 * returns for that month. The first test uses native graphics, so label widths and line counts are
 * real measurements.
 */
package com.welsania.lotto;

import static com.welsania.lotto.LatestDrawTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Calendar;
import java.util.StringJoiner;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: the lotto archive by month (drawer entry 3): its selectors and its search. */
public class ArchivioLottoTest extends AppHarness {

    /**
     * Clicks the button the given number of times; zero clicks nothing.
     */
    static void tap(View button, int times) {
        for (int i = 0; i < times; i++) button.performClick();
    }

    static String shown(ArchivioLottoFragment screen) {
        return screen.meseText.getText() + " " + screen.annoText.getText();
    }

    /** Real text measurement: the labels between their buttons show their text on one line. */
    static void assertLabelsFit(ArchivioLottoFragment screen) {
        for (TextView label : new TextView[] {screen.meseText, screen.annoText}) {
            // A label that wrapped onto two lines or has zero width fails here, and the message
            // names its text.
            assertTrue(label.getText() + " has no room", label.getWidth() > 0 && label.getLineCount() == 1);
        }
        assertTrue(screen.piuAnnoButton.getRight() <= screen.rootView.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchListsTheChosenMonthsDraws() throws Exception {
        ArchivioLottoFragment screen = (ArchivioLottoFragment) open(startApp(), 2);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(screen.mesi[Calendar.getInstance().get(Calendar.MONTH)] + " " + year, shown(screen));
        assertLabelsFit(screen);
        // Starting from the current year, one tap up leaves the label unchanged, which shows that
        // the selector stops at the current year.
        tap(screen.piuAnnoButton, 1);
        assertEquals(String.valueOf(year), screen.annoText.getText().toString());
        // year - 2024 taps bring the year down to 2024, so a run in 2026 taps twice.
        tap(screen.menoAnnoButton, year - 2024);
        // The month selector does not wrap. Twelve taps back from any month stop at the first
        // month, and two taps forward then reach MARZO.
        tap(screen.menoMeseButton, 12);
        tap(screen.piuMeseButton, 2);
        assertEquals("MARZO 2024", shown(screen));
        // Six taps forward and six back return to MARZO, checking the layout with another month
        // name in between.
        tap(screen.piuMeseButton, 6);
        idle(0);
        assertLabelsFit(screen);
        tap(screen.menoMeseButton, 6);

        screen.ricercaButton.performClick();
        idle(0);
        assertEquals("ESTRAZIONI MARZO 2024", screen.titleText.getText().toString());
        JSONArray draws = new JSONArray(LottoClient.fetch(String.format(UrlConstants.DRAWS_BY_MONTH_URL, 3, 2024)));
        LinearLayout panel = screen.pannelloEstrazione;
        // Each draw takes 13 children: a title at 13 * i followed by its wheel rows, which
        // rows(panel) reads.
        assertEquals(draws.length() * 13, panel.getChildCount());
        StringJoiner titles = new StringJoiner("\n"), expected = new StringJoiner("\n"), seen = new StringJoiner("\n");
        for (int i = 0; i < draws.length(); i++) {
            titles.add("Estrazione del " + draws.getJSONObject(i).getString("data"));
            seen.add(((TextView) panel.getChildAt(13 * i)).getText());
            expected.add(rows(draws.getJSONObject(i).getJSONArray("ruote"), "ruota", "n1", "n2", "n3", "n4", "n5"));
        }
        assertEquals(titles.toString(), seen.toString());
        assertEquals(expected.toString(), rows(panel));
    }

    @Test
    public void selectorsStopAtDecemberAnd1939WhereTheSearchFindsNoDraw() {
        ArchivioLottoFragment screen = (ArchivioLottoFragment) open(startApp(), 2);
        // Twelve taps forward from any month end at DICEMBRE. 200 taps back from the current year
        // end at 1939, the lowest year the selector allows.
        tap(screen.piuMeseButton, 12);
        tap(screen.menoAnnoButton, 200);
        assertEquals("DICEMBRE 1939", shown(screen));
        screen.ricercaButton.performClick();
        idle(0);
        assertEquals("ESTRAZIONI DICEMBRE 1939", screen.titleText.getText().toString());
        // A month with no draws adds no children, only the title changes.
        assertEquals(0, screen.pannelloEstrazione.getChildCount());
    }
}

/*
 * Checks the glossary screen (drawer entry 16) and the Glossario lookup behind it. The panel's
 * children are either letter headers, which are plain TextViews, or entry views holding a titolo
 * field. The first test tells them apart by that field, and headerOf uses the same rule to find a
 * letter's header so that the entry right after it can be read.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;

/** Job 20: the glossary's letters, entries and explanations. */
public class GlossaryTest extends AppHarness {

    /**
     * The headers in their order, and also the only upper-case letters that must have entries.
     */
    static final String LETTERS = "ACDEFGILNPQRSTVZ";

    @Test
    public void eachLetterHeadsItsEntriesWithTheirExplanations() {
        LinearLayout panel = open(startApp(), 16).getView().findViewById(R.id.pannello_glossario);
        StringBuilder headers = new StringBuilder();
        int entries = 0;
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            // A child without a titolo view counts as a header and is cast to TextView.
            if (child.findViewById(R.id.titolo) == null) headers.append(((TextView) child).getText());
            else entries++;
        }
        assertEquals(LETTERS, headers.toString());
        assertEquals(61, entries);
        View gemelli = panel.getChildAt(panel.indexOfChild(headerOf(panel, "G")) + 1);
        assertEquals("GEMELLI", SmorfiaTest.text(gemelli, R.id.titolo));
        assertTrue(SmorfiaTest.text(gemelli, R.id.descrizione).contains("11-22-33-44-55-66-77-88"));
    }

    static View headerOf(LinearLayout panel, String letter) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child.findViewById(R.id.titolo) == null && ((TextView) child).getText().toString().equals(letter)) return child;
        }
        // An AssertionError fails the calling test instead of handing back null.
        throw new AssertionError("no header " + letter);
    }

    @Test
    public void onlyTheListedUpperCaseLettersHaveEntries() {
        for (char c = 'A'; c <= 'Z'; c++)
            assertEquals(String.valueOf(c), LETTERS.indexOf(c) >= 0, !Glossario.entriesFor(String.valueOf(c)).isEmpty());
        // A lower-case letter finds nothing, so the lookup is case-sensitive.
        assertTrue(Glossario.entriesFor("a").isEmpty());
    }
}

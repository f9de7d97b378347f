/*
 * Checks the lucky-numbers screen (drawer entry 15). The plus and minus buttons set how many
 * numbers a mood button draws, and the draw fills that many of ten slots and hides the rest. shown
 * reads those slots after checking the visibility of all ten. The last test checks that
 * NumericStringComparator orders by numeric value.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Job 19: the count buttons and the mood buttons' draw of lucky numbers. */
public class LuckyNumbersTest extends AppHarness {

    /**
     * A drawn wheel must be one of these names, TUTTE included.
     */
    static final List<String> WHEELS = Arrays.asList("BARI", "CAGLIARI", "FIRENZE", "GENOVA", "MILANO", "NAPOLI",
            "PALERMO", "ROMA", "TORINO", "VENEZIA", "NAZIONALE", "TUTTE");

    /** The numbers shown, in their order, after checking that the rest are hidden. */
    static List<Integer> shown(View screen, int count) {
        List<Integer> numbers = new ArrayList<>();
        for (int j = 1; j <= 10; j++) {
            TextView view = screen.findViewById(screen.getResources().getIdentifier("num" + j, "id", screen.getContext().getPackageName()));
            // Slots 1 to count must be visible and the rest GONE; for example, a count of 9 leaves
            // only num10 hidden.
            assertEquals(j <= count ? View.VISIBLE : View.GONE, view.getVisibility());
            if (j <= count) numbers.add(Integer.parseInt(view.getText().toString()));
        }
        return numbers;
    }

    @Test
    public void countButtonsSetHowManyDistinctNumbersAMoodDraws() {
        View screen = open(startApp(), 15).getView();
        TextView count = screen.findViewById(R.id.numeri_da_giocare);
        // The count starts at 5, as the next test shows, so seven taps would give 12; reading 10
        // shows that the count stops at ten.
        for (int i = 0; i < 7; i++) screen.findViewById(R.id.btnPiu).performClick();
        assertEquals("10", count.getText().toString());
        screen.findViewById(R.id.btnMeno).performClick();
        assertEquals("9", count.getText().toString());
        screen.findViewById(R.id.btnSmile4).performClick();
        List<Integer> numbers = shown(screen, 9);
        for (int i = 0; i < 9; i++) {
            assertTrue(numbers.get(i) >= 1 && numbers.get(i) <= 90);
            // Strictly rising values also prove that no number repeats.
            if (i > 0) assertTrue(numbers.get(i - 1) < numbers.get(i));   // ascending, so distinct
        }
        assertTrue(WHEELS.contains(((TextView) screen.findViewById(R.id.ruota)).getText().toString()));
    }

    @Test
    public void theCountStopsAtOneAndAFewerDrawHidesTheRest() {
        View screen = open(startApp(), 15).getView();
        screen.findViewById(R.id.btnSmile1).performClick();
        assertEquals(5, shown(screen, 5).size());
        // Six taps from 5 would reach -1; the count must stop at 1.
        for (int i = 0; i < 6; i++) screen.findViewById(R.id.btnMeno).performClick();
        assertEquals("1", ((TextView) screen.findViewById(R.id.numeri_da_giocare)).getText().toString());
        screen.findViewById(R.id.btnSmile6).performClick();
        assertEquals(1, shown(screen, 1).size());
    }

    @Test
    public void numbersSortByValueNotByText() {
        // Sorted as text, "10" and "90" would come before "9"; the comparator must put 9 before
        // 10.
        List<String> numbers = new ArrayList<>(Arrays.asList("10", "9", "90", "1"));
        numbers.sort(new NumericStringComparator());
        assertEquals(Arrays.asList("1", "9", "10", "90"), numbers);
    }
}

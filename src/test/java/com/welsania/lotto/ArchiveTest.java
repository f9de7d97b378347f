/*
 * Checks the archive screen against what LottoClient reads from the same server. It covers the
 * month of the latest draw, the draw opened from a tapped day, the month picker's limits and the
 * time zone used by the date helpers. Expected text is built from the JSON in the screen's format,
 * then compared with the rows the adapter renders.
 */
package com.welsania.lotto;

import static com.welsania.lotto.LatestDrawTest.join;
import static com.welsania.lotto.LatestDrawTest.rows;
import static com.welsania.lotto.LatestDrawTest.tenNumbers;
import static com.welsania.lotto.LatestDrawTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.StringJoiner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the draw archive (drawer entry 2), its month picker and a draw's detail. */
public class ArchiveTest extends AppHarness {

    /** The rows of the archive list as seen. */
    static String days(ListView list) {
        // Each row is rendered through the adapter with no recycled view, so rows off screen are
        // read too. Their date texts are joined with line breaks.
        StringJoiner rows = new StringJoiner("\n");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.data_estrazione));
        return rows.toString();
    }

    /** The same rows from the server's draw days of a month. */
    static String days(int month, int year) throws Exception {
        JSONArray days = new JSONObject(LottoClient.getMonthlyCalendar(month, year)).getJSONArray("giorni");
        StringJoiner rows = new StringJoiner("\n");
        // Rows are built from the day number with no leading zeros, so day 5 of March 2024 gives
        // Estrazione del 5/3/2024.
        for (int i = 0; i < days.length(); i++) rows.add("Estrazione del " + days.getInt(i) + "/" + month + "/" + year);
        return rows.toString();
    }

    @Test
    public void listsTheLatestMonthAndATappedDayOpensItsDraw() throws Exception {
        MainActivity main = startApp();
        ArchiveFragment screen = (ArchiveFragment) open(main, 1);
        // The archive opens on the month of the newest draw, so the expected month and year come
        // from that draw's date.
        long latest = new JSONObject(LottoClient.getLastDraw()).getLong("data");
        int month = DateUtils.getMonth(latest), year = DateUtils.getYear(latest);
        assertEquals(days(month, year), days(screen.archiveList));

        // Row 2 is the third draw day of the month, and the draw requested below is the one that
        // row opens. The month needs at least three draw days.
        int row = 2, day = new JSONObject(LottoClient.getMonthlyCalendar(month, year)).getJSONArray("giorni").getInt(row);
        screen.archiveList.performItemClick(null, row, row);
        DettaglioEstrazioneActivity detail = (DettaglioEstrazioneActivity) next();
        JSONObject draw = new JSONObject(LottoClient.getDrawByDate(day, month, year));
        // The detail title uses formatDate's day-month-year form with dashes, unlike the list
        // rows.
        assertEquals("Estrazione del " + DateUtils.formatDate(draw.getLong("data")), detail.titoloView.getText().toString());
        assertEquals(rows(draw.getJSONArray("ruote"), "nome", "numeriEstratti"), rows(detail.panelLotto));
        JSONObject ten = new JSONObject(LottoClient.getLottoCollection(day, month, year));
        View tenPanel = detail.panelDieciLotto.getChildAt(0);
        // The first child of the 10eLotto panel holds both the drawn numbers and the two special
        // numbers checked next.
        assertEquals(join(ten.getJSONArray("numeri")), tenNumbers(tenPanel));
        assertEquals(ten.getString("numeroSpecialeEstratto"), text(tenPanel, R.id.numero_oro));
        assertEquals(ten.getString("doppioOroEstratto"), text(tenPanel, R.id.numero_doppio_oro));
        LatestDrawTest.assertSimbolotto(draw.getJSONObject("simbolotto"), detail.panelSimbolotto.getChildAt(0));
    }

    @Test
    public void thePickerShowsAnotherMonthButNoFutureOne() throws Exception {
        MainActivity main = startApp();
        ArchiveFragment screen = (ArchiveFragment) open(main, 1);
        shadowOf(main).clickMenuItem(R.id.seleziona_data);
        idle(0);
        ArchiveFragment.DatePickerFragment picker = (ArchiveFragment.DatePickerFragment) main.getSupportFragmentManager().findFragmentByTag("datePicker");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), picker.yearPicker.getMaxValue());
        // The year picker's maximum is the current year, so 2023 is in range. Month 10 is the same
        // number passed to the calendar request below.
        picker.yearPicker.setValue(2023);
        picker.monthPicker.setValue(10);
        picker.getDialog().findViewById(R.id.OkButton).performClick();
        idle(0);
        // Confirming a valid month closes the picker, so no fragment with that tag remains.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("datePicker"));
        assertEquals(days(10, 2023), days(screen.archiveList));

        // December of the current year is refused until December comes
        shadowOf(main).clickMenuItem(R.id.seleziona_data);
        idle(0);
        picker = (ArchiveFragment.DatePickerFragment) main.getSupportFragmentManager().findFragmentByTag("datePicker");
        picker.monthPicker.setValue(12);
        picker.getDialog().findViewById(R.id.OkButton).performClick();
        idle(0);
        // The outcome depends on the run date. Calendar.MONTH counts from 0, so before December
        // the choice is in the future: it is refused with a toast and the list keeps October 2023.
        // In December the list shows that month instead.
        boolean future = now.get(Calendar.MONTH) < Calendar.DECEMBER;
        assertEquals(future ? "Data non corretta" : null, ShadowToast.getTextOfLatestToast());
        assertEquals(future ? days(10, 2023) : days(12, now.get(Calendar.YEAR)), days(screen.archiveList));
    }

    @Test
    public void drawDatesAreReadInRomeTime() {
        // 20:00 in Rome in July is 18:00 UTC, the same calendar day in both zones.
        long summer = LocalDateTime.of(2025, 7, 19, 20, 0).atZone(ZoneId.of("Europe/Rome")).toInstant().toEpochMilli();
        assertEquals("19-07-2025", DateUtils.formatDate(summer));
        assertEquals(19, DateUtils.getDay(summer));
        assertEquals(7, DateUtils.getMonth(summer));
        assertEquals(2025, DateUtils.getYear(summer));
        // 00:30 in Rome on 1 January is 23:30 UTC on 31 December 2021, so only a reading in Rome
        // time gives day 01 and year 2022.
        long newYear = LocalDateTime.of(2022, 1, 1, 0, 30).atZone(ZoneId.of("Europe/Rome")).toInstant().toEpochMilli();
        assertEquals("01-01-2022", DateUtils.formatDate(newYear));
        assertEquals(2022, DateUtils.getYear(newYear));
    }
}

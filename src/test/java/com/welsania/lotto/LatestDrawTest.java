/*
 * Checks the latest-draw screen against the server's own answers, fetched again through
 * LottoClient. The helpers turn both sides into comparable text: rows renders a lotto panel and a
 * server wheel array as the same "NAME n1 … n5" lines, tenNumbers and join build comma lists, and
 * assertSimbolotto matches each image to its drawable. The first test covers the main answer with
 * its banner, its promo pages and a dialog that survives recreation. The second covers a broken
 * main path that falls back to LatestDrawTask's answer until a refresh. The third covers a server
 * that cannot be reached, which leaves every panel empty.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.util.StringJoiner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;
import standin.ServerSetting;

/** Job 4: the latest draw screen (drawer entry 1), its fallback answer and its refresh. */
public class LatestDrawTest extends AppHarness {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a lotto panel as seen: each wheel and its five numbers. */
    static String rows(ViewGroup panel) {
        StringJoiner all = new StringJoiner("\n");
        for (int i = 0; i < panel.getChildCount(); i++) {
            View row = panel.getChildAt(i);
            // Children without a nome view are skipped, so only wheel-style rows count.
            if (row.findViewById(R.id.nome) == null) continue;
            StringJoiner one = new StringJoiner(" ").add(text(row, R.id.nome));
            for (int id : new int[]{R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5}) one.add(text(row, id));
            all.add(one.toString());
        }
        return all.toString();
    }

    /** The same rows from the server's wheels: a name key and five numbers (an array or keys). */
    static String rows(JSONArray wheels, String name, String... numberKeys) throws Exception {
        // The expected text starts with this header line, so the panel's own header row must carry
        // a nome view and five number views reading RUOTA and 1° to 5°.
        StringJoiner all = new StringJoiner("\n").add("RUOTA 1° 2° 3° 4° 5°");
        for (int i = 0; i < wheels.length(); i++) {
            JSONObject wheel = wheels.getJSONObject(i);
            // Names are upper-cased to match the panel's text.
            StringJoiner one = new StringJoiner(" ").add(wheel.getString(name).toUpperCase());
            for (int n = 0; n < 5; n++)
                one.add(numberKeys.length == 1 ? wheel.getJSONArray(numberKeys[0]).getString(n) : wheel.getString(numberKeys[n]));
            all.add(one.toString());
        }
        return all.toString();
    }

    /** The twenty 10eLotto numbers of a panel as seen. */
    static String tenNumbers(View panel) {
        StringJoiner numbers = new StringJoiner(",");
        for (int i = 1; i <= 20; i++)
            numbers.add(text(panel, panel.getResources().getIdentifier("num" + i, "id", panel.getContext().getPackageName())));
        return numbers.toString();
    }

    static String join(JSONArray numbers) throws Exception {
        StringJoiner all = new StringJoiner(",");
        for (int i = 0; i < numbers.length(); i++)
            all.add(numbers.get(i) instanceof JSONObject ? numbers.getJSONObject(i).getString("numero") : numbers.getString(i));
        return all.toString();
    }

    /** The simbolotto panel as seen: its title and the drawable of each of its five images. */
    static void assertSimbolotto(JSONObject symbols, View panel) throws Exception {
        assertEquals("SIMBOLOTTO RUOTA " + symbols.getString("ruota").toUpperCase(), text(panel, R.id.txtSimbolotto));
        int[] images = {R.id.imageN1, R.id.imageN2, R.id.imageN3, R.id.imageN4, R.id.imageN5};
        for (int i = 0; i < 5; i++)
            assertEquals(panel.getResources().getIdentifier("simbolotto_" + symbols.getJSONArray("simboli").get(i), "drawable",
                    panel.getContext().getPackageName()), shadowOf(((ImageView) panel.findViewById(images[i])).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheLatestDrawWithNextDrawBannerAndPromo() throws Exception {
        MainActivity main = startApp();
        UltimaEstrazioneFragment screen = (UltimaEstrazioneFragment) open(main, 0);

        JSONObject draw = new JSONObject(LottoClient.getLastDraw());
        // This millisecond time feeds both the expected title and the day, month and year of the
        // 10eLotto request.
        long ms = draw.getLong("data");
        assertEquals("Estrazione del " + DateUtils.formatDate(ms), screen.titleView.getText().toString());
        assertEquals(rows(draw.getJSONArray("ruote"), "nome", "numeriEstratti"), rows(screen.lottoPanel));
        JSONObject ten = new JSONObject(LottoClient.getLottoCollection(DateUtils.getDay(ms), DateUtils.getMonth(ms), DateUtils.getYear(ms)));
        View tenPanel = screen.lotto10Panel.getChildAt(0);
        assertEquals(join(ten.getJSONArray("numeri")), tenNumbers(tenPanel));
        assertEquals(ten.getString("numeroSpecialeEstratto"), text(tenPanel, R.id.numero_oro));
        assertEquals(ten.getString("doppioOroEstratto"), text(tenPanel, R.id.numero_doppio_oro));
        assertSimbolotto(draw.getJSONObject("simbolotto"), screen.simbolottoPanel.getChildAt(0));

        JSONObject next = new JSONObject(LottoClient.getNextDraw());
        assertEquals(next.getString("primaRiga"), screen.nextDrawTitleView.getText().toString());
        assertEquals(next.getString("secondaRiga"), screen.nextDrawTextView.getText().toString());

        // the banner shows its image and its tap opens its page
        assertEquals(View.VISIBLE, screen.bannerImage.getVisibility());
        assertNotNull(screen.bannerImage.getDrawable());
        // The tap must start an ACTION_VIEW activity whose data is the default banner address
        // followed by the id from the banner answer.
        screen.bannerImage.performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals(UrlConstants.ADV_BANNER_DEFAULT_URL + new JSONObject(LottoClient.fetch(UrlConstants.ADV_BANNER_URL)).getString("id_advbanner"),
                banner.getDataString());

        // the promo page, in the screen and in its dialog
        JSONObject promo = new JSONObject(LottoClient.fetch(UrlConstants.ADV_URL + "?deviceId=&page=page_ultima_estrazione&version=" + UrlConstants.VERSION));
        assertEquals(promo.getJSONObject("page_ultima_estrazione").getString("link") + "?deviceId=", shadowOf(screen.webView).getLastLoadedUrl());
        // The dialog is looked up under the empty tag in the framework fragment manager.
        UltimaEstrazioneFragment.AdvBannerDialogFragment dialog = (UltimaEstrazioneFragment.AdvBannerDialogFragment) main.getFragmentManager().findFragmentByTag("");
        assertEquals(promo.getJSONObject("dialog_page_ultima_estrazione").getString("link") + "?deviceId=", shadowOf(dialog.webView).getLastLoadedUrl());

        // turning the phone recreates the dialog with its page
        Bundle state = new Bundle();
        // Saving the state and building a new activity from it acts as a rotation; the dialog must
        // come back with its page loaded.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        dialog = (UltimaEstrazioneFragment.AdvBannerDialogFragment) turned.getFragmentManager().findFragmentByTag("");
        assertEquals(promo.getJSONObject("dialog_page_ultima_estrazione").getString("link") + "?deviceId=", shadowOf(dialog.webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedMainAnswerFallsBackAndRefreshReloadsTheDraw() throws Exception {
        MainActivity main = startApp();
        String lastDraw = UrlConstants.LAST_DRAW_URL;
        // LAST_DRAW_URL is a mutable static. It points at a missing endpoint only while the screen
        // opens, and the finally restores it even if opening throws, so later requests and tests
        // see the real path.
        UrlConstants.LAST_DRAW_URL = lastDraw.replace("getUltimaEstrazione", "nonEsiste");
        UltimaEstrazioneFragment screen;
        try {
            screen = (UltimaEstrazioneFragment) open(main, 0);
        } finally {
            UrlConstants.LAST_DRAW_URL = lastDraw;
        }
        JSONObject fallback = new JSONObject(LatestDrawTask.fetchDraw());
        // The fallback title is its date text followed by a full stop.
        assertEquals(fallback.getJSONObject("data_strazione").getString("data") + ".", screen.titleView.getText().toString());
        assertEquals(rows(fallback.getJSONArray("lista_estrazione"), "ruota", "num1", "num2", "num3", "num4", "num5"), rows(screen.lottoPanel));
        View tenPanel = screen.lotto10Panel.getChildAt(0);
        assertEquals(join(fallback.getJSONArray("lista_10elotto")), tenNumbers(tenPanel));
        assertEquals(fallback.getString("numero_oro"), text(tenPanel, R.id.numero_oro));
        // The fallback answer yields no simbolotto panel.
        assertEquals(0, screen.simbolottoPanel.getChildCount());

        // the refresh menu loads the main answer again
        shadowOf(main).clickMenuItem(R.id.aggiorna);
        // Idling lets the refresh's work finish before the views are read.
        idle(0);
        JSONObject draw = new JSONObject(LottoClient.getLastDraw());
        assertEquals("Estrazione del " + DateUtils.formatDate(draw.getLong("data")), screen.titleView.getText().toString());
        assertSimbolotto(draw.getJSONObject("simbolotto"), screen.simbolottoPanel.getChildAt(0));
    }

    @Test
    public void whenBothAnswersFailThePanelsStayEmpty() throws Exception {
        MainActivity main = startApp();
        // The server setting is pointed at a port where nothing answers, so both the main request
        // and the fallback request fail.
        ServerSetting.apply("http://127.0.0.1:1");
        UltimaEstrazioneFragment screen = (UltimaEstrazioneFragment) open(main, 0);
        assertEquals(0, screen.lottoPanel.getChildCount());
        assertEquals(0, screen.lotto10Panel.getChildCount());
        assertEquals(0, screen.simbolottoPanel.getChildCount());
        // The progress dialog must be closed even when nothing loads.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}

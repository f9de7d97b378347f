/*
 * Checks the win check screen: a typed or scanned ticket code together with the chosen game is
 * sent to the server, and its verdict is shown as text, an image and, when allowed, a jingle.
 * openWinCheck records every media player the app creates. check picks the game, types the code
 * and submits it. Scanning goes through CustomScannerActivity, whose result is fed back to
 * MainActivity.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the win check of a typed or scanned ticket code, by the server's ticket table. */
public class WinCheckTest extends AppHarness {

    /**
     * Every media player the app creates during a test is collected here, so a test can count how
     * many jingles started.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    VerifyWinFragment openWinCheck(MainActivity main) {
        // the jingle plays on Robolectric's media player, which is told the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Each player the app creates is recorded so the tests can count jingles.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return (VerifyWinFragment) open(main, 5);
    }

    static void check(VerifyWinFragment screen, View game, String code) {
        // A null game leaves the current radio choice as it is.
        if (game != null) game.performClick();
        screen.eanCodeInput.setText(code);
        // The button with id btnScansiona submits the typed code.
        screen.rootView.findViewById(R.id.btnScansiona).performClick();
        idle(0);
    }

    static int shownImage(VerifyWinFragment screen) {
        // The drawable's source resource tells which verdict image is shown.
        return shadowOf(screen.resultImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedLottoCodeShowsTheWinWithImageAndJingle() {
        VerifyWinFragment screen = openWinCheck(startApp());
        // A winning Lotto code gives the win text, the win image and the result panel in place of
        // the input panel.
        check(screen, screen.lottoRadio, "10000000000000017");
        assertEquals("\r\nSCHEDINA VINCENTE\r\nHAI VINTO\r\nEURO 1.250,00", screen.resultText.getText().toString());
        assertEquals(View.VISIBLE, screen.resultImage.getVisibility());
        assertEquals(R.drawable.testo_hai_vinto, shownImage(screen));
        assertEquals(View.VISIBLE, screen.resultPanel.getVisibility());
        assertEquals(View.GONE, screen.inputPanel.getVisibility());
        assertEquals(1, players.size());
        // Exactly one player was made, for the win jingle, and it is playing.
        assertEquals(R.raw.hai_vinto, shadowOf(players.get(0)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void scannedTenLottoCodeRunsTheSameCheckSilentlyWhenTheJingleIsOff() {
        MainActivity main = startApp();
        // With the jingle setting OFF the check still runs but creates no player.
        new SettingsStore().saveSetting(main, "musichetta_verifica_vincita", "OFF");
        VerifyWinFragment screen = openWinCheck(main);
        screen.rootView.findViewById(R.id.btnVerifica).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text is wrapped as the scanner's result intent and delivered as if the scan
        // succeeded.
        Intent data = CaptureManager.resultIntent(new BarcodeResult(
                new Result("l8i.it/?20000000000000025D0", null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, data);
        idle(0);
        assertEquals("\r\nSCHEDINA VINCENTE\r\nHAI VINTO\r\nEURO 20,00", screen.resultText.getText().toString());
        assertEquals(R.drawable.testo_hai_vinto, shownImage(screen));
        assertEquals(0, players.size());

        // a cancelled scan checks nothing
        screen.rootView.findViewById(R.id.btnVerificaAltraGiocata).performClick();
        screen.rootView.findViewById(R.id.btnVerifica).performClick();
        // Cancelling the scan shows the failure toast and keeps the input panel visible.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Scansione fallita, ripetere la scansione.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.inputPanel.getVisibility());

        // so does a code too short for a serial number and a game
        ShadowToast.reset();
        screen.rootView.findViewById(R.id.btnVerifica).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, CaptureManager.resultIntent(
                new BarcodeResult(new Result("l8i.it/?2000000000", null, null, BarcodeFormat.QR_CODE), null), null));
        assertEquals("Scansione fallita, ripetere la scansione.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.inputPanel.getVisibility());
    }

    @Test
    public void losingAndMalformedCodesShowTheServerVerdict() {
        VerifyWinFragment screen = openWinCheck(startApp());
        // the winning LOTTO code played at 10eLotto loses
        check(screen, screen.lotto10eRadio, "10000000000000017");
        assertEquals("NON hai vinto !", screen.resultText.getText().toString());
        assertEquals(R.drawable.testo_non_hai_vinto1, shownImage(screen));
        // Checking another ticket clears the typed code.
        screen.rootView.findViewById(R.id.btnVerificaAltraGiocata).performClick();
        assertEquals("", screen.eanCodeInput.getText().toString());
        check(screen, null, "7000000000000004X");
        assertEquals("Scontrino errato", screen.resultText.getText().toString());
        // A rejected code shows the server's text with no image.
        assertNull(screen.resultImage.getDrawable());
        // a '#' ends the address: the server gets a short code
        check(screen, null, "12345678#12345678");
        assertEquals("Il codice della schedina deve essere di 17 cifre", screen.resultText.getText().toString());
        // No verdict here was a win, so no jingle was created.
        assertEquals(0, players.size());
    }

    @Test
    public void gameAndCodeAreCheckedBeforeAsking() {
        VerifyWinFragment screen = openWinCheck(startApp());
        // No game chosen yet: the check is refused before any request.
        check(screen, null, "40000000000000008");
        assertEquals("Selezionare il gioco : Lotto oppure 10eLotto", ShadowToast.getTextOfLatestToast());
        // A code of spaces counts as missing.
        check(screen, screen.lottoRadio, "   ");
        assertEquals("Inserire il codice", ShadowToast.getTextOfLatestToast());
        // Sixteen digits are refused on the device, and the result panel never appears.
        check(screen, null, "4000000000000008");
        assertEquals("Il codice della schedina deve essere di 17 cifre", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.resultPanel.getVisibility());
    }
}

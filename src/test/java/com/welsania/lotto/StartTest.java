/*
 * Checks the startup path: the splash asks the server for the app's status and version, then opens
 * the age check or, once the user is confirmed adult, the main screen. Failed or refused checks
 * keep the user on the splash with a message. AgePreferences keeps the age answer between
 * launches.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.BackendServer;
import standin.ServerSetting;

/** Jobs 1 and 2: the splash's status check and the age check behind it. */
public class StartTest extends AppHarness {

    @Test
    public void statusOkOpensTheAgeCheckAfterTheSplashDelay() {
        // A server version above the installed 3.6 makes the splash show the update toast but
        // still go on.
        BackendServer.version = "3.7";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Right after setup nothing has started yet; the next screen opens only after idle(3800).
        assertNull(next());
        assertEquals("Su Google Play è disponibile una nuova versione !\r\n Aggiorna subito l'app :-)",
                ShadowToast.getTextOfLatestToast());
        idle(3800);
        assertTrue(splash.isFinishing());
        assertTrue(next() instanceof ActivityChech18Years);
    }

    @Test
    public void statusNokStopsTheApp() {
        // With status NOK the splash shows an error and never starts another screen.
        BackendServer.status = "NOK";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(4000);
        assertEquals("APPLICAZIONE NON DISPONIBILE !", splash.errorText.getText().toString());
        assertNull(next());
    }

    @Test
    public void networkErrorShowsRefreshWhoseTapFetchesAgain() throws Exception {
        // A failing address gives the network error and shows the refresh button.
        ServerSetting.apply("http://127.0.0.1:1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(0);
        assertEquals("Oops ! si è verificato un errore di rete.", splash.errorText.getText().toString());
        View refresh = splash.findViewById(R.id.refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        pointAppAtStandIn();
        // After the address is fixed, tapping refresh asks again and the normal path continues to
        // the age check.
        refresh.performClick();
        idle(4000);
        assertTrue(next() instanceof ActivityChech18Years);
    }

    @Test
    public void yesStoresTheAnswerAndOpensTheApp() {
        assertTrue(startApp() instanceof MainActivity);
        // Answering yes through startApp stores the adult flag.
        assertTrue(new AgePreferences().isAdult(RuntimeEnvironment.getApplication()));
        // a confirmed app goes straight to its main screen
        Robolectric.buildActivity(Splash.class).setup();
        idle(4000);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void noStoresTheAnswerAndCloses() {
        Robolectric.buildActivity(Splash.class).setup();
        idle(4000);
        ActivityChech18Years check = (ActivityChech18Years) next();
        // Tapping no closes the age check, stores a negative answer and starts nothing.
        check.findViewById(R.id.btnNo).performClick();
        assertTrue(check.isFinishing());
        assertFalse(new AgePreferences().isAdult(RuntimeEnvironment.getApplication()));
        assertNull(next());
        // A refusal is not remembered as a skip: the next launch asks again.
        Robolectric.buildActivity(Splash.class).setup();
        idle(4000);
        assertTrue(next() instanceof ActivityChech18Years);
    }
}

/*
 * Delivers push messages straight to the app's messaging service and checks what comes out: a
 * posted notification, a started promo activity, or nothing. deliver builds the service with
 * Robolectric and hands it a RemoteMessage made of a data map and an optional notification part.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 23: a new-draw push and a promo push, as the push service delivers them. */
public class PushTest extends AppHarness {

    static void deliver(Map<String, String> data, RemoteMessage.Notification notification) {
        // Calls onMessageReceived directly, so the test does not go through any real push
        // delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, notification));
    }

    static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void aNewDrawPushShowsANotificationOpeningTheApp() throws Exception {
        startApp();
        // No click action and no data: the service posts a notification, which the test reads back
        // under id 0.
        deliver(Map.of(), new RemoteMessage.Notification("Lotto", "Estrazione del 12-12-2026 disponibile", null));
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals("Lotto", shadowOf(shown).getContentTitle().toString());
        assertEquals("Estrazione del 12-12-2026 disponibile", shadowOf(shown).getContentText().toString());
        // Firing the notification's pending intent must start MainActivity.
        shown.contentIntent.send();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void aPromoPushOpensThePromoPageForThisDevice() {
        startApp();
        String deviceId = new SettingsStore().getSetting(RuntimeEnvironment.getApplication(), "deviceID");
        // The promo page lives on the harness server's port, so the activity can load it during
        // the test.
        String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/android/lotto/promo/page_ultima_estrazione.html";
        // With click action OPEN_ACTIVITY_PROMO nothing is posted; the promo activity starts
        // instead, and the id " 417 " reaches the page URL trimmed as id=417, together with the
        // device id and the client version.
        deliver(Map.of("titolo_promo", "Promo di Natale", "id", " 417 ", "url", page),
                new RemoteMessage.Notification("Promo", "Una promo per te", "OPEN_ACTIVITY_PROMO"));
        assertEquals(0, shadowOf(notifications()).size());
        PushActivityPromo promo = (PushActivityPromo) next();
        assertEquals("Promo di Natale", promo.titleView.getText().toString());
        assertEquals(page + "?deviceId=" + deviceId + "&id=417&versione_client=3.6", shadowOf(promo.webView).getLastLoadedUrl());
    }

    @Test
    public void aDataOnlyPushShowsNothing() {
        // A message with data but a null notification part posts nothing and starts no activity;
        // the app is not even started first.
        deliver(Map.of("id", "418"), null);
        assertEquals(0, shadowOf(notifications()).size());
        assertNull(next());
    }
}

/*
 * Covers the settings screen and SettingsStore: the switches' stored values, the push topics they
 * subscribe, the version labels, and the device id. deviceIdOf writes an ANDROID_ID and returns
 * the id expected for it. Topics are reset before every test, and most tests start the app, open
 * the settings screen and then click switches.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import com.google.firebase.messaging.FirebaseMessaging;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.BackendServer;

/** Job 22: the settings switches, their topics, the versions and the device id; their rules. */
public class SettingsTest extends AppHarness {

    /**
     * One store serves every test; the values it reads live in the app's settings, not in the
     * object.
     */
    static final SettingsStore store = new SettingsStore();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The id a device with this ANDROID_ID gets: its SHA-1 in upper-case hex. */
    static String deviceIdOf(String androidId) throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Expected id: SHA-1 of the ANDROID_ID's UTF-8 bytes as 40 upper-case hex digits.
        return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-1").digest(androidId.getBytes(StandardCharsets.UTF_8)));
    }

    @Before
    public void noTopics() {
        // The topic set is static, so without clearing it one test's subscriptions would leak into
        // the next.
        FirebaseMessaging.topics.clear();
    }

    @Test
    public void switchesAreStoredAndSubscribedVersionsShownAndLongTapShowsTheDeviceId() throws Exception {
        String deviceId = deviceIdOf("3f9a61c0b27d4e85");
        // The latest version shown comes from the server, here 3.9, while the installed one reads
        // 3.6.
        BackendServer.version = "3.9";
        SettingsFragment screen = (SettingsFragment) open(startApp(), 18);
        // Holds the set itself, so reading it again after the clicks sees the new subscriptions.
        Set<String> topics = FirebaseMessaging.topics;
        // Defaults: sound on, new-draw pushes off and promo pushes on, hence topics AllDevice and
        // Promo.
        assertEquals(Set.of("AllDevice", "Promo"), topics);
        assertTrue(screen.soundCheckBox.isChecked());
        assertFalse(screen.resultNotificationCheckBox.isChecked());
        assertEquals("ON", screen.promoCheckBox.getText().toString());
        assertEquals("V.3.6", screen.installedVersionView.getText().toString());
        assertEquals("V.3.9", screen.latestVersionView.getText().toString());

        // Each click flips a switch: new-draw pushes on, promo off and sound off, which stores
        // ON/OFF and swaps Promo for NuovaEstrazione.
        screen.resultNotificationCheckBox.performClick();
        screen.promoCheckBox.performClick();
        screen.soundCheckBox.performClick();
        assertEquals("ON", store.getSetting(app(), "invia_push_nuova_estrazione"));
        assertEquals("OFF", store.getSetting(app(), "invia_push_promo"));
        assertEquals("OFF", store.getSetting(app(), "musichetta_verifica_vincita"));
        assertEquals("OFF", screen.soundCheckBox.getText().toString());
        assertEquals(Set.of("AllDevice", "NuovaEstrazione"), topics);

        // A long tap replaces the installed version label's text with the device id.
        screen.installedVersionLabel.performLongClick();
        assertEquals(deviceId, screen.installedVersionLabel.getText().toString());
    }

    @Test
    public void offlineAPushSwitchIsNeitherStoredNorSent() {
        MainActivity main = startApp();
        SettingsFragment screen = (SettingsFragment) open(main, 18);
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the promo click only warns: the stored value stays ON and the Promo topic stays
        // subscribed.
        screen.promoCheckBox.performClick();
        assertEquals("Per cambiare l'impostazione deve essere attivo il traffico dati", ShadowToast.getTextOfLatestToast());
        assertEquals("ON", store.getSetting(app(), "invia_push_promo"));
        assertTrue(FirebaseMessaging.topics.contains("Promo"));
    }

    @Test
    public void defaultsFillOnlyMissingSettings() {
        store.saveSetting(app(), "invia_push_promo", "OFF");
        store.saveSetting(app(), "deviceID", "0A1B");
        // Fills only missing keys: the stored OFF and device id survive, sound becomes ON, and
        // new-draw pushes become OFF; only AllDevice is subscribed, since promo is off.
        store.initDefaults(app());
        assertEquals("OFF", store.getSetting(app(), "invia_push_promo"));
        assertEquals("0A1B", store.getSetting(app(), "deviceID"));
        assertEquals("ON", store.getSetting(app(), "musichetta_verifica_vincita"));
        assertEquals("OFF", store.getSetting(app(), "invia_push_nuova_estrazione"));
        assertEquals(Set.of("AllDevice"), FirebaseMessaging.topics);
    }

    @Test
    public void aKnownSharedAndroidIdFallsBackToARandomId() throws Exception {
        deviceIdOf("9774d56d682e549c");
        // The hashed id is not used for this ANDROID_ID; two hashers give two different random
        // 40-digit hex ids.
        String first = new DeviceIdHasher(app()).getDeviceId();
        assertTrue(first.matches("[0-9A-F]{40}"));
        assertNotEquals(first, new DeviceIdHasher(app()).getDeviceId());
    }
}

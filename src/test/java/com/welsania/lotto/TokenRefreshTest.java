/*
 * Checks that the token service sends a refreshed push token to the server keyed by the device id.
 * If the app has not yet stored a device id, the service makes one from ANDROID_ID and saves it.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.BackendServer;

/** Job 24: a refreshed push token is sent to the server with the device id. */
public class TokenRefreshTest extends AppHarness {

    static String deviceId() {
        // The stored id under key deviceID, read the same way the app does.
        return new SettingsStore().getSetting(RuntimeEnvironment.getApplication(), "deviceID");
    }

    @Test
    public void aNewTokenIsSentWithTheDeviceId() {
        startApp();
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // BackendServer.tokens maps device ids to the tokens the server received.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendServer.tokens.get(deviceId()));
    }

    @Test
    public void beforeTheAppHasADeviceIdTheServiceMakesAndKeepsOne() throws Exception {
        String expected = SettingsTest.deviceIdOf("c40e2b9d7a1f6358");
        // The app was never started here, so the service itself must compute and save the id.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertEquals(expected, deviceId());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendServer.tokens.get(expected));
    }
}

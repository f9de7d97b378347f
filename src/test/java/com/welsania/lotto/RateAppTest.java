/*
 * Checks the rate button: it opens the store app if one resolves the store address, falls back to
 * the web store page otherwise, and only warns when offline. installAppFor decides which address
 * can resolve, and tapRate opens the screen, taps the button and returns the activity started.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the rate button opens the store app, else the store's web page. */
public class RateAppTest extends AppHarness {

    static final String STORE = "market://details?id=com.welsania.lotto";
    static final String WEB = "https://play.google.com/store/apps/details?id=com.welsania.lotto&hl=it";

    /** Lets only apps that handle the address resolve; any other start fails as on a device. */
    static void installAppFor(String address) {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric throws when an intent has no matching activity, as
        // a device would; this forces the app's fallback path.
        shadowOf(app).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.Details";
        // Only an ACTION_VIEW intent for exactly this address resolves, to a made-up store
        // activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    static Intent tapRate() {
        View screen = open(startApp(), 14).getView();
        screen.findViewById(R.id.btnVotaci).performClick();
        // The returned intent's data string shows which address the button used.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withAStoreAppTheButtonOpensIt() {
        installAppFor(STORE);
        assertEquals(STORE, tapRate().getDataString());
    }

    @Test
    public void withoutAStoreAppTheButtonOpensTheWebPage() {
        // Here the store address does not resolve, so the web page intent must be the one started.
        installAppFor(WEB);
        assertEquals(WEB, tapRate().getDataString());
    }

    @Test
    public void offlineTheButtonOnlyWarns() {
        MainActivity main = startApp();
        View screen = open(main, 14).getView();
        // The network is removed only after the screen is open, so the click itself must check
        // connectivity.
        shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btnVotaci).performClick();
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

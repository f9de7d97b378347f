/*
 * Every test starts from the same state. One local HTTP server is kept across tests, the app's
 * addresses point at its port, and AsyncTask work runs inline, so idling the main looper finishes
 * a load. startApp, next and open then walk the screens in the order a user meets them. After each
 * test, the server's status and version are restored.
 */
package com.welsania.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import standin.BackendServer;
import standin.ServerSetting;

/**
 * Base of the tests: the stand-in back end on this machine, the app's addresses pointed at it, and
 * the app reached from its launcher as a user reaches it. Background tasks run at once, so that
 * idling the main looper completes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    static HttpServer server;

    @Before
    public void pointAppAtStandIn() throws Exception {
        // Port 0 lets the system pick a free port. The server is created once and kept in the
        // static field, so the actual port is read back from its address on every run.
        if (server == null) server = BackendServer.start(0);
        ServerSetting.apply("http://127.0.0.1:" + server.getAddress().getPort());
        // Each task's work runs on the calling thread, so background loads finish inside the test
        // rather than on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetStandIn() {
        // Tests may change the status and version the server answers with. Restoring them here
        // keeps one test's change out of the next.
        BackendServer.status = "OK";
        BackendServer.version = "3.6";
    }

    /** Runs what the main thread has to do now, then as time passes by the given milliseconds. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs what is due now, then idleFor advances the looper clock and runs work posted
        // with a delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the activity the app started last, or returns null when it started none. */
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call removes the intent it returns, so a later call does not launch the same
        // activity again.
        if (intent == null) return null;
        try {
            // The class named in the intent is built with that intent and taken through setup, so
            // the activity sees the extras it was started with.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher and answers the age check yes: the app's main screen. */
    static MainActivity startApp() {
        Robolectric.buildActivity(Splash.class).setup();
        idle(4000);
        // The screen launched after the splash must be the age check. Its yes button then starts
        // the main screen that the next call returns.
        next().findViewById(R.id.btnSi).performClick();
        return (MainActivity) next();
    }

    /** Taps a drawer entry (0 to 18) and returns the screen it shows. */
    static Fragment open(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // The item id passed equals the position, so a listener reading either one sees the same
        // entry.
        drawer.performItemClick(null, position, position);
        idle(0);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}

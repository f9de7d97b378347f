/*
 * Drives every drawer entry of the main activity in turn and checks three things: the fragment it
 * opens, that the drawer then closes, and that the action bar title equals the entry's list text.
 * settle draws the decor view frame by frame so the drawer's slide can finish before drawerOpen
 * reads its state. Each reopen goes through the home menu item. A final activity built afresh
 * checks that the drawer no longer opens by itself once it has been opened.
 */
package com.welsania.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import androidx.drawerlayout.widget.DrawerLayout;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: the drawer's 19 entries, each opening its screen under its title; the drawer on a first run. */
public class DrawerTest extends AppHarness {

    /**
     * Indexed by drawer position: entry i must open SCREENS[i], so this order must follow the
     * drawer's list of 19 entries.
     */
    static final Class<?>[] SCREENS = {UltimaEstrazioneFragment.class, ArchiveFragment.class,
            ArchivioLottoFragment.class, RicercaNumeriFragment.class, SavedTicketsFragment.class,
            VerifyWinFragment.class, OverdueNumbersFragment.class, DelayedNumbersFragment.class,
            FrequentNumbersFragment.class, SpyNumbersFragment.class, StatisticheAmbiFragment.class,
            SerieLottoClassicheFragment.class, SmorfiaSearchFragment.class, SignificatoNumeriFragment.class,
            RateAppFragment.class, LuckyNumbersFragment.class, GlossarioFragment.class, VincitaFragment.class,
            SettingsFragment.class};

    /** Lets the drawer slide to its end: the window is drawn as time passes, as a device does. */
    static void settle(MainActivity main) {
        View window = main.getWindow().getDecorView();
        // The canvas matches the decor view's size; drawing into it each frame is what moves the
        // drawer's slide forward here.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each give the slide about a second to reach its end.
        for (int frame = 0; frame < 20; frame++) {
            idle(50);
            window.draw(canvas);
        }
        // A last idle runs whatever the final frame posted.
        idle(0);
    }

    static boolean drawerOpen(MainActivity main) {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.navigation_drawer));
    }

    @Test
    public void eachEntryOpensItsScreenUnderItsTitle() {
        MainActivity main = startApp();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        assertTrue("a first run shows the drawer", drawerOpen(main));
        for (int position = 0; position < SCREENS.length; position++) {
            // The first pass starts with the drawer already open from the first run, so it is
            // reopened only from the second entry on.
            if (position > 0) {
                shadowOf(main).clickMenuItem(android.R.id.home);
                settle(main);
                assertTrue(drawerOpen(main));
            }
            assertEquals(SCREENS[position], open(main, position).getClass());
            settle(main);
            assertFalse(drawerOpen(main));
            // The list item and the title are compared as strings.
            assertEquals(drawer.getItemAtPosition(position), main.getSupportActionBar().getTitle().toString());
        }
        // the user has opened the drawer: it no longer shows itself
        assertFalse(drawerOpen(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}

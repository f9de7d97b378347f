/*
 * Main screen hosting a navigation drawer and a content container. The NavigationDrawerFragment
 * calls back with a selected position; the activity maps that position to a new fragment, stores
 * the matching section title, and swaps the fragment into R.id.container. The stored title is only
 * shown when the options menu is created while the drawer is closed, through setupActionBar.
 * onCreate must run setUp on the drawer before any selection can arrive.
 */
package com.welsania.lotto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment navigationDrawer;

    /**
     * Used to store the last screen title. For use in {@link #setSectionTitle(int)}.
     */
    private CharSequence screenTitle;

    /**
     * Drawer callback: positions 0 to 18 each create a fresh fragment, so a screen's state is not
     * kept when the user comes back to it.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {


        androidx.fragment.app.Fragment fragment = null;
        // A position outside 0 to 18 matches no case and leaves fragment null.
        switch (position) {
            case 0:

                fragment = new UltimaEstrazioneFragment();

                break;

            case 1:

                fragment = new ArchiveFragment();

                break;


            case 2:
                fragment = new ArchivioLottoFragment();


                break;
            case 3:

                fragment = new RicercaNumeriFragment();

                break;

            case 4:

               fragment = new SavedTicketsFragment();


                break;

            case 5:

                // qrcode
                fragment = new VerifyWinFragment();


                break;

            case 6:

                fragment = new OverdueNumbersFragment();

                break;

            case 7:
                fragment = new DelayedNumbersFragment();


                break;
            case 8:

               fragment = new FrequentNumbersFragment();

                break;
            case 9:

              fragment = new SpyNumbersFragment();

                break;


            case 10:
                fragment = new StatisticheAmbiFragment();
                break;


            case 11:
                fragment = new SerieLottoClassicheFragment();

                break;
            case 12:
                fragment = new SmorfiaSearchFragment();

                break;

            case 13:
                fragment = new SignificatoNumeriFragment();
                break;

            case 14:
                fragment = new RateAppFragment();
                break;

            case 15:
                fragment = new LuckyNumbersFragment();
                break;

            case 16:
                fragment = new GlossarioFragment();
                break;

            case 17:
                fragment = new VincitaFragment();
                break;

            case 18:

                fragment = new SettingsFragment();
                break;


        }

        // Titles are numbered from 1, so the 0-based drawer position is shifted by one; position 0
        // maps to title case 1, the latest draw.
        this.setSectionTitle(position + 1);

        // replace removes any fragment already in the container before adding the new one, so only
        // one section is shown at a time.
        androidx.fragment.app.FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.container, fragment);
        beginTransaction.commit();
    }

    /**
     * Maps a 1-based section number to a title string and stores it in screenTitle; this does not
     * change the action bar by itself.
     */
    public void setSectionTitle(int number) {

        int resid;
        switch (number) {
            case 1:
                resid = R.string.title_ultima_estrazione;
                break;

            case 2:
                resid = R.string.title_archivio_estrazioni;
                break;

            case 3:
                resid = R.string.title_archivio_lotto;
                break;

            case 4:
                resid = R.string.title_ricercanumeri;
                break;

            case 5:
                resid = R.string.title_lemieschedine;
                break;

            case 6:
                resid = R.string.title_verifica_qrcode;
                break;

            case 7:
                resid = R.string.title_ritardatari_assoluti;
                break;

            case 8:
                resid = R.string.title_ritardataritop19;
                break;

            case 9:
                resid = R.string.title_frequentitop10;
                break;

            case 10:
                resid = R.string.title_numeri_spia;
                break;


            case 11:
                resid = R.string.title_statistiche_ambi;
                break;

            case 12:
                resid = R.string.title_serie_lotto_classiche;
                break;


            case 13:
                resid = R.string.title_lasmorfia;
                break;

            case 14:
                resid = R.string.title_ilsignificatodeinumeri;
                break;


            case 15:
                resid = R.string.title_votaci;
                break;

            case 16:
                resid = R.string.title_numerifortunati;
                break;

            case 17:
                resid = R.string.title_glossario;
                break;

            case 18:
                resid = R.string.title_calcola_vincita;
                break;

            case 19:
                resid = R.string.title_impostazioni;
                break;


            // Numbers outside 1 to 19 return early and keep the previous title.
            default:
                return;
        }
        screenTitle = getString(resid);
    }

    /**
     * Shows screenTitle in the action bar in standard navigation mode; it is called from
     * onCreateOptionsMenu, so a new title appears once the menu is built again.
     */
    public void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // standard navigation mode
        actionBar.setNavigationMode(androidx.appcompat.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(screenTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The activity's own title is the starting value until a drawer item sets a section title.
        screenTitle = getTitle();

        // Set up the drawer.
        navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout)findViewById(R.id.drawer_layout));
    }

    /**
     * With the drawer open the main menu and section title are not applied, so the drawer can
     * control the action bar; with it closed the menu is inflated and the title refreshed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!navigationDrawer.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.main, menu);
            setupActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The settings item is consumed here without further action; everything else goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}

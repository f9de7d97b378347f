/*
 * Navigation drawer fragment that lists the app's sections in a ListView and reports the chosen
 * position to the hosting activity through NavigationDrawerCallbacks. The activity must implement
 * that interface, which onAttach checks. It must also call setUp once the fragment's view exists,
 * because setUp supplies the DrawerLayout, container view and drawerToggle that isDrawerOpen,
 * selectItem, onConfigurationChanged and onOptionsItemSelected rely on. The selected position
 * survives recreation through the saved state, and a shared preference decides whether the drawer
 * is opened on launch.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends androidx.fragment.app.Fragment
{

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Per the design guidelines, you should show the drawer on launch until the user manually
     * expands it. This shared preference tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Casts the host to AppCompatActivity, so this fragment only works inside one;
     * getSupportActionBar returns null when that activity has no action bar.
     */
    private androidx.appcompat.app.ActionBar getActionBar() {
        return ((androidx.appcompat.app.AppCompatActivity)getActivity()).getSupportActionBar();
    }

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    androidx.legacy.app.ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;

    /**
     * Index into the drawer list; 0 is the first entry, title_ultima_estrazione.
     */
    private int currentSelectedPosition = 0;
    /**
     * Set only when restoring from saved state; setUp reads it so the drawer is not opened
     * automatically after recreation.
     */
    private boolean fromSavedInstanceState;
    /**
     * Package-visible; it is loaded from the preference in onCreate and read by setUp to decide
     * whether to open the drawer on launch.
     */
    boolean userLearnedDrawer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);

        // Lets this fragment add to the options menu, which onCreateOptionsMenu uses to show the
        // global menu while the drawer is open.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);    	

        // onAttach has already run, so the selectItem call below reaches the activity callback.
        // The list and drawer layout are still null at that point, so only currentSelectedPosition
        // and the callback are affected.
        if (savedInstanceState != null) 
        {
        	currentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        	fromSavedInstanceState = true;
        }
    	
        // Select either the default item (0) or the last selected item.
        selectItem(currentSelectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated layout is the ListView itself; its item clicks go to
        // NavigationDrawerItemClickListener, which is given this fragment.
        drawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));
        Context ctx = getActionBar().getThemedContext();
        // The order of these strings fixes the positions passed to onNavigationDrawerItemSelected:
        // 0 is title_ultima_estrazione, 5 is title_verifica_qrcode and 18 is title_impostazioni.
        // Inserting or moving an entry shifts the position that every later item reports. The
        // action bar's themed context styles the rows.
        drawerListView.setAdapter(new ArrayAdapter<String>(
                ctx,
                android.R.layout.simple_list_item_activated_1,
                android.R.id.text1,
                new String[]{
                		getString(R.string.title_ultima_estrazione),
                		getString(R.string.title_archivio_estrazioni),
                		getString(R.string.title_archivio_lotto),
                		getString(R.string.title_ricercanumeri),                		
                		getString(R.string.title_lemieschedine),
                		getString(R.string.title_verifica_qrcode),
                		getString(R.string.title_ritardatari_assoluti), // ritardoabsolute         		
                		getString(R.string.title_ritardataritop19), // ritardotop19
                		getString(R.string.title_frequentitop10), // frequentitop10
                		getString(R.string.title_numeri_spia), // numerispia
                		getString(R.string.title_statistiche_ambi), // ambi                		
                		getString(R.string.title_serie_lotto_classiche), // serie lotto
                		getString(R.string.title_lasmorfia),                		
                		getString(R.string.title_ilsignificatodeinumeri),
                		getString(R.string.title_votaci),
                		getString(R.string.title_numerifortunati),
                		getString(R.string.title_glossario),
                		getString(R.string.title_calcola_vincita),
                		getString(R.string.title_impostazioni),    				
                }));
        // Restores the highlight for a position recovered from saved state, because selectItem in
        // onCreate ran before the list existed.
        drawerListView.setItemChecked(currentSelectedPosition, true);
        return drawerListView;
    }

    public boolean isDrawerOpen() 
    {
        // Returns false until setUp has supplied the drawer layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) 
    {
        // fragmentId must be this fragment's own id in the activity layout; the view found here is
        // the one the drawer opens and closes.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
          
        // enable ActionBar app icon to behave as action to toggle nav drawer
        androidx.appcompat.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6782A")));
        
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new NavigationDrawerToggle(
        		this,
                getActivity(),                    /* host Activity */
                drawerLayout,                    /* DrawerLayout object */
                R.drawable.ic_drawer,             /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ); 
        
        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
        // per the navigation drawer design guidelines.
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            drawerLayout.openDrawer(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        drawerLayout.post(new FragmentRefreshRunnable(this));

        // From here on the toggle built above receives the drawer's open and close events; because
        // it is created in setUp, drawerToggle is null until setUp runs.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Single path for a selection: it records the position, then checks the row, closes the drawer
     * and notifies the activity, skipping each step while its object is still null.
     */
    void selectItem(int position) 
    {
        currentSelectedPosition = position;
        if (drawerListView != null) 
        {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) 
        {
            // Once setUp has run, choosing an entry always hides the drawer.
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) 
        {
            callbacks.onNavigationDrawerItemSelected(position);
        }   
    }

    @Override
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        try 
        {
            // If the host does not implement NavigationDrawerCallbacks, attaching fails with a
            // ClassCastException that carries a clearer message.
            callbacks = (NavigationDrawerCallbacks) activity;
        } 
        catch (ClassCastException e) 
        {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() 
    {
        super.onDetach();
        // Cleared so that no selection reaches an activity the fragment has left.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, which also sets fromSavedInstanceState.
        outState.putInt(STATE_SELECTED_POSITION, currentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        // Forwards the configuration to drawerToggle, which setUp must already have created.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
    {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (drawerLayout != null && isDrawerOpen()) 
        {
            // Only while the drawer is open is the global menu added and the action bar switched
            // to show the app title.
            inflater.inflate(R.menu.global, menu);
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // The toggle gets the first chance so the home icon opens and closes the drawer;
        // action_example only shows a toast.
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }

        if (item.getItemId() == R.id.action_example) 
        {
            Toast.makeText(getActivity(), "Example action.", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Per the navigation drawer design guidelines, updates the action bar to show the global app
     * 'context', rather than just what's in the current screen.
     */
    private void showGlobalContextActionBar() {
        // Sets standard navigation mode and the app name as the title, replacing whatever the
        // current screen had set.
        androidx.appcompat.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(androidx.appcompat.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }
}

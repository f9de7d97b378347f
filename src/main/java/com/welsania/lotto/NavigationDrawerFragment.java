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
public class NavigationDrawerFragment extends b.g.a.h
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

    private androidx.appcompat.app.a_2 getActionBar() {
        return ((androidx.appcompat.app.m)d()).i();
    }

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    b.i.a.a_2 drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;

    private int currentSelectedPosition = 0;
    private boolean fromSavedInstanceState;
    boolean userLearnedDrawer;

    @Override
    public void b(Bundle savedInstanceState) 
    {
        super.b(savedInstanceState);

        f(true);
    }

    @Override
    public void c(Bundle savedInstanceState) 
    {
        super.c(savedInstanceState);
        
        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(d());
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);    	

        if (savedInstanceState != null) 
        {
        	currentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        	fromSavedInstanceState = true;
        }
    	
        // Select either the default item (0) or the last selected item.
        selectItem(currentSelectedPosition);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        drawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));
        Context ctx = getActionBar().h();
        drawerListView.setAdapter(new ArrayAdapter<String>(
                ctx,
                android.R.layout.simple_list_item_activated_1,
                android.R.id.text1,
                new String[]{
                		a(R.string.title_ultima_estrazione),
                		a(R.string.title_archivio_estrazioni),
                		a(R.string.title_archivio_lotto),
                		a(R.string.title_ricercanumeri),                		
                		a(R.string.title_lemieschedine),
                		a(R.string.title_verifica_qrcode),
                		a(R.string.title_ritardatari_assoluti), // ritardoabsolute         		
                		a(R.string.title_ritardataritop19), // ritardotop19
                		a(R.string.title_frequentitop10), // frequentitop10
                		a(R.string.title_numeri_spia), // numerispia
                		a(R.string.title_statistiche_ambi), // ambi                		
                		a(R.string.title_serie_lotto_classiche), // serie lotto
                		a(R.string.title_lasmorfia),                		
                		a(R.string.title_ilsignificatodeinumeri),
                		a(R.string.title_votaci),
                		a(R.string.title_numerifortunati),
                		a(R.string.title_glossario),
                		a(R.string.title_calcola_vincita),
                		a(R.string.title_impostazioni),    				
                }));
        drawerListView.setItemChecked(currentSelectedPosition, true);
        return drawerListView;
    }

    public boolean isDrawerOpen() 
    {
        return drawerLayout != null && drawerLayout.i(fragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) 
    {
        fragmentContainerView = d().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.b(R.drawable.drawer_shadow, Gravity.START);
          
        // enable ActionBar app icon to behave as action to toggle nav drawer
        androidx.appcompat.app.a_2 actionBar = getActionBar();
        actionBar.d(true);
        actionBar.f(true);

        actionBar.b(R.drawable.ic_drawer);
        actionBar.a(new ColorDrawable(Color.parseColor("#E6782A")));
        
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new NavigationDrawerToggle(
        		this,
                d(),                    /* host Activity */
                drawerLayout,                    /* DrawerLayout object */
                R.drawable.ic_drawer,             /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ); 
        
        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
        // per the navigation drawer design guidelines.
        if (!userLearnedDrawer && !fromSavedInstanceState) {
            drawerLayout.l(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        drawerLayout.post(new FragmentRefreshRunnable(this));

        drawerLayout.setDrawerListener(drawerToggle);
    }

    private void selectItem(int position) 
    {
        currentSelectedPosition = position;
        if (drawerListView != null) 
        {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) 
        {
            drawerLayout.a(fragmentContainerView);
        }
        if (callbacks != null) 
        {
            callbacks.onNavigationDrawerItemSelected(position);
        }   
    }

    @Override
    public void a(Activity activity) 
    {
        super.a(activity);
        try 
        {
            callbacks = (NavigationDrawerCallbacks) activity;
        } 
        catch (ClassCastException e) 
        {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void L() 
    {
        super.L();
        callbacks = null;
    }

    @Override
    public void e(Bundle outState) 
    {
        super.e(outState);
        outState.putInt(STATE_SELECTED_POSITION, currentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.a(newConfig);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) 
    {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (drawerLayout != null && isDrawerOpen()) 
        {
            inflater.inflate(R.menu.global, menu);
            showGlobalContextActionBar();
        }
        super.a(menu, inflater);
    }

    @Override
    public boolean b(MenuItem item) 
    {
        if (drawerToggle.a(item))
        {
            return true;
        }

        if (item.getItemId() == R.id.action_example) 
        {
            Toast.makeText(d(), "Example action.", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.b(item);
    }

    /**
     * Per the navigation drawer design guidelines, updates the action bar to show the global app
     * 'context', rather than just what's in the current screen.
     */
    private void showGlobalContextActionBar() {
        androidx.appcompat.app.a_2 actionBar = getActionBar();
        actionBar.e(true);
        actionBar.c(0);
        actionBar.d(R.string.app_name);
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

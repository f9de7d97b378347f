/*
 * Drawer toggle that rebuilds the host activity's options menu on open and close. On the first
 * open it records in the default shared preferences that the user has seen the drawer.
 */
package com.welsania.lotto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class NavigationDrawerToggle extends androidx.legacy.app.ActionBarDrawerToggle {
	final NavigationDrawerFragment drawerFragment;
    NavigationDrawerToggle(NavigationDrawerFragment ndf, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {

        super(activity, drawerLayout,  drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);

        drawerFragment = ndf;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Nothing below runs when drawerFragment.isAdded() is false.
        if (!drawerFragment.isAdded()) {
            return;
        }

        if (!drawerFragment.userLearnedDrawer) {
            // Remember that the user has opened the drawer.
        	drawerFragment.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(drawerFragment.getActivity());
            // apply() writes in the background without blocking the UI thread; the in-memory flag
            // set just above keeps later opens from writing again.
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        // Invalidating makes the activity call onCreateOptionsMenu again, so the menu can match
        // the drawer's open or closed state.
        drawerFragment.getActivity().supportInvalidateOptionsMenu();
        
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!drawerFragment.isAdded()) {
            return;
        }

        drawerFragment.getActivity().supportInvalidateOptionsMenu();
    }
};

package com.welsania.lotto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class NavigationDrawerToggle extends b.i.a.a_2 {
	final NavigationDrawerFragment drawerFragment;
    NavigationDrawerToggle(NavigationDrawerFragment ndf, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes, int toolbarResId) {

        super(activity, drawerLayout,  openDrawerContentDescRes, closeDrawerContentDescRes, toolbarResId);

        drawerFragment = ndf;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        // Nothing below runs when drawerFragment.B() is false.
        if (!drawerFragment.B()) {
            return;
        }

        // The flag is written only the first time; the field stops repeat writes, and apply()
        // saves asynchronously.
        if (!drawerFragment.userLearnedDrawer) {
            // Remember that the user has opened the drawer.
        	drawerFragment.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(drawerFragment.d());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }

        drawerFragment.d().g();
        
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
        if (!drawerFragment.B()) {
            return;
        }

        drawerFragment.d().g();
    }
};

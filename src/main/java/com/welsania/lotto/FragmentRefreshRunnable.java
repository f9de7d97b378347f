/*
 * Runnable that calls syncState on the given NavigationDrawerFragment's drawerToggle when it runs.
 */
package com.welsania.lotto;

class FragmentRefreshRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    FragmentRefreshRunnable(NavigationDrawerFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}

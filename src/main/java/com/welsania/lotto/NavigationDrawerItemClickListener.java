/*
 * Forwards a drawer list tap to NavigationDrawerFragment.selectItem with the tapped row's
 * position; the view and id arguments are not used.
 */
package com.welsania.lotto;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemClickListener implements AdapterView.OnItemClickListener {
	final NavigationDrawerFragment drawerFragment ;
    NavigationDrawerItemClickListener(NavigationDrawerFragment ndf) {this.drawerFragment = ndf;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	drawerFragment.selectItem(position);
    }
};

/*
 * Sends any click on its view to the splash's connection check and fetch.
 */
package com.welsania.lotto;

import android.view.View;

class SplashClickListener implements android.view.View.OnClickListener {

	final Splash splash;

	SplashClickListener(Splash splash) {
		this.splash = splash;
	}

	public void onClick(View view) {
		splash.checkConnectionAndFetch();
	}

}

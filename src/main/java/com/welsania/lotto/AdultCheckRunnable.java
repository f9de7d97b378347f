/*
 * Closes the splash activity, then opens the main screen when the stored age flag is set and the
 * age-check screen otherwise.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;

class AdultCheckRunnable implements Runnable {

	final Splash splash;

	AdultCheckRunnable(Splash splash) {
		this.splash = splash;
	}

	public void run() {
		splash.finish();

		boolean isAdult = new AgePreferences().isAdult(splash.getApplicationContext());
		Log.d(splash.TAG, "è maggiorenne " + isAdult);
		Intent i = null;
		// ADULT is unboxed to true here, so a flag that was never stored reads as false and takes
		// the else branch.
		if (isAdult == AgePreferences.ADULT) {
			Log.d(splash.TAG, "è maggiorenne!  is18YearsOld:" + isAdult);
			i = new Intent(splash, MainActivity.class);
		} else {
			Log.d(splash.TAG, "è minorenne! is18YearsOld:" + isAdult);
			i = new Intent(splash, ActivityChech18Years.class);
		}
		splash.startActivity(i);
	}

}

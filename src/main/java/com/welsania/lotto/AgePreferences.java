/*
 * Stores and reads one boolean age flag in a private shared-preferences file, using the same name
 * for the file and the key.
 */
package com.welsania.lotto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AgePreferences {

	public static final Boolean ADULT = true;
	public static final Boolean NOT_ADULT = false;

	public String tag = AgePreferences.class.getSimpleName().toString();

	public void setAdult(Context context, boolean isAdult) {
		SharedPreferences preferences = context.getSharedPreferences("MAGGIORE_18_ANNI", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("MAGGIORE_18_ANNI", isAdult);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();

		Log.d(tag, "MAGGIORE_18_ANNI impostato a  " + isAdult);
	}

	public boolean isAdult(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("MAGGIORE_18_ANNI", Context.MODE_PRIVATE);
		// Defaults to false, so a device where setAdult was never called counts as not adult.
		boolean isAdult = preferences.getBoolean("MAGGIORE_18_ANNI", false);
		return isAdult;
	}

}

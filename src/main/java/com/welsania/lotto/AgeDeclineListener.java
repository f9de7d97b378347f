/*
 * Handles the decline button of the age screen: it saves AgePreferences.NOT_ADULT, reads the flag
 * back only for the log, and closes the age activity with finish(), with no network check.
 */
package com.welsania.lotto;

import android.util.Log;
import android.view.View;

class AgeDeclineListener implements View.OnClickListener {

    final ActivityChech18Years activity;

    AgeDeclineListener(ActivityChech18Years activity18Years) {
        activity = activity18Years;
    }

    @Override
    public void onClick(View view) {

        //salvo il risultato
        AgePreferences agePreferences = new AgePreferences();
        agePreferences.setAdult(activity.getApplicationContext(), AgePreferences.NOT_ADULT.booleanValue());

        boolean isAdult = agePreferences.isAdult(activity.getApplicationContext());
        Log.d(activity.tag, "è maggiorenne " + isAdult);

        activity.finish();


    }
}

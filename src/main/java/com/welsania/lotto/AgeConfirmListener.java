/*
 * Handles the confirm button of the age screen: it saves AgePreferences.ADULT, reads the flag back
 * only to log it, and then opens MainActivity when NetworkChecker reports a connection, or shows a
 * long toast otherwise. The preference is written before the network check, so it is kept even
 * when the device is offline.
 */
package com.welsania.lotto;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class AgeConfirmListener implements View.OnClickListener {

    final ActivityChech18Years activity;

    AgeConfirmListener(ActivityChech18Years activity18Years) {
        activity = activity18Years;
    }

    @Override
    public void onClick(View view) {

        //salvo il risultato
        AgePreferences agePreferences = new AgePreferences();
        agePreferences.setAdult(activity.getApplicationContext(), AgePreferences.ADULT.booleanValue());

        boolean isAdult = agePreferences.isAdult(activity.getApplicationContext());
        Log.d(activity.tag, "è maggiorenne " + isAdult);

        //controllo di avere internet
        if (new NetworkChecker().isNetworkAvailable(activity.getApplicationContext())) {
            Intent i = new Intent(activity, MainActivity.class);
            activity.startActivity(i);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Non sei connesso ad internet" , Toast.LENGTH_LONG).show();
        }

    }
}

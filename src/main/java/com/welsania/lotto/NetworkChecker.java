/*
 * Reports whether the device has a usable connection. It asks ConnectivityManager for the active
 * network, which screens call before starting network work.
 */
package com.welsania.lotto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkChecker {

    public String className = NetworkChecker.class.getSimpleName();


    public boolean isNetworkAvailable(final Context context) {
        Log.d(className, "Verifica connessione ...");

        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // True only when there is an active network and it is both available and connected; no
        // active network, as in airplane mode, gives false.
        boolean netStatus = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
        if (netStatus) {
            Log.d(className, "Connessione OK");
            return true;

        } else {
            Log.d(className, "Connessione OK");
            return false;
        }
    }
}

// Stand-in for the Firebase SDK's FirebaseInstanceIdService (firebase-iid 17.x). The registry serves
// no Firebase version that still has this class and Google's servers cannot be reached from here,
// so whoever plays the SDK calls onTokenRefresh itself when a token is made.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token from FirebaseInstanceId.getToken() is new. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for the Firebase SDK's FirebaseMessagingService (firebase-messaging 17.x). The registry
// serves no Firebase version of that era and Google's push server cannot be reached from here, so
// whoever plays the push server builds a RemoteMessage and calls onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each push delivered to the app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

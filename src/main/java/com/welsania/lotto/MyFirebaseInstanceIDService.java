package com.welsania.lotto;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Persist token to third-party servers.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(String token) {

        SettingsStore set = new SettingsStore();


        Log.d("MyFirebaseIIDService", "deviceID 1 " + set.hasSetting(this, "deviceID"));


        if (!set.hasSetting(this, "deviceID")) {
            DeviceIdHasher dh = new DeviceIdHasher(this);
            String deviceId = dh.getDeviceId2();
            set.saveSetting(this, "deviceID", deviceId);
        }

        Log.d("MyFirebaseIIDService", "deviceID 2 " + set.hasSetting(this, "deviceID"));

        Log.d("MyFirebaseIIDService", "deviceID 2 " + set.getSetting(this, "deviceID"));


        d.F httpClient = new d.F();

        d.w.a_2 formBuilder = new d.w.a_2();
        formBuilder.a("Token", token);
        d.w formBody = formBuilder.a();


        d.J.a_2 requestBuilder = new d.J.a_2();

        // The token and device id are sent in the query string; the token is also sent as a form
        // field.
        requestBuilder.b("https://www.numbers-service.example/api_mobile/android/user/token.php?token=" + token + "&deviceID=" + set.getSetting(this, "deviceID"));


        requestBuilder.a(formBody);
        d.J request = requestBuilder.a();


        // Execute the request and get the response
        try {
            // Runs synchronously on the calling thread. An IOException is only printed, and the
            // upload is not retried here.
            httpClient.a(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Called with a refreshed registration token
    @Override
    public void a() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.b().c();

        //Log the token
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        //Now that we have the token we can send it to our app server.
        sendTokenToServer(refreshedToken);
    }
}

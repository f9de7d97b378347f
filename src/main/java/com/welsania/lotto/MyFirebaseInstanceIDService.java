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
            String deviceId = dh.getDeviceId();
            set.saveSetting(this, "deviceID", deviceId);
        }

        Log.d("MyFirebaseIIDService", "deviceID 2 " + set.hasSetting(this, "deviceID"));

        Log.d("MyFirebaseIIDService", "deviceID 2 " + set.getSetting(this, "deviceID"));


        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();

        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("Token", token);
        okhttp3.FormBody formBody = formBuilder.build();


        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();

        // The token and device id are sent in the query string; the token is also sent as a form
        // field.
        requestBuilder.url(String.format(UrlConstants.TOKEN_URL, token, set.getSetting(this, "deviceID")));


        requestBuilder.post(formBody);
        okhttp3.Request request = requestBuilder.build();


        // Execute the request and get the response
        try {
            // Runs synchronously on the calling thread. An IOException is only printed, and the
            // upload is not retried here.
            httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Called with a refreshed registration token
    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Log the token
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        //Now that we have the token we can send it to our app server.
        sendTokenToServer(refreshedToken);
    }
}

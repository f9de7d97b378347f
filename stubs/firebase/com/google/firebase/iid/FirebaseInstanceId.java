// Stand-in for the Firebase SDK's FirebaseInstanceId (firebase-iid 17.x). The registry serves no
// Firebase version of that era and Google's servers cannot be reached from here, so the token is a
// random UUID made once and kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}

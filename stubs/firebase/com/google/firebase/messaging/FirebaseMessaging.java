// Stand-in for the Firebase SDK's FirebaseMessaging (firebase-messaging 17.x). The registry serves
// no Firebase version of that era and Google's push server cannot be reached from here, so topic
// subscriptions are remembered in memory, in topics, for this process.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    /** Topics this install is subscribed to. */
    public static final Set<String> topics = Collections.synchronizedSet(new HashSet<String>());

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}

// Stand-in for Firebase Cloud Messaging.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final AutoInit e = new AutoInit();

    public static class AutoInit {
        public boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public static FirebaseMessaging c() {
        return instance;
    }

    public void i(Boolean enabled) {
        e.enabled = enabled;
    }
}

// Stand-in for Firebase Cloud Messaging.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final AutoInit autoInit = new AutoInit();

    public static class AutoInit {
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Only sets the flag; Firebase also persists the setting.
     */
    public void setAutoInitEnabled(boolean enabled) {
        autoInit.enabled = enabled;
    }
}

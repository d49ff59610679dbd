/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a push as its data bundle, with the
 * notification part read from the "gcm.notification.*" keys as FCM does.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data pairs of the push (keys that are not FCM's own). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // The from, message_type and collapse_key keys stay in the data here, where Firebase's
            // getData leaves them out as well.
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
        }
        return data;
    }

    /** The notification part, or null when the push has none. */
    public Notification getNotification() {
        return bundle.getString("gcm.notification.title") != null || bundle.getString("gcm.notification.body") != null
                ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() { return bundle.getString("gcm.notification.title"); }

        public String getBody() { return bundle.getString("gcm.notification.body"); }

        public String getSound() { return bundle.getString("gcm.notification.sound"); }

        public String getClickAction() { return bundle.getString("gcm.notification.click_action"); }
    }
}

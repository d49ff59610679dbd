/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served here):
 * the service the platform hands each push (onMessageReceived) and each new token (onNewToken).
 * Nothing delivers pushes here; a test or the platform calls these as FCM would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

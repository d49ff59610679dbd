/*
 * Receives Firebase push messages and turns each one that carries a notification payload into a
 * system notification that opens AuthorizedActivity when tapped. onMessageReceived reads the
 * title, body, sound and click action from the payload. It plays a bundled sound chosen by the
 * click action through the shared mediaPlayer field. It then builds the notification on the
 * channel that channel() creates and posts it under notificationId. Each new sound stops and
 * releases the previous player first, and onDestroy stops whatever is still playing.
 */
package telsanix.all.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

public final class TelsaNixFirebaseMessagingService extends FirebaseMessagingService
{
    public int notificationId = 0;
    public MediaPlayer mediaPlayer;

    @Override
    public void onNewToken(String token)
    {
        // A null token fails the null-parameter check, which throws; a non-null token is accepted
        // and is neither stored nor sent anywhere here.
        if (token == null) {
            Intrinsics.checkNotNullParameter(token, "token");
            throw null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // With no attached notification, getNotification builds one from the data bundle when it
        // holds notification keys.
        RemoteMessage.Notification n = remoteMessage.getNotification();
        // A message with neither a notification nor notification keys in its data is dropped, with
        // no sound and no notification.
        if (n == null) {
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(n, "remoteMessage.notification ?: return");
        String title = n.getTitle();
        String msg = n.getBody();
        String sound = n.getSound();
        // The click action doubles as the message type that selects the sound below.
        String type = n.getClickAction();
        // Pick a sound for the message type
        Integer soundId = null;
        if (type != null)
        {
            // The switch on the string hash is confirmed with equals, so only the exact literals
            // match; any other string, including one that shares a hash, leaves soundId null and
            // no sound plays.
            switch (type.hashCode()) {
                case -974098665:
                    if (type.equals("CAR_FOUND")) {
                        soundId = R.raw.car_is_found;
                    }
                    break;
                case 2067288:
                    if (type.equals("CHAT")) {
                        soundId = R.raw.chat_message_sound;
                    }
                    break;
                case -972744629:
                    if (type.equals("CAR_PULLED_UP")) {
                        soundId = R.raw.car_is_arrived;
                    }
                    break;
                default:
                    break;
            }
        }
        if (soundId != null)
        {
            int soundValueId = soundId.intValue();
            // Stopping and releasing the old player before creating a new one keeps a single
            // player alive, so a second message cuts off the first message's sound instead of
            // overlapping it.
            MediaPlayer mp = mediaPlayer;
            if (mp != null) {
                mp.stop();
            }
            MediaPlayer mp2 = mediaPlayer;
            if (mp2 != null) {
                mp2.release();
            }
            // MediaPlayer.create returns null when the resource cannot be prepared, which is why
            // the start call is guarded.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), soundValueId);
            MediaPlayer mp3 = mediaPlayer;
            if (mp3 != null) {
                mp3.start();
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channel(getApplicationContext()));
        Intent notificationIntent = new Intent(TelsaNixFirebaseMessagingService.this, AuthorizedActivity.class);
        notificationIntent.putExtra("TAGG", "pending intent");
        notificationIntent.setFlags(67108864 | 536870912);
        // Request code 0 with the same target intent each time makes every notification reuse one
        // PendingIntent, and FLAG_IMMUTABLE keeps receivers from altering the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // -1 is DEFAULT_ALL, which also sets flag 1, FLAG_SHOW_LIGHTS.
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setContentIntent(contentIntent);
        Resources mResources = getResources();
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(mResources, R.drawable.logo_new));
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon_small);
        notificationBuilder.setTicker(msg);
        // The shown time is one second ahead of now, e.g. a message handled at 5000 ms gets a
        // timestamp of 6000 ms.
        notificationBuilder.setWhen(System.currentTimeMillis() + 1000);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(msg);
        notificationBuilder.setStyle(bigText);
        // A payload without a title falls back to the app name, while a null body just leaves the
        // text empty.
        notificationBuilder.setContentTitle(title != null ? title : getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);
        Notification notif = notificationBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(notif, "builder\n                \u2026\n                .build()");
        Context context = getApplicationContext();
        NotificationManager notificationManager = null;
        if (context != null) {
            Object systemService = context.getSystemService("notification");
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
        }
        if (notificationManager != null) {
            try {
                // Posting under an ID already in use replaces the earlier notification instead of
                // adding another; an exception from the manager is printed and swallowed so
                // message handling does not crash.
                notificationManager.notify(notificationId, notif);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing or empty sound field resets notificationId to 0.
        if (sound == null || sound.length() == 0) {
            notificationId = 0;
        }
    }

    /** The channel the pushes are shown in (Android 8 shows no notification without one). */
    static String channel(Context context) {
        // Returns the fixed channel ID "rides" on every API level. On API 26 and later it first
        // creates the channel at high importance; creating an existing ID again leaves its
        // importance unchanged, so calling this for each message does not reset user settings.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("rides", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        return "rides";
    }

    @Override
    public void onDestroy() {
        // Only stops playback; the player is not released when the service goes away.
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            mp.stop();
        }
        super.onDestroy();
    }
}

package telsanix.all.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.Intrinsics;
import unnamed.NotificationParams;
import unnamed.RemoteMessage;
import unnamed.BigTextStyle;
import unnamed.NotificationBuilder;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

/**
 * Shows each push as a notification and plays a sound chosen by message type.
 */
public final class TelsaNixFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Used as the notification id; this class only ever sets it to 0, so each notification
     * replaces the previous one.
     */
    public int notificationId = 0;
    public MediaPlayer mediaPlayer;

    @Override
    public void onNewToken(String token)
    {
        // A null token never returns normally; a non-null one is not used here.
        if (token == null) {
            Intrinsics.g("token");
            throw null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // With no attached notification, one is built from the data bundle when it passes
        // NotificationParams.d.
        if (remoteMessage.notification == null && NotificationParams.d(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle), null);
        }
        RemoteMessage.Notification n = remoteMessage.notification;
        // Messages without a notification get no sound either.
        if (n == null) {
            return;
        }
        Intrinsics.b(n, "remoteMessage.notification ?: return");
        String title = n.b;
        String msg = n.a;
        String sound = n.d;
        String type = n.c;
        // Pick a sound for the message type
        Integer soundId = null;
        if (type != null)
        {
            // hashCode only narrows the case; equals confirms it. Other types play no sound.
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
            // The previous player is stopped and released so sounds do not overlap.
            MediaPlayer mp = mediaPlayer;
            if (mp != null) {
                mp.stop();
            }
            MediaPlayer mp2 = mediaPlayer;
            if (mp2 != null) {
                mp2.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), soundValueId);
            MediaPlayer mp3 = mediaPlayer;
            // MediaPlayer.create returns null on failure; nothing plays then.
            if (mp3 != null) {
                mp3.start();
            }
        }

        NotificationBuilder notificationBuilder = new NotificationBuilder(getApplicationContext(), null);
        Intent notificationIntent = new Intent(TelsaNixFirebaseMessagingService.this, AuthorizedActivity.class);
        notificationIntent.putExtra("TAGG", "pending intent");
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP: bring an existing AuthorizedActivity
        // to the top instead of starting another.
        notificationIntent.setFlags(67108864 | 536870912);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
        Notification defaults = notificationBuilder.notification;
        // -1 is DEFAULT_ALL; flag 1 is FLAG_SHOW_LIGHTS.
        defaults.defaults = -1;
        defaults.flags = defaults.flags | 1;
        notificationBuilder.contentIntent = contentIntent;
        Resources mResources = getResources();
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(mResources, R.drawable.logo_new));
        notificationBuilder.notification.icon = R.drawable.ic_notification_icon_small;
        notificationBuilder.setTicker(msg);
        // The shown time is one second ahead of now.
        notificationBuilder.notification.when = System.currentTimeMillis() + 1000;
        BigTextStyle bigText = new BigTextStyle();
        bigText.b(title);
        notificationBuilder.setStyle(bigText);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(title);
        notificationBuilder.setAutoCancel(true);
        Notification notif = notificationBuilder.build();
        Intrinsics.b(notif, "builder\n                \u2026\n                .build()");
        // Assigned, not OR'ed: flags end as exactly FLAG_ONGOING_EVENT (2) | FLAG_NO_CLEAR (32).
        notif.flags = 34;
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
                notificationManager.notify(notificationId, notif);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sound == null || sound.length() == 0) {
            notificationId = 0;
        }
    }

    @Override
    public void onDestroy() {
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            mp.stop();
        }
        super.onDestroy();
    }
}

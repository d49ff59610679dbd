/*
 * Drives the Firebase messaging service directly under Robolectric with hand-built RemoteMessage
 * bundles and checks what it leaves behind: the notification posted to the shadow
 * NotificationManager, the Intent its tap fires, and the data source set on the service's
 * mediaPlayer field. The helper push builds the incoming message and sound builds the expected
 * player source, so each assertion compares against the same URI form a raw-resource player uses.
 * Both tests create a fresh service through Robolectric's lifecycle before calling
 * onMessageReceived.
 */
package telsanix.all.orders;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import telsanix.all.service.TelsaNixFirebaseMessagingService;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push handed to the messaging service as the platform hands it: the notification and the sound of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aPushShowsItsTitleAndBodyOpensTheMainScreenAndPlaysTheSoundOfItsType() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives every data source a 1000 ms duration and no preparation delay, so the shadow
        // player has media info for whichever raw sound the service picks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TelsaNixFirebaseMessagingService service = Robolectric.buildService(TelsaNixFirebaseMessagingService.class).create().get();

        service.onMessageReceived(push("Your car is found", "White Kia Rio A001BC, in 4 min", "CAR_FOUND"));

        // get(0) takes the notification from the first push; the second push later in the test is
        // only checked through its sound.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Your car is found", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("White Kia Rio A001BC, in 4 min", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the user can swipe it away, and a tap opens the main screen
        assertEquals(0, shown.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));
        // The saved Intent is the one the PendingIntent was built from, so its component shows
        // which activity a tap starts.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AuthorizedActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(sound(app, R.raw.car_is_found), shadowOf(service.mediaPlayer).getDataSource());

        // The same service instance gets a second push of type CHAT; mediaPlayer is read again, so
        // the field must now hold a player for the chat sound, not the CAR_FOUND one.
        service.onMessageReceived(push("Driver", "I am at the entrance", "CHAT"));
        assertEquals(sound(app, R.raw.chat_message_sound), shadowOf(service.mediaPlayer).getDataSource());
    }

    @Test
    public void aPushWithoutANotificationShowsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        TelsaNixFirebaseMessagingService service = Robolectric.buildService(TelsaNixFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("order_id", "1001");
        // Only a data key is set, none of the title, body or click_action keys that push uses; the
        // service must then post nothing and leave mediaPlayer null.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        assertNull(service.mediaPlayer);
    }

    /** What MediaPlayer.create(context, raw) plays. */
    static DataSource sound(Context app, int raw) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    static RemoteMessage push(String title, String body, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        // click_action carries the push type, and the first test ties each type to the raw sound
        // that plays.
        bundle.putString("gcm.notification.click_action", type);
        return new RemoteMessage(bundle);
    }
}

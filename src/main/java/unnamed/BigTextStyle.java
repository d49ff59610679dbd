package unnamed;

import android.app.Notification;
import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

/**
 * Notification style that shows a large block of text.
 */
public class BigTextStyle extends NotificationCompat.Style {
    public CharSequence bigText;

    public BigTextStyle setBigText(CharSequence cs) {
        // Text longer than 5 KiB is cut, as the notification builder does.
        bigText = cs != null && cs.length() > 5 * 1024 ? cs.subSequence(0, 5 * 1024) : cs;
        return this;
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // The big content title is always null and no summary text is set.
        Notification.BigTextStyle style = new Notification.BigTextStyle(builder.getBuilder())
                .setBigContentTitle(null)
                .bigText(bigText);
    }
}

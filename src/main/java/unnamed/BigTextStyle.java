package unnamed;

import android.app.Notification;

/**
 * Notification style that shows a large block of text.
 */
public class BigTextStyle extends y9 {
    public CharSequence bigText;

    public BigTextStyle setBigText(CharSequence cs) {
        bigText = x9.b(cs);
        return this;
    }

    @Override
    public void a(t9 builder) {
        // The big content title is always null. The summary text is cleared only when b is true.
        Notification.BigTextStyle style = new Notification.BigTextStyle(((z9) builder).a)
                .setBigContentTitle(null)
                .bigText(bigText);
        if (b) {
            style.setSummaryText(null);
        }
    }
}

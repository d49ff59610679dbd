/*
 * Keeps a reference to one notification badge view so a listener can reach it later.
 */
package unnamed;

import com.nex3z.notificationbadge.NotificationBadge;

/**
 * The owner of a BadgeAnimationListener: the badge whose hide animation it ends.
 */
public final class BadgeHost {
    public final NotificationBadge this$0;

    public BadgeHost(NotificationBadge badge) {
        this.this$0 = badge;
    }
}

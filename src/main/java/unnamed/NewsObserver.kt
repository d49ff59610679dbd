/*
 * Ignores the count it receives and recomputes the badge from the view model's current news and
 * promo values.
 */
package unnamed

import androidx.lifecycle.Observer
import com.nex3z.notificationbadge.NotificationBadge
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The count of unread news changed: the menu button's badge shows the unread news and promotions. */
class NewsObserver(private val activity: AuthorizedActivity) : Observer<Int> {

    override fun onChanged(count: Int?) {
        activity.showUnreadBadge()
    }
}

/** The menu button's badge: unread news plus unread promotions (none: no badge). */
fun AuthorizedActivity.showUnreadBadge() {
    // Missing values count as 0; e.g. 2 unread news and 1 promotion show 3, and 0 in total clears
    // the badge.
    val unread = (secondaryFeaturesViewModel.news.value ?: 0) + (secondaryFeaturesViewModel.promo.value ?: 0)
    val badge = findCachedView(ViewIds.general_view_notification_badge) as NotificationBadge
    if (unread > 0) badge.setNumber(unread) else badge.clear()
}

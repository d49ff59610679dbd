/*
 * Treats each observed value as a screen event and acts on two codes: one asks the map delegate to
 * show the client's location, and the other shows a styled snackbar. Other codes are ignored.
 */
package unnamed

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import unnamed.ScreenState as ActivityEvent

class AuthorizedEventHandler<T>(val activity: AuthorizedActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A value of any other type makes this cast throw, so only screen events should reach this
        // observer.
        t as ActivityEvent
        when (t.code) {
            15 -> AuthorizedActivity.getMapViewDelegate(activity)
                .handleCommand(MapCommand.ShowClientCurrentLocation(true))
            187 -> {
                // The message is cast to String, so a null message would throw; 2000 is taken as a
                // custom duration in milliseconds.
                val snackbar = Snackbar.make(
                    activity.findCachedViewById(ViewIds.general_view_navigation_drawer) as DrawerLayout,
                    t.message as String,
                    2000
                )
                snackbar.applyStyle()
                snackbar.show()
            }
        }
    }
}

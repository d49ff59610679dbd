/*
 * Ignores the emitted order, null included, and has the activity rebuild the pickup's subtext on
 * every change.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The pickup's second line follows the order: its time, train number and entry. */
class CurrentOrderStateObserver(private val activity: AuthorizedActivity) : Observer<CurrentOrderData> {

    override fun onChanged(data: CurrentOrderData?) {
        activity.updateFirstPointSubText()
    }
}

/*
 * On a tap, asks the activity's created-orders view model to show its orders again; the tapped
 * view is unused.
 */
package unnamed

import android.view.View
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** "Return to the current order": the created orders, hidden while another one was composed, come back. */
class ReturnToOrderClickListener(private val activity: AuthorizedActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.createdOrdersViewModel.showOrders()
    }
}

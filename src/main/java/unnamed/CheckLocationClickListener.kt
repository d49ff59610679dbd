/*
 * Hands every click to the held activity's startLocationAnimation and ignores which view was
 * clicked.
 */
package unnamed

import android.view.View
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The my-location button: moves the pickup pin back to the device's position and searches its address. */
class CheckLocationClickListener(private val activity: AuthorizedActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // with puts the AuthorizedActivity companion in scope for the call made on the held
        // activity.
        with(AuthorizedActivity) { activity.startLocationAnimation() }
    }
}

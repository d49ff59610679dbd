/*
 * A click listener that ignores which view was tapped and opens the activity's address sheet
 * through its companion's scope.
 */
package unnamed

import android.view.View
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** A tap on the destination text (or on the snackbar asking for it) opens the destination's search. */
class SecondPointClickListener(private val activity: AuthorizedActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(AuthorizedActivity) { activity.showAddressSheet() }
    }
}

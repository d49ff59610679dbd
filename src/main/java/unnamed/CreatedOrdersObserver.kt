/*
 * Turns each error value into a short snackbar on the main screen's navigation drawer.
 */
package unnamed

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** An error of the created orders (CreatedOrdersViewModel.errors) as a snackbar with its message. */
class CreatedOrdersObserver<T>(private val activity: AuthorizedActivity) : Observer<T> {

    override fun onChanged(value: T) {
        // Values that are not IError, null included, show nothing.
        val error = value as? IError ?: return
        // An IError that is not a CommonError is shown with the UNEXPECTED_ERROR message.
        val text = activity.resourcesManager.getErrorMessage(error as? CommonError ?: CommonError.UNEXPECTED_ERROR)
        // Snackbar reads a duration of 2000 as milliseconds, so the bar stays for two seconds.
        val snackbar = Snackbar.make(activity.findCachedView(ViewIds.general_view_navigation_drawer) as DrawerLayout, text, 2000)
        snackbar.applyStyle()
        snackbar.show()
    }
}

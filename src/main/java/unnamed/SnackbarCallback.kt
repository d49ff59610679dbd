/*
 * A snackbar callback bound to the authorized activity's order button. onShown saves the button's
 * enabled state and then disables it, and onDismissed writes the saved state back. The restore is
 * only right if onShown ran first for the same snackbar.
 */
package unnamed

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * While the "choose the second point" snackbar shows, the order button takes no taps (each tap
 * would stack another snackbar); it gets back the state it had once the snackbar is gone.
 */
class SnackbarCallback(private val activity: AuthorizedActivity) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    /**
     * Starts as true, so a dismissal without an earlier onShown leaves the button enabled.
     */
    private var wasEnabled = true

    /**
     * The button is looked up on every access rather than stored, so each call acts on whatever
     * view the activity's cache holds at that moment.
     */
    private val orderButton: MaterialButton
        get() = activity.findCachedView(ViewIds.general_view_create_order_button) as MaterialButton

    override fun onShown(transientBottomBar: Snackbar?) {
        wasEnabled = orderButton.isEnabled
        orderButton.isEnabled = false
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        orderButton.isEnabled = wasEnabled
    }
}

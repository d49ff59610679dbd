/*
 * Handles the authorized screen's one-shot events: Idle runs the permission builder's check, and
 * MessageEvent shows its message as a long toast.
 */
package unnamed

import android.widget.Toast
import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * The start-up's one-shot events: Idle (the first start-up of this install) asks for the location
 * permission, a MessageEvent is shown as a toast.
 */
class GpsObserver(private val activity: AuthorizedActivity) : (AuthorizedViewModel.Event?) -> Unit {

    /**
     * A null event, or any other kind of event, is ignored.
     */
    override fun invoke(event: AuthorizedViewModel.Event?) {
        when (event) {
            is AuthorizedViewModel.Event.Idle -> activity.permissionBuilder.check()
            is AuthorizedViewModel.Event.MessageEvent -> Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}

/*
 * Shows or hides the global progress bar of AuthorizedActivity to match each loading value it
 * observes.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The global progress bar shows while the start-up loads (a retry, once the loader has faded). */
class LoadingObserver(private val activity: AuthorizedActivity) : Observer<Boolean> {

    override fun onChanged(loading: Boolean?) {
        // Only true shows the bar; both false and null hide it.
        CommonUtils.setVisible(activity.findCachedView(ViewIds.general_view_global_progress_bar), loading == true)
    }
}

/*
 * Observes Boolean LiveData values for an AuthorizedActivity and reacts according to predicate: 0
 * shows or hides the main navigation menu, 1 adds or removes a progress overlay in the activity's
 * content view, and 2 shows or dismisses a progress dialog fragment. Each branch casts the value
 * to Boolean and the delegate to AuthorizedActivity, so a mismatched pairing fails with a cast
 * exception, and an unknown predicate throws.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

class ActivityChangeObserver<T : Any?>(
    private val predicate: Int,
    private val delegate: Any
) : Observer<T> {

    override fun onChanged(it: T) {
        when (predicate) {
            0 -> {
                it as Boolean
                val menu = (delegate as AuthorizedActivity).mainNavigationMenuDelegate
                menu.setVisible(it)
            }

            1 -> {
                it as Boolean
                val activity = delegate as AuthorizedActivity
                if (it) {
                    activity.progressOverlay = ProgressOverlayView(activity)
                    (activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
                        .addView(activity.progressOverlay!!)
                } else {
                    // Removes only the overlay whose reference was stored when true arrived; with
                    // no stored overlay nothing is removed.
                    activity.progressOverlay?.let {
                        (activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
                            .removeView(it)
                    }
                    // Clearing the reference makes a repeated false a no-op.
                    activity.progressOverlay = null
                }
            }

            2 -> {
                it as Boolean
                val activity = delegate as AuthorizedActivity
                if (it) {
                    val dialogFragment = ProgressDialogFragment.newInstance(activity.getString(R.string.login_via_other_firm_progress_message))
                    dialogFragment.show(activity.supportFragmentManager, R.id.general_view_fragment_container)
                } else {
                    val progressFragment =
                        activity.supportFragmentManager.findFragmentByTag("ckslckasvkj") as? ProgressDialogFragment
                    progressFragment?.dismissWithAnimation()
                }
            }

            else -> throw NullPointerException()
        }
    }

}

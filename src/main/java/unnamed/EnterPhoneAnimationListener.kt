/*
 * Animation listener that gives the focus to the phone input of the fragment's phone widget once
 * the animation ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget
import telsanix.liner.R

/** When the phone step has slid in, the phone field takes the focus. */
class EnterPhoneAnimationListener(private val owner: EnterPhoneFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // If the fragment's view is already gone, nothing is focused.
        val view = owner.view ?: return
        // phoneInput may be null, and then the call does nothing.
        view.findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget).phoneInput?.requestFocus()
    }
}

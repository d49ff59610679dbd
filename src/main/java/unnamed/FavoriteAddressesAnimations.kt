/*
 * Tracks fade animators per view so a new fade can cancel the running one. The listeners show the
 * view when a fade-in starts and drop the map entry when their animator ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/** The fades running on views (FavoriteAddressesLayoutListener): one per view, a new one cancels the old. */
object ViewAnimator {
    /**
     * One entry per view; the value is the newest animator started on it.
     */
    @JvmField
    val runningAnimators = HashMap<View, ObjectAnimator>()
}

/** A fade-in of [view]: shown from its start, forgotten at its end. */
class FadeInListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // The view is made visible at the start so the fade from transparent can be seen.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // The entry is removed only if the map still holds this very animator, so an older fade
        // ending after a newer one was stored leaves the newer entry in place.
        if (ViewAnimator.runningAnimators[view] === animation) ViewAnimator.runningAnimators.remove(view)
    }
}

/** A fade-out of [view]: forgotten at its end. */
class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Same identity check as the fade-in; the view's visibility is not changed here.
        if (ViewAnimator.runningAnimators[view] === animation) ViewAnimator.runningAnimators.remove(view)
    }
}

/** The app bar's shadow coming in (the favourite addresses' title scrolled away). */
class AppBarShowListener : AnimatorListenerAdapter()

/** The app bar's shadow going (the favourite addresses' title back). */
class AppBarHideListener : AnimatorListenerAdapter()

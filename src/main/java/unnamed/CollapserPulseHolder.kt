/*
 * Pairs a view with a listener for its pulse animator. Whether the pulse ends or is cancelled, the
 * view's scale is restored, so it never stays stuck mid-pulse.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The view a pulse animation scales ([property], the sheet's collapser button) and the listener
 * ([valueAnimator]) that puts its scale back to 1 when the pulse ends or is cancelled.
 */
class CollapserPulseHolder(@JvmField val property: View) {

    @JvmField
    val valueAnimator: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = reset()

        override fun onAnimationCancel(animation: Animator) = reset()
    }

    /**
     * Resets only the scale on both axes; any other property the animation touched is left as it
     * is.
     */
    private fun reset() {
        property.scaleX = 1f
        property.scaleY = 1f
    }
}

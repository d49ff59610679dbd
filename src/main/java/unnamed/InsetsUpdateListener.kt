/*
 * Applies each animated Insets value from a ValueAnimator as padding on the host's map, and does
 * nothing while the map is absent. The animator must produce Insets values, or the cast fails.
 */
package unnamed

import android.animation.ValueAnimator

internal class InsetsUpdateListener(private val host: TaxiMapRenderer,
                                    animation: Animation,
                                    useAnim: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val inset: Insets = animation.animatedValue as Insets
        host.googleMap?.apply {
            setPadding(inset.left, inset.top, inset.right, inset.bottom)
        }
    }
}

/*
 * Sets each animated integer as the layout's bottom padding and zeroes the other sides, so the
 * animator must be built with ofInt.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.FrameLayout

internal class PaddingUpdateListener(private val layout: FrameLayout,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        layout?.apply {
            setPadding(0, 0, 0, value)
        }
    }
}

/*
 * Animator listener that copies each frame's Int value into the view's height and reapplies the
 * fixed width.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

/**
 * Gives a view the height of an Int animator on each frame: the created orders sheet taking its new
 * height over [durationMs] ms (the animator's duration). [width] is the width the view keeps
 * meanwhile: a size in px, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2).
 */
class HeightUpdateListener(private val view: View, @JvmField val durationMs: Int, private val width: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Without layout params there is nothing to size, so the frame is skipped.
        val params = view.layoutParams ?: return
        // The animator must produce Ints, as ValueAnimator.ofInt does; any other value type makes
        // this cast throw.
        params.height = animation.animatedValue as Int
        params.width = width
        // Assigning the params back is what makes the view request a new layout.
        view.layoutParams = params
    }
}

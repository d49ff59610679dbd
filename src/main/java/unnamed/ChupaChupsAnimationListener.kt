/*
 * Feeds each animator frame's float to the view as its progress and, rescaled, to the optional
 * picking callback.
 */
package unnamed

import android.animation.ValueAnimator
import com.pschsch.viewsset.chupachups.ChupaChupsView

class ChupaChupsAnimationListener(private val chupaChupsView: ChupaChupsView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Rescaling maps 0.5 to 0 and 1 to 1.25.
        chupaChupsView.pickingAnimationListener?.invoke((animatedValue - 0.5f) * 2.5f)
        chupaChupsView.chupaChupsProgress = animatedValue
    }
}

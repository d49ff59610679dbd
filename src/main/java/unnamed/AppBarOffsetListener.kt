/*
 * Sets an AppBarLayout's elevation on each frame of a float ValueAnimator, as 4 dp times the value
 * or 4 dp minus that.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val mode: Int,
                           private val appBar: AppBarLayout,
                           private val owner: Any?,
                           private val reverse: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // With reverse, 0.25 becomes 0.75, so mode 1 gives 1 dp and mode 0 gives 3 dp; other modes
        // change nothing.
        val animationValue = (animation.animatedValue as Float).let { if (reverse) 1 - it else it }
        val context = appBar.context
        when (mode) {
            1 -> ViewCompat.setElevation(appBar, dpToPx(context, 4f - animationValue * 4))
            0 -> ViewCompat.setElevation(appBar, dpToPx(context, animationValue * 4))
        }
    }
}

/*
 * Copies each animated Int onto the sheet's peek height, so the sheet follows the animator frame
 * by frame.
 */
package unnamed

import android.animation.ValueAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Moves a bottom sheet's peek height along with an Int animator: the created orders sheet growing or
 * shrinking to its new peek over [durationMs] ms (the animator's duration).
 */
class PeekUpdateListener(private val behavior: BottomSheetBehavior<*>, @JvmField val durationMs: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, as one made by ValueAnimator.ofInt does; any other
        // value type fails this cast.
        behavior.peekHeight = animation.animatedValue as Int
    }
}

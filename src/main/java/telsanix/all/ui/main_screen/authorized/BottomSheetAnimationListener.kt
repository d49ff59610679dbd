package telsanix.all.ui.main_screen.authorized

import android.animation.ValueAnimator
import android.widget.FrameLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import unnamed.ViewIds

/**
 * With a translationDistance of 200, an offset of 0.25 moves the buttons 50 px and sets the
 * collapser's alpha to 0.75.
 */
class BottomSheetAnimationListener(
    private val translationDistance: Int,
    private val activity: AuthorizedActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, since any other value type throws
        // ClassCastException here.
        animation.animatedValue
            .let { it as Float }
            .also { offset ->
                activity.mapSlideOffsetListener.setSlideOffset(offset, false)
                // Slide the base buttons along with the sheet and fade out the collapser
                (activity.findCachedViewById(ViewIds.general_view_base_buttons_container) as FrameLayout)
                    .translationY = translationDistance * offset
                (activity.findCachedViewById(ViewIds.general_bottomsheet_collapser) as FloatingActionButton)
                    .alpha = 1f - offset
            }
    }
}

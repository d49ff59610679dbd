/*
 * On each frame of a ValueAnimator, moves the activity's order arrow up by the animated value,
 * which must be a Float. For example, a value of 40 shifts it 40 pixels up.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.pschsch.viewsset.bottomsheetarrow.BottomSheetArrow
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

class OrderArrowAnimationListener(private val activity: AuthorizedActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (activity.findViewById<View>(R.id.order_view_item_arrow) as BottomSheetArrow).translationY =
            -(animation.animatedValue as Float)
    }
}

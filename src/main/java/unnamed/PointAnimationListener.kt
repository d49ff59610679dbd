package unnamed

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng

class PointAnimationListener internal constructor(
    private val myRouteOverlay: RouteAnimationHolder,
    private val points: MutableList<LatLng>
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator's value indexes points. Each update shows the road up to that point, so the line
     * grows point by point whether a frame repeats an index or skips some.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val index = animation.animatedValue as Int
        myRouteOverlay.polyline!!.points = points.subList(0, index + 1)
    }

}

package unnamed

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng

class PointAnimationListener internal constructor(
    private val myRouteOverlay: RouteAnimationHolder,
    private val points: MutableList<LatLng>
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator's value indexes points. Each update appends one point and writes the list back,
     * so the line grows point by point.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val index = animation.animatedValue as Int
        val oldPoly: MutableList<LatLng> = myRouteOverlay.polyline!!.points
        oldPoly.add(points[index])
        myRouteOverlay.polyline.points = oldPoly
    }

}

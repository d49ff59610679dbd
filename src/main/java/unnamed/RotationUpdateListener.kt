/*
 * An animator callback that rotates one marker between two fixed bearings by the animated
 * fraction.
 */
package unnamed

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

/**
 * Turns a car marker from one bearing to another the short way round as the animation runs:
 * from 350 to 10 degrees it passes 0, not 180.
 */
class RotationUpdateListener(
    private val marker: Marker,
    private val from: Float,
    private val to: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kotlin's % keeps the dividend's sign: 350 to 10 gives -340, which the next steps turn
        // into +20, ending at 370, the same heading as 10.
        var delta = (to - from) % 360f
        if (delta > 180f) {
            delta -= 360f
        } else if (delta < -180f) {
            delta += 360f
        }
        marker.rotation = from + delta * animation.animatedFraction
    }
}

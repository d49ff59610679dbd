/*
 * Listener for a padding animation that recentres the camera on its last centre at the end, when
 * asked to.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The end of an animated padding change: as an unanimated one does, it puts the camera back on
 * the last centre when the command asked to keep it there. A padding change cut off by a newer
 * one leaves that to the newer one.
 */
class InsetsAnimationListener(
    private val host: TaxiMapRenderer,
    private val animation: Animation,
    private val adaptToCenter: Boolean
) : AnimatorListenerAdapter() {
    /**
     * Android calls onAnimationEnd after onAnimationCancel as well. Without this flag, an
     * animation that was cut off would recentre anyway.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        val center = host.cameraHistory.value
        // With no recorded centre, or with adaptToCenter false, the camera is not recentred.
        if (!cancelled && center != null && adaptToCenter) {
            host.handleCommand(MapCommand.SetCenterOfMap(center.first, true, false))
        }
    }
}

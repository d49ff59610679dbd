package unnamed

import android.animation.ValueAnimator

/**
 * Observador de actualizaciones de animación de la clase [CarMarkerRenderer].
 *
 * @property owner Referencia al propietario original.
 * @property iconServiceClass Clave del marcador actual.
 */
class AnimationUpdateListener(
    private val owner: CarMarkerRenderer,
    private val iconServiceClass: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val valueAnimator = animation.animatedValue as Int
        owner.carMarkers[iconServiceClass]?.let {
            it.setIcon(owner.getScaledIcon(valueAnimator).toBitmapDescriptor())
            owner.setAnchor(it)

            // When the animated value reaches 1, the marker is removed and its key dropped from
            // carMarkers, so later updates find nothing to change.
            if (valueAnimator == 1) {
                it.remove()
                owner.carMarkers.remove(iconServiceClass)
            }
        }
    }
}

/*
 * TypeEvaluator that interpolates each side of Insets linearly.
 */
package unnamed

import android.animation.TypeEvaluator

/**
 * Steps map padding from one Insets to another, each side on its own: halfway from top 0 to top
 * 300 is top 150.
 */
object InsetsEvaluator : TypeEvaluator<Insets> {
    /**
     * toInt truncates toward zero: going from 0 to 301, fraction 0.5 gives 150, not 151. Fraction
     * 1 gives the end exactly.
     */
    override fun evaluate(fraction: Float, startValue: Insets, endValue: Insets): Insets = Insets(
        (startValue.top + (endValue.top - startValue.top) * fraction).toInt(),
        (startValue.left + (endValue.left - startValue.left) * fraction).toInt(),
        (startValue.bottom + (endValue.bottom - startValue.bottom) * fraction).toInt(),
        (startValue.right + (endValue.right - startValue.right) * fraction).toInt()
    )
}

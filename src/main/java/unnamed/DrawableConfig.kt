/*
 * A mutable set of drawable options, each with a default, grouped as shape, corners, gradient,
 * fill, size, stroke, ripple and shadow. It only holds values and builds nothing itself.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

/** What DrawableBuilder builds: shape, corners, fill, stroke, gradient, ripple and shadow. */
class DrawableConfig {
    /**
     * RECTANGLE is also GradientDrawable's own default shape.
     */
    @JvmField var shape: Int = GradientDrawable.RECTANGLE
    @JvmField var innerRadius: Int = -1
    @JvmField var innerRadiusRatio: Float = 3f
    @JvmField var thickness: Int = -1
    @JvmField var thicknessRatio: Float = 9f
    @JvmField var useLevelForShape: Boolean = true

    @JvmField var topLeftRadius: Float = 0f
    @JvmField var topRightRadius: Float = 0f
    @JvmField var bottomRightRadius: Float = 0f
    @JvmField var bottomLeftRadius: Float = 0f

    @JvmField var useGradient: Boolean = false
    @JvmField var gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    @JvmField var gradientRadiusType: Int = 0
    @JvmField var gradientRadius: Float = 0.5f
    @JvmField var angle: Int = 0
    @JvmField var centerX: Float = 0.5f
    @JvmField var centerY: Float = 0.5f
    @JvmField var useCenterColor: Boolean = false
    @JvmField var startColor: Int = 0
    /**
     * Nullable, unlike startColor and endColor, so an unset center color can be told apart from a
     * color of 0.
     */
    @JvmField var centerColor: Int? = null
    @JvmField var endColor: Int = 0
    @JvmField var useLevel: Boolean = false

    /**
     * 0 as an ARGB color int is fully transparent, as it is for the other color defaults here.
     */
    @JvmField var solidColor: Int = 0
    @JvmField var solidColorStateList: ColorStateList? = null

    @JvmField var width: Int = -1
    @JvmField var height: Int = -1

    @JvmField var strokeWidth: Int = 0
    @JvmField var strokeColor: Int = 0
    @JvmField var strokeColorStateList: ColorStateList? = null
    @JvmField var dashWidth: Float = 0f
    @JvmField var dashGap: Float = 0f

    @JvmField var useRipple: Boolean = false
    @JvmField var rippleColor: Int = 0
    @JvmField var rippleColorStateList: ColorStateList? = null
    @JvmField var rippleRadius: Int = -1

    @JvmField var useShadow: Boolean = false
    @JvmField var shadowSize: Int = 0
}

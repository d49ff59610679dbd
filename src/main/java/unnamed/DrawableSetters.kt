/*
 * Top-level helpers that set ring and gradient options on a GradientDrawable and the radius on a
 * RippleDrawable, plus ShadowDrawable, a wrapper that draws another drawable inside a translucent
 * rounded rectangle. Each setter forwards one value to the drawable it is given and keeps no
 * state; setGradientRadius alone goes through reflection on the drawable's constant state.
 * ShadowDrawable resizes its inner drawable whenever its own bounds change, and passes alpha and
 * colour filter on to it.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

// The GradientDrawable settings DrawableBuilder applies that have no Kotlin property form.

fun setRingRadius(drawable: GradientDrawable, radius: Int) {
    // Sets the ring's inner radius in pixels, the absolute counterpart of the ratio setter below.
    drawable.innerRadius = radius
}

fun setRingInnerRadiusRatio(drawable: GradientDrawable, ratio: Float) {
    drawable.innerRadiusRatio = ratio
}

fun setRingThickness(drawable: GradientDrawable, thickness: Int) {
    drawable.thickness = thickness
}

fun setRingThicknessRatio(drawable: GradientDrawable, ratio: Float) {
    drawable.thicknessRatio = ratio
}

fun setRingUseLevelForShape(drawable: GradientDrawable, useLevel: Boolean) {
    drawable.setUseLevel(useLevel)
}

/** The unit of the gradient radius (0 pixels, 1 fraction of the size): no public setter, so the state's field. */
fun setGradientRadius(drawable: GradientDrawable, radiusType: Int) {
    try {
        // Without a constant state there is nothing to write into, so the call leaves the drawable
        // as it is.
        val state = drawable.constantState ?: return
        // getDeclaredField looks only at fields declared on the state's own class; isAccessible
        // opens the private field before setInt writes the unit.
        state.javaClass.getDeclaredField("mGradientRadiusType").apply { isAccessible = true }.setInt(state, radiusType)
    } catch (e: ReflectiveOperationException) {
        // the radius keeps pixels as its unit
    }
}

fun setGradientRadiusZ(drawable: GradientDrawable, radius: Float) {
    drawable.gradientRadius = radius
}

fun setRippleRadius(drawable: RippleDrawable, radius: Int) {
    // A negative radius is ignored, so the ripple keeps whatever radius it had.
    if (radius >= 0) drawable.radius = radius
}

/** Draws [drawable] over a soft grey shadow [shadowSize] pixels wide. */
class ShadowDrawable(private val drawable: Drawable, private val shadowSize: Int) : Drawable() {
    /**
     * Black at alpha 40 out of 255, so the shadow is a faint grey over whatever lies beneath it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(40, 0, 0, 0) }

    override fun onBoundsChange(bounds: Rect) {
        // The inner drawable is inset by shadowSize on every side: bounds 0,0,100,100 with
        // shadowSize 8 give it 8,8,92,92, leaving an 8-pixel band for the shadow.
        drawable.setBounds(bounds.left + shadowSize, bounds.top + shadowSize, bounds.right - shadowSize, bounds.bottom - shadowSize)
    }

    override fun draw(canvas: Canvas) {
        // The shadow fills the whole bounds with corners rounded by shadowSize, and the inner
        // drawable is drawn after it so it sits on top.
        canvas.drawRoundRect(RectF(bounds), shadowSize.toFloat(), shadowSize.toFloat(), paint)
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and colour filter reach only the inner drawable; the shadow paint keeps its own
        // alpha.
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

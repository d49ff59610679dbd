/*
 * Builds a Drawable from a DrawableConfig plus an optional pressed color, and picks its structure
 * by API level. Before LOLLIPOP, a solid fill with a pressed color becomes a StateListDrawable of
 * two GradientDrawables; every other case is one GradientDrawable whose pressed color lives in a
 * ColorStateList. applyShape copies shape, corners, fill, size and stroke from config into each
 * GradientDrawable. applyWrappers then layers outward: wrapper functions, an optional
 * ShadowDrawable, and on LOLLIPOP and above an optional RippleDrawable outermost. config, wrappers
 * and color are read when build runs, so set them before calling it.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class DrawableBuilder {
    private val incrementalId = AtomicInteger(1)

    @JvmField var config = DrawableConfig()
    /**
     * TreeMap iterates its keys in ascending order. The lowest key wraps the raw drawable first,
     * and the highest key ends up outermost, inside the shadow and ripple.
     */
    var wrappers = TreeMap<Int, (Drawable) -> Drawable>()
    /**
     * Pressed-state fill. When it is null, no pressed state is added, so the drawable looks the
     * same when pressed.
     */
    var color: Int? = null

    fun build(): Drawable {
        // before LOLLIPOP the ripple color is shown as the pressed color
        if (config.useRipple && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            color = config.rippleColor
        }

        // GradientDrawable only accepts a ColorStateList from LOLLIPOP on. So only pre-LOLLIPOP
        // solid fills with a pressed color need two separate drawables; every other case gets one.
        val drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !config.useGradient && color != null) {
            ColorDrawable(0)
            // create int state list drawable
            val selectedDr = if (color == null) {
                null
            } else {
                val selDrawable = GradientDrawable()
                applyShape(selDrawable)
                color?.let { selDrawable.setColor(it) }
                selDrawable
            }

            val unSelectedDr = GradientDrawable()
            applyShape(unSelectedDr)

            val list = StateListDrawable()
            if(selectedDr != null)
                list.addState(intArrayOf(android.R.attr.state_pressed), selectedDr)
            // StateListDrawable uses the first entry that matches, and WILD_CARD matches every
            // state. Adding it before the pressed entry would hide the pressed drawable.
            list.addState(StateSet.WILD_CARD, unSelectedDr)

            list
        } else {
            newShapeDrawable()
        }

        return applyWrappers(drawable)
    }

    /**
     * Apply current configuration of DrawableBuilder to new Drawable
     */
    private fun applyShape(dr: GradientDrawable) {

        val c = this.config

        dr.shape = c.shape

        if(c.shape == GradientDrawable.RING){
            setRingRadius(dr, c.innerRadius)
            setRingInnerRadiusRatio(dr, c.innerRadiusRatio)
            setRingThickness(dr, c.thickness)
            setRingThicknessRatio(dr, c.thicknessRatio)
            setRingUseLevelForShape(dr, c.useLevelForShape)
        }

        val topLeft = c.topLeftRadius
        val topRight = c.topRightRadius
        val bottomRight = c.bottomRightRadius
        val bottomLeft = c.bottomLeftRadius

        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Each value is repeated to give circular corners.
        dr.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)

        // gradient when enabled, otherwise a solid color (a color state list on LOLLIPOP and above)
        if(c.useGradient) {
            dr.gradientType = c.gradientType
            setGradientRadius(dr, c.gradientRadiusType)
            setGradientRadiusZ(dr, c.gradientRadius)

            // Gradient
            dr.setGradientCenter(c.centerX, c.centerY)

            // The angle is reduced modulo 360 and must land on a multiple of 45. For example, 405
            // becomes 45 and maps to BL_TR. An angle of 30 throws, and so does -90, because it
            // stays negative.
            val angle = c.angle % 360
            val gradientOrientation = when (angle) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> throw IllegalArgumentException("Unsupported angle: $angle")
            }

            dr.orientation = gradientOrientation

            val centerColor = c.centerColor
            // The center color is used only when it is both enabled and set, giving three color
            // stops. Otherwise the gradient runs straight from the start color to the end color.
            val colors = if (c.useCenterColor && centerColor != null)
                intArrayOf(c.startColor, centerColor, c.endColor)
            else
                intArrayOf(c.startColor, c.endColor)

            dr.colors = colors
            dr.setUseLevel(c.useLevel)

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // An explicit solidColorStateList takes priority. Otherwise one is built: pressed maps
            // to color when it is set, and WILD_CARD maps to solidColor, added last so the pressed
            // entry is matched first. For example, color blue and solidColor white give blue when
            // pressed and white in every other state.
            var bgColor: ColorStateList? = config.solidColorStateList
            if(bgColor == null) {
                val states = ArrayList<IntArray>()
                val colors = ArrayList<Int>()
                if(color != null) {
                    states.add(intArrayOf(android.R.attr.state_pressed))
                    colors.add(color!!)
                }
                states.add(StateSet.WILD_CARD)
                colors.add(config.solidColor)
                bgColor = ColorStateList(states.toTypedArray(), colors.toIntArray())
            }
            dr.setColor(bgColor)
        }else{
            dr.setColor(c.solidColor)
        }

        dr.setSize(c.width, c.height)

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            val strokeWidth = c.strokeWidth
            var strokeColor: ColorStateList? = config.strokeColorStateList

            // With no explicit list, the stroke gets a single WILD_CARD entry, so it keeps
            // strokeColor in every state.
            if(strokeColor == null) {
                val states = ArrayList<IntArray>()
                val colors = ArrayList<Int>()
                states.add(StateSet.WILD_CARD)
                colors.add(config.strokeColor)
                strokeColor = ColorStateList(states.toTypedArray(), colors.toIntArray())
            }

            dr.setStroke(strokeWidth, strokeColor, c.dashWidth, c.dashGap)
        }else{
            dr.setStroke(c.strokeWidth, c.strokeColor, c.dashWidth, c.dashGap)
        }
    }


    private fun newShapeDrawable(): GradientDrawable {
        val dr = GradientDrawable()
        applyShape(dr)
        return dr
    }

    private fun applyWrappers(drawable: Drawable): Drawable {
        var bkg: Drawable = drawable
        for(fn in wrappers.values) {
            bkg = fn(bkg)
        }

        if(config.useShadow){
            val shadowSize = config.shadowSize
            bkg = ShadowDrawable(bkg, shadowSize)
        }


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(config.useRipple) {
                val borderRadius = config.rippleColor
                var borderColor = config.rippleColorStateList
                val shadowSize = config.rippleRadius

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if(borderColor == null) {
                        borderColor = ColorStateList(arrayOf(StateSet.WILD_CARD), intArrayOf(borderRadius))
                    }

                    // For a DrawableContainer, such as the StateListDrawable from build, the child
                    // currently shown gives the mask shape. If it has no current child, the whole
                    // drawable is used.
                    val mask = bkg.let{ if(it is DrawableContainer) it.current else it } ?: bkg

                    // black copy of the shape used as the ripple mask
                    val maskDrawable: Drawable = if(mask is ShapeDrawable) {
                        val maskState = mask.constantState
                        if (maskState != null) {
                            val mutableMask = maskState.newDrawable().mutate() as ShapeDrawable
                            mutableMask.paint.color = Color.BLACK
                            mutableMask
                        } else
                            mask
                    }else if(mask is GradientDrawable) {
                        val maskState = mask.constantState
                        if (maskState != null) {
                            val mutableMask = maskState.newDrawable().mutate() as GradientDrawable
                            mutableMask.setColor(Color.BLACK)
                            mutableMask
                        } else
                            mask
                    }
                    else
                        ColorDrawable(Color.BLACK)

                    val d = RippleDrawable(borderColor, bkg, maskDrawable)
                    setRippleRadius(d, shadowSize)
                    d.invalidateSelf()

                    return d
                }
            }
        }
        return bkg
    }
}

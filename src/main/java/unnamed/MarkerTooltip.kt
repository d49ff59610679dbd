/*
 * A TextView styled entirely in code as a dark rounded bubble with white centred text. It has no
 * text until its caller sets one.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * The bubble over the first route point (the map's info window, MarkerKind.MarkerWithTime): the
 * time the nearest car needs to come (DriverTimeMarker sets it).
 */
class MarkerTooltip(context: Context) : TextView(context) {

    init {
        val density = context.resources.displayMetrics.density
        // Sizes are in dp scaled by the screen density: with density 2 the padding is 16 px top
        // and bottom, 32 px left and right, and the corners 32 px.
        val padding = (8 * density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        gravity = Gravity.CENTER
        // the map measures and lays it out with no parent; a new text lays it out again from these
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        background = GradientDrawable().apply {
            cornerRadius = 16 * density
            setColor(Color.rgb(0x21, 0x21, 0x21))
        }
    }
}

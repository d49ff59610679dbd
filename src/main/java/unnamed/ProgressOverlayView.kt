/*
 * A full-screen blocking progress layer built entirely in code.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A dimmed layer with a spinner over the whole screen; it takes every touch while it is shown. */
class ProgressOverlayView(context: Context) : FrameLayout(context) {

    init {
        // ARGB 0x66000000 is black at about 40% opacity, so the screen beneath stays visible.
        setBackgroundColor(0x66000000)
        // Being clickable and focusable, the layer stops touches and focus instead of passing them
        // to the views below.
        isClickable = true
        isFocusable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

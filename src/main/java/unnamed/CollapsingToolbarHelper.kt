/*
 * attach adds an offset listener to the app bar. The listener turns the negative vertical offset
 * into a fraction of the total scroll range and passes that fraction, or its complement, to the
 * callback.
 */
package unnamed

import com.google.android.material.appbar.AppBarLayout
import kotlin.Unit

/**
 * Reports how far an app bar is scrolled away: on every offset change the listener gets a value
 * from 0 to 1, the collapsed part (COLLAPSED_PERCENT, 1 = fully collapsed) or the expanded part
 * (EXPANDED_PERCENT, 1 = fully expanded).
 */
class CollapsingToolbarHelper(private val listener: (Float) -> Unit, private val mode: Mode) {

    enum class Mode {
        COLLAPSED_PERCENT,
        EXPANDED_PERCENT
    }

    fun attach(appBarLayout: AppBarLayout) {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, verticalOffset ->
            val range = bar.totalScrollRange
            // The offset is 0 when the bar is expanded and -range when it is collapsed; an offset
            // of -150 with a range of 300 gives 0.5. A zero range reports 0 instead of dividing by
            // zero.
            val collapsed = if (range > 0) -verticalOffset.toFloat() / range else 0f
            listener(if (mode == Mode.COLLAPSED_PERCENT) collapsed else 1f - collapsed)
        })
    }
}

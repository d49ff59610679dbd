/*
 * A Runnable bound to one list that shifts it one pixel back when run.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Takes back the 1 px nudge the car class list gets before its smooth scroll to the selected class
 * (the nudge makes the list lay its rows out again, so the scroller finds the target row).
 */
class ScrollRunnable(private val list: RecyclerView) : Runnable {

    override fun run() {
        // A negative x scrolls toward the start, and y is left as it is.
        list.scrollBy(-1, 0)
    }
}

/*
 * Supplies one shared click listener whose onClick does nothing at all.
 */
package unnamed

import android.view.View

object ClickNoOpListener : View.OnClickListener {
    override fun onClick(v: View) {
        // ignored
    }
}

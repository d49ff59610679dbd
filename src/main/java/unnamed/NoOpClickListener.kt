/*
 * Click listener that ignores every click; one shared instance serves all uses.
 */
package unnamed

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // no op
    }
}

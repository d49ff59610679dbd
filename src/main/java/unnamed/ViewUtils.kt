/*
 * Holds one static helper, called from Java as ViewUtils.clear, that drops focus in a screen's
 * views and hides the soft keyboard.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {

    /**
     * A screen leaves [container]: the focus in it is cleared and the keyboard hidden ([focused]:
     * the view that had the keyboard, null for the container's focused view).
     */
    @JvmStatic
    fun clear(container: View, focused: View?) {
        // Falls back from the given view to the container's focused descendant, then to the
        // container itself, so some view always loses focus and gives the window token.
        val view = focused ?: container.findFocus() ?: container
        view.clearFocus()
        val keyboard = container.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        keyboard?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

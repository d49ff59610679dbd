/*
 * A single callback contract; each implementer decides what back does for it.
 */
package unnamed

/** A fragment of the main screen that reacts to the back press (AuthorizedActivity notifies every one it holds). */
interface BackPressable {
    fun onBackPress()
}

/*
 * Two small helpers: one builds and shows a yes/no alert, the other sets a bottom sheet's content
 * layout.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import kotlin.Unit

/** Asks [msg] with [ok] / [cancel] in an alert over [containerId]; [onOk] runs on ok. */
fun showInfoDialog(fm: FragmentManager, containerId: Int, ok: String, cancel: String, msg: String, onOk: () -> Unit) {
    val builder = YandexLikeAlertFragment.Builder()
    builder.message = msg
    builder.yesText = ok
    builder.noText = cancel
    // No handler is set for cancel, so only ok runs caller code.
    builder.onYesClick = { onOk() }
    builder.build().showInfoDialog(fm, containerId)
}

/** The sheet's content layout, as the PIN chooser sets it. */
fun YandexLikeBottomSheetDialog.setChildResId(layoutId: Int) {
    childViewResId = layoutId
}

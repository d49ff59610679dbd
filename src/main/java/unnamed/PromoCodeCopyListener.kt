/*
 * A click copies the promo code to the system clipboard as plain text labelled promocode and shows
 * a short confirmation toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

internal class PromoCodeCopyListener(
        private val owner: PromoCodeClickHandler,
        private val promo: PromoCodeHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fragment must be attached, or !! throws a NullPointerException.
        val context = owner.fragment.activity!!
        val clipboard: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("promocode", promo.code)
        Toast.makeText(
                owner.fragment.activity,
                "Скопировано в буфер",
                Toast.LENGTH_SHORT
        ).show()
        // The toast is shown before the clip is set.
        clipboard.setPrimaryClip(clip)
    }
}

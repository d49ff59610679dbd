/*
 * Aliases and an extension for shorter names; the extension passes this context to the
 * two-argument getColorStateListCompat.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList

// The names the side menu's screens give their bases and helpers.
typealias BaseBottomSheetDialog = YandexLikeBottomSheetDialog
typealias BaseFragment = TranslucentObserverFragment

fun Context.getColorStateListCompat(id: Int): ColorStateList? = getColorStateListCompat(this, id)

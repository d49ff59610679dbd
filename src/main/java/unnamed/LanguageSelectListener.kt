/*
 * Applies the language chosen at a popup position. It dismisses the popup and applies the mapped
 * locale code to the activity and to the application instance. It then sends the position to the
 * view model and recreates the activity so the screens load with the new language.
 */
package unnamed

import android.widget.PopupWindow
import kotlin.Unit
import unnamed.RegisterViewModel2.Action
import telsanix.all.TelsaNixApplication

class LanguageSelectListener(private val window: PopupWindow, private val listener: LanguageButtonClickListener) : (Int) -> Unit {
    override fun invoke(position: Int) {
        window.dismiss()
        listener.owner.activity?.let {
            // Positions outside 0 to 6 map to "error", which is passed on as is.
            val locale = when (position) {
                0 -> "en"
                1 -> "ru"
                2 -> "uk"
                3 -> "kk"
                4 -> "ky"
                5 -> "uz"
                6 -> "tr"
                else -> "error"
            }

            CommonUtils.applyLanguage(it, locale)
        }

        val locale = when (position) {
            0 -> "en"
            1 -> "ru"
            2 -> "uk"
            3 -> "kk"
            4 -> "ky"
            5 -> "uz"
            6 -> "tr"
            else -> "error"
        }

        CommonUtils.applyLanguage(TelsaNixApplication.getInstance(), locale)
        // The view model receives the raw position, not the locale code.
        listener.owner.enterPhoneViewModel.handleAction(Action.SetLanguage(position))
        listener.owner.activity?.recreate()
    }
}

/*
 * One observer class serving two uses, chosen by type.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * Type 0: the count of unread promotions changed (the menu button's badge); type 1: a side menu
 * screen asked for another screen (SettingsEvent), which SettingsEventObserver opens.
 */
class PromoObserver<T>(private val type: Int, private val activity: AuthorizedActivity) : Observer<T> {

    /**
     * Created once per observer, including for type 0, where it is never called.
     */
    private val screens = SettingsEventObserver<T>(activity)

    override fun onChanged(value: T) {
        // For type 0 the value is ignored; for type 1 a null value is dropped.
        if (type == 0) activity.showUnreadBadge() else if (value != null) screens.onChanged(value)
    }
}

/*
 * A one-argument function object: the position it receives is checked in the activity's car-class
 * list through its interactor.
 */
package unnamed

import kotlin.Unit
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** A tariff chosen in the tariff details becomes the order's car class. */
class TariffSelectedListener(private val activity: AuthorizedActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.carClassesInteractor.setItemChecked(position, true)
    }
}

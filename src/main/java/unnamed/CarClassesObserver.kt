/*
 * Listener called with each newly loaded car-class list. It finds the sheet's list view and, when
 * the conditions allow, hands the list to the activity's showCarClasses.
 */
package unnamed

import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * A new list of car classes (the firm's tariffs loaded again) replaces the one the sheet shows,
 * once the sheet shows one (the start-up puts the first list in).
 */
class CarClassesObserver(private val activity: AuthorizedActivity) : (List<CarClassData>) -> Unit {

    override fun invoke(carClasses: List<CarClassData>) {
        // The cached view must be a RecyclerView, or this cast throws ClassCastException.
        val list = activity.findCachedView(ViewIds.general_bottomsheet_car_classes_list) as RecyclerView
        // With no adapter yet the sheet shows no list, so nothing is done; an empty list never
        // replaces the list already shown.
        if (list.adapter != null && carClasses.isNotEmpty()) activity.showCarClasses(carClasses)
    }
}

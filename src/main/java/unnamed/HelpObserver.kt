/*
 * Shows the map-type button only when more than one map type is offered.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The map types offered: the map type button is there only when there is a choice. */
class HelpObserver(private val activity: AuthorizedActivity) : Observer<List<HelpItem>> {

    override fun onChanged(types: List<HelpItem>?) {
        // A null list counts as empty. One type hides the button, and two or more show it.
        CommonUtils.setVisible(activity.findCachedView(ViewIds.general_view_choose_map_type_button), (types?.size ?: 0) > 1)
    }
}

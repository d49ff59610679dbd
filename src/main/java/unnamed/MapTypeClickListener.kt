/*
 * Swaps two views of the authorized activity on a click: the map type button is hidden and the
 * card shown. The clicked view itself is ignored.
 */
package unnamed

import android.view.View
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The map type button opens the card of map types in its place (a touch outside closes it again). */
class MapTypeClickListener(private val activity: AuthorizedActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CommonUtils.setVisible(activity.findCachedView(ViewIds.general_view_choose_map_type_button), false)
        CommonUtils.setVisible(activity.findCachedView(ViewIds.map_type_card_view_layout), true)
    }
}

/*
 * Rebuilds the card's list each time the observed current map type changes: one TextView per entry
 * of mainViewModel.mapTypes, with the current type blue and bold and the rest almost black and
 * normal. A tap passes that row's type to mainViewModel.selectMapType and closes the card.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

/**
 * Lists the map types in the map type card, the one the map shows marked; a tap on another one
 * switches the map to it (MainViewModel keeps the choice) and closes the card.
 */
class ChooseMapObserver(private val activity: AuthorizedActivity) : Observer<HelpItem> {

    override fun onChanged(current: HelpItem?) {
        val list = activity.findCachedView(ViewIds.map_types_list) as LinearLayout
        // Old rows are dropped first, so a repeated change never leaves rows from an earlier list
        // behind.
        list.removeAllViews()
        // 16 dp at the sides and half that above and below; at density 2 that is 32 px and 16 px,
        // truncated to whole pixels.
        val padding = dpToPx(activity, 16).toInt()
        // A null type list gives an empty card.
        for (type in activity.mainViewModel.mapTypes.value.orEmpty()) {
            val item = TextView(activity)
            item.setPadding(padding, padding / 2, padding, padding / 2)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            item.text = activity.getString(titleOf(type))
            // A null current type matches no entry, so no row is marked.
            val selected = type == current
            item.setTextColor(getColorCompat(activity, if (selected) R.color.colorBlue else R.color.colorAlmostBlack))
            item.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            item.setOnClickListener {
                activity.mainViewModel.selectMapType(type)
                activity.hideMapTypeCard()
            }
            list.addView(item)
        }
    }

    /**
     * The when is an expression over the enum and must be exhaustive, so a new HelpItem constant
     * will not compile until it has a title here.
     */
    private fun titleOf(type: HelpItem): Int = when (type) {
        HelpItem.GOOGLE -> R.string.map_type_google
        HelpItem.OSM -> R.string.map_type_osm
        HelpItem.OSM_SERVER -> R.string.map_type_osm_server
        HelpItem.GOOGLE_HYBRID -> R.string.map_type_google_hybrid
    }
}

/*
 * Exposes all map types and the current one as LiveData, the current one starting from the
 * preferences' stored config. setPage is the only writer: it saves the pick to the preferences
 * before publishing it, so the next start reads it back.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The map types the user can pick on the main screen (all of HelpItem) and the one picked: the
 * user's choice kept in the preferences, else the firm's map (SharedPrefManager.getConfig).
 */
class MapTypeSelectorService(private val prefManager: SharedPrefManager) : DataSettings {

    private val items = MutableLiveData<List<HelpItem>>(HelpItem.values().toList())

    private val item = MutableLiveData<HelpItem>(prefManager.config)

    override fun getItemsLive(): LiveData<List<HelpItem>> = items

    override fun getItemLive(): LiveData<HelpItem> = item

    /** Picks the map type at [position] of the list; it is kept for the next start. */
    override fun setPage(position: Int) {
        // A position outside the list, or a list not set, changes nothing.
        val type = items.value?.getOrNull(position) ?: return
        prefManager.config = type
        item.value = type
    }
}

/*
 * Exposes the selected map type and the offered ones from DataSettings as LiveData, and stores a
 * chosen type as its position in the offered list.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The main screen's own settings: the map type it shows ([initialState]: first the one picked
 * before, else the firm's; then each one the user picks with [selectMapType]).
 */
class MainViewModel(private val mapTypeSelector: DataSettings) : ViewModel() {

    val initialState: LiveData<HelpItem> = mapTypeSelector.getItemLive()

    /** The map types offered in the map type card. */
    val mapTypes: LiveData<List<HelpItem>> = mapTypeSelector.getItemsLive()

    fun selectMapType(type: HelpItem) {
        // Finds the type by equals in the current list, and a null list counts as empty; picking
        // the second of three types stores position 1.
        val position = mapTypeSelector.getItemsLive().value.orEmpty().indexOf(type)
        // A type not in the list gives -1 and is ignored.
        if (position >= 0) mapTypeSelector.setPage(position)
    }

    class Factory(private val mapTypeSelector: DataSettings) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(mapTypeSelector) as T
    }
}

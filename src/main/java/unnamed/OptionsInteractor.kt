/*
 * Exposes the option list, the loading state, errors and a cleared signal as LiveData, and takes
 * selection changes by list position. The default members at the bottom only forward to the core
 * members, so implementers write just the abstract ones.
 */
package unnamed

import androidx.lifecycle.LiveData

/** The order options (wishes) of the order being composed: the firm's options and which are selected. */
interface OptionsInteractor {

    val options: LiveData<List<Option>>
    val loading: LiveData<Boolean>
    val error: LiveData<IError?>

    /** true each time the options were (re)loaded or cleared. */
    val clearedEvent: LiveData<Boolean>

    /**
     * select and deselect take a position in the list that options currently holds, not an option
     * id, so callers must index that same list.
     */
    fun select(i: Int)
    fun deselect(i: Int)
    fun reload()
    fun forceClear()
    fun selectedNames(): Set<String>
    fun selectedIds(): Set<Int>

    /** Whether the selection is kept from order to order. */
    fun hasCachedOptions(): Boolean
    fun setAutoSync(enable: Boolean)
    /**
     * The view model calls this with false on creation, and only when options holds no value yet.
     */
    fun load(forceRefresh: Boolean)

    // The names the order being composed uses.
    fun getOptionIds(): Set<Int> = selectedIds()
    fun getOptionsLive(): LiveData<List<Option>> = options
    fun getOptionsLoading(): LiveData<Boolean> = clearedEvent
    fun selectedOptions(): Set<String> = selectedNames()
    /** The options sheet's names: uncheck every option; keep the selection from order to order. */
    fun uncheckAll() = forceClear()
    fun setRememberOptions(remember: Boolean) = setAutoSync(remember)

    companion object
}

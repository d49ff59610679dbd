/*
 * Interface for loading the firm's entrances, exposing the list, the loading flag and errors as
 * LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData

/** The entrances the firm offers for a pickup point, loaded once and kept until cleared. */
interface EntranceService {
    val entrances: LiveData<List<Entrance>>
    val loading: LiveData<Boolean>
    val error: LiveData<IError>

    /** Drops the kept list and loads it again. */
    fun clear()

    /**
     * Results arrive through the LiveData above, not as a return value.
     */
    fun loadEntrances()
}

/*
 * Keeps a favorites list and a history list of drivers in memory and exposes them through
 * LiveData, along with loading, error, result and diff events. Each public method launches a
 * coroutine on the main dispatcher, calls a suspend method of DriverManagementService, and sends
 * any exception to handleError, which posts a code to state. Adds, and removals by order id, end
 * in a full reload of both lists. Removal by position and clearing change the lists locally and
 * publish a DiffUtil result in summary, computed against an old twin of each list that mirrors
 * what was last shown.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.Pair
import unnamed.DriverInteractor.Action
import unnamed.DriverInteractor.ErrorCode

class DriverManagementInteractorImpl(private val repository: DriverManagementService) : DriverListsInteractor {

    // The lists are changed on the main thread only; the server calls suspend without blocking it.
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives DRIVER_NOT_EXISTS from the add methods, LIST_IS_CLEAR from clearDrivers, or a
     * CommonError from handleError.
     */
    override val state: LiveData<IError> = SingleLiveEvent<IError>()

    /**
     * True while a server call runs; every path that posts true also posts false, whether it
     * succeeds, returns early on an empty list or fails through handleError.
     */
    override val isLoading: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Posted only after both lists are loaded; loadAndPassLists also reads its current value to
     * decide whether a fetch is needed.
     */
    override val items: LiveData<DriverLists> = MutableLiveData<DriverLists>()

    /**
     * Carries the DiffUtil result of a single removal or a clear; loadAndPassLists resets it to
     * null before any reload.
     */
    override val summary: LiveData<ListDiff> = MutableLiveData<ListDiff>()

    /**
     * Holds the entries from loadHistory and is the list Action.Selected works on; oldBlackList
     * keeps the state before the latest local change so DiffUtil can compare the two.
     */
    private val blackList = ArrayList<DriverItem>()
    private val oldBlackList = ArrayList<DriverItem>()

    /**
     * Holds the entries from loadFavorites and is the list Action.Confirmed works on, with
     * oldFavoriteList playing the same role as oldBlackList.
     */
    private val favoriteList = ArrayList<DriverItem>()
    private val oldFavoriteList = ArrayList<DriverItem>()

    override fun addDriver(
        driverBortName: String,
        action: Action,
        reason: String
    ) {
        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                // Confirmed only asks hasAddress whether the name is known, while Selected saves
                // it with the reason; in both cases true means the driver exists.
                val hasDriver = when (action) {
                    is Action.Confirmed -> repository.hasAddress(driverBortName)
                    is Action.Selected -> repository.saveAddress(driverBortName, reason)
                }
                (isLoading as MutableLiveData).postValue(false)
                // On success both lists are fetched again rather than patched locally, so an add
                // publishes no diff.
                if (hasDriver) {
                    clearLists()
                } else {
                    (state as MutableLiveData).postValue(ErrorCode.DRIVER_NOT_EXISTS)
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    /**
     * Works like addDriver but by order id; on success it also posts Pair(true, action) to result,
     * whereas removeDriverByOrderId posts false.
     */
    override fun addDriverByOrderId(orderId: Int, action: Action, reason: String) {
        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                val hasDriver = when (action) {
                    is Action.Confirmed -> repository.isFavorite(orderId)
                    is Action.Selected -> repository.updateAddress(orderId, reason)
                }
                (isLoading as MutableLiveData).postValue(false)
                if (hasDriver) {
                    (result as MutableLiveData).postValue(Pair(true, action))
                    clearLists()
                } else {
                    (state as MutableLiveData).postValue(ErrorCode.DRIVER_NOT_EXISTS)
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    /**
     * Passing true forces a fetch, while false reuses lists already in items. For example, a
     * second call with false after a load returns at once, whereas clearLists always passes true.
     */
    override fun loadAndPassLists(visible: Boolean) {
        (summary as MutableLiveData).postValue(null)

        // if contents of lists already loaded don't wast time to get the same
        if (items.value != null && !visible) {
            return
        }

        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                // The two loads run one after the other; if either throws, no list is touched and
                // handleError reports the failure.
                val favorites = repository.loadFavorites()
                val history = repository.loadHistory()
                (isLoading as MutableLiveData).postValue(false)

                // Each load replaces the lists, so reloads that overlap do not add entries twice.
                blackList.clear()
                oldBlackList.clear()
                favoriteList.clear()
                oldFavoriteList.clear()
                // Each list and its old twin start out equal, so the next removal diff is computed
                // against exactly what was loaded.
                blackList.addAll(history)
                oldBlackList.addAll(history)

                favoriteList.addAll(favorites)
                oldFavoriteList.addAll(favorites)
                (items as MutableLiveData).postValue(DriverLists(favoriteList, blackList))
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    /**
     * Empties all four lists and then forces a reload; it runs after each server change made by
     * name or order id.
     */
    private fun clearLists() {
        oldBlackList.clear()
        blackList.clear()

        oldFavoriteList.clear()
        favoriteList.clear()

        loadAndPassLists(true)
    }

    /**
     * Resets the loading flag here because the failing call threw before it could post false
     * itself.
     */
    private fun handleError(e: Exception) {
        e.printStackTrace()
        (isLoading as MutableLiveData).postValue(false)
        // InterruptedIOException also covers socket timeouts, which subclass it. Exceptions not
        // listed, such as an IndexOutOfBoundsException from removeDriver, become UNEXPECTED_ERROR.
        val code = when (e) {
            is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
            is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
            is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
            is HttpException -> when (e.code()) {
                // Only 500, 400 and 401 get their own codes; a 404 or 503, for example, falls
                // through to SERVER_INTERACTION_ERROR.
                500 -> CommonError.SERVER_FAIL_ERROR
                400 -> CommonError.BAD_REQUEST
                401 -> CommonError.UNAUTHORIZED_ERROR
                else -> CommonError.SERVER_INTERACTION_ERROR
            }

            else -> CommonError.UNEXPECTED_ERROR
        }
        (state as MutableLiveData).postValue(code)
    }

    /**
     * Confirmed calls addFavorite and Selected calls moveToTop for the order; both post
     * Pair(false, action) and then reload both lists.
     */
    override fun removeDriverByOrderId(orderId: Int, action: Action) {
        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                when (action) {
                    is Action.Confirmed -> {
                        repository.addFavorite(orderId)
                        (result as MutableLiveData).postValue(Pair(false, action))
                    }

                    is Action.Selected -> {
                        repository.moveToTop(orderId)
                        (result as MutableLiveData).postValue(Pair(false, action))
                    }
                }
                (isLoading as MutableLiveData).postValue(false)
                clearLists()
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    override val result: LiveData<Pair<Boolean, Action>> = MutableLiveData<Pair<Boolean, Action>>()

    /**
     * position indexes the old list, which matches what the observer currently shows, and the
     * driver found there is then looked up in the working list.
     */
    override fun removeDriver(position: Int, action: Action) {
        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                when (action) {
                    is Action.Confirmed -> {
                        val driver = oldFavoriteList[position]
                        // The server deletion runs before the local list changes, so a failed call
                        // leaves both lists as they were.
                        repository.removeHistoryItem(driver.id)

                        // remove drops the first element equal to driver while the old list still
                        // holds it. For example, old [A, B, C] with position 1 gives working [A,
                        // C] and a diff that removes index 1.
                        favoriteList.remove(driver)

                        val diff = DiffUtil.calculateDiff(DriverDiffCallback(oldFavoriteList, favoriteList))
                        // The summary is set with value inside the main context, so observers that
                        // are active receive the diff before the old list changes on the next
                        // step.
                        withContext(Dispatchers.Main) {
                            (isLoading as MutableLiveData).postValue(false)
                            (summary as MutableLiveData).value =
                                ListDiff(
                                    diff,
                                    action,
                                    favoriteList.isEmpty()
                                )
                            // Removing the driver from the old list only after publishing brings
                            // the pair back in step for the next removal.
                            oldFavoriteList.remove(driver)
                        }

                    }
                    is Action.Selected -> {
                        val driver = oldBlackList[position]
                        repository.deleteAddress(driver.id)

                        blackList.remove(driver)

                        val diff = DiffUtil.calculateDiff(DriverDiffCallback(oldBlackList, blackList))
                        withContext(Dispatchers.Main) {
                            (isLoading as MutableLiveData).postValue(false)
                            (summary as MutableLiveData).value =
                                ListDiff(
                                    diff,
                                    action,
                                    blackList.isEmpty()
                                )
                            oldBlackList.remove(driver)
                        }
                    }
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    /**
     * An empty list gets LIST_IS_CLEAR without any server call. Otherwise the server list is
     * cleared, and the published diff removes every shown entry and reports the list as empty.
     */
    override fun clearDrivers(action: Action) {
        scope.launch {
            try {
                (isLoading as MutableLiveData).postValue(true)
                when (action) {
                    is Action.Confirmed -> {
                        if (favoriteList.isEmpty()) {
                            (state as MutableLiveData).postValue(ErrorCode.LIST_IS_CLEAR)
                            (isLoading as MutableLiveData).postValue(false)
                            return@launch
                        } else {
                            // Confirmed clears favorites through clearAll; the Selected branch
                            // below clears history through clearHistory.
                            repository.clearAll()

                            favoriteList.clear()

                            val diff = DiffUtil.calculateDiff(DriverDiffCallback(oldFavoriteList, favoriteList))
                            withContext(Dispatchers.Main) {
                                (isLoading as MutableLiveData).postValue(false)
                                (summary as MutableLiveData).value =
                                    ListDiff(
                                        diff,
                                        action,
                                        favoriteList.isEmpty()
                                    )
                                oldFavoriteList.clear()
                            }
                        }
                    }
                    is Action.Selected -> {
                        if (blackList.isEmpty()) {
                            (state as MutableLiveData).postValue(ErrorCode.LIST_IS_CLEAR)
                            (isLoading as MutableLiveData).postValue(false)
                            return@launch
                        } else {
                            repository.clearHistory()

                            blackList.clear()

                            val diff = DiffUtil.calculateDiff(DriverDiffCallback(oldBlackList, blackList))
                            withContext(Dispatchers.Main) {
                                (isLoading as MutableLiveData).postValue(false)
                                (summary as MutableLiveData).value =
                                    ListDiff(
                                        diff,
                                        action,
                                        blackList.isEmpty()
                                    )
                                oldBlackList.clear()
                            }
                        }
                    }
                }

            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }
}

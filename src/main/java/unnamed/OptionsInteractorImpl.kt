/*
 * Keeps a list of options in LiveData, loads it from the remote source and tracks which options
 * are selected. When the cache reports cached options, the selection is read from the cache's
 * selected ids, and each select or deselect is written back to the cache; otherwise only the
 * in-memory flags change. The public load, reload and forceClear methods each launch a coroutine
 * that ends in loadInternal, which updates the loading and error LiveData and maps failures to
 * CommonError values.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class OptionsInteractorImpl(val cache: OptionsCache, val remote: OptionsRemoteSource) :
    OptionsInteractor {
    /**
     * The Main dispatcher keeps every LiveData value write in these coroutines on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    override val options = MutableLiveData<List<Option>>()

    override val loading = MutableLiveData<Boolean>()
    override val error = MutableLiveData<IError?>()
    override val clearedEvent = SingleLiveEvent<Boolean>()

    override fun select(i: Int) {
        // Options must already be loaded and i must be in range, or the !! or the index access
        // throws.
        setOptionSelected(options.value!![i], true)
    }

    override fun reload() {
        scope.launch {
            remote.clear()
            // With selectTime false and options already loaded, this keeps the in-memory selection
            // on the newly loaded list instead of using the cache.
            loadInternal(
                selectTime = false,
                forceRefresh = false
            )
        }
    }

    override fun selectedNames(): Set<String> {
        val names = mutableSetOf<String>()
        options.value?.forEach {
            if (it.selected) names.add(it.name)
        }
        return names
    }

    override fun deselect(i: Int) {
        setOptionSelected(options.value!![i], false)
    }

    override fun forceClear() {
        scope.launch {
            cache.clear()
            loadInternal(
                selectTime = true,
                forceRefresh = false
            )
            // loadInternal catches its own exceptions, so this event is still sent after a failed
            // load.
            clearedEvent.value = true
        }
    }

    override fun selectedIds(): Set<Int> {
        val ids = mutableSetOf<Int>()
        options.value?.forEach {
            if (it.selected) ids.add(it.id)
        }
        return ids
    }

    override fun hasCachedOptions(): Boolean {
        return cache.hasCachedOptions()
    }

    override fun setAutoSync(enable: Boolean) {
        cache.setAutoSync(enable)
        // On enable, the cache is cleared and then refilled with the current in-memory selection.
        if (enable) {
            cache.clear()
            cache.save(selectedIds())
        }
    }

    override fun load(forceRefresh: Boolean) {
        scope.launch {
            loadInternal(
                selectTime = true,
                forceRefresh = forceRefresh
            )
        }
    }

    suspend fun applyCurrentIds() {
        // The ids are read before options.value is replaced, so the earlier selection carries over
        // by id: ids {2, 5} mark only options 2 and 5 in the new list.
        val ids = selectedIds()
        val all = remote.loadOptions(false)
        all.forEach {
            it.selected = ids.contains(it.id)
        }
        options.value = all
    }

    suspend fun loadFromService(forceRefresh: Boolean) {
        // With no cached options, the list is published as received, with the selected flags it
        // came with.
        if (!hasCachedOptions()) {
            val all = remote.loadOptions(forceRefresh)

            options.value = all

            return
        }

        val ids = cache.loadSelectedIds()
        val all = remote.loadOptions(forceRefresh)
        // Marks the cached selection on the loaded options themselves
        val final = all.map {
            it.selected = ids.contains(it.id)
            it
        }

        options.value = final
    }

    suspend fun loadInternal(selectTime: Boolean, forceRefresh: Boolean) {
        error.value = null
        loading.value = true
        try {
            // A first load or selectTime goes to the service with the cached selection; for
            // example, reload after a successful load goes to applyCurrentIds.
            if (options.value == null) {
                loadFromService(forceRefresh)
            } else if (selectTime) {
                loadFromService(forceRefresh)
            } else {
                applyCurrentIds()
            }
            loading.value = false
            clearedEvent.value = true
        } catch (e: Exception) {
            loading.value = false
            // An HttpException with code 404 becomes SERVER_INTERACTION_ERROR, and any exception
            // type not listed becomes UNEXPECTED_ERROR.
            error.value = when {
                e is ConnectException || e is UnknownHostException -> CommonError.CONNECTION_ERROR
                e is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                e is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                e is HttpException -> {
                    when (e.code()) {
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        500 -> CommonError.SERVER_FAIL_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                }
                else -> CommonError.UNEXPECTED_ERROR
            }
        }
    }

    fun setOptionSelected(option: Option, state: Boolean) {
        // The option object is changed in place, so the list in options.value already holds the
        // new flag before it is reassigned.
        option.selected = state

        if (hasCachedOptions()) {
            if (state) cache.addSelected(option.id)
            else cache.removeSelected(option.id)
        }

        options.value = options.value //Just to trigger onChange for observers of the same list
    }
}

/*
 * Keeps the user's favorite addresses in LiveData, loads them once from a
 * FavoriteAddressesService, and mirrors each successful insert, update or delete into the cached
 * list. Each operation runs in a main-dispatcher coroutine and sets loading to true until the
 * repository call finishes or fails. A failure is mapped to a CommonError and sent through the
 * errors SingleLiveEvent. The onSuccess callbacks run only after the repository call returns.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class FavoriteAddressesInteractorImpl(private val repository: FavoriteAddressesService) :
    FavoriteAddressesInteractor {
    /**
     * Because this scope runs on Dispatchers.Main, every LiveData.value assignment below happens
     * on the main thread, as LiveData requires.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val addresses = MutableLiveData<List<FavoriteAddress>>()
    private val loading = MutableLiveData<Boolean>()
    private val errors = SingleLiveEvent<IError>()
    override fun getErrors(): LiveData<IError> = errors
    override fun isLoading(): LiveData<Boolean> = loading
    override fun saveFavoriteAddress(address: FavoriteAddress, onSuccess: (addr: FavoriteAddress) -> Unit) {
        scope.launch {
            loading.value = true
            try {
                if (address.id == null) {
                    val item = repository.insert(address)
                    // If the list was never loaded, value is null and the new item is not added
                    // locally, but onSuccess still runs.
                    addresses.value?.toMutableList()?.let { data ->
                        data.add(item)
                        addresses.value = data
                    }
                    onSuccess(item)
                } else {
                    // An existing id is updated only when the repository still contains the
                    // address; otherwise the list stays as it is and onSuccess does not run.
                    if (repository.contains(address)) {
                        // Iterates the old list while editing the copy, so each entry with a
                        // matching id is removed and address is appended at the end rather than
                        // put in the same place.
                        addresses.value?.toMutableList()?.let { data ->
                            addresses.value?.forEach { addr ->
                                if (addr.id == address.id) {
                                    data.remove(addr)
                                    data.add(address)
                                }
                            }
                            addresses.value = data
                        }
                        onSuccess(address)
                    }
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                val error = mapError(e)
                errors.value = error
                loading.value = false
            }
        }
    }

    override fun loadFavoriteAddresses() {
        scope.launch {
            // The load happens only once: a non-null list, even an empty one, skips the request,
            // so later changes rely on the local updates above.
            if (addresses.value != null) {
                return@launch
            }
            loading.value = true
            try {
                val rep = repository.getAll()
                addresses.value = rep
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                val error = mapError(e)
                errors.value = error
                loading.value = false
            }
        }
    }

    override fun getAddresses(): LiveData<List<FavoriteAddress>> = addresses
    override fun deleteAddress(address: FavoriteAddress, onSuccess: () -> Unit) {
        scope.launch {
            loading.value = true
            try {
                val removed = repository.remove(address)
                if (removed) {
                    // data.remove matches by equals, so the local entry is dropped only if it
                    // equals the address that was passed in.
                    addresses.value?.toMutableList()?.let { data ->
                        data.remove(address)
                        addresses.value = data
                    }
                    onSuccess.invoke()
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                val error = mapError(e)
                errors.value = error
                loading.value = false
            }
        }
    }

    // Maps a failed request to the error shown to the user
    private fun mapError(e: Exception): CommonError = when (e) {
        is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
        is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
        is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
        is HttpException -> when (e.code()) {
            401 -> CommonError.UNAUTHORIZED_ERROR
            500 -> CommonError.SERVER_FAIL_ERROR
            400 -> CommonError.BAD_REQUEST
            else -> CommonError.SERVER_INTERACTION_ERROR
        }
        else -> CommonError.UNEXPECTED_ERROR
    }
}

/*
 * Loads the entrance list once, caches it, and publishes the list, a loading flag and a mapped
 * error through LiveData. A load cancels any earlier job and clears the error, then serves the
 * cache if present or fetches on an IO coroutine. clear drops the cache and reloads.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException

class EntranceServiceImpl(private val serviceLocator: ServiceLocator) : EntranceService {

    private val entrancesLiveData = MutableLiveData<List<Entrance>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val errorLiveData = MutableLiveData<IError>()
    private var cachedEntrances: List<Entrance>? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var loadJob: Job? = null

    override val entrances: LiveData<List<Entrance>>
        get() = entrancesLiveData

    override val loading: LiveData<Boolean>
        get() = loadingLiveData

    override val error: LiveData<IError>
        get() = errorLiveData

    override fun clear() {
        cachedEntrances = null
        loadEntrances()
    }

    override fun loadEntrances() {
        // Cancelling first keeps an older request from posting its result after a newer one.
        loadJob?.cancel()
        errorLiveData.postValue(null)
        cachedEntrances?.also {
            entrancesLiveData.postValue(it)
            // This returns from loadEntrances itself, because also is inline, so the loading flag
            // and the request are skipped.
            return
        }
        loadingLiveData.postValue(true)
        loadJob = scope.launch {
            try {
                // The cache is set only when the fetch succeeds, so a failed load leaves it null
                // and the next call tries the network again.
                cachedEntrances =
                    serviceLocator.getApi(
                        EntranceApi::class.java,
                        ServiceLocator.AccessLevel.AUTHORIZED,
                        false
                    )
                        .getEntrances().data
                entrancesLiveData.postValue(cachedEntrances)
                loadingLiveData.postValue(false)
            } catch (e: CancellationException) {
                // CancellationException is caught before the general Exception branch and
                // rethrown, so a cancelled load ends quietly and posts no error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                loadingLiveData.postValue(false)
                // For example, an HttpException with code 401 becomes UNAUTHORIZED_ERROR, while
                // 404 falls to SERVER_INTERACTION_ERROR. SocketTimeoutException is an
                // InterruptedIOException, so it maps to SERVER_TIMEOUT_ERROR.
                val error: IError = when (e) {
                    is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                    is HttpException -> when (e.code()) {
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> CommonError.SERVER_FAIL_ERROR
                        HttpURLConnection.HTTP_BAD_REQUEST -> CommonError.BAD_REQUEST
                        HttpURLConnection.HTTP_UNAUTHORIZED -> CommonError.UNAUTHORIZED_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                    else -> CommonError.UNEXPECTED_ERROR
                }
                errorLiveData.postValue(error)
            }
        }
    }
}

/*
 * Drives an address picker. search fills the candidate list from a one-row search or, for short
 * non-numeric text, from saved history. chooseAddress either publishes the picked point or, for a
 * street, replaces the list with that street's houses. Each call cancels both running jobs first,
 * and every failure goes through handleError.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AddressInteractorImpl(
    private val addressSearchApi: TypeAddressService,
    private val serviceInfoProvider: ServiceInfoProvider,
    private val addressHistoryService: AddressHistoryService
) : AddressInteractor {
    /**
     * Cancelling both slots on every call keeps a stale search from overwriting the list after a
     * choice, and the reverse.
     */
    private var chooseJob: Job? = null
    private var searchJob: Job? = null
    /**
     * The main dispatcher lets the coroutines assign LiveData values directly rather than posting
     * them.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * chooseAddress indexes into this list, so a position must refer to the list last published
     * here.
     */
    private val _addresses = MutableLiveData<TypeAddressResult>()
    override val addresses: LiveData<TypeAddressResult>
        get() = _addresses

    private val _addressText = SingleLiveEvent<String>()
    override val addressText: LiveData<String>
        get() = _addressText

    private val _selectedAddress = SingleLiveEvent<Point>()
    override val selectedAddress: LiveData<Point>
        get() = _selectedAddress

    private val _loading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean>
        get() = _loading

    private val _errorEvent = SingleLiveEvent<IError>()
    override val errorEvent: LiveData<IError>
        get() = _errorEvent

    override fun chooseAddress(position: Int) {
        chooseJob?.cancel()
        searchJob?.cancel()
        chooseJob = scope.launch {
            try {
                _loading.value = true
                // If no list is loaded or the entry is null, the job ends without publishing
                // anything.
                val addresses = _addresses.value?.data ?: return@launch
                val address = addresses[position] ?: return@launch
                // Any type other than "street" is final and is selected at once; a street still
                // needs a house.
                if (address.pointType != "street") {
                    _selectedAddress.value = address
                } else {
                    // The street name goes into the input text before the house lookup starts.
                    _addressText.value = address.street
                    val housesByStreets = addressSearchApi.searchHousesByStreet(
                        AddressSearchApi.HousesByStreetParams(
                            address.city,
                            address.street
                        )
                    )
                    // A street with no houses becomes the selection itself; otherwise its houses
                    // replace the list as HOUSES, so the next chooseAddress picks among them.
                    if (housesByStreets.isEmpty()) {
                        _selectedAddress.value = address
                    } else {
                        _addresses.value =
                            TypeAddressResult(housesByStreets, TypeAddressResult.AddressSource.HOUSES)
                    }
                }
                _loading.value = false
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    override fun search(text: String, coord: Pair<Double, Double>?) {
        chooseJob?.cancel()
        searchJob?.cancel()
        searchJob = scope.launch {
            try {
                _loading.value = true
                // && binds tighter than ||, so one or two characters search only when the first is
                // a digit, and three or more always search: "5" and "abc" search, while "ab" or an
                // empty string, which never reaches text[0], load history.
                if ((text.length == 1 || text.length == 2) && text[0].isDigit() || text.length >= 3) {
                    val addressOneRow = addressSearchApi.searchOneRow(
                        AddressSearchApi.OneRowSearchParams(
                            text,
                            serviceInfoProvider.getCity(),
                            coord
                        )
                    )
                    // An empty result raises EMPTY_SEARCH and leaves the previous list in place.
                    if (addressOneRow.isEmpty()) {
                        _errorEvent.value =
                            AddressInteractor.Error.EMPTY_SEARCH
                    } else {
                        _addresses.value =
                            TypeAddressResult(addressOneRow, TypeAddressResult.AddressSource.SEARCH_ONE_ROW)
                    }
                } else {
                    val addressHistory = addressHistoryService.getAddressHistory()
                    if (addressHistory.isEmpty()) {
                        _errorEvent.value =
                            AddressInteractor.Error.EMPTY_ADDRESS_HISTORY
                    } else {
                        _addresses.value =
                            TypeAddressResult(addressHistory, TypeAddressResult.AddressSource.ADDRESS_HISTORY)
                    }
                }
                _loading.value = false
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun handleError(throwable: Exception) {
        throwable.printStackTrace()
        // A job cancelled by a newer call lands here; returning early leaves the loading flag and
        // any error to the newer job.
        if (throwable is CancellationException) return
        _loading.value = false

        // This default covers HTTP codes other than 401, 500 and 400, so a 404 reports a server
        // interaction error; exception types not listed become unexpected errors.
        var error: IError = CommonError.SERVER_INTERACTION_ERROR
        when (throwable) {
            is ConnectException,
            is UnknownHostException -> error = CommonError.CONNECTION_ERROR
            is InterruptedIOException -> error = CommonError.SERVER_TIMEOUT_ERROR
            is JsonSyntaxException -> error = CommonError.SERVER_INTERACTION_ERROR
            is HttpException -> error = when (throwable.code()) {
                401 -> CommonError.UNAUTHORIZED_ERROR
                500 -> CommonError.SERVER_FAIL_ERROR
                400 -> CommonError.BAD_REQUEST
                else -> error
            }
            else -> error = CommonError.UNEXPECTED_ERROR
        }

        _errorEvent.value = error
    }
}

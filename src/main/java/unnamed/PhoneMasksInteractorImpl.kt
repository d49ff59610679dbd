/*
 * Fetches country phone masks and turns each into a Country with an image URL and a list of mask
 * slots. The list and a default selection are published through LiveData on the main thread.
 * Failures are mapped to a CommonError and sent once through errors. A change reported by the
 * session clears the selection, so the next load picks the session's default country again.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.Unit

class PhoneMasksInteractorImpl(
    private val repository: PhoneMasksService,
    private val userSession: ServiceInfoProvider,
) : PhoneMasksInteractor {

    private var maskLength = 0

    private val scope = CoroutineScope(Dispatchers.Main)

    private val loadingLiveData = MutableLiveData<Boolean>()

    override val errors: SingleLiveEvent<IError> = SingleLiveEvent<IError>()

    override val countryMasks: MutableLiveData<List<Country>> = MutableLiveData<List<Country>>()

    override val selectedCountry: MutableLiveData<Country> = MutableLiveData()

    /**
     * The index must fall within the current country list. With no list loaded, any index throws.
     */
    override fun selectCountry(index: Int) {
        val item: Country = countryMasks.value.orEmpty()[index]
        item.masks.size
        selectedCountry.value = item
    }

    override fun load() {
        scope.launch {
            loadingLiveData.value = true
            try {
                val masks = repository.fetchPhoneMasks().orEmpty()
                var _countryMasks = ArrayList<Country>()
                masks.forEach {
                    // The image URL uses the session host as read at load time.
                    val pattern = "http://" + userSession.host + "/api/client_mobile/img/country/" + it.image
                    val maskList = ArrayList<Country.Mask>()
                    it.mask!!.forEach {
                        // Each 'd' in the mask becomes a digit slot (-1) and any other character a
                        // fixed slot (-2), so "ddd-dd" gives -1,-1,-1,-2,-1,-1. A country with no
                        // mask throws here, and the whole load then reports UNEXPECTED_ERROR.
                        val num = if (it == 'd') -1
                        else -2
                        maskList.add(Country.Mask(num, it))
                    }
                    val dest = Country(it.code, pattern, maskList)
                    // Only the first country matching the default code is chosen, and only when
                    // nothing is selected yet, so an existing selection survives a reload.
                    if (selectedCountry.value == null && it.code == userSession.defaultCountry) {
                        maskLength = it.mask!!.length
                        selectedCountry.value = dest
                    }
                    _countryMasks.add(dest)
                }
                countryMasks.value = _countryMasks
                loadingLiveData.value = false
            } catch (e: Exception) {
                loadingLiveData.value = false
                // Connection failures, timeouts, unreadable JSON and HTTP status codes each map to
                // their own error. Anything else is reported as unexpected.
                errors.value = when (e) {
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
        }
    }

    /**
     * The value is posted rather than set, so this works even when the session calls back off the
     * main thread.
     */
    private val clearSelectionAction: () -> Unit = {
        selectedCountry.postValue(null)
    }

    init {
        userSession.addChangeListener(clearSelectionAction)
    }
}

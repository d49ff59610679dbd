/*
 * Exposes promo-code screen state as LiveData and fills it from PromoApi calls, each run as a
 * coroutine on the main dispatcher. Every public load or update method follows the same pattern:
 * set loading to true, call the API, then either publish the result or map the caught exception to
 * an error, and set loading back to false. The five LiveData fields are shared across calls, so
 * one loading flag and one error slot serve all requests. The current promo code in promocodeData
 * must be loaded before updatePromocode or loadInvitedFriends can use it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

class PromoInfoInteractorImpl(
    private val promoApi: PromoApi
) : PromoInfoInteractor {

    /**
     * Accepts any 3 to 25 characters other than line breaks. It is checked first, so a code that
     * is too short or too long gets the length error rather than the structure error.
     */
    private val lengthValidator = RegexValidator("^.{3,25}$")
    /**
     * Allows only uppercase Latin letters, digits, underscore and dot, also 3 to 25 long; for
     * example "promo" passes the length check but fails here.
     */
    private val structureValidator = RegexValidator("^[A-Z0-9_.]{3,25}$")
    /**
     * Uses the main dispatcher because every coroutine writes LiveData through value, which must
     * happen on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val promoActionsData = MutableLiveData<List<PromoAction>>()
    /**
     * This one flag is shared by every request method.
     */
    private val loadingData = MutableLiveData<Boolean>()
    private val errorData = MutableLiveData<IError>()
    private val promocodeData = MutableLiveData<PromoCodeHolder>()
    private val invitedFriendsData = MutableLiveData<List<PromoFriend>>()

    override fun getPromoActions(): LiveData<List<PromoAction>> = promoActionsData
    override fun getLoading(): LiveData<Boolean> = loadingData
    override fun getError(): LiveData<IError> = errorData
    override fun getPromocode(): LiveData<PromoCodeHolder> = promocodeData
    override fun getInvitedFriends(): LiveData<List<PromoFriend>> = invitedFriendsData

    override fun clearError() {
        // Observers receive null here and must treat it as meaning no error.
        errorData.value = null
    }

    /**
     * Fetches the promo code with the given id and stores it as the current holder, which
     * updatePromocode and loadInvitedFriends later read.
     */
    override fun loadPromocode(id: Int) {
        scope.launch {
            loadingData.value = true
            try {
                val promoCode = promoApi.fetchPromocode(id)
                promocodeData.value = promoCode
                loadingData.value = false
            } catch (error: Exception) {
                loadingData.value = false
                // Checks exception types in order. Connection and unknown-host failures become
                // connection errors, and any InterruptedIOException, such as a socket timeout,
                // becomes a timeout. Malformed JSON is a server interaction error, and HTTP
                // failures map by status code; for example, a 404 falls to the else branch and
                // becomes SERVER_INTERACTION_ERROR.
                errorData.value = when (error) {
                    is ConnectException,
                    is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                    is HttpException -> when (error.code()) {
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        500 -> CommonError.SERVER_FAIL_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                    else -> CommonError.UNEXPECTED_ERROR
                }
            }
        }
    }

    /**
     * Validates the new code locally and asks the server whether it may replace the current one.
     * On success it swaps the stored holder for one with the new code, keeping the old id and
     * description.
     */
    override fun updatePromocode(newPromocode: String) {
        scope.launch {
            loadingData.value = true
            try {
                // The validator has already published the specific error, so only the loading flag
                // is reset here.
                if (!isValidNewPromocode(newPromocode)) {
                    loadingData.value = false
                    return@launch
                }
                val oldPromocode = promocodeData.value ?: run {
                    loadingData.value = false
                    errorData.value = CommonError.UNEXPECTED_ERROR
                    return@launch
                }

                // Passes the current code as operationId, and the server's yes or no decides
                // whether the change is applied.
                val canAcceptPromocode = promoApi.canAcceptPromocode(
                    operationId = oldPromocode.code,
                    newPromocode = newPromocode
                )

                if (!canAcceptPromocode) {
                    errorData.value = PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_CAN_NOT_ACCEPT
                    loadingData.value = false
                    return@launch
                }

                // Builds a new holder and assigns it, so observers of promocodeData are notified
                // with the new code.
                promocodeData.value = PromoCodeHolder(
                    id = oldPromocode.id, code = newPromocode, description = oldPromocode.description
                )
                loadingData.value = false
            } catch (error: Exception) {
                error.printStackTrace()
                loadingData.value = false
                errorData.value = when (error) {
                    is ConnectException,
                    is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                    is HttpException -> when (error.code()) {
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        500 -> CommonError.SERVER_FAIL_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                    else -> CommonError.UNEXPECTED_ERROR
                }
            }
        }
    }

    override fun loadPromoActions() {
        scope.launch {
            loadingData.value = true
            try {
                val actions = promoApi.fetchPromoActions()
                loadingData.value = false
                promoActionsData.value = actions
            } catch (error: Exception) {
                loadingData.value = false
                errorData.value = when (error) {
                    is ConnectException,
                    is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                    is HttpException -> when (error.code()) {
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        500 -> CommonError.SERVER_FAIL_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                    else -> CommonError.UNEXPECTED_ERROR
                }
            }
        }
    }

    /**
     * Returns false at the first failing rule and writes the matching validation error. For
     * example, "ab" fails on length, "ab_12" fails on structure because of its lowercase letters,
     * and the current code itself fails as EDIT_PROMOCODE_THE_SAME.
     */
    private fun isValidNewPromocode(newPromocode: String) = when {
        !lengthValidator.isValid(newPromocode) -> {
            errorData.value = PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_LENGTH_ERROR
            false
        }
        !structureValidator.isValid(newPromocode) -> {
            errorData.value = PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_STRUCTURE_ERROR
            false
        }
        // Requires a loaded promo code; if none is stored, the !! throws and updatePromocode's
        // catch turns that into UNEXPECTED_ERROR.
        newPromocode == promocodeData.value!!.code -> {
            errorData.value = PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_THE_SAME
            false
        }
        else -> true
    }

    /**
     * Looks up the friends invited with the current promo code. loadPromocode must have stored one
     * first; otherwise the lookup throws and the catch reports UNEXPECTED_ERROR.
     */
    override fun loadInvitedFriends() {
        scope.launch {
            loadingData.value = true
            try {
                val friends = promoApi.fetchInvitedFriends(promocodeData.value!!.code)
                loadingData.value = false
                invitedFriendsData.value = friends
            } catch (error: Exception) {
                error.printStackTrace()
                loadingData.value = false
                errorData.value = when (error) {
                    is ConnectException,
                    is UnknownHostException -> CommonError.CONNECTION_ERROR
                    is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
                    is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
                    is HttpException -> when (error.code()) {
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        500 -> CommonError.SERVER_FAIL_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                    else -> CommonError.UNEXPECTED_ERROR
                }
            }
        }
    }

}

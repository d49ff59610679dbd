/*
 * Requests a one-time password by SMS or by call and reports the outcome through a callback, while
 * exposing a resend countdown and an attempt count as LiveData. requestPassword launches on the
 * main dispatcher. It maps the response keys "not_allowed_for_firm", "call_exceed" and
 * "send_sms_exceed" to block reasons, and turns thrown exceptions into CommonError values. On
 * success it records the type, increments the attempt count and starts a CoroutineTimer with
 * periodic 1.0 whose ResendTickCallback counts 45 down to 0. While the countdown is above zero,
 * new requests are answered at once without contacting the server.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class PasswordRequestInteractorImpl(private val repository: PasswordRequestService)
    : PasswordRequestInteractor {

    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Both counters start at 0 rather than null, so the !! reads in requestPassword cannot fail.
     */
    private val countdown = MutableLiveData(0)
    private val attemptCount = MutableLiveData(0)
    private val scope = CoroutineScope(Dispatchers.Main)
    private var job: CoroutineTimer? = null
    /**
     * Assigned only after a successful request, which is also the only path that starts the
     * countdown, so the read during an active countdown finds it set.
     */
    private lateinit var lastRequestedType: PasswordRequestInteractor.RequestType

    override fun getCountdown(): LiveData<Int> = countdown

    override fun getAttemptCount(): LiveData<Int> = attemptCount

    override fun requestPassword(
            type: PasswordRequestInteractor.RequestType,
            callback: (RequestPasswordResult) -> Unit) {
        // During a running countdown, reports success for the last successful type, not the type
        // just asked for.
        if (countdown.value!! > 0) {
            callback(
                    RequestPasswordResult(
                            requestType = lastRequestedType,
                            success = true,
                            blockReason = null,
                            errorMessage = ""
                    )
            )
            return
        }

        // LiveData.value may only be set on the main thread, which is why the scope uses
        // Dispatchers.Main.
        scope.launch {

            isLoading.value = true

            try {

                val response = serviceRequest(type)

                // The refusal keys are checked before any state changes, so a blocked request
                // leaves the attempt count, the last type and the timer untouched.
                if (response.key == "not_allowed_for_firm") {
                    callback(
                            RequestPasswordResult(
                                    requestType = type,
                                    success = false,
                                    errorMessage = response.message,
                                    blockReason = PasswordRequestInteractor.BlockReason.NOT_ALLOWED
                            )
                    )
                    isLoading.value = false
                    return@launch
                }

                if (response.key == "call_exceed" || response.key == "send_sms_exceed") {
                    callback(
                            RequestPasswordResult(
                                    requestType = type,
                                    success = false,
                                    errorMessage = response.message,
                                    blockReason = PasswordRequestInteractor.BlockReason.EXCEED
                            )
                    )
                    isLoading.value = false
                    return@launch
                }

                lastRequestedType = type

                // For example, 0 becomes 1 after the first accepted request.
                attemptCount.value = attemptCount.value!! + 1

                callback(
                        RequestPasswordResult(
                                requestType = type,
                                success = true,
                                blockReason = null,
                                errorMessage = ""
                        )
                )

                // Runs after the callback, so the callback sees the countdown before it is reset
                // to 45.
                startResendTimer()

                isLoading.value = false

            } catch (e: Exception) {

                isLoading.value = false

                val error = when (e) {
                    is java.net.ConnectException,
                    is java.net.UnknownHostException -> CommonError.CONNECTION_ERROR

                    is java.io.InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR

                    is com.google.gson.JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR

                    is HttpException -> {
                        // Status codes without their own branch, such as 503 or 404, fall to
                        // SERVER_INTERACTION_ERROR.
                        when (e.code()) {
                            500 -> CommonError.SERVER_FAIL_ERROR

                            400 -> CommonError.BAD_REQUEST

                            401 -> CommonError.UNAUTHORIZED_ERROR

                            else -> CommonError.SERVER_INTERACTION_ERROR
                        }
                    }

                    else -> CommonError.UNEXPECTED_ERROR
                }

                // The mapped CommonError goes in blockReason, and the message is left empty.
                callback(
                        RequestPasswordResult(
                                requestType = type,
                                success = false,
                                blockReason = error,
                                errorMessage = ""
                        )
                )


            }


        }


    }

    private suspend fun serviceRequest(type: PasswordRequestInteractor.RequestType): PassRequestKeyMessage {
        return when (type) {
            PasswordRequestInteractor.RequestType.SMS ->
                repository.requestSmsPass()

            PasswordRequestInteractor.RequestType.CALL ->
                repository.requestCallPass()
        }
    }

    private fun startResendTimer() {
        // Because elvis binds tighter than >, this reads (value ?: 0) > 0, and it returns without
        // restarting a countdown that is still running.
        if (countdown.value ?: 0 > 0)
            return

        job?.cancel()
        job = null

        countdown.value = 45
        job = CoroutineTimer(periodic = 1.0, action =
        ResendTickCallback(
                this
        )).apply {
            // Points the timer's continuations at the main dispatcher, which the tick's LiveData
            // writes require.
            this.continuationDispatcher = Dispatchers.Main
            startTimer()
        }
    }

    /** One second of the resend countdown; at zero the timer stops. */
    private class ResendTickCallback(private val owner: PasswordRequestInteractorImpl) : () -> Unit {
        /**
         * Trace: at 1, left becomes 0, so the value becomes 0 and the timer is cancelled. If the
         * value is already 0, left is -1 and is clamped to 0.
         */
        override fun invoke() {
            val left = (owner.countdown.value ?: 0) - 1
            owner.countdown.value = maxOf(left, 0)
            if (left <= 0) {
                owner.job?.cancel()
                owner.job = null
            }
        }
    }


}

/*
 * Bridges the screen and Google Pay. start creates the payments client and follows the firm's
 * settings; on each settings update that names a gateway it asks Google Pay for readiness and
 * publishes the answer in ready. requestPayment serialises a payment request with Gson and hands
 * Google Pay's task to AutoResolveHelper. start must run before requestPayment, and stop ends the
 * settings subscription.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The screen's Google Pay: asks Google Pay whether it can pay here once the firm's settings name a
 * payment gateway ([authorizationLiveData]), and starts a payment for an order; Google Pay's answer
 * reaches the activity's onActivityResult with [REQUEST_CODE]. It keeps the activity only weakly.
 */
class PaymentsController(
    private val activityRef: WeakReference<out Activity>,
    private val settingsService: SettingsService,
    private val gson: Gson
) : PaymentSource, GooglePayService {

    /**
     * Starts false, so Google Pay reads as unavailable until a readiness answer comes.
     */
    private val ready = MutableLiveData(false)
    private var client: PaymentsClient? = null
    private var settings: Disposable? = null

    override fun authorizationLiveData(): LiveData<Boolean> = ready

    fun start() {
        // Does nothing once the activity has been collected.
        val activity = activityRef.get() ?: return
        val paymentsClient = Wallet.getPaymentsClient(activity,
            Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build())
        client = paymentsClient
        // Disposing the previous subscription keeps repeated start calls from leaving two running.
        settings?.dispose()
        settings = settingsService.observeInfo().observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            if (info.gpayGateway.isNullOrEmpty()) {
                // A missing gateway, or an error in the settings stream, turns readiness off.
                ready.value = false
            } else {
                val card = BaseCardPaymentMethodParameters(info.gpayTokenSources.toList(), GooglePayConstants.allowedCardNetworks)
                // The readiness request is a map serialised to JSON: apiVersion 2, minor 0, and
                // one CARD method with the card parameters.
                val request = mapOf("apiVersion" to 2, "apiVersionMinor" to 0,
                    "allowedPaymentMethods" to listOf(mapOf("type" to "CARD", "parameters" to card)))
                // A failed task, or a result other than true, gives false.
                paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(gson.toJson(request)))
                    .addOnCompleteListener { task -> ready.value = task.isSuccessful && task.result == true }
            }
        }, { ready.value = false })
    }

    fun stop() {
        settings?.dispose()
        // The client stays, so requestPayment still works after stop.
        settings = null
    }

    override fun requestPayment(request: PaymentDataRequest) {
        val activity = activityRef.get() ?: return
        // Before start there is no client, and the call silently does nothing.
        val paymentsClient = client ?: return
        val walletRequest = com.google.android.gms.wallet.PaymentDataRequest.fromJson(gson.toJson(request))
        // resolveTask shows Google Pay's sheet when needed and routes the outcome to the
        // activity's onActivityResult.
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(walletRequest), activity, REQUEST_CODE)
    }

    companion object {
        /** The request code of Google Pay's answer in onActivityResult. */
        const val REQUEST_CODE = 78
    }
}

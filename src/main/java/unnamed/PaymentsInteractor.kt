/*
 * Read side and command side of the payment state. The screen observes the LiveData properties,
 * calls the commands, and gets their outcomes as PaymentsState events on events. The alias
 * functions are default methods that only forward to a property or a command, so implementing the
 * properties and commands is enough. Every event class extends PaymentsState, which itself extends
 * PaymentEvent, so one LiveData type carries them all.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlin.Pair

/**
 * The client's payment methods for the main screen: what the firm allows (cash, corporate account,
 * cards, PIN code, balance, Google Pay), the chosen one, the cards, and the events the screen shows
 * (add-card page, PIN chooser, errors, confirmation of a mobile payment, rating after a ride).
 * The callers name some members differently; those names are kept as aliases below.
 */
interface PaymentsInteractor {

    /** The last failure of loading the payment methods: (what failed, why), or null. */
    val paymentsResult: LiveData<Pair<IError, IError>>

    /** A request to the server runs. */
    val loading: LiveData<Boolean>

    /** One-shot events for the screen. */
    val events: LiveData<PaymentsState>

    /** Cards may be added (the firm's payment section says so). */
    val hasBalance: LiveData<Boolean>

    /** Bonuses may be used to pay. */
    val hasCards: LiveData<Boolean>

    /** Google Pay can pay on this device (the payment source says so). */
    val isAuthorized: LiveData<Boolean>

    /** The methods the firm allows, cards apart. */
    val paymentMethods: LiveData<List<PaymentMethodIcon>>

    val cardList: LiveData<List<PaymentMethodIcon.CardIcon>>

    /** The chosen method. */
    val currentState: LiveData<PaymentMethodIcon>

    /** The Google Pay side of the screen: its readiness drives [isAuthorized]. */
    fun attachSource(source: PaymentSource)

    /** Chooses the balance (mobile payment). */
    fun dismiss()

    /** Chooses cash. */
    fun showIdle()

    /** Asks for a PIN code (the PIN method is chosen once the server accepts it). */
    fun showNotice()

    /** Chooses Google Pay. */
    fun showEmptyState()

    /** Chooses the corporate account. */
    fun showCardList()

    /**
     * Loads the methods; a failure shows up in paymentsResult and the running request in loading.
     */
    fun load()

    /** Loads again, cards included. */
    fun reload()

    fun languageChanged()

    /** Asks the server for the add-card page. */
    fun addNewCreditCard()

    /** Checks the PIN code with the server and chooses it when valid. */
    fun choosePincode(pincode: String)

    /** Confirms a mobile (balance) payment of an order with the code the server sent. */
    fun setBalanceKgPassword(pincode: String, order: OrderDetails)

    fun deleteCard(index: Int)

    fun selectCard(index: Int)

    /** An order was finished: a balance payment asks for its code, any other goes to the rating. */
    fun onCardAdded(order: OrderDetails)

    // The names the callers use.
    fun getPayments(): LiveData<PaymentsState> = events
    /**
     * Each alias returns the very LiveData of the property it names, so observing either one is
     * the same.
     */
    fun getPaymentsErrors(): LiveData<Pair<IError, IError>> = paymentsResult
    fun getSelectedPaymentMethod(): LiveData<PaymentMethodIcon> = currentState
    fun selectedMethod(): LiveData<PaymentMethodIcon> = currentState
    fun progressState(): LiveData<Boolean> = loading
    /**
     * Unlike the other aliases, this one maps paymentsResult anew on every call, so hold the
     * returned LiveData instead of calling again for each observer.
     */
    fun errorState(): LiveData<PaymentsFailure?> = PaymentsFailure.of(paymentsResult)
    fun paymentMethods(): LiveData<List<PaymentMethodIcon>> = paymentMethods
    fun creditCards(): LiveData<List<PaymentMethodIcon.CardIcon>> = cardList
    fun bonusesVisible(): LiveData<Boolean> = hasCards
    fun addCardVisible(): LiveData<Boolean> = hasBalance
    fun googlePayVisible(): LiveData<Boolean> = isAuthorized
    fun attach(source: PaymentSource) = attachSource(source)
    /**
     * refresh and onRetry both run load, not reload.
     */
    fun refresh() = load()
    fun onRetry() = load()
    fun onAddCard() = addNewCreditCard()
    /**
     * onCash and reset both choose cash through showIdle.
     */
    fun onCash() = showIdle()
    fun reset() = showIdle()
    fun onCorporative() = showCardList()
    fun onBalance() = dismiss()
    fun onPincode() = showNotice()
    fun onGooglePay() = showEmptyState()
    fun confirm(pincode: String) = choosePincode(pincode)
    fun confirmMobilePayment(code: String, order: OrderDetails) = setBalanceKgPassword(code, order)
    fun notifyOrderFinished(order: OrderDetails) = onCardAdded(order)

    /** The errors of the payments themselves. */
    enum class PaymentsError : IError { FAIL_TO_LOAD_PAYMENTS, BALANCE_KG_NOT_MORE_VALID }

    /** An event of the payments for the screen. */
    sealed class PaymentEvent {
        /** Open the add-card page at [url]. */
        class AddCardWebView(@JvmField val url: String) : PaymentsState()
        class AddCardError(@JvmField val error: IError) : PaymentsState()
        class PinCodeError(@JvmField val causeMessage: String) : PaymentsState()
        /**
         * The object events are singletons, so a screen can match them by identity.
         */
        object PinCodeAccepted : PaymentsState()
        object PinCodeChooser : PaymentsState()
        object CardRemoved : PaymentsState()
        class DeleteCardError(@JvmField val cause: IError) : PaymentsState()
        /** A finished order paid from the balance: ask for the code the server sent. */
        class BeelinePayment(@JvmField val order: OrderDetails) : PaymentsState()
        /** The code of a mobile payment was accepted. */
        object PasswordSaved : PaymentsState()
        /** A mobile payment failed ([cause] is a [CommonError] or [PaymentsError]). */
        class PaymentError(@JvmField val cause: IError) : PaymentsState()
        /** The ride is over and paid: rate it. */
        class RateMyRide(@JvmField val rideData: OrderDetails) : PaymentsState()
    }

    /** The events as the interactor's LiveData carries them: every [PaymentEvent] is one. */
    sealed class PaymentsState : PaymentEvent()
}

/** A failure of loading the payment methods as the payment sheet shows it: [error] is why. */
class PaymentsFailure(@JvmField val what: IError, @JvmField val error: IError) {
    /**
     * Maps each pair to a failure and a null pair to null; the mapping runs on the main thread and
     * only while the result has an observer.
     */
    companion object {
        fun of(result: LiveData<Pair<IError, IError>>): LiveData<PaymentsFailure?> =
            androidx.lifecycle.Transformations.map(result) { it?.let { PaymentsFailure(it.first, it.second) } }
    }
}

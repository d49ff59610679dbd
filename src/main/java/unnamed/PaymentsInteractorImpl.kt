/*
 * Keeps the payment-method screen state in LiveData fields and drives it from coroutines on the
 * main dispatcher, so each value assignment in those coroutines runs on the main thread. load and
 * reload fetch the service data, publish the flags and lists, and then restore the last chosen
 * method from the settings cache. Every new selection goes through saveState, which writes the
 * cache and currentState together. Card, pin-code and password actions set loading, call the
 * repository and report outcomes as events, mapping failures to CommonError values by exception
 * type and HTTP status. isAuthorized only follows a source after attachSource has been called.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import telsanix.liner.R
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * The repository does all network calls, cache holds the selected method between loads,
 * sessionManager refreshes bonuses, and resourceProvider turns resource ids and CommonError values
 * into text.
 */
class PaymentsInteractorImpl(
    private val repository: PaymentsService,
    private val cache: SettingsSource,
    private val sessionManager: BonusesService,
    fr: ServiceInfoProvider,
    private val resourceProvider: ResourcesManager
) : PaymentsInteractor {
    /**
     * Kept only so its observer can be removed when attachSource replaces it.
     */
    private var source: PaymentSource? = null
    /**
     * Main dispatcher because the coroutines assign LiveData values with setValue, which must run
     * on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Copied from isBonusAvailable on each successful load and false until one succeeds; the
     * password-saved and card-added paths refresh bonuses only when it is true.
     */
    private var shouldRefresh = false
    /**
     * Cleared to null when a load starts; a failed load sets FAIL_TO_LOAD_PAYMENTS paired with the
     * mapped CommonError.
     */
    override val paymentsResult: MutableLiveData<Pair<IError, IError>> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val events: SingleLiveEvent<PaymentsInteractor.PaymentsState> = SingleLiveEvent()
    override val hasBalance: MutableLiveData<Boolean> = MutableLiveData()
    override val hasCards: MutableLiveData<Boolean> = MutableLiveData()
    override val isAuthorized: MutableLiveData<Boolean>
    override val paymentMethods: MutableLiveData<List<PaymentMethodIcon>> = MutableLiveData()
    override val cardList: MutableLiveData<List<PaymentMethodIcon.CardIcon>> = MutableLiveData()
    /**
     * New values come only from saveState, so the selection shown always matches the cached copy.
     */
    override val currentState: MutableLiveData<PaymentMethodIcon> = MutableLiveData()

    /**
     * Detaches the callback from the previous source first, because observeForever has no
     * lifecycle and would otherwise keep both sources feeding isAuthorized. If
     * authorizationLiveData returns null, nothing is observed.
     */
    override fun attachSource(source: PaymentSource) {
        this.source?.let {
            it.authorizationLiveData()?.removeObserver(balanceObserverCallback)
        }
        this.source = source
        source.authorizationLiveData()?.observeForever(balanceObserverCallback)
    }

    /**
     * dismiss, showIdle, showEmptyState and showCardList each select and persist one fixed method:
     * Balance, Cash, a new GooglePayIcon and CorpCash respectively.
     */
    override fun dismiss() {
        saveState(PaymentMethodIcon.BalanceIcon.INSTANCE)
    }

    override fun showIdle() {
        saveState(PaymentMethodIcon.CashIcon.INSTANCE)
    }

    override fun showNotice() {
        events.value = PaymentsInteractor.PaymentEvent.PinCodeChooser
    }

    override fun showEmptyState() {
        // Created fresh here, unlike the shared INSTANCE objects used by the other choices.
        saveState(PaymentMethodIcon.GooglePayIcon())
    }

    override fun showCardList() {
        saveState(PaymentMethodIcon.CorpCashIcon.INSTANCE)
    }

    override fun load() {
        scope.launch { loadInternal() }
    }

    /**
     * Cards are refreshed on the server before loadInternal, so the following fetch returns the
     * updated card list.
     */
    override fun reload() {
        scope.launch {
            repository.refreshCards()
            loadInternal()
        }
    }

    override fun languageChanged() {
        scope.launch {
            // The short delay lets the new locale take effect before observers re-render.
            delay(50L)
            // Assigning the same value still notifies observers, so the views redraw their labels
            // in the new language without anything being reloaded.
            currentState.value = currentState.value
            paymentMethods.value = paymentMethods.value
        }
    }

    override fun addNewCreditCard() {
        scope.launch {
            // On success, the id returned by the repository is handed to the web view event, and
            // loading is cleared on both paths.
            loading.value = true
            try {
                val cardId = repository.addNewCreditCard()
                events.value = PaymentsInteractor.PaymentEvent.AddCardWebView(cardId)
                loading.value = false
            } catch (e: Exception) {
                // Starts from SERVER_INTERACTION_ERROR, which is kept for JSON parse errors and
                // unlisted HTTP statuses. For example, HTTP 503 stays SERVER_INTERACTION_ERROR,
                // 401 becomes UNAUTHORIZED_ERROR, and an IllegalStateException becomes
                // UNEXPECTED_ERROR.
                var cause = CommonError.SERVER_INTERACTION_ERROR
                if (e is ConnectException || e is UnknownHostException) {
                    cause = CommonError.CONNECTION_ERROR
                } else if (e is InterruptedIOException) {
                    cause = CommonError.SERVER_TIMEOUT_ERROR
                } else if (e is JsonSyntaxException) {
                } else if (e is HttpException) {
                    val code = e.code()
                    if (code == 401) {
                        cause = CommonError.UNAUTHORIZED_ERROR
                    } else if (code == 500) {
                        cause = CommonError.SERVER_FAIL_ERROR
                    } else if (code == 400) {
                        cause = CommonError.BAD_REQUEST
                    }
                } else {
                    cause = CommonError.UNEXPECTED_ERROR
                }
                events.value = PaymentsInteractor.PaymentEvent.AddCardError(cause)
                loading.value = false
            }
        }
    }

    /**
     * The pin is checked with the server before it is stored. A false result is reported as a
     * localized non-valid-pin message, and only a valid pin becomes the current PinCodeIcon.
     */
    override fun choosePincode(pincode: String) {
        scope.launch {
            loading.value = true
            try {
                val pinValid = repository.verifyPincode(pincode)
                if (pinValid) {
                    saveState(PaymentMethodIcon.PinCodeIcon(pincode))
                    events.value = PaymentsInteractor.PaymentEvent.PinCodeAccepted
                } else {
                    events.value = PaymentsInteractor.PaymentEvent.PinCodeError(
                        resourceProvider.getString(
                            R.string.payment_method_pin_code_non_valid_pin_code
                        )
                    )
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                // Only HTTP failures carry a body worth reading. A body that is missing, empty or
                // unparseable leaves err null, because its exception is caught here.
                var err: ErrorResponse? = null
                try {
                    if (e is HttpException) {
                        val resp = e.response()
                        val erb = resp?.errorBody()
                        val buffer = erb?.string() ?: ""
                        err = Gson().fromJson(buffer, ErrorResponse::class.java)
                    }
                } catch (e9: Exception) {
                    e9.printStackTrace()
                }
                var cause = CommonError.SERVER_INTERACTION_ERROR
                if (e is ConnectException || e is UnknownHostException) {
                    cause = CommonError.CONNECTION_ERROR
                } else if (e is InterruptedIOException) {
                    cause = CommonError.SERVER_TIMEOUT_ERROR
                } else if (e is JsonSyntaxException) {
                } else if (e is HttpException) {
                    val code = e.code()
                    if (code == 401) {
                        cause = CommonError.UNAUTHORIZED_ERROR
                    } else if (code == 500) {
                        cause = CommonError.SERVER_FAIL_ERROR
                    } else if (code == 400) {
                        cause = CommonError.BAD_REQUEST
                    }
                } else {
                    cause = CommonError.UNEXPECTED_ERROR
                }
                // The server's own message wins when present. For example, a ConnectException has
                // no body, so the text comes from getErrorMessage(CONNECTION_ERROR).
                val message = err?.message ?: resourceProvider.getErrorMessage(cause)
                loading.value = false
                events.value = PaymentsInteractor.PaymentEvent.PinCodeError(message)
            }
        }
    }

    /**
     * Sends the pincode together with the order id. loading is cleared before any event, so the
     * progress indicator is gone when the events arrive.
     */
    override fun setBalanceKgPassword(pincode: String, order: OrderDetails) {
        scope.launch {
            loading.value = true
            try {
                val setPinValid = repository.setBalanceKgPassword(pincode, order.orderId)
                loading.value = false
                if (setPinValid) {
                    events.value = PaymentsInteractor.PaymentEvent.PasswordSaved
                    // Emitted right after PasswordSaved so the flow moves on to rating the ride;
                    // the bonus refresh depends on the last loaded isBonusAvailable.
                    events.value = PaymentsInteractor.PaymentEvent.RateMyRide(order)
                    if (shouldRefresh) {
                        sessionManager.refreshBonuses()
                    }
                } else {
                    events.value =
                        PaymentsInteractor.PaymentEvent.PaymentError(CommonError.UNEXPECTED_ERROR)
                }
            } catch (e: Exception) {
                var cause = CommonError.SERVER_INTERACTION_ERROR
                loading.value = false
                // For HTTP failures, server code -7 sends its own event. Any other failure, HTTP
                // ones by their status, goes through the one mapping below.
                var err: ErrorResponse? = null
                if (e is HttpException) {
                    try {
                        val resp = e.response()
                        val erb = resp?.errorBody()
                        val buffer = erb?.string() ?: ""
                        err = Gson().fromJson(buffer, ErrorResponse::class.java)
                    } catch (e8: Exception) {
                        e8.printStackTrace()
                    }
                }
                // Server error code -7: the stored Balance.kg password is no longer accepted
                if (err?.code == -7) {
                    events.value = PaymentsInteractor.PaymentEvent.PaymentError(
                        PaymentsInteractor.PaymentsError.BALANCE_KG_NOT_MORE_VALID
                    )
                } else {
                    if (e is ConnectException || e is UnknownHostException) {
                        cause = CommonError.CONNECTION_ERROR
                    } else if (e is InterruptedIOException) {
                        cause = CommonError.SERVER_TIMEOUT_ERROR
                    } else if (e is JsonSyntaxException) {
                    } else if (e is HttpException) {
                        val code = e.code()
                        if (code == 401) {
                            cause = CommonError.UNAUTHORIZED_ERROR
                        } else if (code == 500) {
                            cause = CommonError.SERVER_FAIL_ERROR
                        } else if (code == 400) {
                            cause = CommonError.BAD_REQUEST
                        }
                    } else {
                        cause = CommonError.UNEXPECTED_ERROR
                    }
                    events.value = PaymentsInteractor.PaymentEvent.PaymentError(cause)
                }
            }
        }
    }

    /**
     * The card is looked up by position in the current cardList and deleted by its holderName. An
     * out-of-range index throws inside the try, so it ends as DeleteCardError(UNEXPECTED_ERROR).
     */
    override fun deleteCard(index: Int) {
        scope.launch {
            loading.value = true
            try {
                val cards = cardList.value ?: emptyList()
                val card = cards[index]
                val isDeleted = repository.deleteCard(card.holderName)
                if (isDeleted) {
                    // Falls back to cash if the removed card was selected (compared with equals),
                    // so the cache never keeps a deleted card.
                    if (currentState.value == card) {
                        saveState(PaymentMethodIcon.CashIcon.INSTANCE)
                    }
                    events.value = PaymentsInteractor.PaymentEvent.CardRemoved
                    // Re-reads cardList after the suspending delete call rather than reusing
                    // cards, so a list published meanwhile by a load is the one edited.
                    val newCards = (cardList.value ?: emptyList()).toMutableList()
                    newCards.remove(card)
                    cardList.value = newCards
                    loading.value = false
                } else {
                    events.value = PaymentsInteractor.PaymentEvent.DeleteCardError(
                        CommonError.UNEXPECTED_ERROR
                    )
                    loading.value = false
                }
            } catch (e: Exception) {
                var cause = CommonError.SERVER_INTERACTION_ERROR
                if (e is ConnectException || e is UnknownHostException) {
                    cause = CommonError.CONNECTION_ERROR
                } else if (e is InterruptedIOException) {
                    cause = CommonError.SERVER_TIMEOUT_ERROR
                } else if (e is JsonSyntaxException) {
                } else if (e is HttpException) {
                    val code = e.code()
                    if (code == 401) {
                        cause = CommonError.UNAUTHORIZED_ERROR
                    } else if (code == 500) {
                        cause = CommonError.SERVER_FAIL_ERROR
                    } else if (code == 400) {
                        cause = CommonError.BAD_REQUEST
                    }
                } else {
                    cause = CommonError.UNEXPECTED_ERROR
                }
                loading.value = false
                events.value = PaymentsInteractor.PaymentEvent.DeleteCardError(cause)
            }
        }
    }

    /**
     * Takes the card at index in cardList and makes it the persisted selection; the index is
     * expected to be within that list.
     */
    override fun selectCard(index: Int) {
        scope.launch {
            val cards = cardList.value ?: emptyList()
            val card = cards[index]
            saveState(card)
        }
    }

    /**
     * Runs without launching a coroutine, so it must be called on the main thread for setValue.
     * One raw payment type literal goes to its own payment event; every other type goes straight
     * to rating.
     */
    override fun onCardAdded(order: OrderDetails) {
        if (order.rawPaymentType == "beeline.kg") {
            events.value = PaymentsInteractor.PaymentEvent.BeelinePayment(order)
        } else {
            events.value = PaymentsInteractor.PaymentEvent.RateMyRide(order)
            if (shouldRefresh) {
                sessionManager.refreshBonuses()
            }
        }
    }

    /**
     * Restores the method saved by saveState, matching it by class simple name. A stored name that
     * matches no branch leaves currentState unchanged, so renaming a PaymentMethodIcon subclass
     * stops its old cached entries from restoring.
     */
    private suspend fun readFromCacheAndApplyIfNeed(data: PaymentMethodServiceData) {
        val cached = cache.getCachedPaymentMethod()
        if (cached == null) {
            // With nothing cached, the first method from the server is selected. An empty methods
            // list throws here, and loadInternal then reports UNEXPECTED_ERROR.
            saveState(data.methods[0])
        } else {
            val classType = cached.type
            if (classType == PaymentMethodIcon.CashIcon::class.java.simpleName) {
                saveState(PaymentMethodIcon.CashIcon.INSTANCE)
            } else if (classType == PaymentMethodIcon.CardIcon::class.java.simpleName) {
                val cardId = cached.cardId ?: ""
                var cardIcon: PaymentMethodIcon.CardIcon? = null
                for (card in data.cards) {
                    if (card.holderName == cardId) {
                        cardIcon = card
                        break
                    }
                }
                // A cached card is restored only if it is still in the server list and isVirtual;
                // otherwise cash is used.
                if (cardIcon == null || !cardIcon.isVirtual) {
                    saveState(PaymentMethodIcon.CashIcon.INSTANCE)
                } else {
                    saveState(cardIcon)
                }
            } else if (classType == PaymentMethodIcon.PinCodeIcon::class.java.simpleName) {
                val code = cached.secret ?: ""
                try {
                    // A cached pin is checked with the server again; a false result or any failure
                    // falls back to cash rather than failing the load.
                    val pinValid = repository.verifyPincode(code)
                    if (pinValid) {
                        saveState(PaymentMethodIcon.PinCodeIcon(code))
                    } else {
                        saveState(PaymentMethodIcon.CashIcon.INSTANCE)
                    }
                } catch (e: Exception) {
                    saveState(PaymentMethodIcon.CashIcon.INSTANCE)
                }
            } else if (classType == PaymentMethodIcon.CorpCashIcon::class.java.simpleName) {
                saveState(PaymentMethodIcon.CorpCashIcon.INSTANCE)
            } else if (classType == PaymentMethodIcon.BalanceIcon::class.java.simpleName) {
                saveState(PaymentMethodIcon.BalanceIcon.INSTANCE)
            } else if (classType == PaymentMethodIcon.GooglePayIcon::class.java.simpleName) {
                saveState(PaymentMethodIcon.GooglePayIcon())
            }
        }
    }

    /**
     * Persists only the class simple name plus the field needed to rebuild the icon: holderName
     * for cards, code for pin codes, and null for both otherwise.
     */
    private fun saveState(icon: PaymentMethodIcon) {
        val className = icon.javaClass.simpleName
        var cardId: String? = null
        var secret: String? = null
        if (icon is PaymentMethodIcon.CardIcon) {
            cardId = icon.holderName
        } else if (icon is PaymentMethodIcon.PinCodeIcon) {
            secret = icon.code
        }
        val cachedPaymentMethod = CachedPaymentMethod(className, cardId, secret)
        // The cache is written before currentState, so an observer reacting to the new state
        // already finds it persisted.
        cache.saveCachedPaymentMethod(cachedPaymentMethod)
        currentState.setValue(icon)
    }

    private suspend fun loadInternal() {
        // Clears any earlier error so observers do not show a stale failure while the new load
        // runs.
        paymentsResult.value = null
        loading.value = true
        try {
            val paymentMethodServiceData = repository.getPaymentMethodServiceData()
            // Stored for the later password and card-added paths, besides triggering an immediate
            // bonus refresh below.
            shouldRefresh = paymentMethodServiceData.isBonusAvailable
            hasBalance.value = paymentMethodServiceData.isCardAddAvailable
            hasCards.value = paymentMethodServiceData.isBonusAvailable
            cardList.value = paymentMethodServiceData.cards
            paymentMethods.value = paymentMethodServiceData.methods
            if (paymentMethodServiceData.isBonusAvailable) {
                sessionManager.refreshBonuses()
            }
            // Runs after cardList and paymentMethods are published because it picks from this same
            // data. It can suspend on pin verification, so loading stays true until it returns.
            readFromCacheAndApplyIfNeed(paymentMethodServiceData)
            loading.value = false
        } catch (e: Exception) {
            e.printStackTrace()
            // Same mapping as the other actions; for example, a timeout (InterruptedIOException)
            // becomes SERVER_TIMEOUT_ERROR in the pair's second slot.
            var cause = CommonError.SERVER_INTERACTION_ERROR
            if (e is ConnectException || e is UnknownHostException) {
                cause = CommonError.CONNECTION_ERROR
            } else if (e is InterruptedIOException) {
                cause = CommonError.SERVER_TIMEOUT_ERROR
            } else if (e is JsonSyntaxException) {
            } else if (e is HttpException) {
                val code = e.code()
                if (code == 401) {
                    cause = CommonError.UNAUTHORIZED_ERROR
                } else if (code == 500) {
                    cause = CommonError.SERVER_FAIL_ERROR
                } else if (code == 400) {
                    cause = CommonError.BAD_REQUEST
                }
            } else {
                cause = CommonError.UNEXPECTED_ERROR
            }
            paymentsResult.value =
                Pair(PaymentsInteractor.PaymentsError.FAIL_TO_LOAD_PAYMENTS, cause)
            loading.value = false
        }
    }

    init {
        // Starts as not authorized until an attached source reports otherwise.
        // balanceObserverCallback is declared below this block, so it is initialized afterwards;
        // it is used only by attachSource, which runs after construction.
        isAuthorized = MutableLiveData(false)
    }

    // Falls back to cash when authorization is lost while Google Pay is selected
    private val balanceObserverCallback = Observer<Boolean> { t ->
        isAuthorized.value = t
        // The cash fallback goes through saveState, so it is also persisted and the next load
        // restores cash instead of Google Pay.
        if (!t && (currentState.value is PaymentMethodIcon.GooglePayIcon)) {
            saveState(PaymentMethodIcon.CashIcon.INSTANCE)
        }
    }
}

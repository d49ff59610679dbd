/*
 * Carries out order creation for CurrentOrderViewModel on Dispatchers.IO and takes one of three
 * paths. If no payment is chosen, it posts an error state and sends nothing. If Google Pay is
 * selected and its service exists, it builds a PaymentDataRequest from preferences and the
 * calculated price and hands it to requestPayment. Otherwise it builds the order from the selected
 * options and points, posts an in-progress state, clears routes and calls createOrder.
 * createOrder's callback then either runs onOrderCreated on the main handler or posts an error
 * state. Exceptions in the block become an order_create_error state. Any exception that escapes
 * withContext goes to handleOrderError.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telsanix.liner.R

/**
 * Corrutina que continúa las nuevas operaciones implementación de orden de [CurrentOrderViewModel].
 *
 * @property viewModel Referencia al viewmodel original.
 *
 * @see CurrentOrderViewModel.createNewOrder
 */
class CreateNewOrderCoroutine(private val viewModel: CurrentOrderViewModel) {

    suspend fun invokeSuspend() {
        try {
            // The work runs off the main thread, so state is published with postValue rather than
            // set directly.
            withContext(Dispatchers.IO) {
                try {
                    if (viewModel.paymentChosen) {

                        // Both conditions are needed: if Google Pay is selected but
                        // googlePayService is null, the code falls through to the plain
                        // order-creation branch.
                        if (viewModel.paymentsInteractor.getSelectedPaymentMethod().value is PaymentMethodIcon.GooglePayIcon && viewModel.googlePayService != null) {
                            // Google Pay payment
                            val currency = viewModel.prefManager.getString("currency_new")
                            // The price may be null when no calculation exists yet, so it goes
                            // through CommonUtils.orZero before being turned into a string.
                            val price = viewModel.calcPriceState.value?.price
                            val calcPriceInfo = TransactionInfo(
                                currency,
                                "ESTIMATED",
                                CommonUtils.orZero(price).toString()
                            )
                            val merchantInfo = MerchantInfo("YOUR_GOOGLE_PAY_MERCHANT_ID", "Example Merchant")

                            // The property is read again here; if it is null, requireNotNull
                            // throws IllegalArgumentException, which the inner catch turns into
                            // the order_create_error state.
                            val googlePayService =
                                requireNotNull(viewModel.googlePayService) { "googlePayService" }
                            val gateway = viewModel.prefManager.getGatewayName()
                            val gatewayId = viewModel.prefManager.getGatewayMerchantId()
                            // The getStringSet result is null-checked and defaults to an empty
                            // set, so an absent "gpay_token_sources" entry yields an empty list.
                            val cardNetworks = CardParameters(
                                (viewModel.prefManager.sharedPrefs.getStringSet(
                                    "gpay_token_sources",
                                    setOf()
                                ) ?: setOf()).toList(), GooglePayConstants.allowedCardNetworks
                            )

                            val request = AllowedPaymentMethod(
                                "CARD",
                                cardNetworks,
                                TokenizationSpecification(
                                    "PAYMENT_GATEWAY",
                                    TokenizationParameters(
                                        gateway,
                                        gatewayId
                                    )
                                )
                            )
                            val paymentDataRequestJson = PaymentDataRequest(
                                merchantInfo = merchantInfo,
                                allowedPaymentMethods = listOf(request),
                                transactionInfo = calcPriceInfo
                            )

                            // This branch posts no OrderCreateState of its own and does not call
                            // createOrder.
                            googlePayService.requestPayment(paymentDataRequestJson)
                        } else {
                            // order creation without Google Pay
                            val carOptions: MutableSet<Int> =
                                viewModel.optionsInteractor.selectedIds().toMutableSet()

                            // A count of -1 adds nothing. Any other value joins the option ids,
                            // and the set removes duplicates. For example, selected {3, 5} with
                            // count 7 gives [3, 5, 7], while count 3 gives [3, 5].
                            if (viewModel.carClassesInteractor.count != -1) {
                                carOptions.add(viewModel.carClassesInteractor.count)
                            }

                            // copy keeps every other field of the current order and only replaces
                            // options, points and operPressOk.
                            val order = viewModel.getCurrentOrder()
                                .copy(
                                    options = ArrayList(carOptions),
                                    points = viewModel.points,
                                    operPressOk = true
                                )
                            // The in-progress state is posted before routes are cleared and the
                            // request is sent, so observers see progress first.
                            viewModel.orderCreateState.postValue(
                                OrderCreateState(
                                    isInProgress = true,
                                    isCreated = false,
                                    creatingTime = 0,
                                    errorText = ""
                                )
                            )

                            viewModel.mapRoutesService.clearRoutes()
                            // On success, onOrderCreated is posted to mainHandler so it runs on
                            // that handler's thread. On failure, the error state is posted with
                            // postValue from whatever thread runs the callback.
                            viewModel.createdOrdersBaseInteractor.createOrder(order) { isOrderSuccessfulCreated ->
                                if (isOrderSuccessfulCreated) {
                                    viewModel.mainHandler.post { viewModel.onOrderCreated() }
                                } else {
                                    viewModel.orderCreateState.postValue(
                                        OrderCreateState(
                                            isInProgress = false,
                                            isCreated = false,
                                            creatingTime = 0,
                                            errorText = viewModel.resManager.getString(R.string.order_create_error)
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        viewModel.orderCreateState.postValue(
                            OrderCreateState(
                                isInProgress = false,
                                isCreated = false,
                                creatingTime = 0,
                                errorText = viewModel.resManager.getString(R.string.error_payment_not_selected)
                            )
                        )
                    }
                } catch (e: Exception) {
                    viewModel.orderCreateState.postValue(
                        OrderCreateState(
                            isInProgress = false,
                            isCreated = false,
                            creatingTime = 0,
                            errorText = viewModel.resManager.getString(R.string.order_create_error)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // This catch gets exceptions that escape withContext, such as ones thrown while the
            // inner catch builds or posts its error state.
            viewModel.handleOrderError(e)
        }
    }
}

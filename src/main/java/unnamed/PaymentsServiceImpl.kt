/*
 * Turns payments API responses into app payment data and passes pincode, card and balance calls
 * straight through to the API. fetchAvailablePayments maps the raw response into method icons,
 * card icons and two flags, then keeps the result in availablePayments until clearCache empties
 * it. The other calls are not cached.
 */
package unnamed

class PaymentsServiceImpl(
    private val scopeProvider: ServiceLocator
) : PaymentsService {

    /**
     * Cached result of fetchAvailablePayments; null means the next fetch goes to the API.
     */
    private var availablePayments: PaymentMethodServiceData? = null

    /**
     * Looked up from the locator on each access at AUTHORIZED level, not stored.
     */
    private val paymentsApi: PaymentsApi
        get() = scopeProvider.get(
            PaymentsApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )

    override suspend fun clearCache() {
        availablePayments = null
    }

    override suspend fun checkPincode(pincode: String): Boolean {
        return paymentsApi.checkPincode(pincode).data
    }

    override suspend fun fetchAvailablePayments(): PaymentMethodServiceData {
        // A cached value is returned as is, so server changes stay unseen until clearCache.
        availablePayments?.let { return it }
        val response = paymentsApi.fetchAvailablePayments().data
        val methods = response.methods.orEmpty()

        val cardSection = response.cardSection
        // A missing card section or flag gives false.
        val cardsAreAddable = cardSection?.flag?.toBoolean() ?: false

        // Cards without a holder name are skipped; the rest keep their position in the filtered list
        val cards = cardSection?.cards
            ?.filter { it.holderName != null }
            ?.mapIndexed { index, card ->
                val brand = when (card.brand.orEmpty()) {
                    "Visa", "visa" -> PaymentMethodIcon.CardIcon.CardBrand.VISA
                    "MasterCard", "master_card" -> PaymentMethodIcon.CardIcon.CardBrand.MASTER_CARD
                    "Maestro", "maestro" -> PaymentMethodIcon.CardIcon.CardBrand.MAESTRO
                    "Mir", "mir" -> PaymentMethodIcon.CardIcon.CardBrand.MIR
                    else -> PaymentMethodIcon.CardIcon.CardBrand.UNKNOWN
                }
                // The index counts only cards that passed the filter, so a card after a skipped
                // one gets one less than its raw position; only status "active" marks a card
                // active.
                PaymentMethodIcon.CardIcon(
                    brand,
                    card.maskedPan.orEmpty(),
                    card.holderName.orEmpty(),
                    card.status == "active",
                    index
                )
            }
            .orEmpty()

        // Unknown method names are dropped; "bonuses" sets a flag below instead of adding an icon.
        val paymentMethods = methods.mapNotNull { method ->
            when (method) {
                "pin_code" -> PaymentMethodIcon.PinCodeIcon(null)
                "cash" -> PaymentMethodIcon.CashIcon.INSTANCE
                "cashless" -> PaymentMethodIcon.CorpCashIcon.INSTANCE
                "beeline.kg" -> PaymentMethodIcon.BalanceIcon.INSTANCE
                else -> null
            }
        }

        // For methods ["cash","bonuses"], this yields one CashIcon and true here.
        val bonusesAreUsable = methods.contains("bonuses")
        return PaymentMethodServiceData(
            paymentMethods,
            cards,
            bonusesAreUsable,
            cardsAreAddable
        ).also {
            // Stored only after a successful build; if the API call throws, the cache stays empty.
            availablePayments = it
        }
    }

    override suspend fun fetchAddNewCreditCardLink(): String {
        return paymentsApi.fetchAddNewCreditCardLink().data
    }

    override suspend fun deleteCard(cardId: String): Boolean {
        return paymentsApi.deleteCard(cardId).data
    }

    override suspend fun setBalanceKgPassword(password: String, balanceKgId: Int): Boolean {
        return paymentsApi.setBalanceKgPassword(password = password, balanceId = balanceKgId).data
    }
}

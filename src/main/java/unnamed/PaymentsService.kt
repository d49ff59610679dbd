/*
 * Declares the suspending server calls for the firm's payment methods, cards, PIN check and
 * mobile-payment confirmation. It also adds alias names that forward to them, so an implementation
 * writes only the core calls.
 */
package unnamed

/** The payments of the user's firm on the server: methods, cards, PIN code, mobile payment. */
interface PaymentsService {

    /** Forgets the loaded methods, so the next fetch asks the server again. */
    suspend fun clearCache()

    suspend fun checkPincode(pincode: String): Boolean

    suspend fun fetchAvailablePayments(): PaymentMethodServiceData

    /** The address of the page where the user adds a card. */
    suspend fun fetchAddNewCreditCardLink(): String

    /**
     * Removes the card with the given id and returns the Boolean reply.
     */
    suspend fun deleteCard(cardId: String): Boolean

    /** Confirms the mobile payment [balanceKgId] (an order id) with the code the server sent. */
    suspend fun setBalanceKgPassword(password: String, balanceKgId: Int): Boolean

    // The names PaymentsInteractorImpl uses.
    suspend fun refreshCards() = clearCache()
    /**
     * Each alias only forwards, so it always behaves like its target; for example, refreshCards is
     * clearCache.
     */
    suspend fun verifyPincode(pincode: String) = checkPincode(pincode)
    suspend fun getPaymentMethodServiceData() = fetchAvailablePayments()
    suspend fun addNewCreditCard() = fetchAddNewCreditCardLink()
}

/*
 * Contract for starting a Google Pay request from a PaymentDataRequest.
 */
package unnamed

/** Starts a Google Pay payment for an order (the screen's payments controller). */
interface GooglePayService {
    fun requestPayment(request: PaymentDataRequest)
}

package unnamed

/** The payment fields of an order for a payment method: card token, payment system, cashless, PIN code. */
class PaymentDisplay(@JvmField val cardToken: String, @JvmField val selectedType: String, @JvmField val cashless: Boolean, @JvmField val pinCode: String)

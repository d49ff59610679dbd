package unnamed

/** The selected payment method as the order shows it: its title and icon. */
data class PaymentMethodUiState(@JvmField val title: String, @JvmField val iconRes: Int)

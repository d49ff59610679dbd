/*
 * Turns the user's choice on the payment sheet into one call on the fragment's interactor, run
 * when the notice's ok invokes AddCardConfirmed.
 */
package unnamed

/**
 * What the payment sheet does once the user agreed to the firm's card notice: choose the card
 * [cardId], choose Google Pay, or (neither) open the page that adds a card.
 */
class AddCardAction(private val fragment: PaymentMethodFragment, private val cardId: Int?, private val isGooglePay: Boolean) {

    fun execute() {
        when {
            // Google Pay comes first even if a card id is also given. Only with neither does it
            // open the add-card page.
            isGooglePay -> fragment.interactor.onGooglePay()
            cardId != null -> fragment.interactor.selectCard(cardId)
            else -> fragment.interactor.onAddCard()
        }
    }
}

/** The notice's ok: runs the action. */
class AddCardConfirmed(private val action: AddCardAction) : () -> kotlin.Unit {
    override fun invoke() = action.execute()
}

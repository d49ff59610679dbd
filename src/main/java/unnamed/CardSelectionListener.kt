/*
 * Two callbacks keyed by card id: one for a tap and one for a long tap.
 */
package unnamed

/** The cards of the payment sheet: a tap chooses a card, a long tap opens its actions. */
interface CardSelectionListener {

    fun onCardSelected(cardId: Int)

    fun showCardDetails(cardId: Int)
}

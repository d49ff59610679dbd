/*
 * Bottom-sheet dialog for one saved card. Its title is the masked number of the card at the
 * position given in the arguments, and the delete button removes that card and closes the sheet.
 * Injection happens in onViewCreated, so interactor can't be used before then.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/** The actions of one card of the payment sheet (argument "cpstn": its position): delete it. */
class CardActionsFragment : YandexLikeBottomSheetDialog() {

    @Inject
    lateinit var interactor: PaymentsInteractor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated runs, so that call already sees this layout id.
        childViewResId = R.layout.fragment_card_actions
        super.onViewCreated(view, savedInstanceState)
        // interactor is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        TelsaNixApplication.getDelegate().component.inject(this)
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key gives 0.
        val position = requireArguments().getInt("cpstn")
        // A position outside the list, or a list not yet loaded, gives a null title, which shows
        // as no text.
        view.findViewById<TextView>(R.id.card_actions_title).text = interactor.creditCards().value?.getOrNull(position)?.maskedPan
        view.findViewById<View>(R.id.card_actions_delete).setOnClickListener {
            interactor.deleteCard(position)
            collapseOrDismiss(false)
        }
    }
}

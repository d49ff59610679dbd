/*
 * RecyclerView adapter over a fixed card list. Rows are built in code, and each bind draws the
 * card and its check mark from the current value of selected. Any change of selected redraws every
 * row while the adapter is attached.
 */
package unnamed

import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import telsanix.liner.R

/**
 * The user's cards in the payment sheet: brand icon and masked number, the chosen one checked
 * (it follows [selected] while attached). A tap chooses the card, a long tap opens its actions.
 */
class PaymentCardsAdapter(
    private val cards: List<PaymentMethodIcon.CardIcon>,
    private val listener: CardSelectionListener,
    private val selected: LiveData<PaymentMethodIcon>
) : RecyclerView.Adapter<PaymentCardsAdapter.CardHolder>() {

    class CardHolder(val view: TextViewRichDrawable) : RecyclerView.ViewHolder(view)

    /**
     * notifyDataSetChanged rebinds every row, which moves the check mark to the newly selected
     * card.
     */
    private val selectionObserver = Observer<PaymentMethodIcon> { notifyDataSetChanged() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // observeForever has no lifecycle, so the detach below must remove the observer or
        // selected keeps the adapter alive.
        selected.observeForever(selectionObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        selected.removeObserver(selectionObserver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = TextViewRichDrawable(parent.context, null)
        // Converts 12 dp to pixels for the display density, for example 24 px at density 2.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        holder.view.text = card.maskedPan
        holder.view.setDrawableStartVectorId(card.iconRes)
        // The match uses equals; -1 clears the end drawable, so a row reused from a selected card
        // loses its check.
        holder.view.setDrawableEndVectorId(if (selected.value == card) R.drawable.ic_check else -1)
        // adapterPosition is read at click time, so it follows moves; it is -1 when the row no
        // longer has a position.
        holder.view.setOnClickListener { listener.onCardSelected(holder.adapterPosition) }
        holder.view.setOnLongClickListener {
            listener.showCardDetails(holder.adapterPosition)
            true
        }
    }

    override fun getItemCount() = cards.size
}

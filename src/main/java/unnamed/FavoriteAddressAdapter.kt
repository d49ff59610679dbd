/*
 * Lists favourites as FavoriteAddressView rows and reports taps by position.
 * FavoriteAddressCallback turns that position back into an address and feeds it to the search
 * results handling as a chosen point.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import telsanix.all.ui.custom_views.FavoriteAddressView
import telsanix.liner.R

/** The user's favourite addresses above the address search's list; a tapped row goes to [onPick] by position. */
class FavoriteAddressAdapter(private val addresses: List<FavoriteAddress>, private val onPick: (Int) -> kotlin.Unit) :
    RecyclerView.Adapter<FavoriteAddressAdapter.Holder>() {

    class Holder(@JvmField val view: FavoriteAddressView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = addresses.size

    /**
     * Each row fills the width and sizes its height to its content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(FavoriteAddressView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val address = addresses[position]
        holder.view.setIcon(R.drawable.ic_starred)
        holder.view.setTitle(address.title)
        holder.view.setSubtitle(address.addressText())
        // The position is read at click time, so a row shifted after binding reports its current
        // place; NO_POSITION (-1) is caught by getOrNull in the callback.
        holder.view.setClickListener { onPick(holder.adapterPosition) }
    }
}

/** A favourite picked in the address search fills the point (with its entrance) and closes the screen. */
class FavoriteAddressCallback(private val observer: FavoriteAddressObserver<*>, private val addresses: List<FavoriteAddress>) : (Int) -> kotlin.Unit {
    override fun invoke(position: Int) {
        // Out-of-range positions, including -1, are ignored.
        val address = addresses.getOrNull(position) ?: return
        // Each tap builds a new SearchResultsObserver from the observer's fragment and activity
        // and hands it the point as if the search had found it.
        SearchResultsObserver<Any>(observer.fragment, observer.activity).onChanged(address.asPoint())
    }
}

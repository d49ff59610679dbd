/*
 * Compares two AuthRequest lists for DiffUtil when a RecyclerView list is replaced.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/** The countries of the service choice's first step: an item is its name. */
class CountryDiffCallback(private val oldList: List<AuthRequest>, private val newList: List<AuthRequest>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Rows match when their country values are equal, wherever they sit in the lists.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].country == newList[newPosition].country

    /**
     * Always true, so matched rows may move but are never rebound.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
}

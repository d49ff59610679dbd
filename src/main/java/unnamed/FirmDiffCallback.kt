/*
 * Tells DiffUtil how the firm list changed: rows match by firmId and are redrawn when equals says
 * the firm differs.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/** The firms of the service choice's last step: the same firm by its id, unchanged if all equal. */
class FirmDiffCallback(private val oldList: List<AuthRequest>, private val newList: List<AuthRequest>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Two firms sharing a firmId count as one row, whether moved or changed.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition].firmId == newList[newPosition].firmId

    /**
     * DiffUtil asks this only for pairs that passed areItemsTheSame.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}

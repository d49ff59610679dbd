/*
 * DiffUtil callback over two nullable message lists. Two items are the same message when their
 * message ids match, and their contents are compared with equals.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/** The changes between two lists of chat messages: the same message id is the same item. */
class ChatDiffCallback(private val oldList: List<ChatMessage>?, private val newList: List<ChatMessage>?) : DiffUtil.Callback() {
    /**
     * A null list counts as empty.
     */
    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0

    /**
     * The !! never fails: a null list has size 0, so DiffUtil never asks for a position in it.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList!![oldItemPosition].messageId == newList!![newItemPosition].messageId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList!![oldItemPosition] == newList!![newItemPosition]
}

/*
 * Serves as the head of a circular list: it is its own list, always reports active, and can render
 * its ListNode entries as text.
 */
package unnamed

class ListHead : LinkedListBase(), ListNodeOwner {
    override val list: ListHead get() = this

    override val isActive: Boolean get() = true

    fun describeList(name: String): String {
        val buf = StringBuilder()
        buf.append("List{")
            .append(name)
            .append("}[")
        var firstNode = true
        var node = next as LinkedListNode
        // The walk starts at the head's next and stops on coming back to the head, skipping
        // non-ListNode entries; nodes A and B under "Active" give "List{Active}[A, B]".
        while (node != this) {
            if (node is ListNode) {
                if (firstNode) firstNode = false else buf.append(", ")
                buf.append(node)
            }
            node = node.nextNode
        }
        return buf.append("]").toString()
    }

    override fun toString(): String =
        if (DEBUG) describeList("Active") else super.toString()
}

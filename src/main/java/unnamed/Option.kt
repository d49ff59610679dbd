/*
 * Holds one option offered by the firm, with its server id, display name and description, plus a
 * mutable selected flag that the options list toggles.
 */
package unnamed

/** An order option (wish) of the firm, e.g. "child seat", and whether it is selected for the order being composed. */
class Option(@JvmField val id: Int, @JvmField val name: String, @JvmField val description: String, @JvmField var selected: Boolean) {
    override fun toString() = "Option(id=$id, name=$name, selected=$selected)"
}

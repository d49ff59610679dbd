package unnamed

/**
 * A change of the selected car class (tariff): from the position [selectedId] to the position
 * [id] of the class list. [isSelected] is set when the user picked it (the list scrolls smoothly,
 * and the price and the cars nearby are refreshed); the first selection after loading has it
 * unset.
 */
class CarClass(@JvmField val selectedId: Int, @JvmField val id: Int, @JvmField val isSelected: Boolean) {

    /** The position of the selected class in the list. */
    @JvmField
    val position = id

    /** The position selected before. */
    val previousPosition: Int
        get() = selectedId

    /** Picked by a tap (a second tap on the selected class opens its details). */
    val openInfo: Boolean
        get() = isSelected

    /** A class the user picked. */
    val isAvailable: Boolean
        get() = isSelected

    override fun toString() = "CarClass(from=$selectedId, to=$id, byUser=$isSelected)"
}

/** A change of the selected car class as the main screen reads it. */
typealias CarClassSelection = CarClass

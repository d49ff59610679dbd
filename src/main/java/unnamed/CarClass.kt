/*
 * Immutable value for one change of the selected car class. Every derived property is worked out
 * from the three constructor values each time it is read. For CarClass(1, 3, false), position is
 * 3, selectedId is -1 and openInfo is false. For CarClass(1, 3, true), selectedId is 1 and
 * openInfo is true. isAvailable is always true.
 */
package unnamed

/**
 * A change of the selected car class (tariff): from the position [previousPosition] to the position
 * [id] of the class list. [isSelected] is set when the user picked it (the list scrolls smoothly,
 * and the price and the cars nearby are refreshed); the first selection after loading has it
 * unset.
 */
class CarClass(@JvmField val previousPosition: Int, @JvmField val id: Int, @JvmField val isSelected: Boolean) {

    /** The position of the selected class in the list. */
    @JvmField
    val position = id

    /**
     * The class selected before, as the cars nearby read it: -1 for the app's own selection (on
     * loading), which the cars follow as a change.
     */
    val selectedId: Int
        get() = if (isSelected) previousPosition else -1

    /** Picked by a tap (a second tap on the selected class opens its details). */
    val openInfo: Boolean
        get() = isSelected

    /** A class of the list (every published selection is one). */
    val isAvailable: Boolean
        get() = true

    /**
     * For example, CarClass(2, 5, true) prints "CarClass(from=2, to=5, byUser=true)".
     */
    override fun toString() = "CarClass(from=$previousPosition, to=$id, byUser=$isSelected)"
}

/** A change of the selected car class as the main screen reads it. */
typealias CarClassSelection = CarClass

/*
 * Read-only view over CarClassesInteractor. Both properties read the interactor's LiveData values
 * at the moment they are asked for, so nothing is cached here.
 */
package unnamed

import kotlin.Pair

/**
 * The car classes as the main screen's bottom sheet reads them: the list ([carClassesState]) and
 * the current selection with whether the user picked it ([selectionInfo]).
 */
class CarClassesController(private val interactor: CarClassesInteractor) {

    class State(@JvmField val items: List<CarClassData>)

    /**
     * Inner class, so it reads the controller's interactor.
     */
    inner class SelectionInfo {
        /** (position, picked by the user) of the selected class, or null before one is selected. */
        fun current(): Pair<Int, Boolean>? =
            interactor.getSelectedCarClass().value?.let { Pair(it.position, it.isSelected) }
    }

    /**
     * Built anew on every read; until a list has loaded, the state holds an empty list.
     */
    val carClassesState: State
        get() = State(interactor.getCarClasses().value.orEmpty())

    val selectionInfo = SelectionInfo()
}

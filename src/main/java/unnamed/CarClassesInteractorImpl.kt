/*
 * Keeps the list of car classes and which one is selected, and publishes both through LiveData.
 * load and reload fetch on the main dispatcher and store the list. applyClasses then rebuilds
 * classIds in list order and reselects the saved index. selectIndex is the one place that changes
 * selectedIndex and selectedClassId and emits a CarClass event. The interface maps the
 * CurrentOrderRepository calls onto load, reload and the two LiveData getters.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineExceptionHandler

class CarClassesInteractorImpl(
    private val repository: CarClassRepository,
    private val preferences: ServiceInfoProvider
) : CarClassesInteractor {

    /**
     * Position in classIds of the selected class; applyClasses and selectIndex are the only
     * writers.
     */
    private var selectedIndex = 0
    /**
     * Stays -1 until a class is selected, then holds that class's optionId, which getCount
     * returns.
     */
    private var selectedClassId = -1

    private val selectionEvents = MutableLiveData<CarClass>()
    private val classesLiveData = MutableLiveData<List<CarClassData>>()
    /**
     * optionId of each loaded class in list order, so a list position maps to an id.
     */
    private val classIds = mutableListOf<Int>()
    /**
     * The empty handler swallows exceptions, so a fetch that throws ends its coroutine without
     * touching the LiveData or calling onLoaded, and SupervisorJob keeps the scope usable for
     * later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })

    override fun getCurrentState(): LiveData<CarClass> = selectionEvents

    override fun load(onLoaded: () -> Unit) {
        scope.launch {
            val preloaded = repository.fetchCarClasses(false)
            classesLiveData.value = preloaded
            applyClasses(preloaded)
            // Runs on the main thread after the list is published and the saved class is selected.
            onLoaded()
        }
    }

    override fun setItemChecked(index: Int, smooth: Boolean) = selectIndex(index, smooth)

    override fun reload() {
        scope.launch {
            val oldValues = classesLiveData.value
            val refreshed = repository.fetchCarClasses(true)
            classesLiveData.value = refreshed
            // The lists are compared with equals, so an unchanged list keeps the current selection
            // instead of resetting it to the saved index.
            if (refreshed != oldValues) applyClasses(refreshed)
        }
    }

    override fun getCount() = selectedClassId

    override fun getItems(): LiveData<List<CarClassData>> = classesLiveData

    fun selectIndex(checkedItem: Int, smooth: Boolean) {
        // An index outside classIds, including any index before the first load, is ignored and
        // emits nothing; e.g. with classIds [5, 7, 9], index 1 sets selectedClassId to 7 and emits
        // CarClass(previous index, 1, smooth).
        if (HashSet(classIds).isNotEmpty() && checkedItem in classIds.indices) {
            val prevIndex = selectedIndex
            selectedClassId = classIds[checkedItem]
            selectedIndex = checkedItem
            selectionEvents.value = CarClass(prevIndex, selectedIndex, smooth)
        }
    }

    private fun applyClasses(carClasses: List<CarClassData>) {
        classIds.clear()
        carClasses.forEach {
            classIds.add(it.optionId)
        }
        var savedIndex = preferences.getSavedIndex()
        if (carClasses.isNotEmpty()) {
            // clamp a stale saved index to the last available class
            if (savedIndex >= carClasses.size) savedIndex = carClasses.lastIndex
            // Because selectedIndex is set first, the emitted event carries the same previous and
            // new index; e.g. saved index 4 with 3 classes clamps to 2 and emits CarClass(2, 2,
            // false).
            selectedIndex = savedIndex
            selectIndex(savedIndex, false)
        }
    }

}

/**
 * The car classes of the order being composed and the selected one. [CurrentOrderRepository] is
 * the same interface under the names its callers use.
 */
interface CarClassesInteractor : CurrentOrderRepository {

    /** Loads the classes (cached if loaded before) and selects the saved one; then [onLoaded]. */
    fun load(onLoaded: () -> Unit)

    /** Loads the classes from the server again. */
    fun reload()

    /**
     * Loads or reuses the classes and invokes the callback once the saved class is selected.
     */
    override fun onCompletion(callback: ResultSupplier<Unit>) = load { callback.invoke() }

    override fun reset() = reload()

    fun getCarClasses(): LiveData<List<CarClassData>> = items

    fun getSelectedCarClass(): LiveData<CarClass> = currentState

    companion object
}

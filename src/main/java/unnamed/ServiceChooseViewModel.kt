/*
 * Data flows from the controller's LiveData through two observers: navigation states go into
 * baseData or diffResults, and chosen firms go into events. progress and error are the
 * controller's own LiveData, exposed unchanged.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.LocationViewModel.AddressLevel
import kotlin.Unit

/**
 * The service choice screen's state over the interactor (controller): each step it publishes
 * becomes a screen model or a list diff (ServiceChooseObserveData, one at a time, in order), a
 * chosen firm becomes Event.Selected, and back at the first step Event.Dismissed. It observes the
 * interactor (which outlives it) as a lifecycle owner that ends when the view model is cleared.
 */
class ServiceChooseViewModel(
    @JvmField val controller: LocationViewModel,
    @JvmField val resourcesManager: ResourcesManager
) : ViewModel(), LifecycleOwner {

    /**
     * Owned by this view model; its state decides when the controller's LiveData deliver to the
     * observers below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    @JvmField
    val progress: LiveData<Boolean> = controller.gpsEnabled

    @JvmField
    val error: LiveData<IError> = controller.locationState

    @JvmField
    val baseData = MutableLiveData<ServiceChooseModel>()

    @JvmField
    val diffResults = MutableLiveData<DiffUtil.DiffResult>()

    @JvmField
    val events = SingleLiveEvent<Event>()

    /** The step of the last screen model, and the list its adapter shows. */
    var currentLevel: AddressLevel? = null
    var items: MutableList<AuthRequest> = mutableListOf()

    /**
     * kotlinx's Mutex is fair, so queued updates take the lock in the order they were launched.
     */
    private val updates = Mutex()

    /**
     * Null states are skipped; every other state starts its own coroutine, which waits on the
     * mutex.
     */
    private val stateObserver = Observer<FirmsState?> { state ->
        if (state != null) {
            viewModelScope.launch { updates.withLock { ServiceChooseObserveData(this@ServiceChooseViewModel, state)() } }
        }
    }

    private val firmObserver = Observer<AuthRequest?> { firm ->
        if (firm != null) {
            events.value = Event.Selected(firm)
        }
    }

    init {
        // Moving to STARTED before observing makes both observers active at once, so the
        // controller's current values arrive right away.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        controller.navigation.observe(this, stateObserver)
        controller.order.observe(this, firmObserver)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCleared() {
        // In DESTROYED, LiveData removes both observers, which the controller would otherwise
        // keep.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    sealed class Event {
        class Selected(@JvmField val request: AuthRequest) : Event()

        object Dismissed : Event()
    }
}

/** Back on the service choice: at the first step the screen is dismissed. */
class ServiceChooseBackAction(private val viewModel: ServiceChooseViewModel) : (Boolean) -> Unit {

    override fun invoke(atFirstStep: Boolean) {
        // A false argument changes nothing.
        if (atFirstStep) {
            viewModel.events.value = ServiceChooseViewModel.Event.Dismissed
        }
    }
}

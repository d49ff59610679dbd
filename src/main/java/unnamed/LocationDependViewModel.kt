/*
 * Tracks the map point an order starts from, looks up addresses around it and publishes the
 * results, progress and notices to the screen through LiveData. The init block attaches
 * forever-observers to car-class state, location fixes, the shared EventBus, socket messages and
 * GPS state, plus Rx subscriptions for a debounced driver refresh and for settings. onCleared
 * detaches all of them. A search waits until the bus delivers code -119; before that only a
 * pending flag is kept. Each search runs on Dispatchers.IO around initialCoords or currentCoords,
 * then returns to the main thread to publish alternatives, the list-bar flag in done6 and result
 * codes on EventBus.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import telsanix.liner.R

/**
 * All collaborators arrive through the constructor; locationService and searchAddressService stay
 * public so the screen can reach them directly.
 */
class LocationDependViewModel(
        private val optionsInteractor: OptionsInteractor,
        private val carClassesInteractor: CurrentOrderRepository,
        private val viewModelBridge: EventBus,
        val locationService: StatusHolder,
        private val showDriversInteractor: RideDataSource,
        private val socketManager: SocketConnectionManager,
        val searchAddressService: SearchAddressService,
        private val yandexSearchAddressService: YandexAddressSource,
        private val prefManager: SharedPrefManager,
        private val resManager: ResourcesManager,
        private val settingsService: SettingsService
) : ViewModel() {

    private val gson1 = Gson()
    /**
     * Receives notices with code 187 and a resource string, written only by the search when
     * nothing is found or the request fails.
     */
    private val stateData = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = stateData
    @Volatile
    @JvmField var initialCoords = Coords(prefManager.centrKarti.first,prefManager.centrKarti.second)
    /**
     * Starts equal to initialCoords and afterwards changes only on a location fix with both
     * coordinates nonzero.
     */
    @Volatile
    @JvmField
    var currentCoords = initialCoords
    private val compositeDisposable = CompositeDisposable()
    /**
     * Map-centre requests as (coords, animate); every write in this class passes true.
     */
    val done1 = MutableLiveData<Pair<Coords,Boolean>>()
    val done4=SingleLiveEvent<ViewEvent>()
    private val done5 = Observer<Coords?> { onLocationChange(it) }
    /**
     * Created with an initial value, so its value is never null; requireLocationDepend's !! relies
     * on that.
     */
    private val done6 = MutableLiveData(LocationDependState(false))
    private val addressesLiveData = MutableLiveData<List<Point>>()
    val locationDependLiveData: LiveData<LocationDependState> = done6
    val drivers: LiveData<List<CarInfo>> = showDriversInteractor.history
    val driversCount: LiveData<Int> = showDriversInteractor.count
    @JvmField
    val addressesState: LiveData<List<Point>> = addressesLiveData
    val gpsEnabledLiveData = locationService.loading
    /**
     * init drops the first emission (skip(1)) and debounces the rest by 500 ms, so a burst of
     * class changes causes one requestShowDrivers call 500 ms after the last change.
     */
    private val showDriversSubject = BehaviorSubject.create<Int>()
    private var isSearchEnabled: Boolean = true
    /**
     * Emits only for an available class whose id differs from selectedId; anything else leaves the
     * driver list alone.
     */
    private val done9 = Observer<CarClass> {
        if (!it.isAvailable)
            return@Observer
        if (it.id == it.selectedId)
            return@Observer
        showDriversSubject.onNext(0)
    }
    private val done11 = Observer<AnalyticsEvent> { onEventOperator(it) }
    private val done3 = Observer<SocketMessage> { onSocketMessage(it) }
    private val done15 = Observer<Boolean> { gpsEnabledChanged(it) }
    /**
     * At most one search is tracked; a new search or code 3822 cancels the previous one.
     */
    private var searchJob: Job? = null
    /**
     * isInitialPointSet (first valid fix) and isPointSelected (code 221) each stop settings
     * changes from moving the point.
     */
    private var isInitialPointSet = false
    private var isReady = false
    private var isPointSelected = false
    @JvmField var hasLocationSet = false
    private var isPointFixed = false
    private var isActive = false
    /**
     * Set when a search is asked for before isReady; code -119 replays it as (-40, 0) whatever
     * arguments the first call had.
     */
    private var hasPendingSearch = false

    /**
     * observeForever has no lifecycle owner, so each observer here must be removed in onCleared or
     * it outlives the ViewModel.
     */
    init {
        carClassesInteractor.currentState.observeForever(done9)
        locationService.state.observeForever(done5)
        EventBus.events.observeForever(done11)
        socketManager.data.observeForever(done3)
        locationService.loading.observeForever(done15)
        val done = showDriversSubject.skip(1).debounce(500, TimeUnit.MILLISECONDS)
                .subscribe { requestShowDrivers() }
        done.addTo(compositeDisposable)
        // Switched to the main thread because onSettingsChange writes LiveData through .value,
        // which is only allowed there.
        val settings = settingsService.observeInfo()
                .observeOn(AndroidSchedulers.mainThread())
        val done2 = settings.subscribe { onSettingsChange(it) }
        done2.addTo(compositeDisposable)
    }

    private fun onSettingsChange(settings: ServiceInfoProvider) {
        // The settings centre applies only until a location fix or a user choice has set the
        // point.
        if (!isPointSelected && !isInitialPointSet) {
            updateInitialCoords(settings.centrKarti.toGeoPoint())
            done1.value = Pair(settings.centrKarti.toGeoPoint(), true)
            startSearchAddressByCoords(-40,0)
        }
    }

    private fun onLocationChange(it: Coords?) {
        if (it == null)
            return
        // A zero in either coordinate rejects the fix; for example (0.0, 37.6) is dropped and
        // currentCoords keeps its old value.
        if (it.latitude == 0.0 || it.longitude == 0.0)
            return
        currentCoords = it
        // Only the first valid fix moves the initial point and starts a search; later fixes only
        // update currentCoords.
        if (!isInitialPointSet) {
            isInitialPointSet = true
            updateInitialCoords(it)
            startSearchAddressByCoords(-40, 0)
        }
        hasLocationSet = true
    }

    private fun onSocketMessage(it: SocketMessage) {
        if (it.status != "takeyadr")
            return

        // как только сокет возвращает нам адрес, нужно его отдать в ui поток
        viewModelScope.launch {
            setAddresses(yandexSearchAddressService.parseAddresses(it))
        }
    }

    enum class ViewEvent {
        UpdateFirstPoint
    }

    /**
     * Gson maps the fields by the names id and str. Equality compares id and str together, and
     * hashCode is kept consistent with it.
     */
    class YandexRequestData {
        @Expose
        @SerializedName("id")
        var id: Long = 0

        @Expose
        @SerializedName("str")
        var str: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YandexRequestData) return false
            return (this.id == other.id && this.str == other.str)

        }

        override fun hashCode(): Int {
            // Folds the 64-bit id into 32 bits by xoring its halves; for id 4294967297 (2^32 + 1)
            // both halves are 1, so the folded value is 0 and the hash is str's hash alone.
            val done = (id xor (id ushr 32)).toInt()
            val done1 = str
            return done * 31 + (if (done1 != null) done1.hashCode() else 0)
        }

        override fun toString(): String {
            return "YandexRequestData(id=" + this.id + ", str=" + this.str + ")"
        }
    }

    /**
     * Writes LiveData through .value, so callers must be on the main thread.
     */
    private fun updateInitialCoords(coords: Coords) {
        initialCoords = coords
        done1.value = Pair(coords, true)
    }

    // the first found address belongs to the point itself, the rest are offered as alternatives
    fun setAddresses(list: List<Point>,) {
        // For example, three results publish the last two, and one or zero results publish an
        // empty list.
        val addressList = if (list.size > 1) {
            list.subList(1, list.size)
        } else {
            emptyList()
        }

        addressesLiveData.value = addressList
    }

    private fun requireLocationDepend() = locationDependLiveData.value!!

    /**
     * The default pair is evaluated at each call, so it reflects initialCoords as it stands at
     * that moment.
     */
    fun requestShowDrivers(pair: Pair<Double, Double> = Pair(initialCoords.latitude, initialCoords.longitude)) {
        val point = pair.first
        val point1 = pair.second
        val options = optionsInteractor.selectedIds()
        val options2 = options.toMutableSet()
        val count = carClassesInteractor.count
        // A count of -1 adds nothing. Any other value is added to the option set as one more id
        // before the location filter is set.
        if (count != -1) {
            val count = carClassesInteractor.count
            options2.add(count)
        }
        showDriversInteractor.setLocationFilter(point, point1, options2)
    }

    fun startSearchAddressByCoords(coordsType: Int, pointIndex: Int) {
        if (!isReady) {
            hasPendingSearch = true
            return
        }
        // The bar is hidden and the old job cancelled before isSearchEnabled is checked, so even a
        // disabled search stops one still running.
        done6.value = requireLocationDepend().copy(listBarShown = false)
        searchJob?.cancel()
        if (!isSearchEnabled) {
            return
        }
        searchJob = viewModelScope.launch {
            try {
                // set before the search leaves the main thread: a search cancelled meanwhile (by a 2GIS link's order) cannot set it late
                done6.value = requireLocationDepend().copy(listBarShown = true)
                withContext(Dispatchers.IO) {
                    // -40 searches around the initial point, anything else around the current location
                    val coords = if (coordsType == -40)
                        initialCoords
                    else
                        currentCoords

                    val addresses = searchAddressService.searchByCoords(coords.latitude, coords.longitude)
                    // Only point 0 refreshes the drivers and publishes alternatives; for other
                    // indices the result only reaches EventBus.
                    if (pointIndex == 0) {
                        requestShowDrivers()
                        withContext(Dispatchers.Main) {
                            setAddresses(addresses)
                        }
                    }
                    // No addresses: a notice is shown, the bar is hidden and code 1012 carries the
                    // pointIndex.
                    if (addresses.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            stateData.value = ScreenState(
                                187,
                                resManager.getString(R.string.address_can_not_found))
                            requireLocationDepend().copy(listBarShown = false).also {
                                done6.value = it
                            }
                            EventBus.events.value = AnalyticsEvent(
                                LocationDependViewModel::class.java,
                                CurrentOrderViewModel::class.java,
                                1012,
                                pointIndex)
                        }
                    } else {
                        // Found: code 1011 carries the first address with the pointIndex, then
                        // stopSearchProgress sends 1015.
                        withContext(Dispatchers.Main) {
                            EventBus.events.postValue(
                                AnalyticsEvent(
                                    LocationDependViewModel::class.java,
                                    CurrentOrderViewModel::class.java,
                                    1011,
                                    Pair(addresses.get(0), pointIndex)
                                )
                            )
                            stopSearchProgress()
                        }
                    }
                }
            } catch (e: Exception) {
                // An HttpException other than 500 only hides the bar. Connection and lookup
                // failures, and timeouts, also queue a notice. A cancellation matches no branch
                // and leaves the state unchanged.
                if (e is HttpException && e.code() != 500) {
                    stopSearchProgress()
                } else if (e is ConnectException || e is UnknownHostException) {
                    MainThreadExecutor.mainHandler.post {
                        stateData.value = ScreenState(
                            187,
                            resManager.getString(R.string.error_could_not_connect_internet))
                    }
                    stopSearchProgress()
                } else if (e is InterruptedIOException) {
                    MainThreadExecutor.mainHandler.post {
                        stateData.value = ScreenState(
                            187,
                            resManager.getString(R.string.error_could_not_get_server_response))
                    }
                    stopSearchProgress()
                }
            }
        }
    }

    /**
     * Switches to the main thread itself, so it can be called from inside the IO block; code 1015
     * carries an empty string.
     */
    private suspend fun stopSearchProgress() {
        withContext(Dispatchers.Main) {
            done6.value = requireLocationDepend().copy(listBarShown = false)
            EventBus.events.value = AnalyticsEvent(
                LocationDependViewModel::class.java,
                CurrentOrderViewModel::class.java,
                1015,
                "")
        }
    }

    override fun onCleared() {
        carClassesInteractor.currentState.removeObserver(done9)
        locationService.state.removeObserver(done5)
        EventBus.events.removeObserver(done11)
        // reset is called alongside removing the observers, so the location source does not keep
        // this ViewModel's session state.
        locationService.reset()
        socketManager.data.removeObserver(done3)
        locationService.loading.removeObserver(done15)
        compositeDisposable.dispose()
    }

    private fun onEventOperator(it: AnalyticsEvent) {
        // Events addressed to any other receiver are ignored, including the ones this class sends
        // to CurrentOrderViewModel.
        if (it.receiver == LocationDependViewModel::class.java) {
            when (it.code) {
                -119 -> {
                    // Marks the screen ready to search; a request that arrived earlier is replayed
                    // now.
                    isReady = true
                    if (hasPendingSearch)
                        startSearchAddressByCoords(-40, 0)
                }
                221 -> {
                    // A null payload is skipped. While isPointFixed is set, the point is neither
                    // moved nor searched.
                    val coords = (it.data as Pair<Double, Double>?)?.toGeoPoint()
                    coords?.let {
                        if (!isPointFixed) {
                            updateInitialCoords(it)
                            startSearchAddressByCoords(-40, 0)
                            isPointSelected = true
                        }
                    }
                }
                982749 -> {
                    // Moves the point and the map centre without starting a search.
                    val coords = it.data as Coords
                    updateInitialCoords(coords)
                }
                4095 -> {
                    isSearchEnabled = true
                }
                // Switching off search also shows drivers at the given coordinates instead of the
                // initial point. 4095 switches search back on.
                // A search still running is dropped: its address must not take the first point of
                // the order that comes instead (the 2GIS link's).
                3822 -> {
                    isSearchEnabled = false
                    searchJob?.cancel()
                    done6.value = requireLocationDepend().copy(listBarShown = false)
                    requestShowDrivers(it.data as Pair<Double, Double>)
                }
                3549 -> {
                    // The payload must be a list of at least two strings. The request is launched
                    // in the background, and drivers are refreshed at once without waiting for it.
                    val (stringExtra, json) = it.data as List<String>
                    viewModelScope.launch {
                        yandexSearchAddressService.requestAddresses(stringExtra, json)
                    }
                    requestShowDrivers()
                }
            }
        }
    }

    private fun gpsEnabledChanged(isEnabled: Boolean) {
        // Only a switch to off raises UpdateFirstPoint, sent once through SingleLiveEvent;
        // switching GPS on does nothing here.
        if (!isEnabled) {
            done4.value = ViewEvent.UpdateFirstPoint
        }
    }

    /** The map centre to move to: the initial point, and whether to animate. */
    val coordsLiveData: MutableLiveData<Pair<Coords, Boolean>>
        get() = done1

    /** One-shot events to the screen. */
    val eventRelay: SingleLiveEvent<ViewEvent>
        get() = done4

    // The names the main screen reads.
    /** The location source as the screen starts it once the permission is granted. */
    val locationTracker: StatusHolder
        get() = locationService

    /** The location permission was granted; location updates follow the screen from then on. */
    var isLocationGranted = false

    /** Location updates run while the screen is in front (once the permission is granted). */
    val trackingEnabled: Boolean
        get() = isLocationGranted

    /** The screen is shown. */
    var active: Boolean
        get() = isActive
        set(value) {
            // Only stores the flag; nothing else in this class reads isActive.
            isActive = value
        }

    /** The alternatives list emptied (the nearest addresses could not be found). */
    fun clearAddresses() = setAddresses(emptyList())

    /** The location state: [CheckLocation] = the permission or the location settings must be checked. */
    enum class State { CheckLocation, Ready }

}

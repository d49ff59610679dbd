/*
 * Drives a three-step picker over firms fetched from a remote source: first a country, then a town
 * within it, then a firm in that town. loadSuspend fetches every firm and derives the sorted
 * country list, restoring a saved country and town from locationStorage when present. select moves
 * one level deeper, addGpsListener moves one level back, and filter narrows the current level's
 * list. Each step builds a FirmsState from the shared level, names and lists and posts it to
 * content, while a chosen firm goes out through firmEvent. Work runs in a Main-dispatcher scope,
 * so the LiveData values are set on the main thread.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import telsanix.all.TelsaNixApplication
import unnamed.LocationViewModel.AddressLevel
import kotlin.Unit

class ServiceChooseInteractorImpl(
		internal val remoteSource: FirmRemoteSource,
		private val locationStorage: ServiceInfoProvider)
	: LocationViewModel {
	
	/**
	 * The Main dispatcher lets coroutines set LiveData.value directly, which LiveData allows only
	 * on the main thread.
	 */
	private val scope = CoroutineScope(Dispatchers.Main)
	
	private val firmEvent = SingleLiveEvent<AuthRequest?>()
	internal val loading = MutableLiveData<Boolean?>()
	internal val error = MutableLiveData<IError?>()
	private val content = MutableLiveData<FirmsState?>()
	/**
	 * Starts false and is set only by updateFirms, when exactly one firm remains.
	 */
	private val singleResult = MutableLiveData<Boolean?>(false)
	internal val groupedResults = MutableLiveData<Map<String, List<AuthRequest>?>?>()
	internal var allGrouped = mapOf<String, List<AuthRequest>>()
	/**
	 * Being lateinit, reading it before it has been assigned throws
	 * UninitializedPropertyAccessException, and clear leaves it as it is.
	 */
	internal lateinit var nearestGrouped: Map<String, List<AuthRequest>>
	
	// The steps choose a country (kept in townName), a town in it (serviceName), then a firm there.
	private var townName = ""
	private var serviceName = ""
	/**
	 * The current step, which decides the list that select, filter and addGpsListener work on.
	 */
	private var level = AddressLevel.COUNTRY
	private var allFirms = listOf<AuthRequest>()
	private var towns = listOf<AuthRequest>()
	private var services = listOf<AuthRequest>()
	private var firms = listOf<AuthRequest>()
	/**
	 * The filtered lists are the ones shown, so select indexes into them rather than into the full
	 * lists. Each is reset to a copy of its full list whenever that list is rebuilt.
	 */
	private var filteredTowns = listOf<AuthRequest>()
	private var filteredServices = listOf<AuthRequest>()
	private var filteredFirms = listOf<AuthRequest>()
	
	/**
	 * The public getters expose differently named fields: getLoading returns singleResult,
	 * getGpsEnabled returns loading and getLocationState returns error.
	 */
	override fun getLoading(): LiveData<Boolean?> = singleResult
	
	override fun getOrder(): LiveData<AuthRequest?> = firmEvent
	
	override fun getNavigation(): LiveData<FirmsState?> = content
	
	override fun getGroupedOrders(): LiveData<Map<String, List<AuthRequest>?>?> = groupedResults
	
	override fun getGpsEnabled(): LiveData<Boolean?> = loading
	
	override fun getLocationState(): LiveData<IError?> = error
	
	override fun refresh() {
		// Sets the firm event back to null, so a later observer receives null rather than the last
		// chosen firm.
		firmEvent.value = null
	}
	
	override fun setPhone(query: String) {
		// For example, the query "pi" keeps only firms whose lower-cased name contains "pi", and a
		// group left with no match is dropped rather than posted empty.
		val filter = mutableMapOf<String, List<AuthRequest>>()
		for ((key, value) in allGrouped) {
			val filteredList = value.filter { it.firmName.toLowerCase().contains(query.toLowerCase()) }
			if (filteredList.isNotEmpty()) {
				filter[key] = filteredList
			}
		}
		groupedResults.value = filter
	}
	
	override fun clear() {
		
		// content goes to null before the fields reset, while error, loading, groupedResults and
		// nearestGrouped are left unchanged.
		content.value = null
		
		townName = ""
		serviceName = ""
		level = AddressLevel.COUNTRY
		allFirms = listOf()
		allGrouped = mapOf()
		towns = listOf()
		services = listOf()
		firms = listOf()
		filteredTowns = listOf()
		filteredServices = listOf()
		filteredFirms = listOf()
		
	}
	
	override fun selectOrder(firm: AuthRequest) {
		firmEvent.value = firm
	}
	
	override fun select(position: Int) {
		scope.launch {
			when (level) {
				// This first when only checks the index against the current level's list;
				// returning from launch leaves all state untouched.
				AddressLevel.COUNTRY -> if (position.isOutOfRange(filteredTowns)) return@launch
				AddressLevel.TOWN -> if (position.isOutOfRange(filteredServices)) return@launch
				AddressLevel.SERVICE -> if (position.isOutOfRange(filteredFirms)) return@launch
			}
			when (level) {
				AddressLevel.COUNTRY -> {
					this@ServiceChooseInteractorImpl.townName = filteredTowns[position].country
					level = AddressLevel.TOWN
					// Passing true lets updateServices emit a lone firm straight to firmEvent
					// instead of showing a one-item list.
					services = servicesForTown()
					
					filteredServices = services.toMutableList()
					updateServices(true)
				}
				AddressLevel.TOWN -> {
					// The town is read from filteredServices, whose items carry only townName and
					// an index id.
					this@ServiceChooseInteractorImpl.serviceName = filteredServices[position].townName
					level = AddressLevel.SERVICE
					firms = firmsForSelection()
					filteredFirms = firms.toMutableList()
					updateFirms(true)
				}
				AddressLevel.SERVICE -> firmEvent.value = filteredFirms[position]
			}
		}
	}
	
	override fun dismiss() {
		error.value = null
		loading.value = true
		// Each value the tracker delivers starts its own coroutine, which hands that value to
		// passNearest.
		locationProvider.observe {
			scope.launch {
				passNearest(it)
			}
		}
	}
	
	/**
	 * At COUNTRY there is no level to step back to, so the listener gets true; otherwise the
	 * parent level's full, unfiltered list is shown, and a selection picks from it.
	 */
	override fun addGpsListener(listener: (Boolean) -> Unit) {
		when (level) {
			AddressLevel.COUNTRY -> listener(true)
			AddressLevel.TOWN -> {
				townName = ""
				level = AddressLevel.COUNTRY
				filteredTowns = towns
				// level is stepped back before makeState, so the posted state carries COUNTRY and
				// an empty town name.
				content.value = makeState(towns)
			}
			AddressLevel.SERVICE -> {
				serviceName = ""
				level = AddressLevel.TOWN
				filteredServices = services
				content.value = makeState(services)
			}
		}
	}
	
	override fun filter(query: String) {
		scope.launch {
			val items: List<AuthRequest> = when (level) {
				AddressLevel.COUNTRY -> {
					filteredTowns = towns.filter {
						// Only the item's field is trimmed, not the query. An empty query matches
						// every item; for example, the query "ber" matches " Berlin".
						it.country.trim().toLowerCase().contains(query.toLowerCase())
					}
					
					filteredTowns
				}
				AddressLevel.TOWN -> {
					filteredServices = services.filter {
						it.townName.trim().toLowerCase().contains(query.toLowerCase())
					}
					
					filteredServices
				}
				AddressLevel.SERVICE -> {
					filteredFirms = firms.filter {
						it.firmName.trim().toLowerCase().contains(query.toLowerCase())
					}
					
					filteredFirms
				}
			}
			
			// The posted state keeps the current level and both names; only the list changes.
			content.value = FirmsState(level, townName, serviceName, items)
		}
	}
	
	override fun load(isLoading: Boolean) {
		scope.launch {
			loadSuspend(isLoading)
		}
	}
	
	private fun updateServices(isLoading: Boolean) {
		
		// With a single town the town step is skipped and the firm list (or the lone firm)
		// is shown instead.
		if (services.size == 1) {
			serviceName = services[0].townName  //автовыбор города
			level = AddressLevel.SERVICE
			firms = firmsForSelection()
			filteredFirms = firms.toMutableList()
			// isLoading is passed through, so a single firm is either emitted or listed, as the
			// caller asked.
			updateFirms(isLoading)
		} else {
			content.value = makeState(filteredServices)
		}
	}
	
	private fun updateFirms(isLoading: Boolean) {
		
		if (firms.size == 1) {
			// True only when the whole chain offered a single choice: one country, one town and
			// one firm.
			singleResult.value = (towns.size == 1 && services.size == 1)
			if (isLoading) {
				firmEvent.value = firms[0]
			} else {
				val items = filteredFirms.toMutableList()
				content.value = FirmsState(level, townName, serviceName, items)
			}
		} else
			content.value = FirmsState(level, townName, serviceName, firms.toMutableList())
		
	}
	
	private fun makeState(list: List<AuthRequest>): FirmsState {
		return FirmsState(level, townName, serviceName, list)
	}
	
	private suspend fun loadSuspend(isLoading: Boolean) {
		try {
			loading.value = true
			error.value = null
			
			// Suspends until the remote source returns, and any exception it throws lands in the
			// catch below.
			allFirms = remoteSource.fetchAllFirms()
			towns = buildTowns()
			filteredTowns = towns.toMutableList()
			
			// No firms means no countries, which is reported as UNEXPECTED_ERROR and ends the load
			// early.
			if (towns.isEmpty()) {
				error.value = CommonError.UNEXPECTED_ERROR
				loading.value = false
				return
			}
			
			// An empty saved country means no location was stored; with only one country, that
			// country is chosen automatically.
			if (locationStorage.country.isEmpty()) {  //если локация не сохранена
				
				if (towns.size == 1) {
					townName = towns[0].country  //автовыбор страны
					level = AddressLevel.TOWN
					services = servicesForTown()
					filteredServices = services.toMutableList()
					updateServices(isLoading)
				} else {
					content.value = makeState(filteredTowns)  //выбор страны
				}
				
			} else {  //локация была сохранена
				
				// The saved country is used without checking it against the list; if no firm matches it,
				// services is empty and an empty town list is shown.
				this@ServiceChooseInteractorImpl.townName = locationStorage.country
				
				level = AddressLevel.TOWN
				services = servicesForTown()
				
				filteredServices = services.toMutableList()
				
				
				if (locationStorage.savedTownName.isNotEmpty()) {
					
					serviceName = locationStorage.savedTownName
					level = AddressLevel.SERVICE
					firms = firmsForSelection()
					filteredFirms = firms.toMutableList()
					// A restored town always shows the firm list, even when it holds one firm,
					// with no automatic pick.
					content.value = FirmsState(level, townName, serviceName, filteredFirms)
					
				} else          //выбор города
					updateServices(isLoading)
				
			}
			
			// Reached by every path except the early return for an empty list and a thrown
			// exception.
			loading.value = false
		} catch (e: Exception) {
			e.printStackTrace()
			loading.value = false
			
			// For example, an HttpException with code 404 matches none of 500, 400 or 401 and maps
			// to SERVER_INTERACTION_ERROR. A SocketTimeoutException is an InterruptedIOException,
			// so it maps to SERVER_TIMEOUT_ERROR.
			error.value = when (e) {
				is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
				is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
				is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
				is HttpException -> when (e.code()) {
					500 -> CommonError.SERVER_FAIL_ERROR
					400 -> CommonError.BAD_REQUEST
					401 -> CommonError.UNAUTHORIZED_ERROR
					else -> CommonError.SERVER_INTERACTION_ERROR
				}
				else -> CommonError.UNEXPECTED_ERROR
			}
		}
	}
	
	private fun firmsForSelection(): List<AuthRequest> {
		// A TreeSet needs AuthRequest to be comparable and both orders and removes duplicates by
		// its compareTo, so firms that compare equal keep only the first one seen.
		val items = TreeSet<AuthRequest>()
		allFirms.forEach { item ->
			if (item.country == townName) {
				// Both country and town must match exactly here, with case and spaces counting,
				// unlike in filter.
				if (item.townName == serviceName)
					items.add(item)
			}
		}
		return items.toList()
	}
	
	private fun servicesForTown(): List<AuthRequest> {
		// A TreeSet of names yields each town once, in alphabetical order; each becomes an
		// AuthRequest carrying only townName and, for the list diff, an id by its place.
		val items = TreeSet<String>()
		allFirms.forEach { item ->
			if (item.country == townName) {
				items.add(item.townName)
			}
		}
		// For example, the towns "Oslo" and "Bergen" sort to Bergen with id 1 and Oslo with id 2.
		val services = items.mapIndexed { index, it -> AuthRequest(id = index + 1, townName = it) }
		return services
	}
	
	private fun buildTowns(): List<AuthRequest> {
		val items = TreeSet<String>()
		allFirms.forEach {
			items.add(it.country)
		}
		// For example, the countries "NO", "SE" and "NO" yield two entries, NO then SE, each
		// holding only its country.
		return items.map { AuthRequest(country = it) }
	}
	
	internal fun groupByService(list: List<AuthRequest>): Map<String, List<AuthRequest>> {
		val groupped = TreeMap<String, MutableList<AuthRequest>>()
		list.forEach {
			// Appends to an existing group, or the elvis branch starts a new list for a first-seen
			// serviceName. For example, A, B, A gives A with two items and B with one.
			groupped[it.serviceName]?.add(it) ?: run {
				groupped[it.serviceName] = mutableListOf(it)
			}
		}
		// The HashMap copy keeps the groups but not the sorted key order.
		return HashMap(groupped)   //преобразование TreeMap в HashMap
	}
	
	/**
	 * Built at construction with the application instance, after the fields above have been
	 * initialised; dismiss starts observing it.
	 */
	private val locationProvider = LocationTracker(TelsaNixApplication.getInstance())
}

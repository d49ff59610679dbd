/*
 * Shows the ride history list. Its dependencies are injected in onCreateView; onViewCreated then
 * takes the activity-scoped RideListViewModel and binds its LiveData to a RecyclerView, two
 * visibility observers, an error toast and a navigation-event observer. Views are looked up
 * through findCachedView, which keeps each view it finds in a SparseArray. onDestroyView empties
 * that array, so the cache never outlives the view tree it points into.
 */
package unnamed

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * The ride history (side menu): the user's past rides, a page at a time as the list reaches its
 * end (RideListViewModel over the server's pages), the loading and "no rides" states. A ride opens
 * its screen (OrderHistoryFragment); its buttons call the driver, repeat it, rate it or ask for help.
 */
class LastRidesFragment : Fragment() {

    /**
     * Set by the component's inject call in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: RideListViewModel
    /** The main screen's side menu model, which opens the ride's screen and the help. */
    lateinit var secondaryFeaturesViewModel: SettingsViewModel
    private var viewCache: SparseArray<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to happen here, before onViewCreated reads viewModelFactory.
        TelsaNixApplication.getDelegate().component.inject(this)
        return inflater.inflate(R.layout.fragment_last_rides, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting a click listener makes the root clickable, so touches on empty parts of this
        // screen are consumed here and don't reach views beneath it.
        view.setOnClickListener(EmptyClickListener.INSTANCE)
        val activity = requireActivity()
        // Held by the activity, so the ride's own screen reads the same model.
        viewModel = ViewModelProviders.of(activity, viewModelFactory)[RideListViewModel::class.java]
        val adapter = LastRidesAdapter(viewModel)
        val list = findCachedView(ViewIds.last_rides_items) as RecyclerView
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // Every observer is bound to viewLifecycleOwner, so it stops with the view and isn't
        // registered twice when the view is recreated.
        viewModel.pagedRides.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        viewModel.isLoading.observe(viewLifecycleOwner, ViewVisibilityObserver<Boolean>(0, this))
        viewModel.isEmpty.observe(viewLifecycleOwner, ViewVisibilityObserver<Boolean>(1, this))
        // Each error string the model posts is shown as a long toast, with the activity as
        // context.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() })
        // Scoped to the activity with the application component's own factory, so this fragment
        // gets the same instance as the main screen.
        secondaryFeaturesViewModel = ViewModelProviders.of(activity, TelsaNixApplication.getDelegate().component.settingsViewModelFactory())[SettingsViewModel::class.java]
        // RideEventObserver gets both the fragment and the activity, so it can act on the model's
        // events in either scope.
        viewModel.navigationEventsLiveData.observe(viewLifecycleOwner, RideEventObserver(this, activity))
    }

    /**
     * Returns the cached view for the id, or else looks it up under the fragment's view and caches
     * it if found. A miss isn't cached, so a later call tries again. While the fragment has no
     * view, any id not in the cache gives null.
     */
    fun findCachedView(id: Int): View? {
        // The array is created on first use and then kept; onDestroyView only empties it.
        val cache = viewCache ?: SparseArray<View>().also { viewCache = it }
        return cache.get(id) ?: view?.findViewById<View>(id)?.also { cache.put(id, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache drops references to the destroyed views; the next view tree fills it
        // again.
        viewCache?.clear()
    }
}

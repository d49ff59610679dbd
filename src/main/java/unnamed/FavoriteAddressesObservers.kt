/*
 * Observers of the favourite addresses screen: one toggles the progress view, and the other
 * rebuilds the address rows from each FavoriteAddressesState and turns a tap into a selection plus
 * event 2.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import telsanix.all.ui.custom_views.FavoriteAddressView
import telsanix.liner.R

/** The favourite addresses screen's progress while the addresses load or change. */
class FavoriteAddressesObserver<T>(private val fragment: FavoriteAddressesFragment) : Observer<Boolean> {
    override fun onChanged(busy: Boolean?) {
        // A null value counts as not busy.
        CommonUtils.setVisible(fragment.getCachedView(R.id.favorite_addresses_progress), busy == true)
    }
}

/** The saved addresses, home and work first, one row each; a tapped row opens the address's form (event 2). */
class FavoriteAddressesListObserver<T>(private val fragment: FavoriteAddressesFragment, private val activity: FragmentActivity) :
    Observer<FavoriteAddressesState> {
    override fun onChanged(state: FavoriteAddressesState?) {
        // Nothing is drawn if the list view is missing or is not a LinearLayout.
        val list = fragment.getCachedView(R.id.favorite_addresses_list) as? LinearLayout ?: return
        // Rows are rebuilt from scratch for each state, and their old click listeners go with
        // them.
        list.removeAllViews()
        // Order is home, work, then the others; a null home or work is skipped, and a null state
        // draws no rows.
        for (address in listOfNotNull(state?.home, state?.work) + state?.others.orEmpty()) {
            list.addView(FavoriteAddressView(activity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setIcon(R.drawable.ic_starred)
                setTitle(address.title)
                setSubtitle(address.addressText())
                setClickListener {
                    // The view model is looked up at tap time.
                    val viewModel = FavoriteAddressesFragment.getViewModel(fragment)
                    // The selection is set before event 2 so whatever handles the event finds it.
                    viewModel.selectedAddress.value = address
                    FavoriteAddressesViewModel.dispatchEvent(viewModel, FavoriteAddressesEvent(2, address))
                }
            })
        }
    }
}

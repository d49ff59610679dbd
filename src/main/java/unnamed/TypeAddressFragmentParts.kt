/*
 * Listeners, observers and small function objects that act on the address search fragment or its
 * view models. Typed text reaches TypeAddressViewModel through SearchQueryConsumer, and the view
 * model's LiveData come back through the observers. A chosen address always ends in
 * SearchResultsObserver, which closes the screen before handing the point on. Observers look up
 * their views on each change and stop quietly when a view, the activity or the value is null.
 */
package unnamed

import kotlin.Unit
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import kotlin.Pair
import telsanix.liner.R

// The pieces TypeAddressFragment (the address search screen) joins in onViewCreated.

/** How the screen looks: the input's text size (sp). */
class TypeAddressUiState(@JvmField val textSize: Int)

/** An error dialog of the screen; [retry] (null: none) repeats the search. */
class ErrorDialogInfo(@JvmField val title: String, @JvmField val message: String, @JvmField val retry: (() -> Unit)?)

/**
 * Closes the screen: the keyboard goes, the fragment is removed. Opened by the main screen
 * (AuthorizedActivity.replaceFragment), its back-stack entry named by the tag goes with it, or the
 * tag would still find the closed screen and the main screen would not open it again.
 */
fun TypeAddressFragment.close(activity: FragmentActivity) {
    /**
     * The keyboard is hidden first whenever a view exists, even if the fragment is no longer
     * added.
     */
    view?.let { CommonUtils.hideKeyboard(activity, it) }
    /**
     * A fragment that is not added has no parentFragmentManager (reading it throws), so closing
     * ends here.
     */
    if (!isAdded) return
    val fm = parentFragmentManager
    /**
     * Popping by name needs state that has not been saved, since popBackStack throws after saving,
     * and an entry carrying this fragment's tag. Otherwise the fragment is removed directly, with
     * state loss allowed so that a late close does not throw.
     */
    if (!fm.isStateSaved && (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == tag }) {
        fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } else {
        fm.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}

/** The exit button (code 0: closes, then the dismiss callback) and "on the map" (code 1: back to the map pin). */
class TypeAddressClickListener(private val code: Int, private val fragment: TypeAddressFragment, private val activity: FragmentActivity) :
    View.OnClickListener {
    /**
     * Both codes close first. Any code other than 0, not only 1, takes the second branch, and a
     * null target skips that step.
     */
    override fun onClick(v: View?) {
        fragment.close(activity)
        if (code == 0) fragment.callback?.invoke() else fragment.nearbyToggleConsumer?.invoke(true)
    }
}

/** Empty input offers the voice button, typed text the clear button. */
class InputTextWatcher(private val fragment: TypeAddressFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val controller = fragment.buttonController
        // showVoiceButton runs only when state is not 1, and showClearButton only when state is
        // not 0; a null Editable counts as empty.
        if (s.isNullOrEmpty()) {
            if (controller.state != 1) controller.showVoiceButton()
        } else if (controller.state != 0) controller.showClearButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The position the search is near: the map's point (the activity's LocationDependViewModel). */
class AddressProviderFunction(private val fragment: TypeAddressFragment) : () -> Pair<Double, Double>? {
    /**
     * Returns null when there is no LocationDependViewModel or it has no coordinates. The pair
     * holds latitude first, then longitude.
     */
    override fun invoke(): Pair<Double, Double>? =
        fragment.locationDependViewModel?.currentCoords?.let { Pair(it.latitude, it.longitude) }
}

/** Code 0: every typed text is kept; code 1 (after the debounce): it is searched, unless the screen itself put it there. */
class SearchQueryConsumer<T>(private val code: Int, private val viewModel: TypeAddressViewModel) : Consumer<String> {
    override fun accept(text: String) {
        // Any code other than 0 takes the search branch. searchEnabled is read for each text, so a
        // change to it applies from the next one.
        if (code == 0) viewModel.searchText = text
        else if (viewModel.searchEnabled) TypeAddressViewModel.updateAddress(viewModel, text)
    }
}

/** The "nearby" button shows when the map's point has addresses. */
class NearbyAddressesObserver<T>(private val fragment: TypeAddressFragment) : Observer<List<Point>> {
    override fun onChanged(addresses: List<Point>?) {
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_nearest), !addresses.isNullOrEmpty())
    }
}

/**
 * Shows each error as an AlertDialog with an OK button, plus a repeat button when retry is set,
 * after hiding the progress card.
 */
class ErrorDialogObserver<T>(private val fragment: TypeAddressFragment) : Observer<ErrorDialogInfo> {
    override fun onChanged(info: ErrorDialogInfo?) {
        // With the fragment detached there is no activity to build the dialog on, so the error is
        // dropped; a null value is dropped too.
        val activity = fragment.activity ?: return
        info ?: return
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_progress), false)
        AlertDialog.Builder(activity).setTitle(info.title).setMessage(info.message).apply {
            info.retry?.let { retry -> setPositiveButton(R.string.repeat) { _, _ -> retry() } }
        }.setNegativeButton(R.string.ok, null).show()
    }
}

/** Text the search suggests (a chosen street) goes into the input, cursor at its end. */
class SuggestedTextObserver<T>(private val fragment: TypeAddressFragment) : Observer<String> {
    override fun onChanged(text: String?) {
        val input = fragment.findChildView(R.id.type_address_input_field) as EditText? ?: return
        input.setText(text)
        // A selection at the text's length puts the cursor after the last character; null text
        // gives an empty field with the cursor at 0.
        input.setSelection(input.text.length)
    }
}

/**
 * Shows the progress card only for true; false and null both hide it.
 */
class TypeAddressLoadingObserver<T>(private val fragment: TypeAddressFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_progress) as CardView?, loading == true)
    }
}

/** The picked address goes to the screen's caller, and the screen closes. */
class SearchResultsObserver<T>(private val fragment: TypeAddressFragment, private val activity: FragmentActivity) : Observer<Point> {
    override fun onChanged(point: Point?) {
        point ?: return
        // Order: the screen closes first, then pointConsumer gets the point, then callback runs.
        // Both are fragment fields, so they are still reachable after removal.
        fragment.close(activity)
        fragment.pointConsumer?.invoke(point)
        fragment.callback?.invoke()
    }
}

/** History, search results or houses: listed under their header. */
class PlaceStateObserver<T>(private val fragment: TypeAddressFragment) : Observer<TypeAddressResult> {
    override fun onChanged(result: TypeAddressResult?) {
        result ?: return
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_progress), false)
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_list_container) as LinearLayout?, true)
        TypeAddressFragment.`access$showResults`(fragment, result)
    }
}

/**
 * Sets the input's size in sp, so 18 gives 18 sp scaled by the user's font setting; a null state
 * changes nothing.
 */
class TextSizeObserver<T>(private val fragment: TypeAddressFragment) : Observer<TypeAddressUiState> {
    override fun onChanged(state: TypeAddressUiState?) {
        (fragment.findChildView(R.id.type_address_input_field) as EditText?)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, (state ?: return).textSize.toFloat())
    }
}

/** "Nearby": the addresses at the map's point are listed to pick from. */
class NearestClickListener(private val fragment: TypeAddressFragment, private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a view model or a current value, the tap does nothing; a null tapped view also
        // stops it.
        val addresses = fragment.locationDependViewModel?.addressesState?.value ?: return
        CommonUtils.hideKeyboard(activity, v ?: return)
        CommonUtils.setVisible(fragment.findChildView(R.id.type_address_list_container), true)
        TypeAddressFragment.`access$showResults`(fragment, TypeAddressResult(addresses, TypeAddressResult.AddressSource.SEARCH_ONE_ROW))
    }
}

/** When the keyboard opens or closes, the list keeps the row last tapped in sight. */
class KeyboardLayoutListener(
    private val fragment: TypeAddressFragment,
    private val selection: TypeAddressFragment.SelectionState,
    private val activity: FragmentActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var height = 0

    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        // The last seen height starts at 0. Only a resize, such as the keyboard opening or
        // closing, scrolls, and it scrolls once per change. A negative selectedIndex scrolls
        // nowhere.
        if (root.height == height) return
        height = root.height
        if (selection.selectedIndex >= 0) (fragment.findChildView(R.id.type_address_items_list) as RecyclerView?)?.scrollToPosition(selection.selectedIndex)
    }
}

/**
 * A tapped row: a row of the search's own list goes back to the search (a street lists its
 * houses); a nearby address is picked as it is.
 */
class HistoryItemClickListener(
    private val fragment: TypeAddressFragment,
    private val activity: FragmentActivity,
    private val points: List<Point>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Negative positions are ignored; any other position must lie within points.
        if (position < 0) return
        val viewModel = fragment.viewModel ?: return
        // === compares identity, so only the very list that placeState holds right now counts as
        // the search's own list, and an equal copy takes the other branch. That branch feeds the
        // point to a fresh SearchResultsObserver, which closes the screen and notifies the caller.
        if (points === viewModel.placeState.value?.data) viewModel.typeAddressInteractor.chooseAddress(position)
        else SearchResultsObserver<Any>(fragment, activity).onChanged(points[position])
    }
}

/** The address search screen this request asks for (SettingsEvent.TypeAddress opens it, tag "TypeAddressNewFragment"). */
fun PromoItem.newFragment(): TypeAddressFragment = TypeAddressFragment.Companion.`newInstance$default`(
    TypeAddressFragment.Companion, pointConsumer, edit, fromMap, true, dismissListener, code, entranceListener,
    addressCallback, colorId, title, markImagePoint, 0
)

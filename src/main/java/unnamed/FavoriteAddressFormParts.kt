/*
 * Helpers and listeners of the favourite address form. A click on the address field opens the
 * search, TypeAddressCallback writes the found place into the view model's selectedAddress, and
 * the text watchers bring the confirm button back when the name or comment differ from it; the
 * confirm click saves the address and dispatches events. typedAddress is the shared step: it
 * copies selectedAddress with the typed title and comment, so every path works on what is on
 * screen, and an absent comment edit text counts as empty.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import kotlin.Unit
import kotlinx.android.synthetic.main.fragment_favorite_addresses_add_form.*
import telsanix.all.TelsaNixApplication

/*
 * The pieces of the favourite address form (FavoriteAddressFormFragment, AddressObserver): its
 * button animation, its listeners and the view helpers it calls.
 */

/** A float property animator from start to end over duration ms. */
fun View.createAnimator(property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
    CommonUtils.createAnimator(this, property, start, end, duration)

/** The screen root lies under the translucent status bar (its top padding follows the inset). */
fun View.setupInsets() = CommonUtils.applyInsets(this)

/** The bottom padding follows the given height; left, top and right stay as they are. */
fun View.setInsets(left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean) =
    CommonUtils.setPadding(this, left, top, right, bottom, inDp, 7)

/** A read-only field takes no typing, only clicks. */
fun EditText.setReadOnly(readOnly: Boolean) {
    // All three flags change together: when readOnly is true, clicks still work but typing and the
    // cursor are off.
    isFocusable = !readOnly
    isFocusableInTouchMode = !readOnly
    isCursorVisible = !readOnly
}

/** The confirm button's pulse while the address is being saved. */
class ConfirmAnimationHelper {
    /**
     * Length of one fade leg; it stays 0 until set.
     */
    var duration: Long = 0
    var animator: Animator? = null

    fun startAnimation(view: View) {
        // Cancelling the previous pulse fires its cancel listener first, so the view is back at
        // full alpha before the new pulse begins.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f).also {
            it.duration = duration
            // REVERSE with INFINITE swings alpha 1 → 0.5 → 1 without end; only cancel stops it.
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    // Cancel leaves alpha wherever the pulse was, such as 0.7; this puts the
                    // button back to fully opaque.
                    view.alpha = 1f
                }
            })
            it.start()
        }
    }
}

/** Once the confirm button has slid away (the address is saved), the point choice slides in. */
class ResetFormListener(private val fragment: FavoriteAddressFormFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Slides the container up from 500 px below into place over 400 ms; when the view is gone,
        // nothing runs.
        fragment.favorite_address_form_choice_as_points_container?.createAnimator("translationY", 500f, 0f, 400)?.start()
    }
}

/** A new place picked in the address search replaces the form's address; its name, entrance and comment stay. */
class TypeAddressCallback(private val fragment: FavoriteAddressFormFragment) : (Point) -> Unit {
    override fun invoke(point: Point) {
        // Without a selected address the pick is dropped. Otherwise city, street and house come
        // from the point, and the coordinates too unless the point has none.
        val address = fragment.typedAddress() ?: return
        FavoriteAddressFormFragment.getViewModel(fragment).selectedAddress.value = address.copy(city = point.city, street = point.street, house = point.house,
            coords = point.coordinates ?: address.coords)
    }
}

/**
 * The form's address field (0: its layout, 1: its text) opens the address search; the confirm
 * button (2) saves the address with the name and comment as typed: refused with the entrance
 * error (event 5) while the service asks for an entrance and none is given, else saved, and the
 * saved address offers itself as a point of the order (event 0).
 */
internal class AddressActionClickListener(private val kind: Int, private val observer: AddressObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = observer.fragment
        // Every kind except 2 opens the address search, so 0 and 1 share this path.
        if (kind != 2) return FavoriteAddressFormFragment.showEnterAddressDialog(fragment)
        val viewModel = FavoriteAddressFormFragment.getViewModel(fragment)
        // With no selected address there is nothing to save, and the keyboard stays open.
        val address = fragment.typedAddress() ?: return
        observer.activity.hideKeyboard()
        val prefs = TelsaNixApplication.getDelegate().getComponent().prefManagerProvider.get()
        // The entrance is demanded only while the "requery_entry_entrance_new" preference is true;
        // null, empty and blank (such as "  ") all count as missing.
        if (prefs.getBoolean("requery_entry_entrance_new") && address.entrance.isNullOrBlank()) {
            // Event 5 carries the refused address, and no save is attempted.
            FavoriteAddressesViewModel.dispatchEvent(viewModel, FavoriteAddressesEvent(5, address))
            return
        }
        // Only on success is the selection replaced by the saved address, and this happens before
        // event 0 so its handler reads the saved one.
        viewModel.interactor.saveFavoriteAddress(address) { saved ->
            viewModel.selectedAddress.value = saved
            FavoriteAddressesViewModel.dispatchEvent(viewModel, FavoriteAddressesEvent(0, saved))
            Unit
        }
    }
}

/** The entrance field opens the entrance choice; the picked entrance goes into the address. */
internal class EntranceLayoutClickListener(private val observer: AddressObserver, private val address: FavoriteAddress) : View.OnClickListener {
    /**
     * The point handed to the entrance choice comes from the address captured when this listener
     * was made, not from the current selection.
     */
    override fun onClick(v: View) {
        val viewModel = FavoriteAddressFormFragment.getViewModel(observer.fragment)
        // The callback stores the typed name and comment into selectedAddress before
        // applyAddressName gets the picked entrance.
        EntranceFragment.newInstance({
            viewModel.selectedAddress.value = observer.fragment.typedAddress()
            viewModel.applyAddressName(it)
            Unit
        }, address.asPoint())
            .showDialog(observer.activity.supportFragmentManager, "EntranceFragment")
    }
}

/** A changed entrance clears the entrance error. */
internal class EntranceTextWatcher(private val observer: AddressObserver) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Any edit clears the error, even one that leaves the field blank.
        observer.fragment.favorite_address_form_entrance?.error = null
    }

    /**
     * Only the finished text matters, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The form's address with the name and comment as typed. */
internal fun FavoriteAddressFormFragment.typedAddress(): FavoriteAddress? =
    FavoriteAddressFormFragment.getViewModel(this).selectedAddress.value?.copy(title = favorite_address_form_title.text.toString(),
        comment = favorite_address_form_comment.editText?.text?.toString().orEmpty())

/** Text typed (unlike what the address holds) brings the confirm button back. */
internal abstract class AddressTextWatcher(private val observer: AddressObserver) : TextWatcher {
    // The stored value of the watched field, which is compared with the typed text.
    abstract fun held(address: FavoriteAddress): String

    override fun afterTextChanged(s: Editable?) {
        // Before any address is selected, typing has no effect.
        val address = FavoriteAddressFormFragment.getViewModel(observer.fragment).selectedAddress.value ?: return
        // Null text counts as empty. For example, with stored title "Home", typing "Home2" resets
        // the layout, while typing "Home" back calls nothing.
        if (s?.toString().orEmpty() != held(address)) FavoriteAddressFormFragment.resetFormLayout(observer.fragment)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/**
 * Watches the comment field against address.comment.
 */
internal class CommentTextWatcher(observer: AddressObserver) : AddressTextWatcher(observer) {
    override fun held(address: FavoriteAddress) = address.comment
}

/**
 * Watches the name field against address.title.
 */
internal class TitleTextWatcher(observer: AddressObserver) : AddressTextWatcher(observer) {
    override fun held(address: FavoriteAddress) = address.title
}

/** The address is deleted: the form closes (event 3). */
class DeleteAddressCallback(private val viewModel: FavoriteAddressesViewModel) : () -> Unit {
    override fun invoke() {
        // Event 3 carries no address.
        FavoriteAddressesViewModel.dispatchEvent(viewModel, FavoriteAddressesEvent(3, null))
    }
}

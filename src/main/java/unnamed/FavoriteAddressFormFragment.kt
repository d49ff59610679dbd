/*
 * Shows the screen for adding or editing a favorite address and turning it into an order point.
 * onViewCreated wires up activity-scoped view models: selected-address changes go to
 * AddressObserver, and the busy flag drives the confirm button. It also handles the pendingAction
 * events that listeners post; event 4 passes the address to applyFavoriteAddress, which sets the
 * order point and then pops the back stack. The layout switches between two states by changing
 * which view the scroll view ends above and by sliding the confirm button and the choice container
 * by 500 px.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlin.Pair
import kotlinx.android.synthetic.main.fragment_favorite_addresses_add_form.*
import telsanix.liner.R

class FavoriteAddressFormFragment : BaseFragment(R.layout.fragment_favorite_addresses_add_form) {
    lateinit var viewModel: FavoriteAddressesViewModel
    lateinit var currentOrderViewModel: CurrentOrderViewModel

    private val confirmAnimationHelper: ConfirmAnimationHelper = ConfirmAnimationHelper().apply {
        duration = 1000
    }
    /**
     * True while the toolbar shows the form title; it lets the scroll handler touch the toolbar
     * only when the threshold is crossed.
     */
    private var titleShown: Boolean = false

    /**
     * Read and set by AddressObserver: false until its first emission has bound the listeners,
     * true afterward.
     */
    var listenersAttached = false

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // Without an activity the view models cannot be fetched, so no observer or listener is set
        // up.
        val activity = this.activity ?: return
        // Scoped to the activity, so other screens in that activity share the same view model
        // instances.
        currentOrderViewModel = ViewModelProviders.of(activity).get(CurrentOrderViewModel::class.java)
        viewModel = ViewModelProviders.of(activity).get(FavoriteAddressesViewModel::class.java)

        // Setting a click listener makes the root clickable, so taps on empty parts of the form
        // stop at the root.
        rootView.setOnClickListener(NoOpClickListener.INSTANCE)

        favorite_address_form_toolbar.setNavigationOnClickListener {
            activity.hideKeyboard(rootView)
            this.activity?.onBackPressed()
        }
        favorite_address_form_root.setupInsets()

        viewModel.selectedAddress.observe(viewLifecycleOwner, AddressObserver(this, activity))

        // While busy, the confirm button is disabled, greyed out and animated. When idle, it turns
        // white again and any running animation is cancelled.
        viewModel.isBusyLiveData.observe(viewLifecycleOwner, Observer {
            favorite_address_form_confirm.isEnabled = !it
            if (it) {
                favorite_address_form_confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorLightGrey))
                confirmAnimationHelper.startAnimation(favorite_address_form_confirm)
            } else {
                favorite_address_form_confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                confirmAnimationHelper.animator?.cancel()
            }
        })

        viewModel.pendingAction.observe(viewLifecycleOwner, Observer {
            // Senders reset the value to null right after posting it, so null is skipped.
            if (it == null) return@Observer
            when (it.eventId) {
                0 -> {
                    val choiceContainer = favorite_address_form_choice_as_points_container
                    anchorScrollViewTo(choiceContainer)


                    servicec_choose_previous_step_text.setVisible(true)
                    // ResetFormListener is attached to the animator that slides the confirm
                    // button, and the scroll view is already anchored above the choice container.
                    favorite_address_form_confirm.createAnimator("translationY", 0f, 500f, 400).apply {
                        addListener(ResetFormListener(this@FavoriteAddressFormFragment))
                    }.start()
                }
                4 -> {
                    // The cast is unchecked: an event 4 must carry a Pair of point index and
                    // address, as ChoicePointClickListener posts, and any other args type throws
                    // here.
                    val (kind, value) = it.args as Pair<Int, FavoriteAddress>
                    applyFavoriteAddress(kind, value)
                }
                5 -> {
                    favorite_address_form_entrance.error = getString(R.string.need_entrance_enter)
                }
            }
        })


        favorite_address_form_choice_as_first_point.setOnClickListener(ChoicePointClickListener(0, this))
        favorite_address_form_choice_as_second_point.setOnClickListener(ChoicePointClickListener(1, this))
        favorite_address_form_scroll_view.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The toolbar shows the title once the title field has scrolled out of view
                val triggerHeight: Int = favorite_address_form_title.height - favorite_address_form_title.paddingBottom
                favorite_address_form_title.clearFocus()
                if (titleShown != (scrollY > triggerHeight)) {
                    val title = if (scrollY > triggerHeight) favorite_address_form_title.text else ""
                    this@FavoriteAddressFormFragment.activity?.let { currentActivity ->
                        favorite_address_form_toolbar.title = title
                        // When the title is empty, including a scrolled state where the title
                        // field is blank, the app bar stays flat.
                        ViewCompat.setElevation(favorite_address_form_appbar, if (title.isEmpty()) {
                            0f
                        } else {
                            currentActivity.dpToPx(4)
                        })
                    }
                    titleShown = scrollY > triggerHeight
                }
            }
        })
    }

    override fun clearViews() {
    }

    /** The view of the form with this id (null before the view exists). */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onHeightChanged(bottom: Int) {
        favorite_address_form_root.setInsets(0, 0, 0, bottom, false)
    }


    // Makes the scroll view end above the given view
    fun anchorScrollViewTo(view: View) {
        val scrollView = favorite_address_form_scroll_view
        (scrollView.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = view.id
        // Changing the layout params in place does not lay the view out again, so requestLayout is
        // needed for the new constraint to take effect.
        favorite_address_form_scroll_view.requestLayout()
    }

    private fun applyFavoriteAddress(kind: Int, nv: FavoriteAddress) {
        val activity = activity ?: return
        val orderViewModel = currentOrderViewModel

        // The point goes first: a new first point clears the order's entrance (setComment).
        orderViewModel.setPoint(kind, nv.asPoint(), true)
        // Only the first point takes the address's comment and entrance, and a second point gets
        // just its position. A blank comment or entrance leaves that part of the order unchanged.
        when (kind) {
            0 -> {
                if (nv.comment.trim().isNotEmpty())
                    orderViewModel.orderState.value = orderViewModel.getCurrentOrder().copy(comment = nv.comment)
                if (!nv.entrance.isNullOrBlank())
                    orderViewModel.setComment(nv.entrance)
            }
        }

        // Close every screen on the back stack
        val fm = activity.supportFragmentManager
        // The count is read once before the loop starts, so 3 entries give exactly 3 back presses.
        for (i in 0 until fm.backStackEntryCount) {
            activity.onBackPressed()
        }
    }


    companion object {

        /**
         * Static-style wrappers that take the fragment as an argument.
         */
        fun applyFavoriteAddress(context: FavoriteAddressFormFragment, kind: Int, nv: FavoriteAddress) {
            context.applyFavoriteAddress(kind, nv)
        }

        fun getViewModel(context: FavoriteAddressFormFragment) = context.viewModel

        fun showEnterAddressDialog(context: FavoriteAddressFormFragment) {
            val activity = context.activity ?: return
            // Opens the address-typing dialog with a TypeAddressCallback bound to this fragment
            // and the enter_address string as its text.
            val dialog = TypeAddressFragment.Companion.`newInstance$default`(TypeAddressFragment.Companion, TypeAddressCallback(context), false, false, false, null, null, null, "", 0, context.getString(R.string.enter_address), null, 1392)
            dialog.showDialog(activity.supportFragmentManager, "TypeAddressNewFragment")
        }

        /**
         * Reverses the first saved-address layout from AddressObserver: the scroll view ends above
         * the confirm button, which returns to 0, and the choice container is pushed 500 px down.
         */
        fun resetFormLayout(context: FavoriteAddressFormFragment) {
            context.anchorScrollViewTo(context.favorite_address_form_confirm)
            context.favorite_address_form_confirm.translationY = 0f
            context.favorite_address_form_choice_as_points_container.translationY = 500f
        }

    }
}

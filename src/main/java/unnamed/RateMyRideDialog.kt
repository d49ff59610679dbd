/*
 * Bottom sheet that shows and edits a ride rating held in an OrderRatingViewModel scoped to this
 * dialog. onViewCreated reads the ride from the arguments and starts the initializer only when the
 * model has no state yet. It then redraws the whole sheet from every new RatingState. Star taps,
 * the comment editor and the reason boxes write back into the model, and submitting runs
 * RatingSubmitCoroutine, whose ratingEvent closes the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * Asks for the rating of a finished ride (argument "order"): the stars with their title, the
 * driver and car, the reasons to tick for the stars, a comment (OrderRatingCommentFragment), block or
 * favour the driver (the driver lists); the rating goes to the server and, once saved there, to the
 * local ride history (RatingSubmitCoroutine).
 */
class RateMyRideDialog : YandexLikeBottomSheetDialog() {

    lateinit var viewModel: OrderRatingViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the super call, so that call already sees the rating layout id.
        childViewResId = R.layout.dialog_rate_my_ride
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold the ride under "order", as create puts it; without it this
        // throws.
        val order = requireArguments().getParcelable<OrderDetails>("order")!!
        val factory = TelsaNixApplication.getDelegate().component.orderRatingViewModelFactoryProvider.get()
        viewModel = ViewModelProvider(this, factory)[OrderRatingViewModel::class.java]
        // The model outlives a re-created view of this dialog, so an existing state means the ride
        // was already loaded and must not be loaded twice.
        if (viewModel.state.value == null) {
            viewModel.viewModelScope.launch { OrderRatingInitializer(viewModel, order).initialize() }
        }
        // Every state emission rebuilds the sheet in show; null states are skipped.
        viewModel.state.observe(viewLifecycleOwner) { state -> if (state != null) show(view, state) }
        viewModel.ratingEvent.observe(viewLifecycleOwner) { event ->
            // 1: five stars again after an earlier five-star ride (firstFiveStars): ask to rate the app on the store
            if (event == 1) RatingDialogFragment().show(parentFragmentManager, "RatingDialog")
            // Runs for every event, not only 1, so a saved rating always closes or collapses the
            // sheet.
            collapseOrDismiss(true)
        }
        // Only touches count: show sets the bar's rating itself, and reacting to that would select
        // the rating again on every redraw. toInt truncates and coerceIn lifts zero, so 3.5 stars
        // select 3 and 0 selects 1.
        view.findViewById<RatingBar>(R.id.rate_my_ride_stars).setOnRatingBarChangeListener { _, stars, fromUser ->
            if (fromUser) selectRating(stars.toInt().coerceIn(1, 5))
        }
        view.findViewById<TextView>(R.id.rate_my_ride_comment).setOnClickListener {
            val comment = OrderRatingCommentFragment()
            // The edited text enters the current state through withComment; it is dropped if no
            // state is loaded yet.
            comment.commentCallback = { text ->
                viewModel.state.value?.let { viewModel.mutableState.value = it.withComment(text) }
                kotlin.Unit
            }
            comment.showDialogFragment(parentFragmentManager, R.id.general_view_fragment_container, "RatingComment")
        }
        // block (the comment is the reason) or unblock the driver; add him to or remove him from the favourites
        view.findViewById<TextView>(R.id.rate_my_ride_block).setOnClickListener {
            // Sends the current comment, or an empty one when no state is loaded yet.
            viewModel.submitRating(viewModel.state.value?.comment ?: "")
        }
        view.findViewById<TextView>(R.id.rate_my_ride_favorite).setOnClickListener {
            // Does nothing until a state is loaded; the current favourite flag decides which
            // driver-list call runs for the order.
            val state = viewModel.state.value ?: return@setOnClickListener
            if (state.isFavorite) viewModel.driverManagementInteractor.onClick(state.orderId, DriverInteractor.Action.Confirmed.INSTANCE)
            else viewModel.driverManagementInteractor.onConfirm(state.orderId, DriverInteractor.Action.Confirmed.INSTANCE, "")
        }
        view.findViewById<MaterialButton>(R.id.rate_my_ride_submit).setOnClickListener {
            // Launched in the model's scope, so the submission keeps running if the sheet goes
            // away.
            viewModel.viewModelScope.launch { RatingSubmitCoroutine(viewModel)() }
        }
    }

    /** Other stars: their title, subtitle and reasons (none ticked). */
    private fun selectRating(stars: Int) {
        val state = viewModel.state.value ?: return
        viewModel.loadReasonsForRating(stars)
        viewModel.mutableRating.value = stars
        // The titles are looked up by the star count, 1 to 5, and withRating keeps every other
        // field of the state.
        viewModel.mutableState.value = state.withRating(stars, viewModel.ratingTitles[stars], viewModel.ratingSubtitles[stars],
            viewModel.ratingReasonTitles[stars], viewModel.selectedReasons)
    }

    private fun show(view: View, state: RatingState) {
        view.findViewById<TextView>(R.id.rate_my_ride_title).text = state.title
        view.findViewById<TextView>(R.id.rate_my_ride_subtitle).text = state.subtitle
        view.findViewById<RatingBar>(R.id.rate_my_ride_stars).rating = state.rating.toFloat()
        view.findViewById<TextView>(R.id.rate_my_ride_driver).text = state.driverName
        view.findViewById<TextView>(R.id.rate_my_ride_car).text = state.carInfo
        view.findViewById<TextView>(R.id.rate_my_ride_price).text = state.price
        // The reasons' heading is blanked when the chosen stars have no reasons.
        view.findViewById<TextView>(R.id.rate_my_ride_reason_title).text = if (state.reasons.isEmpty()) "" else state.reasonTitle
        view.findViewById<TextView>(R.id.rate_my_ride_block).setText(if (state.withoutReason) R.string.block_star_driver_unblock else R.string.block_star_driver_block)
        view.findViewById<TextView>(R.id.rate_my_ride_favorite).setText(
            if (state.isFavorite) R.string.block_star_driver_delete_from_starred else R.string.block_star_driver_add_to_starred)
        // An empty comment leaves the view's existing text in place.
        if (state.comment.isNotEmpty()) view.findViewById<TextView>(R.id.rate_my_ride_comment).text = state.comment
        val reasons = view.findViewById<LinearLayout>(R.id.rate_my_ride_reasons)
        // Each state rebuilds the boxes from scratch; without clearing, every emission would add
        // another set.
        reasons.removeAllViews()
        state.reasons.forEachIndexed { index, reason ->
            reasons.addView(CheckBox(view.context).apply {
                text = reason.first
                isChecked = reason.second
                // A tick only updates selectedReasons at the box's index and emits no new state,
                // so the boxes are not rebuilt while the user ticks.
                setOnCheckedChangeListener { _, checked -> viewModel.selectedReasons[index] = kotlin.Pair(reason.first, checked) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun create(order: OrderDetails): RateMyRideDialog = RateMyRideDialog().apply { arguments = bundleOf("order" to order) }
    }
}

/** Builds the rating's view model with the app's preferences, server, texts and driver lists. */
class OrderRatingViewModelFactory(
    private val prefManager: SharedPrefManager,
    private val serviceLocator: ServiceLocator,
    private val resourcesManager: ResourcesManager,
    private val driverInteractor: DriverInteractor
) : ViewModelProvider.Factory {
    /**
     * Returns an OrderRatingViewModel whatever class is asked for; the cast holds because the
     * dialog asks only for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OrderRatingViewModel(prefManager, serviceLocator, resourcesManager, driverInteractor) as T
}

/*
 * Submits an order rating and its reasons to the server, then stores the rating locally once the
 * server reports it saved. It reads order and form state from the view model and reports progress
 * through its submitting flag. A five-star rating produces a rating event that tells a first
 * five-star rating apart from later ones.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import telsanix.all.TelsaNixApplication
import telsanix.all.TelsaNixDatabase

class RatingSubmitCoroutine(private val viewModel: OrderRatingViewModel) {

    suspend operator fun invoke() {
        try {
            // Stays set while the rating is being submitted. It is cleared after the local save, when
            // the server does not save the rating, or when an exception is caught.
            viewModel.mutableSubmitting.value = true
            val currentOrder = viewModel.currentOrder
            val currentValue = viewModel.state.value ?: return

            val orderId = currentOrder.orderId
            val rating = currentValue.rating
            // The comment goes first if it is non-empty, then the labels of the checked reasons,
            // for example "late" plus [("rude",true),("dirty",false)] gives ["late","rude"].
            val reasons = ArrayList<CharSequence>()
            viewModel.state.value?.comment?.let { comment ->
                if (comment.isNotEmpty()) reasons.add(comment)
            }
            reasons.addAll(
                viewModel.selectedReasons.filter { it.second }.map { it.first }
            )

            val api = viewModel.generator.createService(RatingApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
            val response = api.rate(orderId, rating, OrderRatingViewModel.joinReasons(viewModel, reasons)).result
            // The rating is stored locally only after the server has saved it
            if (response != "saved") {
                viewModel.mutableSubmitting.value = false
                return
            }

            val dao = TelsaNixDatabase.getInstance(TelsaNixApplication.getInstance()).dao
            // Only the database write runs on the IO dispatcher. The rest resumes in the caller's
            // context.
            withContext(Dispatchers.IO) {
                SaveRatingCoroutine(dao, rating, orderId).invoke()
            }

            viewModel.mutableSubmitting.value = false
            // The flag is read before it is written, so the first five-star rating gives 0 and any
            // later one gives 1.
            if (rating == 5) {
                viewModel.mutableRatingEvent.value =
                    if (viewModel.prefManager.preferences.getBoolean("firstFiveStars", false)) 1 else 0
                viewModel.prefManager.preferences.edit().putBoolean("firstFiveStars", true).apply()
            } else {
                viewModel.mutableRatingEvent.value = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.mutableSubmitting.value = false
        }
    }
}

/*
 * Prepares the order rating screen. It records the order, starts a Glide download of the driver
 * photo and fetches rating reasons on the IO dispatcher. It then waits for the photo, falling back
 * to a bundled drawable, and passes the order and image to updateStateFromOrder. Submission is
 * disabled on both the success and failure paths. Any exception is printed and sorted by type.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import telsanix.all.TelsaNixApplication
import telsanix.liner.R
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

class OrderRatingInitializer(
    private val viewModel: OrderRatingViewModel,
    private val order: OrderDetails
) {

    suspend fun initialize() {
        viewModel.currentOrder = order

        try {

            // submit() starts the load at once and returns a future, so the photo download
            // overlaps the rating-reasons request and is only awaited below.
            val photo = Glide.with(TelsaNixApplication.getInstance())
                .load(order.driverPhotoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()

            // A null or non-RatingReason value makes the cast throw, which lands in the outer
            // catch.
            viewModel.ratingReasons = withContext(Dispatchers.IO) {
                viewModel.generator
                    .resolve(RatingReasonApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
                    .getRatingReason().value
            } as RatingReason

            // falls back to the default driver image when the photo can't be loaded
            val photoDrawable = try {
                withContext(Dispatchers.IO) {
                    // get() blocks until the download finishes, so it runs on the IO dispatcher.
                    photo.get()
                }
            } catch (e: Exception) {
                ContextCompat.getDrawable(TelsaNixApplication.getInstance(), R.drawable.vodyatel)
            }


            // If the fallback drawable is null, the !! throws and the outer catch handles it like
            // any other failure.
            OrderRatingViewModel.updateStateFromOrder(viewModel, order, photoDrawable!!)

            viewModel.mutableSubmitEnabled.postValue(false)

        } catch (e: Exception) {

            e.printStackTrace()

            viewModel.mutableSubmitEnabled.postValue(false)

            val isConnectException = e is ConnectException
            val isUnknownHostException = e is UnknownHostException
            val isInterruptException = e is InterruptedIOException
            val isJsonException = e is JsonSyntaxException
            val isHttpException = e is HttpException

            if (isConnectException || isUnknownHostException || isInterruptException || isJsonException) {

            } else if (isHttpException) {
                when ((e as HttpException).code()) {

                }
            }
        }
    }
}

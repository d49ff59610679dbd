/*
 * Loads the list of car classes from an authorized API, downloads each class's image through
 * Glide, and keeps the combined result in memory. fetchCarClasses returns the cached list unless
 * forceRefresh is set. Otherwise it requests the list, submits every image load at once, and then
 * awaits each one on the IO dispatcher through suspendingGet, pairing images with classes by
 * index.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import telsanix.all.TelsaNixApplication

class CarClassesServiceImpl(
    val sessionProvider: ServiceLocator,
    val settings: ServiceInfoProvider
) : CarClassRepository {

    /**
     * Null until the first fetch completes; if the API call or an image load throws, the previous
     * value stays in place.
     */
    var cachedCarClasses: List<CarClassData>? = null

    override suspend fun fetchCarClasses(forceRefresh: Boolean): List<CarClassData> {
        if (!forceRefresh) {
            this.cachedCarClasses?.let {
                return it
            }
        }

        val carClassesApi = sessionProvider.getService(CarClassesApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)
        val carClasses = carClassesApi.getCarClasses().data
        // All image downloads are started first, then awaited one by one
        val carClassData: ArrayList<FutureTarget<Drawable>> = carClasses.mapTo(ArrayList()) { carClass ->
            Glide.with(TelsaNixApplication.getInstance().applicationContext).load("http://" + settings.serverHost() + "/api/client_mobile/img/" + carClass.image).diskCacheStrategy(DiskCacheStrategy.ALL).submit()
        }
        // Index i of carClassData matches carClasses[i], because mapTo keeps the source order.
        val classData = carClasses.mapIndexed { index, carClass ->
            CarClassData(
                carClass.id,
                carClass.name,
                carClass.description ?: "",
                carClassData[index].suspendingGet()
            )
        }
        cachedCarClasses = classData
        return classData
    }

    /**
     * FutureTarget.get blocks until the image is ready, so it runs on the IO dispatcher to keep
     * the calling coroutine's thread free.
     */
    suspend fun FutureTarget<Drawable>.suspendingGet(): Drawable = withContext(Dispatchers.IO) {
        get()
    }
}

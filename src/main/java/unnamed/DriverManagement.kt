/*
 * Declares the server calls for the user's favourite and blocked driver lists, the service and
 * interactor layers above them, and the types that carry list changes to the screens. DriverApi is
 * the Retrofit interface, and DriverManagementService wraps it with plain return values and extra
 * alias methods. DriverListsInteractor exposes the lists, the loading flag, errors, diffs and add
 * results as LiveData. DriverListsAdapter lets a DriverListsInteractor be used where a
 * DriverViewModel is expected by forwarding each call. DriverDiffCallback compares two lists so
 * that only changed rows are redrawn.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import unnamed.DriverInteractor.Action

/**
 * The favourite and blocked drivers of the user (side menu "Drivers", the past ride's star and
 * lock). A driver is named by the board number of his car, or by an order he drove. An add answers
 * false when the server knows no such driver.
 */
interface DriverApi {
    /**
     * Each fetch returns the whole list wrapped in an ApiResponse; the favourite and blocked
     * endpoints mirror each other throughout.
     */
    @GET("drivers/favorite")
    suspend fun fetchDriversFavoriteList(): ApiResponse<List<DriverItem>>

    @GET("drivers/black")
    suspend fun fetchDriversBlackList(): ApiResponse<List<DriverItem>>

    /**
     * Add calls are form-encoded, with the board number in the field bort and the comment in the
     * field comment.
     */
    @FormUrlEncoded
    @POST("drivers/favorite/add")
    suspend fun addDriverToFavoriteList(@Field("bort") driverId: String, @Field("comment") comment: String): ApiResponse<Boolean>

    @FormUrlEncoded
    @POST("drivers/black/add")
    suspend fun addDriverToBlackList(@Field("bort") driverId: String, @Field("comment") comment: String): ApiResponse<Boolean>

    /**
     * By-order adds send order_id instead of bort, so the server looks the driver up from that
     * order.
     */
    @FormUrlEncoded
    @POST("drivers/favorite/add_by_order")
    suspend fun addDriverToFavoriteListByOrderId(@Field("order_id") orderId: Int, @Field("comment") comment: String): ApiResponse<Boolean>

    @FormUrlEncoded
    @POST("drivers/black/add_by_order")
    suspend fun addDriverToBlackListByOrderId(@Field("order_id") orderId: Int, @Field("comment") comment: String): ApiResponse<Boolean>

    /** Takes the driver with this id off the favourites. */
    @FormUrlEncoded
    @POST("drivers/favorite/remove")
    suspend fun removeHistoryItem(@Field("id") id: Int): ApiResponse<Boolean>

    /** Takes the driver of this order off the favourites. */
    @FormUrlEncoded
    @POST("drivers/favorite/remove_by_order")
    suspend fun addFavorite(@Field("order_id") orderId: Int): ApiResponse<Boolean>

    /** Takes the driver with this id off the blocked list. */
    @FormUrlEncoded
    @POST("drivers/black/remove")
    suspend fun deleteAddress(@Field("id") id: Int): ApiResponse<Boolean>

    /** Takes the driver of this order off the blocked list. */
    @FormUrlEncoded
    @POST("drivers/black/remove_by_order")
    suspend fun moveToTop(@Field("order_id") orderId: Int): ApiResponse<Boolean>

    /**
     * The two clear calls send no fields: clearAll empties the favourites and clearHistory empties
     * the blocked list.
     */
    @POST("drivers/favorite/clear")
    suspend fun clearAll(): ApiResponse<Boolean>

    @POST("drivers/black/clear")
    suspend fun clearHistory(): ApiResponse<Boolean>
}

/** A driver of a list: his id, the board number of his car, name and car; [isBlocked]: he no longer drives for the firm. */
class DriverItem(
    @JvmField val id: Int,
    @JvmField val bort: String,
    @JvmField val name: String?,
    @JvmField val car: String?,
    @JvmField val comment: String?,
    @JvmField @SerializedName("is_blocked") val isBlocked: Boolean
) {
    /**
     * Two items are equal when id, bort and comment match; name, car and isBlocked are not
     * compared, so a change in only those is not seen as new content by DriverDiffCallback.
     */
    override fun equals(other: Any?) = other is DriverItem && other.id == id && other.bort == bort && other.comment == comment
    /**
     * Hashing on id alone agrees with equals, since equal items always share an id.
     */
    override fun hashCode() = id
}

/** The driver lists' server calls (DriverManagementServiceImpl). */
interface DriverManagementService {
    suspend fun fetchDriversBlackList(): List<DriverItem>
    suspend fun fetchDriversFavoriteList(): List<DriverItem>
    suspend fun addDriverToBlackList(driverId: String, comment: String): Boolean
    /**
     * Unlike the API's add, the favourite adds here take no comment.
     */
    suspend fun addDriverToFavoriteList(driverId: String): Boolean
    suspend fun addDriverToBlackListByOrderId(orderId: Int, comment: String): Boolean
    suspend fun addDriverToFavoriteListByOrderId(orderId: Int): Boolean
    suspend fun removeHistoryItem(id: Int)
    suspend fun clearHistory()
    suspend fun addFavorite(id: Int)
    suspend fun clearAll()
    suspend fun moveToTop(i: Int)
    suspend fun deleteAddress(id: Int)

    // the names DriverManagementInteractorImpl calls them by
    suspend fun hasAddress(bort: String) = addDriverToFavoriteList(bort)
    /**
     * Each alias forwards straight to the method it wraps, so the alias and the wrapped name send
     * the same request; hasAddress above does the same with addDriverToFavoriteList.
     */
    suspend fun saveAddress(bort: String, reason: String) = addDriverToBlackList(bort, reason)
    suspend fun isFavorite(orderId: Int) = addDriverToFavoriteListByOrderId(orderId)
    suspend fun updateAddress(orderId: Int, reason: String) = addDriverToBlackListByOrderId(orderId, reason)
    suspend fun loadFavorites() = fetchDriversFavoriteList()
    suspend fun loadHistory() = fetchDriversBlackList()
}

/** The rows of a list that changed: the diff, the list (Confirmed: favourites, Selected: blocked) and whether it is empty now. */
class DiffResult(@JvmField val updates: DiffUtil.DiffResult, @JvmField val action: Action, @JvmField val isEmpty: Boolean)

/**
 * ListDiff is DiffResult under a second name, and the two can be used interchangeably.
 */
typealias ListDiff = DiffResult

/** One tab of the drivers screen: its list and mode (0 favourites, 1 blocked). */
class DriverListTab(@JvmField val items: List<DriverItem>, @JvmField val mode: Int)

/**
 * Rows match by id, and a matched row is redrawn only when equals finds a change.
 */
class DriverDiffCallback(private val old: List<DriverItem>, private val new: List<DriverItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    /**
     * Identity is the id alone, so a driver whose bort changes keeps his row and is rebound in
     * place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].id == new[newItemPosition].id
    /**
     * Content comparison uses DriverItem.equals, so only id, bort and comment decide it.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}

/** The driver lists' logic as DriverManagementInteractorImpl writes it; the screens reach it as [DriverInteractor] ([DriverListsAdapter]). */
interface DriverListsInteractor {
    /**
     * Each LiveData carries one stream: errors, the loading flag, the full lists, per-list diffs,
     * and each add's outcome paired with the list it went to.
     */
    val state: LiveData<IError>
    val isLoading: LiveData<Boolean>
    val items: LiveData<DriverLists>
    val summary: LiveData<ListDiff>
    val result: LiveData<kotlin.Pair<Boolean, Action>>
    fun addDriver(driverBortName: String, action: Action, reason: String)
    fun addDriverByOrderId(orderId: Int, action: Action, reason: String)
    /**
     * visible carries the screen's visibility; DriverListsAdapter.setVisible is what calls this.
     */
    fun loadAndPassLists(visible: Boolean)
    fun removeDriverByOrderId(orderId: Int, action: Action)
    fun removeDriver(position: Int, action: Action)
    fun clearDrivers(action: Action)
}

/** [DriverInteractor] over the driver lists' logic. */
class DriverListsAdapter(private val lists: DriverListsInteractor) : DriverViewModel {
    /**
     * Each DriverViewModel call maps to one interactor call: onDismiss clears a list, onAction
     * removes by position, onSelect adds by bort with a reason, and onConfirm adds by order.
     */
    override fun setVisible(isActive: Boolean) = lists.loadAndPassLists(isActive)
    override fun isLoading() = lists.isLoading
    override fun getItems() = lists.items
    override fun getState() = lists.state
    override fun getResult() = lists.result
    override fun getSummary() = lists.summary
    override fun onDismiss(key: Action) = lists.clearDrivers(key)
    /**
     * The Int that onClick receives goes on as an order id to removeDriverByOrderId, and
     * onConfirm's Int goes on the same way to addDriverByOrderId.
     */
    override fun onClick(position: Int, key: Action) = lists.removeDriverByOrderId(position, key)
    override fun onAction(position: Int, key: Action) = lists.removeDriver(position, key)
    override fun onSelect(item: String, key: Action, param: String) = lists.addDriver(item, key, param)
    override fun onConfirm(position: Int, key: Action, text: String) = lists.addDriverByOrderId(position, key, text)
}

/*
 * Models the user's favourite addresses and their server access. FavoriteAddress is the app's form
 * and FavoriteAddressRaw the server's. FavoriteAddressesApi holds the Retrofit endpoints,
 * FavoriteAddressesService the suspending calls over them, and FavoriteAddressesInteractor the
 * LiveData the screens observe. FavoriteAddressesState groups the list for display. asPoint gives
 * a Point whose textpoint is the two coords joined by a comma, with a null entrance as empty text.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlin.Unit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** A favourite address of the user (side menu "Favourite addresses"): home, work or another one. */
data class FavoriteAddress(
    @JvmField val id: Int?,
    @JvmField val type: AddressType,
    @JvmField val title: String,
    @JvmField val city: String,
    @JvmField val street: String,
    @JvmField val house: String,
    @JvmField val entrance: String?,
    @JvmField val coords: kotlin.Pair<Double, Double>,
    @JvmField val address: String,
    @JvmField val comment: String
) {
    /**
     * HOME and WORK are the fixed slots the screen lists first; any other address is OTHER.
     */
    enum class AddressType { HOME, WORK, OTHER }

    /** The address as a route point of an order (with its entrance). */
    fun asPoint() = Point(city = city, street = street, house = house, textpoint = "${coords.first},${coords.second}", entrance = entrance.orEmpty())

    /** "street, house" (the street alone without a house). */
    fun addressText() = if (house.isEmpty()) street else "$street, $house"

    /**
     * In copy, mask 1023 sets all ten bits and returns from's values, while mask 1022 clears bit
     * 0, so id comes from the argument and the rest from from. A cleared bit with a null argument
     * for a non-null property throws NullPointerException at its !!; only id and entrance accept
     * null.
     */
    companion object {
        /** copy() for Java: a set bit i of [mask] keeps the i-th property of [from]. */
        @JvmStatic
        fun copy(from: FavoriteAddress, id: Int?, type: AddressType?, title: String?, city: String?, street: String?, house: String?,
                 entrance: String?, coords: kotlin.Pair<Double, Double>?, address: String?, comment: String?, mask: Int) = FavoriteAddress(
            if (mask and 1 != 0) from.id else id,
            if (mask and 2 != 0) from.type else type!!,
            if (mask and 4 != 0) from.title else title!!,
            if (mask and 8 != 0) from.city else city!!,
            if (mask and 16 != 0) from.street else street!!,
            if (mask and 32 != 0) from.house else house!!,
            if (mask and 64 != 0) from.entrance else entrance,
            if (mask and 128 != 0) from.coords else coords!!,
            if (mask and 256 != 0) from.address else address!!,
            if (mask and 512 != 0) from.comment else comment!!)
    }
}

/** A favourite address as the server sends it; details["address"] is the entrance. */
class FavoriteAddressRaw(
    val id: Int?,
    val type: String?,
    val name: String?,
    val city: String?,
    val street: String?,
    val house: String?,
    val address: String?,
    val lat: String?,
    val lon: String?,
    val comment: String?,
    val details: Map<String, String?>
)

/** The user's favourite addresses on the server; type "home", "work" or none. */
interface FavoriteAddressesApi {
    /**
     * Answers every stored address in server form, wrapped in ApiResponse; turning them into
     * FavoriteAddress is left to the caller.
     */
    @GET("favorite_addresses")
    suspend fun fetchAll(): ApiResponse<List<FavoriteAddressRaw>>

    /** Answers the new address's id. */
    @FormUrlEncoded
    @POST("favorite_addresses/add")
    suspend fun insert(@Field("name") name: String, @Field("city") city: String, @Field("street") street: String, @Field("address") address: String,
                       @Field("house") house: String, @Field("lat") lat: Double, @Field("lon") lon: Double, @Field("comment") comment: String,
                       @Field("type") type: String?, @Field("entrance") entrance: String?): ApiResponse<Int>

    /**
     * Sends the same fields as insert plus the id to change. Retrofit leaves a null type or
     * entrance out of the form, and the Boolean is the server's answer.
     */
    @FormUrlEncoded
    @POST("favorite_addresses/update")
    suspend fun update(@Field("name") name: String, @Field("city") city: String, @Field("street") street: String, @Field("address") address: String,
                       @Field("house") house: String, @Field("lat") lat: Double, @Field("lon") lon: Double, @Field("comment") comment: String,
                       @Field("type") type: String?, @Field("entrance") entrance: String?, @Field("id") id: Int): ApiResponse<Boolean>

    /**
     * The id is a non-null Int while FavoriteAddress.id may be null, so callers must have an id
     * before deleting.
     */
    @FormUrlEncoded
    @POST("favorite_addresses/delete")
    suspend fun delete(@Field("id") id: Int): ApiResponse<Boolean>
}

/** The favourite addresses' server calls (FavoriteAddressesServiceImpl). */
interface FavoriteAddressesService {
    /**
     * Loads the user's addresses already in app form.
     */
    suspend fun fetchFavoriteAddresses(): List<FavoriteAddress>
    /**
     * Answers a FavoriteAddress rather than the bare id that FavoriteAddressesApi.insert returns.
     */
    suspend fun insertFavoriteAddress(address: FavoriteAddress): FavoriteAddress
    /**
     * Boolean answer of the delete call.
     */
    suspend fun deleteFavoriteAddress(address: FavoriteAddress): Boolean
    /**
     * Boolean answer of the update call.
     */
    suspend fun updateFavoriteAddress(address: FavoriteAddress): Boolean

    // the names FavoriteAddressesInteractorImpl calls them by
    suspend fun getAll() = fetchFavoriteAddresses()
    /**
     * Alias for insertFavoriteAddress with no extra work.
     */
    suspend fun insert(address: FavoriteAddress) = insertFavoriteAddress(address)
    /**
     * Alias for deleteFavoriteAddress with no extra work.
     */
    suspend fun remove(address: FavoriteAddress) = deleteFavoriteAddress(address)
    /** Saves an edited address; false when the server does not hold it. */
    suspend fun contains(address: FavoriteAddress) = updateFavoriteAddress(address)
}

/** The favourite addresses, loaded once and kept in step with each change (FavoriteAddressesInteractorImpl). */
interface FavoriteAddressesInteractor {
    /**
     * Errors from loads and changes.
     */
    fun getErrors(): LiveData<IError>
    /**
     * True while a call is in progress.
     */
    fun isLoading(): LiveData<Boolean>
    /**
     * The current list of addresses.
     */
    fun getAddresses(): LiveData<List<FavoriteAddress>>
    /**
     * Fetches the list from the service into getAddresses.
     */
    fun loadFavoriteAddresses()
    /**
     * onSuccess receives the address as saved, which the form then stores as its selection.
     */
    fun saveFavoriteAddress(address: FavoriteAddress, onSuccess: (addr: FavoriteAddress) -> Unit)
    /**
     * onSuccess takes no argument; it only signals completion.
     */
    fun deleteAddress(address: FavoriteAddress, onSuccess: () -> Unit)

    // the names the screens call them by
    fun getFavoriteAddresses() = getAddresses()
    /**
     * Same LiveData object as getErrors under another name.
     */
    fun getError() = getErrors()
    /**
     * Same LiveData object as isLoading under another name.
     */
    fun isBusy() = isLoading()
}

/** The favourite addresses as the screen shows them: home and work (when there are), then the others. */
class FavoriteAddressesState(
    @JvmField val hasHome: Boolean,
    @JvmField val home: FavoriteAddress?,
    @JvmField val hasWork: Boolean,
    @JvmField val work: FavoriteAddress?,
    @JvmField val others: List<FavoriteAddress>
)

/*
 * Declares the news endpoints, the repository and interactor contracts, and a mapping from request
 * failures to CommonError. The default methods only forward to the abstract ones, so an
 * implementation supplies the fetches, the loads and the LiveData. openNews ties them together: it
 * finds a listed item by url and loads the full item by its id.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/** One news item of the list; read: the user opened it already. */
class NewsDto(
    @JvmField val id: Int,
    @JvmField val title: String?,
    @JvmField val date: String?,
    @JvmField val text: String?,
    @JvmField val read: Boolean,
    @JvmField val url: String? = id.toString()
)

/** A news item with its whole body. */
class NewsDetails(
    @JvmField val id: Int,
    @JvmField val title: String?,
    @JvmField val date: String?,
    @JvmField @SerializedName("body") val text: String?
)

/** The news list, one news item (which the server then counts as read). */
interface NewsApi {
    @GET("news")
    suspend fun getNews(): ApiResponse<List<NewsDto>>

    @GET("news/{id}")
    suspend fun getNewsItem(@Path("id") id: Int): ApiResponse<List<NewsDetails>>
}

/** Where the news come from (NewsServiceImpl). */
interface NewsRepository {
    suspend fun fetchNews(): List<NewsDto>

    suspend fun fetchNewsItem(id: Int): NewsDetails

    suspend fun getNews(): List<NewsDto> = fetchNews()

    suspend fun getNewsDetail(id: Int): NewsDetails = fetchNewsItem(id)
}

/** The news list, the opened item, loading and errors (NewsInteractorImpl). */
interface NewsInteractor {
    val news: LiveData<List<NewsDto>?>
    val newsDetail: MutableLiveData<NewsDetails?>
    val errorEvent: SingleLiveEvent<IError>
    val loading: MutableLiveData<Boolean>

    val error: LiveData<IError> get() = errorEvent
    val details: LiveData<NewsDetails?> get() = newsDetail

    fun cancelJobs()

    fun loadNews()

    fun loadNewById(id: Int)

    /** Opens the news item of the list with this address. */
    fun openNews(url: String?) {
        // url defaults to the id as text, so an item built without one matches e.g. "42" for id
        // 42. A list not yet loaded or an unknown url does nothing, and on duplicates the first
        // match wins.
        val item = news.value?.firstOrNull { it.url == url } ?: return
        loadNewById(item.id)
    }
}

/** Posts the error a failed request ended with: no connection, timeout, server refusal, or else unexpected. */
fun MutableLiveData<IError>.postError(e: Throwable, @Suppress("UNUSED_PARAMETER") silent: Boolean) {
    // Branch order matters for subclasses: e.g. SocketTimeoutException is an
    // InterruptedIOException and maps to a timeout. postValue lets this run from any thread.
    postValue(when (e) {
        is ConnectException, is UnknownHostException -> CommonError.CONNECTION_ERROR
        is InterruptedIOException -> CommonError.SERVER_TIMEOUT_ERROR
        is JsonSyntaxException -> CommonError.SERVER_INTERACTION_ERROR
        is HttpException -> when (e.code()) {
            // Any other code, e.g. 404 or 503, falls to SERVER_INTERACTION_ERROR.
            400 -> CommonError.BAD_REQUEST
            401 -> CommonError.UNAUTHORIZED_ERROR
            500 -> CommonError.SERVER_FAIL_ERROR
            else -> CommonError.SERVER_INTERACTION_ERROR
        }
        else -> CommonError.UNEXPECTED_ERROR
    })
}

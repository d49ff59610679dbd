/*
 * Loads the news list and single news items through an authorized NewsApi, which it gets again
 * from the service locator on each call.
 */
package unnamed

class NewsServiceImpl(private val serviceProvider: ServiceLocator) : NewsRepository {

    override suspend fun fetchNews(): List<NewsDto> {
        val api = serviceProvider.getApi(
            NewsApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )
        return api.getNews().data
    }

    override suspend fun fetchNewsItem(id: Int): NewsDetails {
        val api = serviceProvider.getApi(
            NewsApi::class.java,
            ServiceLocator.AccessLevel.AUTHORIZED,
            false
        )
        // Only the first element of the response data is returned, so an empty data list makes
        // get(0) throw.
        return api.getNewsItem(id).data.get(0)
    }

}

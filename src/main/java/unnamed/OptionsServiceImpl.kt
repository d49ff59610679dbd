/*
 * Fetches the order options from the server once and serves copies from memory until a forced
 * refresh or clear() drops the cache; options missing an id or name are skipped.
 */
package unnamed

import unnamed.ServiceLocator.AccessLevel

class OptionsServiceImpl(private val serviceLocator: ServiceLocator) : OptionsRemoteSource {

    private var cachedOptions: List<Option>? = null

    override suspend fun fetchOptions(forceRefresh: Boolean): List<Option> {
        if (cachedOptions != null && !forceRefresh)
            // The list copy is shallow, so resetting selected also resets it on the cached Option
            // objects.
            return ArrayList(cachedOptions!!)
                    .apply { forEach { option -> option.selected = false } }

        val optionsApi: OrderOptionsApi =
            serviceLocator[OrderOptionsApi::class.java, AccessLevel.AUTHORIZED, false]
        val list: MutableList<Option> = optionsApi
            .getOrderOptions()
            .data
            .filter { o ->
                o.optionId != null && o.name != null
            }
            .map { (optionId, name, description) ->
                Option(optionId!!,
                        name!!,
                        description.orEmpty(),
                        false)
            }
            .toMutableList()

        cachedOptions = list
        return ArrayList(list).apply { forEach { option -> option.selected = false } }
    }

    override fun clear() {
        // The next fetch then goes to the server.
        cachedOptions = null
    }



}

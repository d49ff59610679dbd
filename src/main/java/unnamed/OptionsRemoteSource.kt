/*
 * Defines where the option list comes from. It also bridges the API's continuation-taking call
 * into a suspend function. loadOptions is an alias of fetchOptions. The component functions let
 * callers destructure a raw option into its id, name and description, each of which may be null.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The firm's order options from the server, cached until [clear]. */
interface OptionsRemoteSource {

    /** The options, none selected; from the server when not cached or [forceRefresh] is set. */
    suspend fun fetchOptions(forceRefresh: Boolean): List<Option>

    /**
     * After clear, the next fetchOptions goes to the server even when forceRefresh is false.
     */
    fun clear()

    suspend fun loadOptions(forceRefresh: Boolean): List<Option> = fetchOptions(forceRefresh)

    companion object
}

/** The Java API's suspending call in Kotlin's form (Retrofit takes the continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun OrderOptionsApi.getOrderOptions(): ApiResponse<List<OptionRaw>> =
        suspendCoroutineUninterceptedOrReturn { continuation -> getOrderOptions(continuation) }

// OptionRaw read as (id, name, description).
operator fun OptionRaw.component1(): Int? = optionId
operator fun OptionRaw.component2(): String? = name
operator fun OptionRaw.component3(): String? = description

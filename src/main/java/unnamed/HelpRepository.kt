/*
 * Contract for loading the help problem tree, with a clear hook and a forwarding alias.
 * HelpService names the same type.
 */
package unnamed

/**
 * The help topics' source (HelpServiceImpl); clear() drops what it cached, e.g. when the language
 * changes or the side menu's view model goes.
 */
interface HelpRepository {
    fun clear()

    /** The problem tree of the help screen (cached until [clear]). */
    suspend fun fetchProblemsList(): List<Problem> = emptyList()

    // the name HelpInteractorImpl calls it by
    suspend fun getProblems() = fetchProblemsList()
}

typealias HelpService = HelpRepository

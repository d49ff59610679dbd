/*
 * Loads the help problems from the authorized HelpApi once, maps each entry into a Problem and
 * keeps that list in memory. Later fetches return the stored list until clear drops it.
 */
package unnamed

import unnamed.Problem.ProblemCategory

class HelpServiceImpl(private val serviceLocator: ServiceLocator) : HelpService {
    private var cachedProblems: List<Problem>? = null

    override suspend fun fetchProblemsList(): List<Problem> {

        // A stored list is returned as it is, even when empty, so no request is made.
        cachedProblems?.let {
            return it
        }

        val helpApi = serviceLocator.get(HelpApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)

        return helpApi.getProblems()
            .data
            .map {
                // A missing order becomes -1 and a missing description becomes "nodesc". Only the
                // category "devs" maps to DEVELOPERS; any other value maps to DIRECTOR.
                Problem(
                    id = it.id,
                    title = it.title,
                    order = it.order ?: -1,
                    description = it.description ?: "nodesc",
                    category = when (it.category) {
                        PROBLEM_CATEGORY_DEVELOPERS -> ProblemCategory.DEVELOPERS
                        else -> ProblemCategory.DIRECTOR
                    }
                )
            }.also {
                cachedProblems = it
            }
    }

    override fun clear() {
        cachedProblems = null
    }

    companion object {
        private const val PROBLEM_CATEGORY_DEVELOPERS = "devs"
    }
}

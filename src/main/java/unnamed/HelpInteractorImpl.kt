/*
 * Browses a tree of help problems as a stack of screens, each pairing a problem list with a title.
 * Every push publishes both through LiveData, and goBack pops and republishes the previous entry.
 * showRoot, loadProblems and selectProblem all push. The loaders run on a Main-dispatcher
 * coroutine scope, toggling loading and sending failures to the errors event. selectProblem
 * indexes into the list currently shown, so a push must come first.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayDeque
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Problem.ProblemCategory
import telsanix.liner.R

class HelpInteractorImpl
constructor(
    private val repository: HelpRepository,
    private val resources: ResourcesManager,
    private val userInfo: UserInfo
) : HelpInteractor {

    private val scope = CoroutineScope(Dispatchers.Main)

    // Head of the deque is the current screen; push, peek and pop all work on the head.
    private val backStack = ArrayDeque<Pair<List<Problem>, String>>()

    // Pushing and publishing in one step keeps problems and title equal to the top entry.
    private fun pushEntry(entry: Pair<List<Problem>, String>) {
        backStack.push(entry)
        problems.value = entry.first
        title.value = entry.second
    }

    private val problems = MutableLiveData<List<Problem>>()
    override fun getProblems(): LiveData<List<Problem>> = problems

    private val loading = MutableLiveData<Boolean>()
    override fun getLoading(): LiveData<Boolean> = loading

    private val errors = SingleLiveEvent<IError>()
    override fun getErrors(): LiveData<IError> = errors

    private val title = MutableLiveData<String>()
    override fun getTitle(): LiveData<String> = title

    // The root screen is a single synthetic problem whose -1 values and message, filled with firm
    // id, service name and client phone, are built here.
    override fun showRoot() {
        pushEntry(
            Pair(
                listOf(
                    Problem(
                        -1,
                        resources.getString(R.string.password_not_get),
                        -1,
                        resources.getString(
                            R.string.password_not_got_message,
                            userInfo.getFirmId(),
                            userInfo.getServiceName(),
                            userInfo.getClientPhone()
                        ),
                        ProblemCategory.BOTH
                    )
                ), resources.getString(R.string.password_not_get)
            )
        )
    }

    override fun loadProblems(category: ProblemCategory, title : String) {
        scope.launch {
            loading.value = true
            try {
                // Keeps only problems of the requested category whose parent is -1, that is,
                // top-level ones.
                val problems = repository.getProblems().filter { it.type == category && it.parent == -1 }
                pushEntry(
                    Pair(
                        problems,
                        title
                    )
                )
                loading.value = false
            } catch (ex: Exception) {
                loading.value = false
                ex.printStackTrace()
                errors.postError(ex, true)
            }
        }
    }

    override fun selectProblem(n : Int) {
        scope.launch {
            loading.value = true
            try {
                var list = problems.value ?: listOf()
                // An index outside the shown list throws inside the try and is reported through
                // errors.
                val problem = list[n]

                // A problem with a real description gets a screen of its own. One marked "nodesc"
                // opens its children, those whose parent equals its id, and an id of -1 gives an
                // empty list.
                if (problem.description != "nodesc") {
                    pushEntry(Pair(listOf(problem), problem.title))
                } else {
                    list = repository.getProblems().filter { problem.id != -1 && it.parent == problem.id }
                    pushEntry(
                        Pair(
                            list,
                            problem.title
                        )
                    )
                }
                loading.value = false
            } catch (ex: Exception) {
                loading.value = false
                ex.printStackTrace()
                errors.postError(ex, true)
            }
        }
    }


    // With a stack of [child, root], it pops child, shows root and calls back false. With only
    // root left, the pop empties the stack, nothing is republished and it calls back true. Popping
    // an empty deque throws, which the catch also turns into true.
    override fun goBack(callback: (Boolean) -> Unit) {
        try {
            backStack.pop()
            val prev = backStack.peek()
            if (prev != null) {
                problems.value = prev.first
                title.value = prev.second
            }
            callback(backStack.isEmpty())
        } catch (ex: Exception) {
            callback(true)
        }
    }

}

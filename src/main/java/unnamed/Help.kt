/*
 * Models the help screen's problem tree. HelpApi fetches raw problems. HelpInteractor exposes the
 * current page, the loading state, errors and the title as LiveData. HelpListAdapter shows one
 * page's titles. The interactor's alias methods forward to its main ones, so an implementation
 * overrides only the main set.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import retrofit2.http.GET
import telsanix.liner.R

/**
 * A node of the help screen's problem tree: [order] is the id of its parent (-1 at the top), a
 * [description] of "nodesc" marks a node with children, any other is the answer of a leaf.
 */
class Problem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val order: Int,
    @JvmField val description: String,
    @JvmField val category: ProblemCategory
) {
    /** Whom a message about the problem goes to. */
    enum class ProblemCategory { DIRECTOR, DEVELOPERS, BOTH }

    /**
     * parent and type are read-only aliases of order and category.
     */
    val parent get() = order
    val type get() = category
    /** Whom the complaint about it is mailed to. */
    @JvmField
    val recipient = category
}

/** A problem as the server sends it; category "devs" or another (the director). */
class ProblemRaw(val id: Int, val title: String, val order: Int?, val description: String?, val category: String?)

/**
 * Retrofit GET of help/problems. It suspends until the list arrives, wrapped in ApiResponse, and
 * its order, description and category may be null.
 */
interface HelpApi {
    @GET("help/problems")
    suspend fun getProblems(): ApiResponse<List<ProblemRaw>>
}

/** The help screen's pages: a stack of problem lists with their titles (HelpInteractorImpl). */
interface HelpInteractor {
    fun getProblems(): LiveData<List<Problem>>
    fun getLoading(): LiveData<Boolean>
    fun getErrors(): LiveData<IError>
    fun getTitle(): LiveData<String>
    /** The first page: "password not received". */
    fun showRoot()
    fun loadProblems(category: Problem.ProblemCategory, title: String)
    /**
     * n is a row position in the current page, as HelpItemClickListener passes it on.
     */
    fun selectProblem(n: Int)
    /**
     * The callback's Boolean is true when no page is left; a callback such as HelpBackAction
     * closes the screen on true.
     */
    fun goBack(callback: (Boolean) -> Unit)

    // the names HelpViewModel and HelpActivity call them by; contact 0 ("openChat") is the first
    // page, "did not get the password", which the entry screen's button opens
    fun openChat() = showRoot()
    fun sendMessage(category: Problem.ProblemCategory, title: String) = loadProblems(category, title)
    fun isLoading() = getLoading()
    fun getState() = getErrors()
    fun dispatch(action: (Boolean) -> Unit) = goBack(action)
}

/** The rows of a help page: the problems' titles. */
class HelpListAdapter(private val items: List<Problem>, private val onClick: (Int) -> Unit) : RecyclerView.Adapter<HelpListAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The row layout's root must be a TextView, or this cast throws. The row is inflated without
     * attaching because RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_view_simpliest_item, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].title
        // The position is read at click time rather than captured at bind, so a row that has moved
        // since binding reports where it is now.
        holder.text.setOnClickListener { onClick(holder.adapterPosition) }
    }
}


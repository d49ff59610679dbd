/*
 * Small handlers of the help screens: going back closes the screen on an empty stack, a row click
 * selects a problem, and the form button sends the complaint.
 */
package unnamed

import kotlin.Unit

/** Back on the help screen: when no page is left, the screen closes. */
class HelpBackAction(private val viewModel: HelpViewModel) : (Boolean) -> Unit {
    override fun invoke(empty: Boolean) {
        // On false nothing is posted and the screen stays open.
        if (empty) viewModel.navigationEvents.value = HelpEvent.FINISH
    }
}

/** A problem of the list chosen: its sub-problems, or its answer with the complaint form. */
class HelpItemClickListener(private val fragment: HelpListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Until the fragment has its view model, clicks are ignored.
        val viewModel = fragment.helpViewModel ?: return
        // The flag is set before the selection, so anything the selection triggers synchronously
        // already sees it.
        viewModel.refreshPending = true
        viewModel.helpInteractor.selectProblem(position)
    }
}

/** The complaint form's send button: mails the complaint about [problem] of order [orderIndex]. */
class SendFormClickListener(private val orderIndex: Int, private val problem: Problem, private val form: ComplainFormFragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) = ComplainFormFragment.sendComplaintEmail(form, orderIndex, problem)
}

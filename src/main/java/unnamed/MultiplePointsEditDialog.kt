/*
 * Rows come from the activity's CurrentOrderViewModel and every edit goes back to it, after which
 * showPoints rebuilds all rows from the view model, so the sheet keeps no copy of its own. Without
 * an AuthorizedActivity host the list stays empty and the add button does nothing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

/**
 * The route of more than two points (AuthorizedActivity.showAddressSheet): a row per point of the
 * order being composed. A stop (any point after the pickup) can be removed or moved up one place
 * (the pickup stays first); "add a stop" opens the address search as the main screen's add button
 * does, while the route has room for one (CurrentOrderViewModel.getMaxPointsCount). The map's side
 * views follow the sheet through [slideListener] (offset, move the map).
 */
class MultiplePointsEditDialog : YandexLikeBottomSheetDialog() {

    var slideListener: ((Float, Boolean) -> kotlin.Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.dialog_multiple_points_edit
        dismissOnTouchOutside = true
        // The sheet's own slides always pass false as the second argument.
        onSlideListener = { offset: Float -> slideListener?.invoke(offset, false); kotlin.Unit }
        super.onViewCreated(view, savedInstanceState)
        findCachedView(R.id.multiple_points_done).setOnClickListener { collapseOrDismiss() }
        findCachedView(R.id.multiple_points_add).setOnClickListener {
            val activity = activity as? AuthorizedActivity ?: return@setOnClickListener
            // The sheet is closed before the address search opens.
            collapseOrDismiss(false)
            ActionClickListener2(7, activity).onClick(it)
        }
        showPoints()
    }

    private fun showPoints() {
        val viewModel = (activity as? AuthorizedActivity)?.currentOrderViewModel ?: return
        val list = findCachedView(R.id.multiple_points_list) as LinearLayout
        // The old rows and their handlers are dropped on each rebuild.
        list.removeAllViews()
        val points = viewModel.getPointsState().points
        for (index in points.indices) {
            val row = LayoutInflater.from(requireContext()).inflate(R.layout.item_multiple_point, list, false)
            (row.findViewById<View>(R.id.multiple_point_text) as TextView).text = viewModel.getPointAddress(index)
            // Index 0 is the pickup and cannot be removed; INVISIBLE keeps its space so the rows
            // stay aligned.
            row.findViewById<View>(R.id.multiple_point_remove).visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
            row.findViewById<View>(R.id.multiple_point_remove).setOnClickListener {
                viewModel.removePoint(index)
                // Two points or fewer no longer need this sheet: e.g. removing one of three leaves
                // two, and the sheet closes instead of redrawing.
                if (viewModel.getPointsState().points.size > 2) showPoints() else collapseOrDismiss()
            }
            // Shown only from index 2 on, so a stop never swaps with the pickup.
            row.findViewById<View>(R.id.multiple_point_up).visibility = if (index > 1) View.VISIBLE else View.INVISIBLE
            row.findViewById<View>(R.id.multiple_point_up).setOnClickListener {
                val above = points[index - 1]
                // Swaps the two neighbours: with A, B, C and index 2 the route becomes A, C, B.
                // points is this drawing's list, and every edit here replaces it by redrawing.
                viewModel.setPoint(index - 1, points[index], false)
                viewModel.setPoint(index, above, false)
                showPoints()
            }
            list.addView(row)
        }
        // E.g. with a maximum of five, four points show the add button and five hide it.
        findCachedView(R.id.multiple_points_add).visibility = if (points.size < viewModel.getMaxPointsCount()) View.VISIBLE else View.GONE
    }

    fun showInContainer(fm: FragmentManager, containerId: Int, tag: String) = showDialogFragment(fm, containerId, tag)

    companion object {
        @JvmStatic
        fun newInstance(slideListener: (Float, Boolean) -> kotlin.Unit) = MultiplePointsEditDialog().also { it.slideListener = slideListener }
    }
}

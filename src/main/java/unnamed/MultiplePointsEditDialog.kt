package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

/**
 * The route of more than two points (AuthorizedActivity.showAddressSheet): a row per point of the
 * order being composed; a tap on a stop after the pickup removes it from the route. The map's side
 * views follow the sheet through [slideListener] (offset, move the map).
 */
class MultiplePointsEditDialog : YandexLikeBottomSheetDialog() {

    var slideListener: ((Float, Boolean) -> kotlin.Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.dialog_multiple_points_edit
        dismissOnTouchOutside = true
        onSlideListener = { offset: Float -> slideListener?.invoke(offset, false); kotlin.Unit }
        super.onViewCreated(view, savedInstanceState)
        findCachedView(R.id.multiple_points_done).setOnClickListener { collapseOrDismiss() }
        showPoints()
    }

    private fun showPoints() {
        val viewModel = (activity as? AuthorizedActivity)?.currentOrderViewModel ?: return
        val list = findCachedView(R.id.multiple_points_list) as LinearLayout
        list.removeAllViews()
        val padding = dpToPx(requireContext(), 12).toInt()
        for (index in viewModel.getPointsState().points.indices) {
            val row = TextView(requireContext())
            row.setPadding(0, padding, 0, padding)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            row.setTextColor(getColorCompat(requireContext(), R.color.colorAlmostBlack))
            row.text = viewModel.getPointAddress(index)
            if (index > 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_white_24, 0)
                TextViewCompat.setCompoundDrawableTintList(row, ColorStateList.valueOf(row.currentTextColor))
                row.setOnClickListener {
                    viewModel.removePoint(index)
                    if (viewModel.getPointsState().points.size > 2) showPoints() else collapseOrDismiss()
                }
            }
            list.addView(row)
        }
    }

    fun showInContainer(fm: FragmentManager, containerId: Int, tag: String) = showDialogFragment(fm, containerId, tag)

    companion object {
        @JvmStatic
        fun newInstance(slideListener: (Float, Boolean) -> kotlin.Unit) = MultiplePointsEditDialog().also { it.slideListener = slideListener }
    }
}

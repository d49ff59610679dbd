/*
 * RecyclerView adapter for a list of DriverItem rows, plus the two listeners the rows and the list
 * use. Each bound row shows the board number and a comma-joined line of name, car and comment. A
 * row's cross reports that row's current adapter position to DriverItemClickListener, which turns
 * it into an ItemSelected action on the fragment's view model. ListTouchListener writes the row
 * under each finger-down into the shared SelectedPosition.
 */
package unnamed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telsanix.liner.R

/** The rows of a drivers list: board number, name, car and comment; the cross takes the driver off the list. */
class DriverListAdapter(private val items: List<DriverItem>, private val onRemove: DriverItemClickListener) :
    RecyclerView.Adapter<DriverListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bort: TextView = view.findViewById(R.id.driver_item_bort)
        val info: TextView = view.findViewById(R.id.driver_item_info)
        val remove: View = view.findViewById(R.id.driver_item_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_driver_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is the interactor's own, changed on its thread before the diff reaches the screen.
        val item = items.getOrNull(position) ?: return
        holder.bort.text = item.bort
        // Null and blank parts are dropped before joining: name "A", car null and comment " " show
        // just "A", and with all three empty the line is empty.
        holder.info.text = listOfNotNull(item.name, item.car, item.comment).filter { it.isNotBlank() }.joinToString(", ")
        // The position is read when the cross is tapped, not when the row is bound, so it follows
        // the row after inserts or moves; it can be NO_POSITION while the row is being removed.
        holder.remove.setOnClickListener { onRemove.onRemove(holder.adapterPosition) }
    }
}

/** A row's cross on a drivers page: its view model takes the driver at that position off the page's list. */
class DriverItemClickListener(private val fragment: DriverManagerChildFragment) {
    fun onRemove(position: Int) {
        // NO_POSITION taps are dropped, so a row in the middle of removal never sends an action.
        if (position != RecyclerView.NO_POSITION) {
            DriverManagerChildFragment.getViewModel(fragment)
                .dispatch(DriverManagerViewModel.DriverManagerAction.ItemSelected(position))
        }
    }
}

/** Keeps the row last touched on a long list (three rows or more) as the page's selected position. */
class ListTouchListener(
    private val fragment: DriverManagerChildFragment,
    private val selected: DriverManagerChildFragment.SelectedPosition,
    private val rowHeight: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the finger-down of a touch on a RecyclerView updates the selection; moves and lifts
        // leave it as it is.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && v is RecyclerView) {
            val row = v.findChildViewUnder(event.x, event.y)
            // A touch between or below the rows stores -1.
            selected.position = if (row == null) -1 else v.getChildAdapterPosition(row)
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and row clicks still
        // work.
        return false
    }
}

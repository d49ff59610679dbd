/*
 * RecyclerView adapter that shows strings in the platform's one-line list row and reports clicks
 * by position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/** The rows of a language list; a click reports the row's position. */
class LanguageAdapter(private val items: List<String?>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    /**
     * A null item shows as empty text.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = items[position]
        /**
         * The position is read at click time, so it follows any moves since binding.
         */
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

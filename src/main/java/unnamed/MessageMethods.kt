/*
 * Shows the ways to contact the firm as rows of a RecyclerView and opens the help screen for the
 * chosen one. The adapter reports a tapped row's position to its callback; ProblemMessageListener
 * then carries the chosen method id into the help activity's extras.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit
import telsanix.all.ui.secondary_screens.help_new.HelpActivity
import telsanix.liner.R

/** A way to write to the firm on the help sheet: [id] 1 the director (support), 2 the developers. */
class MessageMethod(@JvmField val id: Int, @JvmField val title: String, @JvmField val icon: Int)

/** The help sheet's ways to write; a tap hands the row's position to [onSelected]. */
class MessageMethodAdapter(private val methods: List<MessageMethod>, private val onSelected: (Int) -> Unit) :
    RecyclerView.Adapter<MessageMethodAdapter.Holder>() {

    /**
     * The row's root view serves as the TextView, so the holder needs no lookups.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast needs list_view_simpliest_item's root to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_view_simpliest_item, parent, false) as TextView)

    override fun getItemCount() = methods.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = methods[position].title
        // The icon goes on the start side, so in right-to-left layouts it appears on the right.
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(methods[position].icon, 0, 0, 0)
        // The position is read when tapped, not when bound, so a row that has moved since reports
        // its current place.
        holder.text.setOnClickListener { onSelected(holder.adapterPosition) }
    }
}

/** Once the help sheet is closed: the help screen for writing to the director (1) or the developers (2), no order. */
class ProblemMessageListener(private val fragment: ProblemMessageFragment, private val messageMethod: Int) : () -> Unit {
    override fun invoke() {
        // A fragment no longer attached to an activity makes this do nothing.
        val activity = fragment.activity ?: return
        // rk carries the method id, and oik is -1 for no order.
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("rk", messageMethod).putExtra("oik", -1))
    }
}

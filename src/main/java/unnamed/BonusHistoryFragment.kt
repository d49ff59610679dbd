/*
 * Injects the bonuses service in onCreateView, then observes the history LiveData in onViewCreated
 * for as long as the view lives. Each emission hides the progress view, shows the error view only
 * for null, and replaces the list adapter with one built from the entries. Each row shows the
 * reformatted date, the comment and the signed amount.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * The bonus history (the bonuses menu's history row, SettingsEvent.ShowFeatures): the account's
 * moves as the server lists them, newest first: when, what, and by how much.
 */
class BonusHistoryFragment : Fragment() {

    lateinit var bonusesService: BonusesService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must happen here, because onViewCreated reads the lateinit bonusesService.
        TelsaNixApplication.getDelegate().component.inject(this)
        return inflater.inflate(R.layout.fragment_bonus_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting a click listener makes the root clickable, so taps stop here rather than
        // reaching views below it.
        view.setOnClickListener(EmptyClickListener.INSTANCE)
        view.findViewById<Toolbar>(ViewIds.bonus_history_toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        val list = view.findViewById<RecyclerView>(ViewIds.bonus_history_list)
        list.layoutManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // does not stack observers.
        bonusesService.history().observe(viewLifecycleOwner, Observer { history ->
            view.findViewById<View>(ViewIds.bonus_history_progress).visibility = View.GONE
            view.findViewById<View>(ViewIds.bonus_history_error).visibility = if (history == null) View.VISIBLE else View.GONE
            // A null history gives an empty list, so the error view shows above an empty list.
            list.adapter = Adapter(history?.bonuses ?: emptyList())
        })
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(ViewIds.bonus_history_date)
        val description: TextView = view.findViewById(ViewIds.bonus_history_operation_description)
        val move: TextView = view.findViewById(ViewIds.bonus_history_operation_dvig)
    }

    class Adapter(private val moves: List<Bonus>) : RecyclerView.Adapter<Holder>() {

        override fun getItemCount() = moves.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_bonus_history_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val move = moves[position]
            // Parses ISO local date-time text and reformats it as day.month.year hours:minutes.
            holder.date.text = LocalDateTime.parse(move.date).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
            holder.description.text = move.comment
            // e.g. +300 for bonuses received, -40 for bonuses spent or sent
            val sum = if (move.used % 1.0 == 0.0) move.used.toLong().toString() else move.used.toString()
            // Only positive moves get a plus sign; negative amounts carry their own minus, and
            // zero prints as 0.
            holder.move.text = if (move.used > 0) "+$sum" else sum
        }
    }
}

/*
 * Dialog fragment that lets the user pick an entrance from a list loaded from the server or type
 * one in by hand. The caller sets the callback and the point through newInstance. onViewCreated
 * injects EntranceService, fills in the point's text and entrance, and observes the service's
 * list, loading flag and error. Both ways of choosing go through choose, which writes the entrance
 * onto the point, calls the callback and dismisses the dialog.
 */
package unnamed

import kotlin.Unit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * Picks the entrance of the pickup point: the firm's entrances (EntranceService, from the server),
 * or one typed by hand. Shown as a dialog or placed in a container; the chosen entrance goes to
 * [onEntranceSelected], then the screen closes.
 */
class EntranceFragment : DialogFragment() {

    /**
     * Called with the chosen entrance after the point has been updated; if it is null, nobody is
     * told.
     */
    @JvmField
    var onEntranceSelected: ((Entrance) -> Unit)? = null

    @JvmField
    var point: Point? = null

    /**
     * Set by the component's inject call in onViewCreated; reading it before then throws.
     */
    lateinit var entranceService: EntranceService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_entrance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to come first, because every later line of this method uses
        // entranceService.
        TelsaNixApplication.getDelegate().getComponent().inject(this)
        view.findViewById<TextView>(R.id.edit_entrance_first_point).text = point?.displayText.orEmpty()
        val typed = view.findViewById<EditText>(R.id.edit_entrance_enter_by_hands)
        typed.setText(point?.entrance.orEmpty())
        view.findViewById<View>(R.id.edit_entrance_continue).setOnClickListener {
            val text = typed.text.toString().trim()
            // Typed text is trimmed; empty text puts an error on the field, and anything else
            // becomes an Entrance with id 0 and the typed name.
            if (text.isEmpty()) typed.error = getString(R.string.need_entrance_enter) else choose(Entrance(0, text))
        }
        val list = view.findViewById<RecyclerView>(R.id.edit_entrance_entrances_list)
        list.layoutManager = LinearLayoutManager(context)
        // Each new list replaces the adapter, and a null list shows no rows.
        entranceService.entrances.observe(viewLifecycleOwner) { list.adapter = Adapter(it.orEmpty()) }
        entranceService.loading.observe(viewLifecycleOwner) { CommonUtils.setVisible(view.findViewById(R.id.edit_entrance_progress), it == true) }
        // The error block shows whenever the error value is non-null; its action button calls
        // clear, which drops the list and loads it again.
        entranceService.error.observe(viewLifecycleOwner) { CommonUtils.setVisible(view.findViewById(R.id.edit_entrance_error_container), it != null) }
        view.findViewById<View>(R.id.edit_entrance_error_action).setOnClickListener { entranceService.clear() }
        entranceService.loadEntrances()
    }

    private fun choose(entrance: Entrance) {
        // With no point, only the callback learns of the choice.
        point?.entrance = entrance.name.orEmpty()
        onEntranceSelected?.invoke(entrance)
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    private inner class Adapter(private val entrances: List<Entrance>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                textSize = 18f
                setPadding(24, 24, 24, 24)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entrance = entrances[position]
            (holder.itemView as TextView).text = entrance.name
            holder.itemView.setOnClickListener { choose(entrance) }
        }

        override fun getItemCount() = entrances.size
    }

    companion object {
        @JvmStatic
        fun newInstance(onEntranceSelected: (Entrance) -> Unit, point: Point?) = EntranceFragment().also {
            it.onEntranceSelected = onEntranceSelected
            it.point = point
        }
    }
}

/*
 * Binds one text row per item and picks the field by the step's mode; clicks report positions, not
 * items, so the caller looks up the item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telsanix.liner.R
import unnamed.LocationViewModel.AddressLevel
import kotlin.Unit

/**
 * The items of one service choice step, one row each: the country, the town or the firm name by
 * mode. A tap hands the row's position to onSelect.
 */
class ServiceChooseAdapter(
    private val items: List<AuthRequest>,
    private val mode: AddressLevel,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<ServiceChooseAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_view_simpliest_item, parent, false) as TextView)
        // Set once per holder; the position is read at click time, so it stays correct after
        // rebinding, and NO_POSITION (a removed row or one not yet laid out) is dropped.
        holder.text.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onSelect(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The when covers every AddressLevel, so a new level must be added here.
        holder.text.text = when (mode) {
            AddressLevel.COUNTRY -> item.country
            AddressLevel.TOWN -> item.townName
            AddressLevel.SERVICE -> item.firmName
        }
    }
}

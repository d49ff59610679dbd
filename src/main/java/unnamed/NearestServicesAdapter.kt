/*
 * Flattens a list of sections into one RecyclerView: locate maps each adapter position to a
 * section and an index in it, and that section binds the row. Layout ids double as view types, so
 * a header layout id picks the header holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

/**
 * The nearest firms list of NearestServicesDialog: the sections one after another, each its header
 * row and then its item rows.
 */
class NearestServicesAdapter(private val sections: List<NearestServicesSection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each section's itemCount includes its header row, if it has one; e.g. sections of 3 and 2
     * rows give 5 positions.
     */
    override fun getItemCount() = sections.sumBy { it.itemCount }

    override fun getItemViewType(position: Int): Int {
        val (section, index) = locate(position)
        // The chosen resource id must not be null, or the !! throws.
        return if (section.hasHeader && index == 0) section.headerResourceId!! else section.itemResourceId!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The holder kind depends only on whether some section uses viewType as its header layout.
        return if (sections.any { it.headerResourceId == viewType }) NearestServiceHeaderViewHolder(view) else NearestServiceItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, index) = locate(position)
        // The header takes index 0, so with a header the first item binds as 0.
        if (section.hasHeader && index == 0) section.onHolderBound(holder)
        else section.bindItem(holder, if (section.hasHeader) index - 1 else index)
    }

    /** The section of an adapter position and the position's index within that section. */
    private fun locate(position: Int): Pair<NearestServicesSection, Int> {
        var start = 0
        for (section in sections) {
            // Walks the sections with a running start: with sizes 3 and 2, position 4 is not below
            // 3, so it lands in the second section at index 1.
            if (position < start + section.itemCount) return Pair(section, position - start)
            start += section.itemCount
        }
        // A position past the total throws, naming that total.
        throw IndexOutOfBoundsException("position $position of $start")
    }
}

class NearestServiceHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

class NearestServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

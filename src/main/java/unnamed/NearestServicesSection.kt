/*
 * A section for the sectioned RecyclerView adapter that shows a title header and one row per
 * AuthRequest with its title and subtitle. Tapping a row calls onClick with the section title and
 * the row's index in items.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import kotlin.Unit
import kotlinx.android.synthetic.main.recycler_view_nearest_service_header.*
import kotlinx.android.synthetic.main.recycler_view_nested_services_item.*
import telsanix.liner.R

class NearestServicesSection(private val title: String,
                             @JvmField val items: List<AuthRequest>,
                             private val onClick: (String, Int) -> Unit) : StateSectionAdapter(SectionParameters.builder()
        .headerResourceId(R.layout.recycler_view_nearest_service_header)
        .itemResourceId(R.layout.recycler_view_nested_services_item)
        .build()) {
    /**
     * Expects a NearestServiceHeaderViewHolder; a holder of any other type fails the cast.
     */
    override fun onHolderBound(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as NearestServiceHeaderViewHolder).nearest_services_town_title.text = title
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val nearestServiceModel = items[position]
        (viewHolder as NearestServiceItemViewHolder).also { nestedServiceViewHolder ->
            nestedServiceViewHolder.nested_services_title.text = nearestServiceModel.title
            nestedServiceViewHolder.nested_services_subtitle.text = nearestServiceModel.subtitle
            // The listener captures position at bind time, so the callback reports that index into
            // items.
            nestedServiceViewHolder.itemView.setOnClickListener {
                onClick(title, position)
            }
        }
    }
}

/*
 * Gives a RecyclerView.ViewHolder typed access to the town title of layout
 * recycler_view_nearest_service_header. The search runs on the holder's itemView, so it finds only
 * this row's view even though every row repeats the id.
 */
package kotlinx.android.synthetic.main.recycler_view_nearest_service_header

// Views of layout recycler_view_nearest_service_header by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telsanix.liner.R

val RecyclerView.ViewHolder.nearest_services_town_title
    get() = TextView::class.java.cast(itemView.findViewById<TextView>(R.id.nearest_services_town_title))

/*
 * Gives a RecyclerView.ViewHolder typed access to the title and subtitle of layout
 * recycler_view_nested_services_item. Each read searches only the holder's own itemView, so rows
 * that share these ids never clash.
 */
package kotlinx.android.synthetic.main.recycler_view_nested_services_item

// Views of layout recycler_view_nested_services_item by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telsanix.liner.R

val RecyclerView.ViewHolder.nested_services_title
    get() = TextView::class.java.cast(itemView.findViewById<TextView>(R.id.nested_services_title))

val RecyclerView.ViewHolder.nested_services_subtitle
    get() = TextView::class.java.cast(itemView.findViewById<TextView>(R.id.nested_services_subtitle))

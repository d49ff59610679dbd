package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import telsanix.liner.R

/** The route of a past ride: one row per point, its address (street and house, or its name). */
class RoutePointsAdapter(private val points: List<RoutePoint>) : RecyclerView.Adapter<RoutePointsAdapter.PointHolder>() {

    class PointHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both row views are looked up once, when the row is created.
         */
        @JvmField val address: TextView = view.findViewById(ViewIds.last_rides_point_item_address)
        @JvmField val ring: ImageView = view.findViewById(ViewIds.last_rides_point_item_ring_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PointHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_last_rides_point_item, parent, false))

    override fun onBindViewHolder(holder: PointHolder, position: Int) {
        // With street "Main St" and house "5" the row shows "Main St, 5"; a blank house shows
        // "Main St"; a blank street shows the point's name, or nothing.
        holder.address.text = points[position].addressText()
        // Every row gets the same ring icon, whatever its place in the route.
        holder.ring.setImageResource(R.drawable.black_ring_history)
    }

    override fun getItemCount() = points.size
}

/** The address as a row shows it: "street, house", or the point's name when it has no street. */
fun RoutePoint.addressText(): String =
    if (street.isNullOrBlank()) addressName.orEmpty() else listOfNotNull(street, house?.takeIf { it.isNotBlank() }).joinToString(", ")

/** The point as a created order keeps it (the rating screen's route). */
fun RoutePoint.toDto(): OrderAddress {
    // Each getter parses the coordinates again, so each value is read once here.
    val lat = latitude
    val lon = longitude
    // Both must parse to give a position; "55.7,abc" gives null rather than half a point.
    return OrderAddress(street, house, if (lat != null && lon != null) kotlin.Pair(lat, lon) else null)
}

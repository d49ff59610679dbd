/*
 * RecyclerView adapter that builds each friend row in code, a vertical layout with a 16sp name
 * line and a 13sp details line, and fills them from PromoFriend.
 */
package unnamed

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The friends who came with the user's promo code: name (or phone), phone and when. */
class InvitedFriendsAdapter(private val friends: List<PromoFriend>) : RecyclerView.Adapter<InvitedFriendsAdapter.FriendHolder>() {

    class FriendHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        /**
         * Children are found by index, so they must stay in the order onCreateViewHolder adds
         * them: the name first, the details second.
         */
        val name = view.getChildAt(0) as TextView
        val details = view.getChildAt(1) as TextView
    }

    override fun getItemCount(): Int = friends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolder {
        val context = parent.context
        // The padding is 16 dp horizontally and half that vertically; at density 2 that is 32 px
        // and 16 px.
        val padding = dpToPx(context, 16).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) })
            addView(TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) })
        }
        return FriendHolder(row)
    }

    override fun onBindViewHolder(holder: FriendHolder, position: Int) {
        val friend = friends[position]
        // A null or empty name falls back to the phone.
        holder.name.text = if (friend.name.isNullOrEmpty()) friend.phone else friend.name
        // Null parts are dropped: with no phone, only dt shows, with no separator.
        holder.details.text = listOfNotNull(friend.phone, friend.dt).joinToString("  ")
    }
}

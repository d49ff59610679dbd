/*
 * Rewrites the side menu's title from the formatted phone and the profile name on every profile
 * change.
 */
package unnamed

import android.widget.TextView
import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The side menu's title shows the user's phone, under the name once the profile has one. */
class ProfileObserver(private val activity: AuthorizedActivity) : Observer<UserProfileInfo> {

    override fun onChanged(profile: UserProfileInfo?) {
        val phone = activity.prefManager.getFormattedPhone()
        // A null profile, a null name or an empty name leaves only the phone. Otherwise the name
        // goes on the first line and the phone below it.
        val name = profile?.name ?: ""
        (activity.findCachedView(ViewIds.general_navigation_title_phone) as TextView).text =
            if (name.isEmpty()) phone else name + "\n" + phone
    }
}

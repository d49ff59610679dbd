/*
 * Forwards each value to a new ProfileObserver; a value that is not a UserProfileInfo is passed on
 * as null.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/** The user's profile, once loaded, names the side menu's title (as ProfileObserver does). */
class SecondaryFeaturesObserver<T>(private val activity: AuthorizedActivity) : Observer<T> {

    override fun onChanged(value: T) {
        ProfileObserver(activity).onChanged(value as? UserProfileInfo)
    }
}

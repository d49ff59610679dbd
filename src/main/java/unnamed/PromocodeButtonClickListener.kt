/*
 * Click handlers for the promo code screen, working through the activity-scoped SettingsViewModel
 * and the fragment's state.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProviders
import telsanix.liner.R

/**
 * The promo code screen's buttons: 0 "more information" opens the promotion's page, 1 "invited
 * friends" loads the friends who came with the code and opens their list.
 */
class PromocodeButtonClickListener(private val type: Int, private val fragment: PromocodeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A fragment that is no longer attached has no activity, and the click then does nothing.
        val activity = fragment.activity ?: return
        // Scoped to the activity, so this is the same SettingsViewModel instance that anything
        // else asking this activity receives.
        val viewModel = ViewModelProviders.of(activity)[SettingsViewModel::class.java]
        when (type) {
            // If there is no promotion or no link, no page is opened.
            0 -> viewModel.mutablePromo.value?.url?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            else -> {
                // The load is started before the event is posted, so the request is already under
                // way when the list opens.
                viewModel.promoInfoInteractor.loadInvitedFriends()
                viewModel.mutableEvents.value = SettingsEvent.InvitedFriends
            }
        }
    }
}

/** "Invite friends" on the promo code screen: the invitation (service, the user's code, the promotion's link) is shared. */
class InviteFriendsClickListener(private val fragment: PromocodeFragment, private val action: PromoAction) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is shared until the promo code state holds a code.
        val code = fragment.viewModel?.promoState?.value?.promoCode ?: return
        // The message goes into EXTRA_TEXT, with an empty link when the promotion has none.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.invite_friend_message, fragment.sharedPrefManager.serviceName, code, action.url ?: ""))
        fragment.startActivity(intent)
    }
}

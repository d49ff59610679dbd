/*
 * Routes clicks from the enter-phone screen by branch code: 0 sends the widget's phone number to
 * the fragment's view model and its onPhoneConfirmed callback, then hides the keyboard; 1 calls
 * onBackPressed.
 */
package unnamed

import android.view.View
import unnamed.RegisterViewModel2.Action
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget
import telsanix.liner.R

class EnterPhoneClickListener (
        private val branch: Int,
        private val owner: EnterPhoneFragment

) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                // A null number becomes an empty string, so both receivers always get a String.
                val phone = owner.requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
                    .getPhoneNumber()?: ""

                owner.enterPhoneViewModel.handleAction(Action.SetClientPhone(phone))
                owner.onPhoneConfirmed?.invoke(phone)
                owner.activity?.hideKeyboard()
            }

            1 -> owner.onBackPressed?.invoke()

        }

    }
}

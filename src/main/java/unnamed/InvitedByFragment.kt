/*
 * Side-menu fragment with two input entries built into one list, a promo code and a driver's board
 * number. Each entry's confirm button hands its text to the view model. The fragment then mirrors
 * the view model's LiveData: whether the driver entry is visible, a loading state that shows
 * progress and disables both buttons, and a result that is shown as a toast and clears both inputs
 * once taken.
 */
package unnamed

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import kotlin.Unit
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * "Who invited you" (side menu): one entry for a friend's promo code, one for a driver's board
 * number (offered until an inviter is taken); the server's word is shown as a toast.
 */
class InvitedByFragment : Fragment(R.layout.fragment_who_invited_you) {

    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: WhoInvitedYouViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first: factory is lateinit, and the next line would throw if it were
        // still unset.
        TelsaNixApplication.getDelegate().appComponent.inject(this)
        // The view model is scoped to this fragment, so it lives as long as the fragment, not the
        // activity.
        viewModel = ViewModelProviders.of(this, factory)[WhoInvitedYouViewModel::class.java]
        view.findViewById<Toolbar>(R.id.who_invited_you_toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        val list = view.findViewById<LinearLayout>(R.id.who_invited_you_list)
        // Entries are added in call order, so the promo code row sits above the driver row.
        val promocode = entry(list, R.string.who_invited_you_promocode,
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) { viewModel.submitPromocode(it) }
        val driver = entry(list, R.string.who_invited_you_driver, InputType.TYPE_CLASS_NUMBER) { viewModel.submitBortId(it) }
        // A null value counts as false and hides the driver entry.
        viewModel.driverEnabled.observe(viewLifecycleOwner) { driver.setVisible(it == true) }
        // Null counts as not loading: the progress is hidden and both buttons are enabled.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            view.findViewById<View>(R.id.who_invited_you_progress).setVisible(loading == true)
            listOf(promocode, driver).forEach { it.findViewById<View>(R.id.who_invited_you_item_confirm).isEnabled = loading != true }
        }
        // A null or empty text shows no toast. When taken is true, both inputs are cleared, even
        // the one that was not used.
        viewModel.result.observe(viewLifecycleOwner) { (text, taken) ->
            if (!text.isNullOrEmpty()) Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
            if (taken) listOf(promocode, driver).forEach { it.findViewById<EditText>(R.id.who_invited_you_item_edit_text).text = null }
        }
    }

    /** One entry of the list: its title, the input, and the button that hands the input on. */
    private fun entry(list: LinearLayout, title: Int, inputType: Int, confirm: (String) -> Unit): View {
        // The item is inflated without attaching, so the list's layout params apply; addView below
        // attaches it.
        val item = LayoutInflater.from(list.context).inflate(R.layout.item_who_invited_you, list, false)
        item.findViewById<TextView>(R.id.who_invited_you_item_title).setText(title)
        val input = item.findViewById<EditText>(R.id.who_invited_you_item_edit_text)
        input.inputType = inputType
        item.findViewById<View>(R.id.who_invited_you_item_confirm).setOnClickListener {
            // Blank input is ignored; any other text is passed on untrimmed.
            if (input.text.isNotBlank()) confirm(input.text.toString())
        }
        list.addView(item)
        return item
    }
}

/*
 * Sets the sheet layout before the base onViewCreated and gets the view model through the app
 * component's factory. It links the amount field to the view model both ways: typed text goes in
 * as CurrentBonusValue, and bonusValue is written back. Messages become long toasts; Send submits
 * the phone text and the model's amount.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

/**
 * Sends bonuses to another phone (BonusTransferViewModel): the amount typed is kept within
 * 1..balance, the answer shows as a message; a depleted balance closes the sheet with its message.
 */
class BonusTransferFragment : YandexLikeBottomSheetDialog() {

    lateinit var viewModel: BonusTransferViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the super call, the same order BaseBottomSheetFragment keeps.
        childViewResId = R.layout.fragment_bonus_transfer
        super.onViewCreated(view, savedInstanceState)
        val factory = TelsaNixApplication.getDelegate().component.bonusTransferViewModelFactoryProvider.get()
        viewModel = ViewModelProviders.of(this, factory)[BonusTransferViewModel::class.java]
        val phone = view.findViewById<EditText>(R.id.bonus_transfer_phone)
        val amount = view.findViewById<EditText>(R.id.bonus_transfer_amount)
        amount.doAfterTextChanged { text ->
            text.toString().toDoubleOrNull()?.let { viewModel.handleAction(BonusTransferViewModel.Action.CurrentBonusValue(it)) }
        }
        viewModel.bonusValue.observe(viewLifecycleOwner, Observer { value ->
            if (amount.text.toString().toDoubleOrNull() != value) {
                amount.setText(if (value % 1.0 == 0.0) value.toLong().toString() else value.toString())
            }
        })
        viewModel.message.observe(viewLifecycleOwner, Observer { message ->
            when (message) {
                is BonusTransferViewModel.Message2.Dismiss -> {
                    Toast.makeText(requireContext(), message.message, Toast.LENGTH_LONG).show()
                    collapseOrDismiss(false)
                }
                is BonusTransferViewModel.Message2.InfoMessage -> Toast.makeText(requireContext(), message.title, Toast.LENGTH_LONG).show()
            }
        })
        view.findViewById<View>(R.id.bonus_transfer_send).setOnClickListener {
            // Falls back to 1.0 when the model holds no amount yet.
            viewModel.handleAction(BonusTransferViewModel.Action.SendClick(phone.text.toString(), viewModel.bonusValue.value ?: 1.0))
        }
    }
}

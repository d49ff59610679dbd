/*
 * Does not look at the observed value: every change writes the bonus captured at construction,
 * with whole amounts printed without a fraction (50.0 as 50). If the bonus row view is null, no
 * text is written.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.payment_method_dialog.*
import telsanix.liner.R

/** Shows the bonuses available on the payment sheet's bonus row whenever the order changes. */
class BonusObserver<T>(private val fragment: PaymentMethodFragment, private val bonus: Bonus) : Observer<T> {

    override fun onChanged(value: T) {
        val amount = if (bonus.amount % 1.0 == 0.0) bonus.amount.toLong().toString() else bonus.amount.toString()
        fragment.payments_bonuses?.text = fragment.getString(R.string.current_bonuses, amount)
    }
}

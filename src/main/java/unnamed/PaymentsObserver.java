/*
 * Refreshes the bonuses menu's current-order line on every change of the observed value, whatever
 * that value is. It rereads the bonus of the order being composed and formats it with the balance
 * of the BonusesInfo it was built with.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import telsanix.liner.R;

/** The bonuses menu's current-order row: the bonuses the order being composed uses, of those available. */
public final class PaymentsObserver<T> implements Observer<T> {
    public final BonusesMenuObserver observer;
    public final BonusesInfo info;

    public PaymentsObserver(BonusesMenuObserver observer, BonusesInfo info) {
        this.observer = observer;
        this.info = info;
    }

    @Override
    public void onChanged(T value) {
        TextView row = (TextView) observer.fragment._$_findCachedViewById(ViewIds.bonuses_menu_current_info);
        // The row is missing while the fragment has no view, and then nothing is updated.
        if (row == null) return;
        double used = observer.fragment.currentOrderViewModel.getCurrentOrder().bonus;
        // A whole amount is printed without its fraction, so 3.0 shows as "3" and 2.5 stays "2.5".
        row.setText(observer.activity.getString(R.string.bonuses_menu_current_order, used % 1 == 0 ? String.valueOf((long) used) : String.valueOf(used), info.balance));
    }
}

/*
 * Reacts to each BonusesInfo update for BonusesMenuFragment. It writes the balance into the
 * replenishment item and attaches click listeners that carry the current info. It then
 * re-subscribes a payments observer built from that same info, so at most one such observer from
 * this instance is on the payments data at a time.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public final class BonusesMenuObserver<T> implements Observer {
	public final BonusesMenuFragment fragment;
	public final FragmentActivity activity;
	/**
	 * Last payments observer this instance registered, kept so the next update can remove it.
	 */
	private Observer paymentsObserver;

	public BonusesMenuObserver(BonusesMenuFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		// The cast assumes every emitted value is a BonusesInfo; a null value fails on reading
		// balance.
		BonusesInfo info = (BonusesInfo) value;
		CoroutineUtils.setText((TextView) fragment._$_findCachedViewById(ViewIds.bonuses_menu_bonus_replenishment), info.balance);
		((TextView) fragment._$_findCachedViewById(ViewIds.bonuses_menu_bonus_replenishment)).setOnClickListener(new ReplenishmentClickListener(this, info));
		((TextView) fragment._$_findCachedViewById(ViewIds.bonuses_menu_bonus_history)).setOnClickListener(new ClickHandler(0, this));
		((TextView) fragment._$_findCachedViewById(ViewIds.bonuses_menu_current_info)).setOnClickListener(new ClickHandler(1, this));
		((AppCompatTextView) fragment._$_findCachedViewById(ViewIds.bonuses_menu_bonus_transfer)).setOnClickListener(new TransferClickListener(this, info));
		BonusesMenuFragment owner = fragment;
		// Replaces the previous payments observer on every bonus update, scoped to the view
		// lifecycle.
		if (paymentsObserver != null) {
			owner.currentOrderViewModel.getPaymentsLive().removeObserver(paymentsObserver);
		}
		paymentsObserver = new PaymentsObserver<>(this, info);
		owner.currentOrderViewModel.getPaymentsLive().observe(owner.getViewLifecycleOwner(), paymentsObserver);
	}
}

/*
 * Turns one-off order events from the view model's event queue into dialogs. An OpenBonuses event
 * opens the bonuses sheet. A CancelOrder event opens a yes/no confirmation whose yes action goes
 * to a CancelConfirmListener built around this observer. Any other event type is ignored. Both
 * dialogs are shown through the activity's support fragment manager into the general fragment
 * container.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import telsanix.liner.R;

public final class EventObserver<T> implements Observer<T> {
    public final FragmentActivity activity;
    public final OrderViewItemFragment owner;

    @Override
    public void onChanged(T t) {
        String string;
        OrderEvent orderEvent = (OrderEvent) t;
        if (orderEvent instanceof OrderEvent.OpenBonuses) {
            // The sheet is created for the CreatedOrderBonus target and tagged so the fragment
            // manager can find it.
            YandexLikeBottomSheetDialog bonusesSheet = BonusesFragment.newInstance(BonusesViewModel.Target.CreatedOrderBonus);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            bonusesSheet.show(supportFragmentManager, R.id.general_view_fragment_container, "BonusesBottomSheet");
        } else if (orderEvent instanceof OrderEvent.CancelOrder) {
            // The listener receives this observer, whose public activity and owner fields it can
            // reach.
            CancelConfirmListener cancelConfirmListener = new CancelConfirmListener(this);
            OrderViewItemData d = OrderViewItemFragment.getViewModel(owner).orderDetails.getValue();
            // A driver-found flag of true on the current order details selects the driver-found
            // variant of the question; otherwise the plain question is used.
            if (!CommonUtils.isTrue(d != null ? Boolean.valueOf(d.isDriverFound) : null)) {
                string = owner.getString(R.string.current_orders_sec_text_are_you_sure_to_cancel);
            } else {
                string = owner.getString(R.string.current_orders_sec_text_are_you_sure_to_cancel_driver_found);
            }
            YandexLikeAlertFragment yandexLikeAlertFragment = new YandexLikeAlertFragment();
            yandexLikeAlertFragment.onYesClick = cancelConfirmListener;
            yandexLikeAlertFragment.titleResId = null;
            yandexLikeAlertFragment.yesText = "";
            yandexLikeAlertFragment.onNoClick = null;
            yandexLikeAlertFragment.noText = "";
            yandexLikeAlertFragment.message = string;
            // Only the message and the yes action carry content here; the title stays null and no
            // separate no action is attached.
            yandexLikeAlertFragment.showNoButton = true;
            yandexLikeAlertFragment.animateDismiss = true;
            FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
            yandexLikeAlertFragment.showInfoDialog(supportFragmentManager2, R.id.general_view_fragment_container);
        }
    }

    public EventObserver(FragmentActivity fragmentActivity, OrderViewItemFragment orderViewItemFragment) {
        this.activity = fragmentActivity;
        this.owner = orderViewItemFragment;
    }
}

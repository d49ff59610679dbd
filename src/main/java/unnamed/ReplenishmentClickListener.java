/*
 * Opens the bonus top-up page in a web dialog titled with the replenishment label, using the
 * observer's activity for texts and fragments.
 */
package unnamed;

import android.view.View;

import telsanix.liner.R;

/** The bonuses menu's top-up row: opens the firm's top-up page (if it has one) in the web view dialog. */
public final class ReplenishmentClickListener implements View.OnClickListener {
    public final BonusesMenuObserver observer;
    public final BonusesInfo info;

    public ReplenishmentClickListener(BonusesMenuObserver observer, BonusesInfo info) {
        this.observer = observer;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // An empty URL leaves nothing to open, and a dialog already added under the same tag makes
        // a second tap do nothing.
        if (info.replenishUrl.isEmpty() || CommonUtils.isFragmentAdded(observer.activity, "ExtendedWebViewDialog")) return;
        ExtendedWebViewDialog.newInstance(info.replenishUrl, observer.activity.getString(R.string.label_bonuses_menu_bonus_replenishment), null)
                .show(observer.activity.getSupportFragmentManager(), "ExtendedWebViewDialog");
    }
}

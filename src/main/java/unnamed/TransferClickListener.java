/*
 * On click, shows a new BonusTransferFragment in the activity's fragment container, tagged
 * BonusTransferSheet.
 */
package unnamed;

import android.view.View;

import telsanix.liner.R;

/** The bonuses menu's transfer row: opens the sheet that sends bonuses to another phone. */
public final class TransferClickListener implements View.OnClickListener {
    public final BonusesMenuObserver observer;
    public final BonusesInfo info;

    public TransferClickListener(BonusesMenuObserver observer, BonusesInfo info) {
        this.observer = observer;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The same tag is checked first, so taps while the sheet is already added do nothing
        // instead of stacking a second sheet.
        if (CommonUtils.isFragmentAdded(observer.activity, "BonusTransferSheet")) return;
        new BonusTransferFragment().showDialogFragment(observer.activity.getSupportFragmentManager(), R.id.general_view_fragment_container, "BonusTransferSheet");
    }
}

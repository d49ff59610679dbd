package unnamed;

import android.view.View;

/**
 * kind 0 or 1 hides the created orders for one more order, 2 or 3 posts OrderEvent.Action, and 4 opens the change driver
 * dialog. owner must be an OrderViewItemFragment.
 */
public final class ActionClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner).orderInteractor.hideOrders();
				break;

			case 1:
				OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner).orderInteractor.hideOrders();
				break;

			case 2:
				OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner).eventQueue.setValue(OrderEvent.Action.INSTANCE);
				break;

			case 3:
				OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner).eventQueue.setValue(OrderEvent.Action.INSTANCE);
				break;

			case 4:
				OrderViewItemFragment.showChangeDriverDialog((OrderViewItemFragment) owner);
				break;

			default:
				// Any other kind throws a NullPointerException.
				throw null;
		}
	}

	public ActionClickListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	public final int kind;
	public final Object owner;
}

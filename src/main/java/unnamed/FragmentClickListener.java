/*
 * Click handler tied to an OrderViewItemFragment and the OrderViewItemData it shows; each kind
 * calls one fragment helper or interactor with the item's phone or order id, or opens a dialog or
 * the chat screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import telsanix.liner.R;

/**
 * Cлушатель, который обрабатывает нажатия на 5 кнопок, обрабатывая их вызовом того или иного метода фрагмента
 */

public final class FragmentClickListener implements View.OnClickListener {

	/**
	 * kind picks the action. owner must be an OrderViewItemFragment and item an OrderViewItemData,
	 * or the casts throw. Kind 2 asks to turn the taximeter on.
	 */
	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				OrderViewItemFragment.dialDriver((OrderViewItemFragment) owner, ((OrderViewItemData) item).driverPhone);
				break;
			}

			case 1: {
				((OrderViewItemFragment) owner).chatInteractor.sendAlreadyGo(((OrderViewItemData) item).orderId);
				break;
			}

			case 2: {
				OrderViewItemFragment.showTaximeterDialog((OrderViewItemFragment) owner);
				break;
			}

			case 3: {
				CurrentOrderViewModel2 viewModel = OrderViewItemFragment.getViewModel((OrderViewItemFragment) owner);
				// Opening chat first empties the selected order ids and posts the new count, 0, to
				// selectedCount; postValue delivers it later on the main thread.
				viewModel.selectedOrderIds.clear();
				viewModel.selectedCount.postValue(viewModel.selectedOrderIds.size());
				Fragment fragment = (OrderViewItemFragment) owner;
				int orderId = ((OrderViewItemData) item).orderId;
				FragmentActivity activity = fragment.getActivity();
				// Selection is cleared even when the fragment is detached; only the chat opening
				// is skipped.
				if (activity != null) {
					ChatFragment chatFragment = new ChatFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("OrderId", orderId);
					chatFragment.setArguments(bundle);
					FragmentManager fragmentManager = activity.getSupportFragmentManager();
					// The tag includes the order id, e.g. order 57 gives ChatWithDriverScreen57,
					// so each order's chat screen has its own tag.
					chatFragment.show(fragmentManager, R.id.general_view_fragment_container, "ChatWithDriverScreen" + orderId);
				}
				break;
			}

			case 4: {
				OrderViewItemFragment.showChangePriceDialog((OrderViewItemFragment) owner, (OrderViewItemData) item);

				break;
			}

			default:
				// Kinds outside 0 to 4 throw a NullPointerException.
				throw null;
		}
	}

	public FragmentClickListener(int kind, Object owner, Object item) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
	}

	public final Object item;
	public final int kind;
	public final Object owner;
}

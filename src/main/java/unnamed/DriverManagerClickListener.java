/*
 * Click handler for DriverManagerChildFragment: kind 0 sends a back press to the fragment's
 * activity, kind 1 dispatches Refresh and kind 2 dispatches Retry to its view model.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class DriverManagerClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				ComponentActivity activity = ((DriverManagerChildFragment) owner).getActivity();

				// A detached fragment has no activity, so the click does nothing.
				if (activity == null) return;

				activity.onBackPressed();
				break;
			}

			case 1: {
				DriverManagerChildFragment.getViewModel((DriverManagerChildFragment) owner)
					.dispatch(DriverManagerViewModel.DriverManagerAction.Refresh.INSTANCE);
				break;
			}

			case 2: {
				DriverManagerChildFragment.getViewModel((DriverManagerChildFragment) owner)
					.dispatch(DriverManagerViewModel.DriverManagerAction.Retry.INSTANCE);
				break;
			}

			default:
				// Any other kind throws a NullPointerException, since throwing null does so.
				throw null;
		}
	}

	public DriverManagerClickListener(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	public final int kind;
	public final Object owner;
}

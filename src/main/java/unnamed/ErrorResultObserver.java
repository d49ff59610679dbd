/*
 * LiveData observer that turns known error constants into feedback for the activity: short toasts
 * for connection, unexpected and list-is-clear errors, and a MessageFragment when the driver does
 * not exist.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import telsanix.liner.R;

public final class ErrorResultObserver<T> implements Observer<T> {

	@Override
	public void onChanged(T error) {
		if (error == null) return;

		// Matching is by reference against the constants; null and any unmatched value show
		// nothing.
		if (error == CommonError.CONNECTION_ERROR) {
			Toast.makeText(activity, R.string.error_no_internet_connection, 0).show();
		} else if (error == DriverViewModel.ErrorCode.DRIVER_NOT_EXISTS) {
			// The message fragment is placed in general_view_fragment_container and gets a
			// DriverNotExistsSupplier built around this observer.
			MessageFragment.Factory.newInstanceWithDefaults(MessageFragment.FACTORY, activity.getString(R.string.driver_management_driver_not_exists), false , new DriverNotExistsSupplier(this) , 2).show(activity.getSupportFragmentManager() , R.id.general_view_fragment_container);
		} else if (error == CommonError.UNEXPECTED_ERROR) {
			Toast.makeText(activity, R.string.error_got_unexpected_error, 0).show();
		} else if (error == DriverViewModel.ErrorCode.LIST_IS_CLEAR){
			Toast.makeText(activity, R.string.driver_manager_list_is_clear, 0).show();
		}
	}

	public ErrorResultObserver(FragmentActivity activity) {
		this.activity = activity;
	}

	public final FragmentActivity activity;
}

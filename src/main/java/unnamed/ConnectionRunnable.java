/*
 * Handles a failed Google Play services connection for a lifecycle callback once it has started:
 * run picks one path from the failure's ConnectionStatus, either launching the resolution
 * activity, showing the availability error dialog, waiting on a package-added broadcast behind an
 * updating dialog, or handing the failure back to the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ConnectionRunnable implements Runnable {
    public final ResolutionLifecycleCallback callback;
    public final FailedConnection failure;

    public ConnectionRunnable(ResolutionLifecycleCallback callback, FailedConnection failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // Nothing is shown unless the callback's started flag is set.
        if (!this.callback.started) {
            return;
        }
        ConnectionStatus connectionResult = this.failure.result;
        if (connectionResult.hasResolution()) {
            LifecycleCallback lifecycleCallback = this.callback;
            // Request code 1 identifies this resolution when its result comes back to the
            // lifecycle fragment.
            lifecycleCallback.mLifecycleFragment.startActivityForResult(GoogleApiActivity.createIntent(lifecycleCallback.getActivity(), connectionResult.resolution, this.failure.clientId, false), 1);
        } else if (ServiceUtils.isUserRecoverable(connectionResult.errorCode)) {
            this.callback.apiAvailability.showErrorDialog(this.callback.getActivity(), this.callback.mLifecycleFragment, connectionResult.errorCode, this.callback);
        } else if (connectionResult.errorCode == 18) {
            // For error code 18 the dialog and a package-added receiver are set up first, with the
            // receiver reaching the dialog through DialogHolder.
            Dialog dialog = AvailabilityChecker.createUpdatingDialog(this.callback.getActivity(), this.callback);
            Context applicationContext = this.callback.getActivity().getApplicationContext();
            DialogHolder holder = new DialogHolder(this, dialog);
            // Wait for the services package to be (re)installed
            IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            filter.addDataScheme("package");
            PackageAddedReceiver receiver = new PackageAddedReceiver(holder);
            applicationContext.registerReceiver(receiver, filter);
            receiver.context = applicationContext;
            // If the services package is no longer updating once the receiver is registered, the
            // failure is cleared, the dialog dismissed and the receiver unregistered at once;
            // otherwise both stay in place.
            if (!ServiceUtils.isPackageUpdating(applicationContext, "com.google.android.gms")) {
                holder.runnable.callback.clearFailure();
                if (holder.dialog.isShowing()) {
                    holder.dialog.dismiss();
                }
                receiver.unregister();
            }
        } else {
            this.callback.handleFailure(connectionResult, this.failure.clientId);
        }
    }
}

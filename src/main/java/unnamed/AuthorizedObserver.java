/*
 * Reacts to values emitted to an androidx Observer by driving parts of an AuthorizedActivity's UI,
 * with the int branch choosing one of three reactions. Branch 0 takes a server-connected flag,
 * stores it on the activity and swaps the "connection lost" and "connection restored" banners,
 * restarting the view model's job and scheduling a delayed runnable on reconnect. Branch 1 shows a
 * progress dialog while waiting and dismisses it otherwise. Branch 2 hides the init-error button
 * container on true. The activity is held as Object and cast on every call, so it must be an
 * AuthorizedActivity.
 */
package unnamed;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

public final class AuthorizedObserver<T> implements Observer<T> {
    /**
     * Selects the reaction in onChanged: 0 for connectivity, 1 for the waiting dialog, 2 for the
     * init-error buttons; any other value throws on the first emission.
     */
    public final int branch;
    /**
     * Typed as Object and cast to AuthorizedActivity in every branch, so any other type fails with
     * ClassCastException on the first emission.
     */
    public final Object activity;

    public AuthorizedObserver(int branch, Object activity) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int branch = this.branch;
        Fragment fragment = null;
        if (branch == 0) {
            Boolean isConnected = (Boolean) obj;
            AuthorizedActivity authorizedActivity = (AuthorizedActivity) this.activity;
            // A null emission fails here before it is unboxed into the activity's field.
            Intrinsics.checkExpressionValueIsNotNull(isConnected, "it");
            authorizedActivity.isServerConnected = isConnected;

            if (isConnected) {
                AuthorizedActivity connectedActivity = (AuthorizedActivity) this.activity;
                AuthorizedViewModel viewModel = connectedActivity.appInitializrViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appInitializrViewModel");
                    throw null;
                }
                // Runs only on the connected path, so the view model's job is restarted on each
                // reconnection, not on loss.
                AuthorizedViewModel.restartJob$default(viewModel, false, 1);
                TextView connectionLostView = (TextView) connectedActivity.findCachedView(ViewIds.general_view_server_connection_lost);
                Intrinsics.checkExpressionValueIsNotNull(connectionLostView, "general_view_server_connection_lost");
                // 8 is View.GONE: only announce the restore if the loss was shown
                if (connectionLostView.getVisibility() != 8) {
                    // The restored banner appears only when the lost banner was showing, so the
                    // first "connected" emission at startup shows nothing.
                    CoroutineUtils.setVisible((TextView) connectedActivity.findCachedView(ViewIds.general_view_server_connection_restored), true);
                }
                CoroutineUtils.setVisible((TextView) connectedActivity.findCachedView(ViewIds.general_view_server_connection_lost), false);
                Handler mainHandler = connectedActivity.mainHandler;
                if (mainHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                    throw null;
                }
                // The runnable fires 1500 ms later unless a disconnect first cancels it with
                // removeCallbacks.
                mainHandler.postDelayed(connectedActivity.connectionRestoredRunnable, 1500L);
            } else {
                AuthorizedActivity disconnectedActivity = (AuthorizedActivity) this.activity;
                Handler mainHandler = disconnectedActivity.mainHandler;
                if (mainHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                    throw null;
                }
                // Cancelling first stops a pending restored runnable from running after the
                // connection has dropped again.
                mainHandler.removeCallbacks(disconnectedActivity.connectionRestoredRunnable);
                CoroutineUtils.setVisible((TextView) disconnectedActivity.findCachedView(ViewIds.general_view_server_connection_restored), false);
                CoroutineUtils.setVisible((TextView) disconnectedActivity.findCachedView(ViewIds.general_view_server_connection_lost), true);
            }
            return;
        }
        if (branch != 1) {
            if (branch != 2) {
                // Throwing null raises a NullPointerException for any branch other than 0, 1 or 2.
                throw null;
            }
            Boolean visible = (Boolean) obj;
            Intrinsics.checkExpressionValueIsNotNull(visible, "it");
            // Only true changes anything; false leaves the container as it is.
            if (visible) {
                LinearLayout initErrorButtonContainer = (LinearLayout) ((AuthorizedActivity) this.activity).findCachedView(ViewIds.general_view_init_error_action_button_container);
                CoroutineUtils.setVisible(initErrorButtonContainer, false);
            }
            return;
        }
        Boolean isWaiting = (Boolean) obj;
        Intrinsics.checkExpressionValueIsNotNull(isWaiting, "it");
        if (isWaiting.booleanValue()) {
            // Waiting true builds a progress dialog with the wait-for-cancel text and shows it in
            // the fragment container.
            String string = ((AuthorizedActivity) this.activity).getString(R.string.wait_for_cancel);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.wait_for_cancel)");
            ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(string);
            FragmentManager fragmentManager = ((AuthorizedActivity) this.activity).getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            dialog.show(fragmentManager, R.id.general_view_fragment_container);
            return;
        }

        // Waiting false looks the dialog up by its tag; anything under that tag that is not a
        // ProgressDialogFragment is ignored.
        Fragment fragment2 = ((AuthorizedActivity) this.activity).getSupportFragmentManager().findFragmentByTag("ckslckasvkj");
        if (fragment2 instanceof ProgressDialogFragment) {
            fragment = fragment2;
        }

        ProgressDialogFragment dialog = (ProgressDialogFragment) fragment;
        // With no dialog found, false is a no-op, so repeated false emissions are harmless.
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
    }
}

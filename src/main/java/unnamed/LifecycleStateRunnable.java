/*
 * Replays lifecycle callbacks to a callback that joins late, so it catches up with the state
 * recorded by the fragment. It calls onCreate, onStart, onResume and onStop in order, as far as
 * that state allows. onCreate receives the bundle saved under key, or null when no state was
 * saved.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStateRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final LifecycleFragment lifecycle;
    public final String key;

    public LifecycleStateRunnable(LifecycleFragment fragment, LifecycleCallback callback, String key) {
        this.lifecycle = fragment;
        this.callback = callback;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.lifecycle.state > 0) {
            // For example, state 3 gives onCreate, onStart and onResume, while state 0 gives no
            // calls.
            this.callback.onCreate(this.lifecycle.savedInstanceState != null ? this.lifecycle.savedInstanceState.getBundle(this.key) : null);
        }
        if (this.lifecycle.state >= 2) {
            this.callback.onStart();
        }
        if (this.lifecycle.state >= 3) {
            this.callback.onResume();
        }
        if (this.lifecycle.state >= 4) {
            this.callback.onStop();
        }
        if (this.lifecycle.state >= 5 && this.callback == null) {
            throw null;
        }
    }
}

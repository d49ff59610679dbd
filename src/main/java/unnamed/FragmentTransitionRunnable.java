/*
 * Runnable that, when run, passes the stored fragment and CancellationSignal to the
 * TransitionCallback's onTransition. This lets anything that accepts a Runnable make that call
 * later, with its arguments fixed at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.core.os.CancellationSignal;

public final class FragmentTransitionRunnable implements Runnable {
    public final FragmentTransitions.TransitionCallback callback;
    public final Fragment fragment;
    public final CancellationSignal transaction;

    @Override
    public void run() {
        this.callback.onTransition(this.fragment, this.transaction);
    }

    public FragmentTransitionRunnable(FragmentTransitions.TransitionCallback transitionCallback, Fragment fragment, CancellationSignal fragmentOperation) {
        this.callback = transitionCallback;
        this.fragment = fragment;
        this.transaction = fragmentOperation;
    }
}

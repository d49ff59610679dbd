/*
 * Wraps a transition callback with a fragment and a cancellation signal, so that a Runnable can be
 * queued now and deliver those same captured arguments to the callback later, once per call to
 * run().
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.core.os.CancellationSignal;

/**
 * Defers callback.onTransition(fragment, transaction) to run().
 */
public final class FragmentActionRunnable implements Runnable {
  public final FragmentTransitions.TransitionCallback callback;
  public final Fragment fragment;
  public final CancellationSignal transaction;

  public FragmentActionRunnable(
      FragmentTransitions.TransitionCallback callback, Fragment fragment, CancellationSignal transaction) {
    this.callback = callback;
    this.fragment = fragment;
    this.transaction = transaction;
  }

  @Override
  public void run() {
    this.callback.onTransition(this.fragment, this.transaction);
  }
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Defers callback.a(fragment, transaction) to run(). callback must be a be$b at run time, or run()
 * throws ClassCastException.
 */
public final class FragmentActionRunnable implements Runnable {
  public final re.a callback;
  public final Fragment fragment;
  public final eb transaction;

  public FragmentActionRunnable(
      re.a callback, Fragment fragment, eb transaction) {
    this.callback = callback;
    this.fragment = fragment;
    this.transaction = transaction;
  }

  @Override
  public void run() {
    ((be$b) this.callback).a(this.fragment, this.transaction);
  }
}

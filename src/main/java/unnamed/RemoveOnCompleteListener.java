/*
 * Completion listener that, when its task finishes with any outcome, removes its
 * TaskCompletionSource key from the owning registry's listeners collection.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveOnCompleteListener implements CompletionListener {
  public final ListenerRegistry owner;
  public final TaskCompletionSource key;

  public RemoveOnCompleteListener(ListenerRegistry registry, TaskCompletionSource source) {
    this.owner = registry;
    this.key = source;
  }

  @Override
  public final void onComplete(Task task) {
    this.owner.listeners.remove(this.key);
  }
}

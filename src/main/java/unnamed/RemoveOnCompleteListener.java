package unnamed;

/**
 * Detaches its source from the registry once the task completes.
 */
public final class RemoveOnCompleteListener implements CompletionListener {
  public final ListenerRegistry owner;
  public final CompletionSource key;

  public RemoveOnCompleteListener(ListenerRegistry registry, CompletionSource source) {
    this.owner = registry;
    this.key = source;
  }

  @Override
  public final void onComplete(Task2 task) {
    // A source that is already absent leaves the listeners unchanged.
    this.owner.listeners.remove(this.key);
  }
}

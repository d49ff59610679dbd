package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriberRegistry {

  /**
   * Held in an AtomicReference so the current target can be swapped without taking a lock.
   */
  public final AtomicReference<Target> currentTarget;
  public final ArrayMap<Target, List<Class<?>>> subscribersByEvent;

  public SubscriberRegistry() {
    this.currentTarget = new AtomicReference<>();
    this.subscribersByEvent = new ArrayMap<>();
  }
}

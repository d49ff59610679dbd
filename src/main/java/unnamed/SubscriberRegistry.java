/*
 * Holds an AtomicReference to a MultiClassKey and an ArrayMap from MultiClassKey to lists of
 * classes. Both are created empty in the constructor and exposed as public final fields.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

public class SubscriberRegistry {

  public final AtomicReference<MultiClassKey> currentTarget;
  public final ArrayMap<MultiClassKey, List<Class<?>>> subscribersByEvent;

  public SubscriberRegistry() {
    this.currentTarget = new AtomicReference<>();
    this.subscribersByEvent = new ArrayMap<>();
  }
}

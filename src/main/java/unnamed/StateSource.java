/*
 * Exposes a single method that returns a CoroutineContext, named getState.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface StateSource {
    CoroutineContext getState();
}

/*
 * Empty abstract class whose subclasses act as coroutine context keys for element type E.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class BaseBuilder<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

}

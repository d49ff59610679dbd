/*
 * Coroutine context element whose identity is one static key, so every instance answers to the
 * same key lookup.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoggingContextElement extends AbstractContextElement {

    public static final class ElementKey implements CoroutineContext.Key<LoggingContextElement> {
        public ElementKey(DefaultConstructorMarker marker) {}
    }

    /**
     * Shared by every instance; a second key instance would make lookups miss.
     */
    public static final LoggingContextElement.ElementKey key = new LoggingContextElement.ElementKey(null);

    public LoggingContextElement() {
        super(key);
    }
}

/*
 * Singleton coroutine scope whose context is always EmptyContext.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class MainDispatcherProvider implements CoroutineScope {
    public static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}

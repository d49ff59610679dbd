package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultsHolder {
    /**
     * Chosen once, at class initialisation, by the coroutines library.
     */
    public static final CoroutineDispatcher MAIN = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT;

    static {
        // reads the unconfined dispatcher so that it is initialised first
        CoroutineDispatcher instance = Dispatchers.getUnconfined();
        DEFAULT = Dispatchers.getIO();
    }

    public static final MainCoroutineDispatcher getDefaultExecutor() {
        return Dispatchers.getMain();
    }
}

package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;
import java.util.ServiceLoader;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionHandlers {
    public static final List<CoroutineExceptionHandler> exceptionHandlers;

    static {
        // Handlers are loaded once, at class initialization; the list does not change afterwards.
        Iterator iterator = ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
        exceptionHandlers = SequencesKt.toList(SequencesKt.asSequence(iterator));
    }

    /**
     * Handles exception using a {@code context} of the coroutine and registered
     * {@link CoroutineExceptionHandler} instances if any.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        // use additional extension handlers
        for (CoroutineExceptionHandler handler : exceptionHandlers) {
            // A failing handler must not stop the others or the final thread handler, so its
            // failure is reported combined with the original exception.
            try {
                handler.handleException(context, exception);
            } catch (Throwable t) {
                // Use thread's handler if custom handler failed to handle exception
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread,
                        CoroutineExceptionHandlerKt.handlerException(exception, t));
            }
        }
        // use thread's handler
        Thread currentThread = Thread.currentThread();
        // Runs even when every extension handler succeeded.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}

/*
 * Declares the contract of a coroutine job stored in a CoroutineContext under the singleton Key.
 * It covers starting the job, registering completion or cancellation handlers that return a
 * disposable handle, cancelling with a cause, reading that cause and attaching child jobs.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface Job extends CoroutineContext.Element {
    /**
     * KEY and Key.INSTANCE are the same object, so either one finds the job in a context.
     */
    Key KEY = Key.INSTANCE;

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    CancellationException getCancellationException();

    void cancel(CancellationException cause);

    boolean isCancelled();

    ChildHandle attachChild(ChildJob child);

    boolean start();

    public static final class Key implements CoroutineContext.Key<Job> {
        public static final Key INSTANCE = new Key();

        static {
            // Reading the field initializes CoroutineExceptionHandler's key
            CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        }
    }
}

/*
 * Shared no-op disposable queue that is always empty: poll yields null, clear and dispose do
 * nothing, and either offer throws UnsupportedOperationException.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptySubscription implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        // INSTANCE reports itself disposed and NEVER does not; dispose changes neither.
        return this == INSTANCE;
    }

    @Override
    public boolean offer(Object ignored) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object ignored, Object ignored2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public int requestFusion(int requestedMode) {
        // Only the async mode bit, 2, is granted: a request of 3 returns 2, and a request of 1
        // returns 0, meaning no fusion.
        if ((requestedMode & 2) != 0) {
            return 2;
        }
        return 0;
    }
}

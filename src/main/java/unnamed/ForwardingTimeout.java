/*
 * Wraps an okio Timeout and passes its timeout and deadline reads, changes and reached-checks
 * straight to the wrapped one, so this object keeps no timeout state of its own. Setters return
 * whatever the delegate returns, so a chained call goes on with the delegate, not with this
 * wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import okio.Timeout;
import java.io.IOException;

/**
 * Forwards calls to timeout functions to delegate timeout.
 */
public class ForwardingTimeout extends Timeout {
    /**
     * Public and non-final, so it can be replaced; calls made after that go to the new delegate.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public Timeout deadlineNanoTime(long nanoTime) {
        return delegate.deadlineNanoTime(nanoTime);
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public long timeoutNanos() {
        return delegate.timeoutNanos();
    }

    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }
}

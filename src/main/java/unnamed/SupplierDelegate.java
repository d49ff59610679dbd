/*
 * Forwards every get() to the wrapped supplier without caching, so each call asks the delegate
 * again.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * A supplier that hands out what its delegate supplies.
 */
public class SupplierDelegate<T> implements Supplier<T> {
    public final Supplier<T> delegate;

    public SupplierDelegate(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}

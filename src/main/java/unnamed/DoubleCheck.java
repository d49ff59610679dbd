/*
 * Memoizes a provider: the first get computes the value under a lock on this object, and later
 * calls read the volatile field without locking. The UNINITIALIZED sentinel marks the empty state,
 * so even a null result is cached.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    public DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        if (delegate instanceof DoubleCheck) {
            // A provider that already memoizes is returned as is, which avoids a second layer of
            // locking.
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    @Override
    public Object get() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    Object t2 = provider.get();
                    // If provider.get() re-entered get() and stored a value first, that value must
                    // be the same object as t2, or IllegalStateException is thrown.
                    checkReentrant(this.instance, t2);
                    this.instance = t2;
                    // Once the value is held, later calls never reach the provider, so the
                    // reference is released.
                    provider = null;
                    t = t2;
                }
            }
        }
        return t;
    }

    public static Object checkReentrant(Object obj, Object obj2) {
        if (obj != UNINITIALIZED && obj != obj2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
        }
        return obj2;
    }
}

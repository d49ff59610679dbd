/*
 * Lets a throwable act as a map key without keeping it alive; the reference is queued on the given
 * ReferenceQueue once the throwable is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a throwable that is equal to any other WeakKey of the same throwable.
 */
public final class WeakKey extends WeakReference<Throwable> {
    public final int hash;

    public WeakKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // The identity hash is taken while the referent is live and kept, so hashCode stays the
        // same after the reference clears.
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || other.getClass() != WeakKey.class) {
            return false;
        }
        // Compares referents by identity, never by Throwable.equals; the exact class check rejects
        // subclasses.
        return this.get() == ((WeakKey) other).get();
    }
}

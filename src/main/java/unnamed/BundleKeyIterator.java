/*
 * Wraps the key iterator of a BundleWrapper's bundle, passing hasNext and next straight through.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates the keys of a BundleWrapper's bundle; removing is not supported.
 */
public final class BundleKeyIterator implements Iterator<String> {
    public final Iterator<String> keys;

    public BundleKeyIterator(BundleWrapper wrapper) {
        // The iterator is taken once, here, so wrapper.bundle must already be non-null when the
        // iterator is built.
        this.keys = wrapper.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }

    @Override
    public void remove() {
        // Always throws, so the bundle can never be changed through this iterator.
        throw new UnsupportedOperationException("Remove not supported");
    }
}

/*
 * Builds a byte array through createBytes on first use and keeps it only weakly. Once it is
 * collected, the next getBytes builds it again under the instance lock. EMPTY_REF always yields
 * null, so the first call creates the array.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class LazyWeakBytes extends BaseBytes {
    public WeakReference<byte[]> cachedRef = EMPTY_REF;

    public LazyWeakBytes(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = cachedRef.get();
            if (bytes == null) {
                bytes = createBytes();
                cachedRef = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] createBytes();

    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
}

/*
 * Subclasses define getBytes; this base class keeps no state.
 */
package unnamed;

/**
 * Bytes of a certificate; subclasses decide how they are produced.
 */
public abstract class BaseBytes {
    public BaseBytes(byte[] bytes) {
    }

    public abstract byte[] getBytes();
}

/*
 * Subclasses decide how a suppressed throwable gets attached to the original one.
 */
package unnamed;

/**
 * How an exception records the exceptions it suppressed.
 */
public abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable original, Throwable suppressed);
}

/*
 * Exposes one boolean measurement flag through a single getter.
 */
package unnamed;

/**
 * A measurement flag as the code reads it.
 */
public interface AppConfig {
    boolean get();
}

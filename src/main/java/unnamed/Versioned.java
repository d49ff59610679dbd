package unnamed;

/**
 * Implemented by types that report an integer version through getVersion.
 */
public interface Versioned {
    int getVersion();
}

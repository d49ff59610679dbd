/*
 * Holds the app key; callers check it is set before use.
 */
package unnamed;

/**
 * The app's key once initialized.
 */
public class AppIdentity {
    public String key;

    public void ensureInitialized() {
        if (key == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}

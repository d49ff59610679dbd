/*
 * An on/off flag fixed at construction; isEnabled only returns it.
 */
package unnamed;

/**
 * Tells whether a feature is on (StateProvider).
 */
public class StateChecker {
    public final boolean enabled;

    public StateChecker(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

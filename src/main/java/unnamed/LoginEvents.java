package unnamed;

/**
 * Listeners of a login flow.
 */
public final class LoginEvents {

    /** Told that a login completed; it has no members of its own (NoOpListener2). */
    public interface LoginCompletionListener {
    }
}

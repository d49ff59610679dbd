package unnamed;

/**
 * Holds callbacks of its own callback type.
 */
public class CallbackHost {
    /**
     * A callback that a host holds.
     */
    public interface Callback {
    }
}

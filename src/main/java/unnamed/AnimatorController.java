/*
 * Declares only the nested listener type. Each value reaches it as a boxed Float.
 */
package unnamed;

/**
 * Drives a float animation and reports each value to its listener.
 */
public class AnimatorController {
    /**
     * Receives each animated value.
     */
    public interface ValueListener {
        void onValueUpdated(Float value);
    }
}

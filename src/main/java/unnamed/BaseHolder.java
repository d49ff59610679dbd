package unnamed;

/**
 * Base of the per-thread random holder; it adds nothing itself.
 */
public abstract class BaseHolder {
}

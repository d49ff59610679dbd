package unnamed;

/**
 * A listener with no members of its own (NoOpListener).
 */
public interface ResultListener {
}

package unnamed;

/**
 * A bridge between two sides that exposes no members of its own.
 */
public interface Bridge {
}

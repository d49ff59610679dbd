package unnamed;

/**
 * A callback typed by the value it is given.
 */
public interface Callback<T> {
}

package unnamed;

/**
 * Holds a value of type T.
 */
public interface ValueHolder<T> {
    /**
     * The interface sets no rule on whether null may be returned.
     */
    T getValue();
}

package unnamed;

/**
 * Owner of a RunnableHolder.
 */
public interface RunnableHost {
}

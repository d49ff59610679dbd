package unnamed;

/**
 * What an adapter is attached to.
 */
public interface AdapterHost {
}

package unnamed;

/**
 * Empty marker: a key whose element type E narrows B.
 */
public abstract class BaseBuilder<B extends ExecutionContext.Element, E extends B> implements ExecutionContext.Key<E> {

}

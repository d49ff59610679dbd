package unnamed;

/**
 * Joins KCallable and Function. FunctionReference equals relies on this type for callables of
 * other classes.
 */
public interface ResultCallable<R> extends KCallable<R>, Function<R> {
}

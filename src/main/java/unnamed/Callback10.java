package unnamed;

import kotlin.Function;

/**
 * Ten-argument callable type. It adds nothing to Function, and its type parameters only record
 * the arity.
 */
public interface Callback10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Function<R> {
}

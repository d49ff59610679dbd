package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * A function that also reports its arity through getArity.
 */
public interface IndexedResult<R> extends FunctionBase<R> {
    int getArity();
}

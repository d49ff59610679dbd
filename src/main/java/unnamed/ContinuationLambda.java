/*
 * Base for coroutine continuation objects that also report a fixed arity through IndexedResult.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Continuation base that carries a fixed arity and returns it from getArity.
 */
public abstract class ContinuationLambda extends ContinuationImpl implements IndexedResult<Object> {
    public final int arity;

    public ContinuationLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // With no completion continuation the object prints as a lambda signature through
        // Reflection.renderLambdaToString; with one, ContinuationImpl's own text is used.
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}

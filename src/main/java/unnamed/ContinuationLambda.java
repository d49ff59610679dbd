package unnamed;

/**
 * Continuation base that carries a fixed arity and returns it from getIndex.
 */
public abstract class ContinuationLambda extends ContinuationImpl implements IndexedResult<Object> {
    public final int arity;

    public ContinuationLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getIndex() {
        return this.arity;
    }

    /**
     * Without a completion it renders as a lambda through Reflection. With one it uses the
     * parent's string.
     */
    @Override
    public String toString() {
        if (this.completion == null) {
            String renderLambdaToString = Reflection.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }
}

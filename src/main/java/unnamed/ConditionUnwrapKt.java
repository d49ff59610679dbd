package unnamed;

public final class ConditionUnwrapKt {
    public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");

    /**
     * Returns the node inside a RemovedNode wrapper when one is present. Otherwise the argument
     * itself is cast, which throws ClassCastException if it is not a LinkedNode.
     */
    public static final LinkedNode unwrap(final Object n) {
        if (n == null) {
            Intrinsics.throwParameterIsNullException("$this$unwrap");
            throw null;
        }
        RemovedNode removed = (n instanceof RemovedNode) ? (RemovedNode) n : null;
        if (removed != null) {
            LinkedNode linkedNode = removed.node;
            if (linkedNode != null) {
                return linkedNode;
            }
        }
        return (LinkedNode) n;
    }
}

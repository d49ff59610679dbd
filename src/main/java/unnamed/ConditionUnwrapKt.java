package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public final class ConditionUnwrapKt {
    public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");

    /**
     * Returns the node inside a RemovedNode wrapper when one is present. Otherwise the argument
     * itself is cast, which throws ClassCastException if it is not a LockFreeLinkedListNode.
     */
    public static final LockFreeLinkedListNode unwrap(final Object n) {
        if (n == null) {
            Intrinsics.checkNotNullParameter(n, "$this$unwrap");
            throw null;
        }
        RemovedNode removed = (n instanceof RemovedNode) ? (RemovedNode) n : null;
        if (removed != null) {
            LockFreeLinkedListNode linkedNode = removed.node;
            if (linkedNode != null) {
                return linkedNode;
            }
        }
        return (LockFreeLinkedListNode) n;
    }
}

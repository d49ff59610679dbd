/*
 * A coroutine context with no elements, kept as one shared instance. Lookups find nothing, folds
 * return the initial value, removing a key changes nothing, and adding another context yields that
 * context. readResolve maps deserialized copies back to INSTANCE, so identity comparisons still
 * hold after serialization.
 */
package unnamed;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();
    public static final long serialVersionUID = 0;

    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation) {
        // A null argument fails through the Kotlin null-check intrinsic, which throws. The
        // following throw null is never reached.
        if (operation == null) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            throw null;
        }
        return r;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
        return null;
    }

    /**
     * equals is not overridden, so equality is by identity, which readResolve preserves across
     * serialization.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // An empty context is the identity for plus, so the other context is returned as is.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}

/*
 * Holds two concurrency helpers: a factory for sets that compare elements by identity, and a
 * reflective call that turns on remove-on-cancel for scheduled executors. The reflective Method is
 * looked up once in the static initializer, and tryEnableRemoveOnCancel invokes it only when that
 * lookup succeeded.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class ExecutorUtils {
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method;
        // Reflection keeps this class loadable where the method is absent; any failure leaves the
        // field null.
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
            method = null;
        }
        setRemoveOnCancelPolicyMethod = method;
    }

    public static final <E> Set<E> newIdentitySet(int expectedSize) {
        // The IdentityHashMap backing makes membership use == rather than equals, so two equal but
        // distinct objects are both kept.
        Set<E> newSetFromMap = Collections.newSetFromMap(new IdentityHashMap(expectedSize));
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "Collections.newSetFromMa\u2026ityHashMap(expectedSize))");
        return newSetFromMap;
    }

    /**
     * Returns true after the policy is set through reflection. Returns false when the executor is
     * not a ScheduledExecutorService or the method lookup failed. A null executor throws via
     * checkNotNullParameter.
     */
    public static final boolean tryEnableRemoveOnCancel(Executor executor) {
        if (executor == null) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            throw null;
        }
        try {
            ScheduledExecutorService scheduledExecutorService = null;
            if (executor instanceof ScheduledExecutorService) {
                scheduledExecutorService = (ScheduledExecutorService) executor;
            }
            if (!(scheduledExecutorService == null || setRemoveOnCancelPolicyMethod == null)) {
                setRemoveOnCancelPolicyMethod.invoke(scheduledExecutorService, Boolean.TRUE);
                return true;
            }
        } catch (Throwable th) {
            return true;
        }
        return false;
    }
}

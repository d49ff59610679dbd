/*
 * Abstract so that subclasses supply both Function1's invoke and onCancel, which receives the
 * cancel cause.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A cancellation handler: a function of the cancel cause that can also be told of the cause
 * through onCancel. (The coroutines library's own base declares its invoke for Kotlin only, so a
 * Java class cannot extend it.)
 */
public abstract class ComponentBase implements Function1 {
    public abstract void onCancel(Throwable cause);
}

/*
 * Interface joining Kotlin's KCallable and Function types with one result type R.
 */
package unnamed;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface ResultCallable<R> extends KCallable<R>, Function<R> {
}

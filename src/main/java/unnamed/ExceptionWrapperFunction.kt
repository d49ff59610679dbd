/*
 * Builds a new Throwable that wraps a given one through a reflected constructor. The kind value
 * picks the argument shape: message and cause, cause only, message only, or no arguments. In the
 * last two shapes the cause is attached afterwards with initCause.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

class ExceptionWrapperFunction(
    // Selects which constructor signature is used to build the copy
    private val kind: Int,
    private val constructor: Any
) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {
    /**
     * Any failure while constructing yields null instead of throwing, while a kind outside 0 to 3
     * throws NullPointerException.
     */
    override fun invoke(e: Throwable): Throwable? = when (kind) {
        0 -> runCatching {
            (constructor as Constructor<*>).newInstance(e.message, e) as Throwable
        }.getOrNull()
        1 -> runCatching {
            (constructor as Constructor<*>).newInstance(e) as Throwable
        }.getOrNull()
        2 -> runCatching {
            ((constructor as Constructor<*>).newInstance(e.message) as Throwable).also { it.initCause(e) }
        }.getOrNull()
        3 -> runCatching {
            ((constructor as Constructor<*>).newInstance() as Throwable).also { it.initCause(e) }
        }.getOrNull()
        else -> throw NullPointerException()
    }
}
